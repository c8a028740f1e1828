/*
 * A Gson model that holds the settings for the kiosk's input fields, one AgenceSingleKioskSetting
 * per field, with each field read from the JSON key in its annotation. A key missing from the JSON
 * leaves its field null, so callers of these getters get null for it.
 */
package com.fenvinex.kiosklight.model;

import com.google.gson.annotations.SerializedName;

public class AgenceKioskSetting {

    @SerializedName("fullname")
    private AgenceSingleKioskSetting fullname;
    @SerializedName("area")
    private AgenceSingleKioskSetting area;
    @SerializedName("agepool")
    private AgenceSingleKioskSetting agepool;
    @SerializedName("note")
    private AgenceSingleKioskSetting note;
    /**
     * The JSON key is "customer_type", while the Java field and accessors drop the underscore.
     */
    @SerializedName("customer_type")
    private AgenceSingleKioskSetting customertype;
    @SerializedName("mobile")
    private AgenceSingleKioskSetting mobile;
    @SerializedName("custom1")
    private AgenceSingleKioskSetting custom1;
    /**
     * This field has no SerializedName annotation, so Gson matches it by its field name "sex".
     */
    private AgenceSingleKioskSetting sex;

    public AgenceSingleKioskSetting getSex() {
        return sex;
    }

    public void setSex(AgenceSingleKioskSetting sex) {
        this.sex = sex;
    }

    public AgenceSingleKioskSetting getMobile() {
        return mobile;
    }

    public void setMobile(AgenceSingleKioskSetting mobile) {
        this.mobile = mobile;
    }

    public AgenceSingleKioskSetting getCustomertype() {
        return customertype;
    }

    public void setCustomertype(AgenceSingleKioskSetting customertype) {
        this.customertype = customertype;
    }

    public AgenceSingleKioskSetting getCustom1() {
        return custom1;
    }

    public void setCustom1(AgenceSingleKioskSetting custom1) {
        this.custom1 = custom1;
    }

    public AgenceSingleKioskSetting getFullname() {
        return fullname;
    }

    public void setFullname(AgenceSingleKioskSetting fullname) {
        this.fullname = fullname;
    }

    public AgenceSingleKioskSetting getArea() {
        return area;
    }

    public void setArea(AgenceSingleKioskSetting area) {
        this.area = area;
    }

    public AgenceSingleKioskSetting getAgepool() {
        return agepool;
    }

    public void setAgepool(AgenceSingleKioskSetting agepool) {
        this.agepool = agepool;
    }

    public AgenceSingleKioskSetting getNote() {
        return note;
    }

    public void setNote(AgenceSingleKioskSetting note) {
        this.note = note;
    }
}
