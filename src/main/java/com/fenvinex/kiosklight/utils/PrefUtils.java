/*
 * Every getter and setter opens the same preferences file through prefs(), so nothing is cached
 * here. Objects go through read and write as Gson JSON under one key each, and simple values are
 * stored directly, each getter with its own default. getSettings and getKiosSettings never return
 * null, while getDeviceInfos does when nothing is stored. Each read builds a new object, so a
 * change to one is kept only once it is passed back to its setter.
 */
package com.fenvinex.kiosklight.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.fenvinex.kiosklight.application.RightQ;
import com.fenvinex.kiosklight.model.KioskSettings;
import com.fenvinex.kiosklight.model.Settings;
import com.fenvinex.kiosklight.server.responses.ConnectDeviceResponse;

/**
 * The kiosk's stored state, in the app's SharedPreferences; objects are kept as JSON.
 */
public class PrefUtils {

    private static final String PREFS = "kiosklight";
    private static final String DEVICE_INFOS = "device_infos";
    private static final String SETTINGS = "settings";
    private static final String KIOSK_SETTINGS = "kiosk_settings";
    private static final String NUMBER_TICKET = "number_ticket";
    private static final String SHOW_PEOPLE_WAITING = "printer_show_people_waiting";
    private static final String SHOW_TIME_WAITING = "printer_show_time_waiting";
    private static final String SHOW_WELCOME = "show_welcome";
    private static final String CLOSE_HOME = "close_home";

    private static final Gson GSON = new Gson();

    /**
     * Looked up on every call; MODE_PRIVATE keeps the file to this app.
     */
    private static SharedPreferences prefs() {
        return RightQ.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static <T> T read(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        // A key never written gives null rather than an exception; otherwise each call returns a
        // newly parsed object.
        return json == null ? null : GSON.fromJson(json, type);
    }

    private static void write(String key, Object value) {
        // A null value writes a null string, which SharedPreferences treats as removing the key,
        // so the next read returns null. apply updates the in-memory values at once and the file
        // afterwards.
        prefs().edit().putString(key, value == null ? null : GSON.toJson(value)).apply();
    }

    /** The connected device, or null when the kiosk is not connected. */
    public static ConnectDeviceResponse getDeviceInfos() {
        return read(DEVICE_INFOS, ConnectDeviceResponse.class);
    }

    /** null forgets the device. */
    public static void setDeviceInfos(ConnectDeviceResponse deviceInfos) {
        write(DEVICE_INFOS, deviceInfos);
    }

    public static boolean isSmartStore() {
        ConnectDeviceResponse deviceInfos = getDeviceInfos();
        // A kiosk that isn't connected counts as not a smart store.
        return deviceInfos != null && deviceInfos.isSmartstore();
    }

    public static Settings getSettings() {
        Settings settings = read(SETTINGS, Settings.class);
        // Gives a new Settings, with langue "en" and delayTime 30, when none is stored; it isn't
        // saved until setSettings is called.
        return settings == null ? new Settings() : settings;
    }

    public static void setSettings(Settings settings) {
        write(SETTINGS, settings);
    }

    public static KioskSettings getKiosSettings() {
        KioskSettings settings = read(KIOSK_SETTINGS, KioskSettings.class);
        if (settings == null) {
            settings = new KioskSettings();
        }
        // Replaces null id and name strings with "", so callers can concatenate them. With nothing
        // stored, Utils.isKioskService("", "3") looks for "-3-" in "-" and returns false.
        if (settings.getKiosks() == null) {
            settings.setKiosks("");
        }
        if (settings.getKioskNames() == null) {
            settings.setKioskNames("");
        }
        return settings;
    }

    public static void setKiosSettings(KioskSettings settings) {
        write(KIOSK_SETTINGS, settings);
    }

    /** How many copies of each ticket are printed. */
    public static int getNumberTiket() {
        // Gives 1 when never set.
        return prefs().getInt(NUMBER_TICKET, 1);
    }

    public static void setNumberTicket(int number) {
        prefs().edit().putInt(NUMBER_TICKET, number).apply();
    }

    public static boolean isPrinterShowPeopleWaiting() {
        // Both waiting figures and the welcome screen default to shown, and close home defaults to
        // false.
        return prefs().getBoolean(SHOW_PEOPLE_WAITING, true);
    }

    public static void setPrinterShowPeopleWaiting(boolean show) {
        prefs().edit().putBoolean(SHOW_PEOPLE_WAITING, show).apply();
    }

    public static boolean isPrinterShowTimeWaiting() {
        return prefs().getBoolean(SHOW_TIME_WAITING, true);
    }

    public static void setPrinterShowTimeWaiting(boolean show) {
        prefs().edit().putBoolean(SHOW_TIME_WAITING, show).apply();
    }

    public static boolean isShowWelcome() {
        return prefs().getBoolean(SHOW_WELCOME, true);
    }

    public static void setShowWelcome(boolean show) {
        prefs().edit().putBoolean(SHOW_WELCOME, show).apply();
    }

    /** Whether the ticket's OK goes back to the home screen rather than to the service list. */
    public static boolean isCloseHome() {
        return prefs().getBoolean(CLOSE_HOME, false);
    }

    public static void setCloseHome(boolean closeHome) {
        prefs().edit().putBoolean(CLOSE_HOME, closeHome).apply();
    }
}
