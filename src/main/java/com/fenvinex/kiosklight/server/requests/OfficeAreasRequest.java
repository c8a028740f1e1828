package com.fenvinex.kiosklight.server.requests;

/**
 * Immutable pair of API key and office id. Both are final and stored exactly as passed, with no
 * null check.
 */
public class OfficeAreasRequest {
    private  final  String mApikey;
    private  final  String mOfficeid;

    /**
     * @param mApikey the application Api Key.
     * @param mOfficeid       the office id
     */
    public OfficeAreasRequest(String mApikey, String mOfficeid) {
        this.mApikey = mApikey;
        this.mOfficeid = mOfficeid;
    }

    /**
     * the application Api Key.
     *
     * @return a user Api Key
     */
    public String getApikey() {
        return mApikey;
    }

    /**
     * the office id.
     *
     * @return an office id.
     */
    public String getOfficeid() {
        return mOfficeid;
    }
}
