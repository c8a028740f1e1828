/*
 * Holds one scanned printer as four final values; toString returns the full name, so an
 * ArrayAdapter lists printers by it. The nested PrinterMessage carries a printer error as two
 * mutable strings.
 */
package com.fenvinex.kiosklight.printer;

import java.io.Serializable;

/**
 * A printer found by a scan; spinners show it by its full name.
 */
public class Printer implements Serializable {

    /**
     * model is an int, and brand, fullname and target are strings; Settings keeps the same four
     * values for the chosen printer.
     */
    private final int model;
    private final String brand;
    private final String fullname;
    private final String target;

    public Printer(int model, String brand, String fullname, String target) {
        this.model = model;
        this.brand = brand;
        this.fullname = fullname;
        this.target = target;
    }

    public int getModel() {
        return model;
    }

    public String getBrand() {
        return brand;
    }

    public String getFullname() {
        return fullname;
    }

    public String getTarget() {
        return target;
    }

    @Override
    public String toString() {
        return fullname;
    }

    /**
     * A printer's error: its code (PRINTER_OFF, PRINTER_COVER_OPEN, PRINTER_PAPER_FINISH) and
     * detail.
     */
    public static class PrinterMessage {

        private String errorMesssage;
        private String errorDetail;

        /**
         * Leaves both strings null for the setters to fill.
         */
        public PrinterMessage() {
        }

        public PrinterMessage(String errorMesssage, String errorDetail) {
            this.errorMesssage = errorMesssage;
            this.errorDetail = errorDetail;
        }

        public String getErrorMesssage() {
            return errorMesssage;
        }

        public void setErrorMesssage(String errorMesssage) {
            this.errorMesssage = errorMesssage;
        }

        public String getErrorDetail() {
            return errorDetail;
        }

        public void setErrorDetail(String errorDetail) {
            this.errorDetail = errorDetail;
        }
    }
}
