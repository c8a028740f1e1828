/*
 * Immutable carrier for one printer log entry: API key, event and its detail, and the printer's
 * name and MAC, fixed by the constructor and read through getters.
 */
package com.fenvinex.kiosklight.server.requests;

public class PrinterLogRequest {
    private  final  String mApikey;
    private  final  String event;
    private  final  String eventDetail;
    private  final  String printername;
    private  final  String printermac;


    /**
     * Takes event before eventDetail and printername before printermac; nothing is checked, so
     * nulls pass straight through.
     */
    public PrinterLogRequest(String mApikey, String event, String eventDetail, String printername, String printermac) {
        this.mApikey = mApikey;
        this.event = event;
        this.eventDetail = eventDetail;
        this.printername = printername;
        this.printermac = printermac;
    }

    public String getmApikey() {
        return mApikey;
    }

    public String getEvent() {
        return event;
    }

    public String getPrintername() {
        return printername;
    }

    public String getPrintermac() {
        return printermac;
    }

    public String getEventDetail() {
        return eventDetail;
    }
}
