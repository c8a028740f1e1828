/*
 * Serializable holder for one public IP address string, set and read through a plain setter and
 * getter, with a one-line toString for logs.
 */
package com.fenvinex.kiosklight.server.responses;

import java.io.Serializable;

public class PublicAddressResponse implements Serializable {
    String publicIP;

    public String getPublicIP() {
        return publicIP;
    }

    public void setPublicIP(String publicIP) {
        this.publicIP = publicIP;
    }

    @Override
    public String toString() {
        return "PublicAddressResponse{" +
                "publicIP='" + publicIP + '\'' +
                '}';
    }
}
