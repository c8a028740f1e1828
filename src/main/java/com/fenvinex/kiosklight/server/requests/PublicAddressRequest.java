/*
 * Declares no fields or methods, so each instance carries no data.
 */
package com.fenvinex.kiosklight.server.requests;

public class PublicAddressRequest {
}
