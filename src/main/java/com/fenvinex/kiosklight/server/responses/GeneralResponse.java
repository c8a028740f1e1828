/*
 * Generic envelope holding a result code, a message and a payload of type Result, read from the
 * JSON keys code, message and data.
 */
package com.fenvinex.kiosklight.server.responses;

import com.google.gson.annotations.SerializedName;

public class GeneralResponse <Result>{
    @SerializedName("code")
    private int mResultCode;
    @SerializedName("message")
    private String mMessasge;
    @SerializedName("data")
    private Result mData;

    public int getResultCode() {
        return mResultCode;
    }
    public String getMessasge() {
        return mMessasge;
    }
    public Result getData() {
        return mData;
    }
}
