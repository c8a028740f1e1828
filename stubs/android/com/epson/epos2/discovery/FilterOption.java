package com.epson.epos2.discovery;

/**
 * Stand-in for the Epson ePOS2 SDK: what Discovery looks for.
 */
public class FilterOption {

    /**
     * Unlike the Epson SDK, nothing here reads portType, epsonFilter or broadcast.
     */
    private int portType;
    private int deviceType;
    private int epsonFilter;
    private String broadcast;

    public void setPortType(int portType) {
        this.portType = portType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setEpsonFilter(int epsonFilter) {
        this.epsonFilter = epsonFilter;
    }

    public void setBroadcast(String broadcast) {
        this.broadcast = broadcast;
    }
}
