package com.fenvinex.kiosklight.server.requests;

/**
 * Immutable pair of API key and ticket id. Both are final and stored exactly as passed, with no
 * null check.
 */
public class SendSMSTicketRequest {
    private  final  String mApikey;
    private  final  String mTicketId;

    /**
     * @param mApikey the application Api Key.
     * @param mTicketId the ticketnumber
     */
    public SendSMSTicketRequest(String mApikey, String mTicketId) {
        this.mApikey = mApikey;
        this.mTicketId = mTicketId;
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
     * the ticket id.
     *
     * @return a ticket id.
     */
    public String getTicketId() {
        return mTicketId;
    }
}
