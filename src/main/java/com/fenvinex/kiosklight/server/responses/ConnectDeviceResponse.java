/*
 * Serializable holder for company, country, office, code, connection state, printing IP, home
 * picture, language and API key values, moved in and out only through plain setters and getters
 * with no validation. Fields start at null, 0 or false until set. It carries no Gson annotations.
 * Compared with ConnectDeviceResponseServer, it has an isSmartstore flag but none of the category,
 * kiosk settings or form picture fields. toString gives a one-line log dump with the picture
 * shortened.
 */
package com.fenvinex.kiosklight.server.responses;

import java.io.Serializable;

public class ConnectDeviceResponse implements Serializable {


    String companyId;
    String companyName;
    String countryName;
    String phoneCode;
    String countryId;
    String officeId;
    String officeName;
    String code;
    /**
     * Stored as an int rather than a boolean; both isConnected and getConnected return this same
     * value.
     */
    int connected;
    String homePic;
    String printingIP;
    /**
     * Defaults to false until setSmartstore is called.
     */
    boolean isSmartstore;

    String preferredLanguage;
    String apiKey;
    /**
     * Holds the encoded picture text; toString prints only its first ten characters.
     */
    String picEncodedBase64;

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

    /**
     * Despite the is prefix this returns the int, identical to getConnected below.
     */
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

    public int getConnected() {
        return connected;
    }

    public boolean isSmartstore() {
        return isSmartstore;
    }

    public void setSmartstore(boolean isSmartstore) {
        this.isSmartstore = isSmartstore;
    }

    public String getOfficeId() {
        return officeId;
    }
    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    /**
     * Builds a one-line dump for logs. The picture is cut with substring(0, min(10, length)): a
     * 5000-character value prints its first 10 characters, a 4-character value prints whole, and
     * null prints null, so the length check keeps substring within range. isSmartstore is printed
     * inside quotes although it is a boolean.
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
                ", printingIP='" + printingIP + '\'' +
                ", isSmartstore='" + isSmartstore + '\'' +
                ", preferredLanguage='" + preferredLanguage + '\'' +
                ", apiKey='" + apiKey + '\'' +
                ", picEncodedBase64='" + (picEncodedBase64 == null ? null
                        : picEncodedBase64.substring(0, Math.min(10, picEncodedBase64.length()))) + '\'' +
                '}';
    }




}
