/*
 * Declares the operations the kiosk uses to reach its backend: connecting the device, reading its
 * public address, loading services and office areas, checking the app version, logging printer
 * events, generating a ticket and sending it by SMS. Each method takes a Context, a request object
 * holding the values to send and a listener, and returns void, so the outcome can only arrive
 * through that listener. DefaultDataManager implements it through DataManagerWrapper.
 */
package com.fenvinex.kiosklight.server;

import android.content.Context;

import com.fenvinex.kiosklight.model.Areas;
import com.fenvinex.kiosklight.model.Service;
import com.fenvinex.kiosklight.server.requests.ConnectDeviceRequest;
import com.fenvinex.kiosklight.server.requests.GenerateTicketRequest;
import com.fenvinex.kiosklight.server.requests.OfficeAreasRequest;
import com.fenvinex.kiosklight.server.requests.PrinterLogRequest;
import com.fenvinex.kiosklight.server.requests.PublicAddressRequest;
import com.fenvinex.kiosklight.server.requests.SendSMSTicketRequest;
import com.fenvinex.kiosklight.server.requests.ServicesRequest;
import com.fenvinex.kiosklight.server.requests.VersionRequest;
import com.fenvinex.kiosklight.server.responses.ConnectDeviceResponseServer;
import com.fenvinex.kiosklight.server.responses.GenerateTicketResponse;
import com.fenvinex.kiosklight.server.responses.PublicAddressResponse;
import com.fenvinex.kiosklight.server.responses.SendSMSTicketResponse;
import com.fenvinex.kiosklight.server.responses.VersionResponse;

import java.util.ArrayList;

/**
 * Defines the operations that fetch data from the server and
 * deliver it as the required models.
 */

public interface IDataManager {

    /**
     * Interface that will be utilized to handle the returned result from the operation.
     */
    public interface IResultLitener<Result> {
        /**
         * In DefaultDataManager this receives the decoded data, or null when the request or its
         * decoding failed.
         */
        public void onResultObtained(Result result);
        /**
         * Called after the one-argument form with the same result plus the server's message and
         * result code; on failure DefaultDataManager passes null and 0.
         */
        public void onResultObtained(Result result, String errorMessage, int errorCode);
    }

    void connectDevice(Context context, ConnectDeviceRequest request, IResultLitener<ArrayList<ConnectDeviceResponseServer>> litener);

    void getAddressIP(Context context, PublicAddressRequest request, IResultLitener<PublicAddressResponse> litener);

    void getServices(Context context, ServicesRequest request, IResultLitener<ArrayList<Service>> litener);

    void getVersion(Context context, VersionRequest request, IResultLitener<VersionResponse> litener);

    void getOfficeAreas(Context context, OfficeAreasRequest request, IResultLitener<ArrayList<Areas>> litener);

    void sendPrinterLog(Context context, PrinterLogRequest request, IResultLitener<Void> litener);

    void generateTicket(Context context, GenerateTicketRequest request, IResultLitener<GenerateTicketResponse> litener);

    void sendSMSTicket(Context context, SendSMSTicketRequest request, IResultLitener<SendSMSTicketResponse> litener);

}
