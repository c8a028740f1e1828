/*
 * Partial base for the data managers: it implements IDataManager, leaves getServices,
 * getOfficeAreas, generateTicket and sendSMSTicket abstract, and gives connectDevice and
 * getAddressIP empty bodies that a subclass can call through super before doing its own work.
 * getVersion and sendPrinterLog get no body here, so a concrete subclass has to supply those too.
 * A nested listener type forwards both result callbacks to another listener.
 */
package com.fenvinex.kiosklight.server;

import android.content.Context;

import com.fenvinex.kiosklight.model.Areas;
import com.fenvinex.kiosklight.model.Service;
import com.fenvinex.kiosklight.server.requests.ConnectDeviceRequest;
import com.fenvinex.kiosklight.server.requests.GenerateTicketRequest;
import com.fenvinex.kiosklight.server.requests.OfficeAreasRequest;
import com.fenvinex.kiosklight.server.requests.PublicAddressRequest;
import com.fenvinex.kiosklight.server.requests.SendSMSTicketRequest;
import com.fenvinex.kiosklight.server.requests.ServicesRequest;
import com.fenvinex.kiosklight.server.responses.ConnectDeviceResponseServer;
import com.fenvinex.kiosklight.server.responses.GenerateTicketResponse;
import com.fenvinex.kiosklight.server.responses.PublicAddressResponse;
import com.fenvinex.kiosklight.server.responses.SendSMSTicketResponse;

import java.util.ArrayList;

public abstract class DataManagerWrapper implements IDataManager {

    /**
     * Forwards each callback to the wrapped listener and drops it when that listener is null, so
     * its callers need no null check; the Context argument is not kept.
     */
    private static final class ListenerWrapper<Result> implements IResultLitener<Result> {

        private final IResultLitener<Result> mWrappedListener;

        public ListenerWrapper(Context context, IResultLitener<Result> wrappedListener) {
            mWrappedListener = wrappedListener;
        }

        @Override
        public void onResultObtained(Result result) {
            if (mWrappedListener != null) {
                mWrappedListener.onResultObtained(result);
            }
        }

        @Override
        public void onResultObtained(Result result, String errorMessage, int errorCode) {
            if (mWrappedListener != null) {
                mWrappedListener.onResultObtained(result, errorMessage, errorCode);
            }
        }
    }

    /**
     * Does nothing; DefaultDataManager calls this through super before building its own request,
     * so anything added here runs ahead of each connect request it sends.
     */
    @Override
    public void connectDevice(Context context, ConnectDeviceRequest request, IResultLitener<ArrayList<ConnectDeviceResponseServer>> litener) {

    }

    @Override
    public void getAddressIP(Context context, PublicAddressRequest request, IResultLitener<PublicAddressResponse> litener) {

    }

    @Override
    public abstract void getServices(Context context, ServicesRequest request, IResultLitener<ArrayList<Service>> litener);

    @Override
    public abstract void getOfficeAreas(Context context, OfficeAreasRequest request, IResultLitener<ArrayList<Areas>> litener);

    @Override
    public abstract void generateTicket(Context context, GenerateTicketRequest request, IResultLitener<GenerateTicketResponse> litener);

    @Override
    public abstract void sendSMSTicket(Context context, SendSMSTicketRequest request, IResultLitener<SendSMSTicketResponse> litener);

}
