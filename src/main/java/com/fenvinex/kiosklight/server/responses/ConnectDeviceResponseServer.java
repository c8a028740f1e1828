/*
 * Maps the server's connect-device JSON onto Java fields through Gson @SerializedName keys, such
 * as "IsConnected" into the int connected and "AgenceKioskSettings" into an AgenceKioskSetting
 * object. Besides the server keys it holds picEncodedBase64 and formPicEncodedBase64, which have
 * no annotation. Like ConnectDeviceResponse it is Serializable and exposes plain unchecked getters
 * and setters. The two form picture fields start as empty strings, while the rest start null or 0.
 */
package com.fenvinex.kiosklight.server.responses;

import com.google.gson.annotations.SerializedName;
import com.fenvinex.kiosklight.model.AgenceKioskSetting;

import java.io.Serializable;

public class ConnectDeviceResponseServer implements Serializable {


    @SerializedName("CompanyId")
    String companyId;
    @SerializedName("CompanyName")
    String companyName;
    @SerializedName("CountryName")
    String countryName;
    @SerializedName("PhoneCode")
    String phoneCode;
    @SerializedName("CountryId")
    String countryId;
    @SerializedName("OfficeId")
    String officeId;
    @SerializedName("OfficeName")
    String officeName;
    @SerializedName("Code")
    String code;
    /**
     * IsConnected is read into an int, not a boolean; isConnected and getConnected both return it.
     */
    @SerializedName("IsConnected")
    int connected;
    @SerializedName("HomePic")
    String homePic;
    /**
     * Starts as an empty string rather than null. The class has only the implicit no-argument
     * constructor, so Gson runs this initializer, and a reply without a FormUserPic key leaves it
     * empty. A key present with an explicit null still sets it to null.
     */
    @SerializedName("FormUserPic")
    String formUserPic = "";
    @SerializedName("PrintingIp")
    String printingIP;
    @SerializedName("PreferredLanguage")
    String preferredLanguage;
    @SerializedName("Apikey")
    String apiKey;
    /**
     * AgenceCategory is kept as a raw string.
     */
    @SerializedName("AgenceCategory")
    String mAgenceCategory;
    /**
     * Gson builds this nested AgenceKioskSetting from the AgenceKioskSettings object, using that
     * class's own field mapping.
     */
    @SerializedName("AgenceKioskSettings")
    AgenceKioskSetting mAgenceKioskSettings;
    String picEncodedBase64;
    /**
     * Starts empty like formUserPic and is printed in full by toString.
     */
    String formPicEncodedBase64 = "";

    /**
     * Returns null when the reply had no AgenceKioskSettings object.
     */
    public AgenceKioskSetting getmAgenceKioskSettings() {
        return mAgenceKioskSettings;
    }

    public void setmAgenceKioskSettings(AgenceKioskSetting mAgenceKioskSettings) {
        this.mAgenceKioskSettings = mAgenceKioskSettings;
    }

    public String getmAgenceCategory() {
        return mAgenceCategory;
    }

    public void setmAgenceCategory(String mAgenceCategory) {
        this.mAgenceCategory = mAgenceCategory;
    }

    public String getPhoneCode() {
        return phoneCode;
    }
    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getPicEncodedBase64() {
        return picEncodedBase64;
    }
    public void setPicEncodedBase64(String picEncodedBase64) {
        this.picEncodedBase64 = picEncodedBase64;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int isConnected() {
        return connected;
    }

    public void setConnected(int connected) {
        this.connected = connected;
    }

    public String getHomePic() {
        return homePic;
    }

    public void setHomePic(String homePic) {
        this.homePic = homePic;
    }

    public String getPrintingIP() {
        return printingIP;
    }

    public void setPrintingIP(String printingIP) {
        this.printingIP = printingIP;
    }

    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    public void setPreferredLanguage(String preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
    }

    public String getFormPicEncodedBase64() {
        return formPicEncodedBase64;
    }

    public void setFormPicEncodedBase64(String formPicEncodedBase64) {
        this.formPicEncodedBase64 = formPicEncodedBase64;
    }

    public int getConnected() {
        return connected;
    }

    /**
     * Returns an empty string, not null, when FormUserPic was absent and never set.
     */
    public String getFormUserPic() {
        return formUserPic;
    }

    public void setFormUserPic(String formUserPic) {
        this.formUserPic = formUserPic;
    }

    public String getOfficeId() {
        return officeId;
    }
    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    /**
     * Log dump of most fields. picEncodedBase64, mAgenceCategory and mAgenceKioskSettings are left
     * out, and formPicEncodedBase64 is printed whole rather than cut to ten characters as
     * ConnectDeviceResponse does, so a large picture gives a long line.
     */
    @Override
    public String toString() {
        return "ConnectDeviceResponse{" +
                "companyId='" + companyId + '\'' +
                ", companyName='" + companyName + '\'' +
                ", countryName='" + countryName + '\'' +
                ", phoneCode='" + phoneCode + '\'' +
                ", countryId='" + countryId + '\'' +
                ", officeId='" + officeId + '\'' +
                ", officeName='" + officeName + '\'' +
                ", code='" + code + '\'' +
                ", connected=" + connected +
                ", homePic='" + homePic + '\'' +
                ", formUserPic='" + formUserPic + '\'' +
                ", printingIP='" + printingIP + '\'' +
                ", preferredLanguage='" + preferredLanguage + '\'' +
                ", apiKey='" + apiKey + '\'' +
                ", formPicEncodedBase64='" + formPicEncodedBase64 + '\'' +
                '}';
    }




}
