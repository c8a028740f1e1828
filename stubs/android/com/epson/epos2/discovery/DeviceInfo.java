package com.epson.epos2.discovery;

/**
 * Stand-in for the Epson ePOS2 SDK: one device that Discovery found.
 */
public class DeviceInfo {

    private final int deviceType;
    private final String target;

    public DeviceInfo(int deviceType, String target) {
        this.deviceType = deviceType;
        this.target = target;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getTarget() {
        return target;
    }
}
