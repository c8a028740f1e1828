/*
 * Holds the kiosk settings as plain fields with getters and setters. PrefUtils stores the whole
 * object as JSON and returns a new default one when nothing is stored.
 */
package com.fenvinex.kiosklight.model;

import java.io.Serializable;

/**
 * The kiosk's settings: language, return-home delay, what the ticket form requires, printing and
 * SMS, and the printer chosen.
 */
public class Settings implements Serializable {

    /**
     * A code from LangueFragment's list, "en" by default. Gson builds the object through the
     * no-argument constructor, so stored JSON without langue keeps this default, and likewise the
     * delay of 30.
     */
    private String langue = "en";
    /** Seconds before the service list goes back home. */
    private int delayTime = 30;
    /**
     * The four flags start false in a fresh Settings.
     */
    private boolean enableRequiredName;
    private boolean enableRequiredPhone;
    private boolean enablePrintTicket;
    private boolean enableSMSTicket;
    /**
     * The chosen printer is kept as the same four values a Printer carries: brand, model, target
     * and full name. They stay null, or 0 for model, until a printer is chosen.
     */
    private String brand;
    private int model;
    private String target;
    private String fullprinterName;
    private String password;

    public String getLangue() {
        return langue;
    }

    public void setLangue(String langue) {
        this.langue = langue;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public boolean isEnableRequiredName() {
        return enableRequiredName;
    }

    public void setEnableRequiredName(boolean enableRequiredName) {
        this.enableRequiredName = enableRequiredName;
    }

    public boolean isEnableRequiredPhone() {
        return enableRequiredPhone;
    }

    public void setEnableRequiredPhone(boolean enableRequiredPhone) {
        this.enableRequiredPhone = enableRequiredPhone;
    }

    public boolean isEnablePrintTicket() {
        return enablePrintTicket;
    }

    public void setEnablePrintTicket(boolean enablePrintTicket) {
        this.enablePrintTicket = enablePrintTicket;
    }

    public boolean isEnableSMSTicket() {
        return enableSMSTicket;
    }

    public void setEnableSMSTicket(boolean enableSMSTicket) {
        this.enableSMSTicket = enableSMSTicket;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getFullprinterName() {
        return fullprinterName;
    }

    public void setFullprinterName(String fullprinterName) {
        this.fullprinterName = fullprinterName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
