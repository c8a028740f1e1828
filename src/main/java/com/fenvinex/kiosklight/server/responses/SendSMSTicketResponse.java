/*
 * Gson mapping of an SMS send result: the ticket id, an IsSent value kept as a string rather than
 * a boolean, and a message.
 */
package com.fenvinex.kiosklight.server.responses;

import com.google.gson.annotations.SerializedName;

public class SendSMSTicketResponse {

    @SerializedName("Id")
    private String mTicketId;
    @SerializedName("IsSent")
    private String mIsSent;
    @SerializedName("Message")
    private String mMessage;



    public String getTicketId() {
        return mTicketId;
    }


    public String getIsSent() {
        return mIsSent;
    }
    public String getMessage() {
        return mMessage;
    }

}
