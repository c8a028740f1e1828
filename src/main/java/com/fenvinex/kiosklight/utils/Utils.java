package com.fenvinex.kiosklight.utils;

import android.content.Context;
import android.content.res.Configuration;

public class Utils {

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Whether the service's whole id is one of the "-"-ended ids of a kiosk string. For example,
     * with "3-7-", services 3 and 7 are in it and services 5 and 13 are not.
     */
    public static boolean isKioskService(String kiosks, String serviceId) {
        return ("-" + kiosks).contains("-" + serviceId + "-");
    }
}
