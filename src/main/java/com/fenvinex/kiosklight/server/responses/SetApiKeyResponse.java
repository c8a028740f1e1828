/*
 * Gson mapping of an API key reply. It holds the company id as an int, plus company, country,
 * country code, key and language strings. It has getters only, so Gson fills it.
 */
package com.fenvinex.kiosklight.server.responses;

import com.google.gson.annotations.SerializedName;

public class SetApiKeyResponse {

    @SerializedName("companyid")
    private int mCompanyId;
    @SerializedName("company")
    private String mCompany;
    @SerializedName("country")
    private String mCountry;
    @SerializedName("apikey")
    private String mApiKey;
    @SerializedName("countrycode")
    private String mCountrycode;
    /**
     * This key is capitalised while the others are lowercase, and Gson matches keys
     * case-sensitively, so it must keep that exact spelling.
     */
    @SerializedName("Language")
    private  String mLanguage;


    public String getapikey() {
        return mApiKey;
    }
    public int getcompanyId() {
        return mCompanyId;
    }
    public String getcompany() {
        return mCompany;
    }
    public String getcountry() {
        return mCountry;
    }
    public String getcountrycode() {
        return mCountrycode;
    }
    public String getLanguage() {
        return mLanguage;
    }


}
