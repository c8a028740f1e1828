package com.fenvinex.kiosklight.server.requests;

/**
 * Immutable request. The category id is a primitive int, so unlike the two strings it can never be
 * null and must always be passed.
 */
public class ServicesRequest {
    private  final  String mApikey;
    private  final  String mOfficeid;
    private  final  int mCategoryid;

    /**
     * @param mApikey the application Api Key.
     * @param mOfficeid       the office id
     * @param mCategoryid       the app service category id
     */
    public ServicesRequest(String mApikey, String mOfficeid, int mCategoryid) {
        this.mApikey = mApikey;
        this.mOfficeid = mOfficeid;
        this.mCategoryid = mCategoryid;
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
    public int getCategoryid() {
        return mCategoryid;
    }
}
