/*
 * A Gson model of one field's settings as three ints read from "candisplay", "mandatory" and
 * "priority". A key missing from the JSON leaves its value at 0.
 */
package com.fenvinex.kiosklight.model;

import com.google.gson.annotations.SerializedName;

public class AgenceSingleKioskSetting {

    @SerializedName("candisplay")
    private int candisplay;
    @SerializedName("mandatory")
    private int mandatory;
    @SerializedName("priority")
    private int priority;

    public int getCandisplay() {
        return candisplay;
    }

    public void setCandisplay(int candisplay) {
        this.candisplay = candisplay;
    }

    public int getMandatory() {
        return mandatory;
    }

    public void setMandatory(int mandatory) {
        this.mandatory = mandatory;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
