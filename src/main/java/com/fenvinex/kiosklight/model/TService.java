package com.fenvinex.kiosklight.model;

/**
 * The translated names of a service or an area, read from the JSON text of t_service_name or
 * t_area_name.
 */
public class TService {

    private String fr;
    private String en;
    private String pt;
    private String lb;
    private String ar;

    public String getFr() {
        return fr;
    }

    public String getEn() {
        return en;
    }

    public String getPt() {
        return pt;
    }

    public String getLb() {
        return lb;
    }

    public String getAr() {
        return ar;
    }
}
