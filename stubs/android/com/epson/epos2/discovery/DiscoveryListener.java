package com.epson.epos2.discovery;

/**
 * Stand-in for the Epson ePOS2 SDK: told of each device that Discovery finds.
 */
public interface DiscoveryListener {
    void onDiscovery(DeviceInfo deviceInfo);
}
