/*
 * A Serializable holder of five per-language enable flags and two strings, kioskNames and kiosks.
 * A new instance has every flag false and both strings null. It is a plain data carrier: its only
 * logic is toString.
 */
package com.fenvinex.kiosklight.model;

import java.io.Serializable;

public class KioskSettings implements Serializable {

    boolean enableFrench;
    boolean enableEnglish;
    boolean enablePort;
    boolean enableLu;
    boolean enableArab;
    String kioskNames;
    String kiosks;

    public boolean isEnableFrench() {
        return enableFrench;
    }

    public void setEnableFrench(boolean enableFrench) {
        this.enableFrench = enableFrench;
    }

    public boolean isEnableEnglish() {
        return enableEnglish;
    }

    public void setEnableEnglish(boolean enableEnglish) {
        this.enableEnglish = enableEnglish;
    }

    public boolean isEnablePort() {
        return enablePort;
    }

    public void setEnablePort(boolean enablePort) {
        this.enablePort = enablePort;
    }

    public boolean isEnableLu() {
        return enableLu;
    }

    public void setEnableLu(boolean enableLu) {
        this.enableLu = enableLu;
    }

    public boolean isEnableArab() {
        return enableArab;
    }

    public void setEnableArab(boolean enableArab) {
        this.enableArab = enableArab;
    }

    public String getKioskNames() {
        return kioskNames;
    }

    public void setKioskNames(String kioskNames) {
        this.kioskNames = kioskNames;
    }

    public String getKiosks() {
        return kiosks;
    }

    public void setKiosks(String kiosks) {
        this.kiosks = kiosks;
    }

    @Override
    public String toString() {
        // Only kiosks is wrapped in single quotes, so with both strings null the output ends
        // "kioskNames=null, kiosks='null'}".
        return "KioskSettings{" +
                "enableFrench=" + enableFrench +
                ", enableEnglish=" + enableEnglish +
                ", enablePort=" + enablePort +
                ", enableLu=" + enableLu +
                ", enableArab=" + enableArab +
                ", kioskNames=" + kioskNames +
                ", kiosks='" + kiosks + '\'' +
                '}';
    }
}
