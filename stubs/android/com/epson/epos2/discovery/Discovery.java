package com.epson.epos2.discovery;

import android.content.Context;

import com.epson.epos2.Epos2Exception;

/**
 * Stand-in for the Epson ePOS2 SDK discovery (no network search here): it reports, as printers of
 * the filter's device type, the targets named by the system property "epos2.targets" (comma
 * separated), and none when it is unset.
 */
public class Discovery {

    public static final String TARGETS_PROPERTY = "epos2.targets";

    public static void start(Context context, FilterOption filter, DiscoveryListener listener) throws Epos2Exception {
        if (context == null || listener == null) {
            throw new Epos2Exception(Epos2Exception.ERR_PARAM);
        }
        String targets = System.getProperty(TARGETS_PROPERTY, "");
        for (String target : targets.split(",")) {
            if (!target.trim().isEmpty()) {
                listener.onDiscovery(new DeviceInfo(filter.getDeviceType(), target.trim()));
            }
        }
    }
}
