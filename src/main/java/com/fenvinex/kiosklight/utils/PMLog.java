package com.fenvinex.kiosklight.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's log: each line goes to the Android log and is kept for the logs section of the
 * settings.
 */
public class PMLog {

    private static final String TAG = "KioskLight";
    private static final List<String> lines = new ArrayList<>();

    public static void d(String message) {
        Log.d(TAG, message);
        keep("D", message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
        keep("E", message);
    }

    private static synchronized void keep(String level, String message) {
        lines.add(level + " " + message);
    }

    /** The lines logged in this run, oldest first. */
    public static synchronized List<String> getLines() {
        return new ArrayList<>(lines);
    }
}
