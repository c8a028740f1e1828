package com.fenvinex.kiosklight.server.requests;

/**
 * The kiosk code to check, with a description of the device and its public address.
 */
public class ConnectDeviceRequest {
    private final String code;
    private final String deviceInfo;
    private final String ipAddress;

    public ConnectDeviceRequest(String code, String deviceInfo, String ipAddress) {
        this.code = code;
        this.deviceInfo = deviceInfo;
        this.ipAddress = ipAddress;
    }

    public String getCode() {
        return code;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getIpAddress() {
        return ipAddress;
    }
}
