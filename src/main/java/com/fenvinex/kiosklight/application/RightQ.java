package com.fenvinex.kiosklight.application;

import android.app.Application;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.fenvinex.kiosklight.model.Areas;
import com.fenvinex.kiosklight.model.Service;
import com.fenvinex.kiosklight.model.Settings;
import com.fenvinex.kiosklight.printer.EpsonPrinter;
import com.fenvinex.kiosklight.printer.StarMicronicsPrinter;
import com.fenvinex.kiosklight.server.DefaultDataManager;
import com.fenvinex.kiosklight.server.IDataManager;
import com.fenvinex.kiosklight.utils.PrefUtils;

import java.util.ArrayList;

/**
 * The application: holds the app context, the kiosk's current language, the company services and
 * areas already fetched, the printer drivers and the progress dialog shown while the server works.
 */
public class RightQ extends Application {

    private static Context context;
    private static String locale = "en";
    private static ArrayList<Service> companyServices;
    private static ArrayList<Areas> companyAreas;
    private static EpsonPrinter epsonPrinter;
    private static StarMicronicsPrinter starMicronicsPrinter;

    /**
     * The progress dialog of the request under way; DefaultDataManager dismisses it on a network
     * error.
     */
    public static MaterialDialog appDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Fresco.initialize(this);
        Settings settings = PrefUtils.getSettings();
        locale = settings.getLangue();
        // The printer chosen before a restart gets its driver again, by the same brand rule as the
        // settings dialog.
        if (settings.isEnablePrintTicket() && settings.getBrand() != null) {
            if (settings.getBrand().contains("EPSON")) {
                epsonPrinter = EpsonPrinter.init(this, settings.getTarget(), settings.getModel());
            } else if (settings.getBrand().contains("STAR")) {
                starMicronicsPrinter = StarMicronicsPrinter.init(settings.getTarget());
            }
        }
    }

    public static Context getContext() {
        return context;
    }

    public static IDataManager getDataManager() {
        return DefaultDataManager.getInstance();
    }

    public static String getLocale() {
        return locale;
    }

    public static void setLocale(String locale) {
        RightQ.locale = locale;
    }

    public static ArrayList<Service> getCompanyServices() {
        return companyServices;
    }

    public static void setCompanyServices(ArrayList<Service> services) {
        companyServices = services;
    }

    public static ArrayList<Areas> getCompanyAreas() {
        return companyAreas;
    }

    public static void setCompanyAreas(ArrayList<Areas> areas) {
        companyAreas = areas;
    }

    public static EpsonPrinter getEpsonPrinter() {
        return epsonPrinter;
    }

    public static void setEpsonPrinter(EpsonPrinter printer) {
        epsonPrinter = printer;
    }

    public static StarMicronicsPrinter getStarMicronicsPrinter() {
        return starMicronicsPrinter;
    }

    public static void setStarMicronicsPrinter(StarMicronicsPrinter printer) {
        starMicronicsPrinter = printer;
    }
}
