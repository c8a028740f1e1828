package com.fenvinex.kiosklight;

import com.facebook.soloader.SoLoader;
import com.fenvinex.kiosklight.application.RightQ;

/**
 * The app as the tests start it: Fresco's native loader has no library folder under Robolectric,
 * and what RightQ keeps in static fields is cleared, as a new process would have it.
 */
public class KioskTestApp extends RightQ {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        RightQ.setCompanyServices(null);
        RightQ.setCompanyAreas(null);
        RightQ.setEpsonPrinter(null);
        RightQ.setStarMicronicsPrinter(null);
        RightQ.appDialog = null;
        super.onCreate();
    }
}
