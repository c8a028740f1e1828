/*
 * Sends each data-manager operation to the backend as a Volley GET request and turns the JSON
 * reply into the caller's model. Each public operation builds a URL by joining fixed path words
 * with values from its request object, then hands it with a Gson TypeToken to
 * performObjectRequest, which queues it on the one shared RequestQueue. Replies are decoded into a
 * GeneralResponse envelope whose data, message and result code go to the listener; network errors
 * and undecodable replies both reach the listener as a null result. The instance and its queue
 * exist only after getInstance has run, because the constructor is private.
 */
package com.fenvinex.kiosklight.server;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenvinex.kiosklight.application.RightQ;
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
import com.fenvinex.kiosklight.server.responses.GeneralResponse;
import com.fenvinex.kiosklight.server.responses.GenerateTicketResponse;
import com.fenvinex.kiosklight.server.responses.PublicAddressResponse;
import com.fenvinex.kiosklight.server.responses.SendSMSTicketResponse;
import com.fenvinex.kiosklight.server.responses.VersionResponse;
import com.fenvinex.kiosklight.utils.PMLog;

import java.util.ArrayList;

import org.json.JSONObject;

public final class DefaultDataManager extends DataManagerWrapper {

    /**
     * One Gson is shared by every decode; a Gson instance can be used from several threads at
     * once.
     */
    private final static Gson GSON = new Gson();

    private static final String TAG = DefaultDataManager.class.getSimpleName();

    /**
     * The server's address: the system property "kiosk.server" when it is set (the tests and the
     * start point it at the stand-in server of stubs/server), else the production address.
     */
    private static final String BASE_URL = System.getProperty("kiosk.server", "https://api.kiosk-backend.example/");

    /**
     * Root of the connect and public-address calls; the other operations build on BASE_URL with
     * their own path prefix.
     */
    private static final String KIOSKLIGHT_API_URL = BASE_URL + "kiosklightapi/";

    private static DefaultDataManager instance = null;

    /**
     * Creates the single instance and the Volley request queue together on the first call, using
     * the context from RightQ; synchronized so that two threads making the first call at once
     * still create only one of each. Later calls return the same object.
     */
    public synchronized static IDataManager getInstance() {
        if (instance == null) {
            instance = new DefaultDataManager();
            iRequestQueue = Volley.newRequestQueue(RightQ.getContext());
        }

        return instance;

    }

    /**
     * Set only in getInstance; performObjectRequest can rely on it because no instance exists
     * until getInstance has built this queue.
     */
    private static RequestQueue iRequestQueue;

    private DefaultDataManager() {
        super();
    }

    @Override
    public void connectDevice(Context context, ConnectDeviceRequest request, IResultLitener<ArrayList<ConnectDeviceResponseServer>> litener) {
        super.connectDevice(context, request, litener);
        // Code, device info and IP address go into the path unchanged, so for code 1234 the path
        // ends in checkKioskLightCode/code/1234/deviceInfo/<info>/IpAddress/<ip>.
        String url = KIOSKLIGHT_API_URL + "call/method/checkKioskLightCode/code/" + request.getCode() + "/deviceInfo/" +
                request.getDeviceInfo() + "/IpAddress/" + request.getIpAddress();

        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a list of
        // ConnectDeviceResponseServer inside the envelope instead of raw maps.
        performObjectRequest(url, litener, new TypeToken<GeneralResponse<ArrayList<ConnectDeviceResponseServer>>>() {
        });
    }

    @Override
    public void getAddressIP(Context context, PublicAddressRequest request, IResultLitener<PublicAddressResponse> litener) {
        super.getAddressIP(context, request, litener);
        String url = KIOSKLIGHT_API_URL + "call/method/getAddressIP";

        performObjectRequest(url, litener, new TypeToken<GeneralResponse<PublicAddressResponse>>() {
        });
    }

    @Override
    public void getServices(Context context, ServicesRequest request, IResultLitener<ArrayList<Service>> litener) {

        // The category id fills the type segment of the path.
        String url = BASE_URL + "kioskv4/call/method/getservices/apikey/" + request.getApikey() + "/office/" +
                request.getOfficeid() + "/type/" + request.getCategoryid();

        performObjectRequest(url, litener, new TypeToken<GeneralResponse<ArrayList<Service>>>() {
        });
    }

    @Override
    public void getVersion(Context context, VersionRequest request, IResultLitener<VersionResponse> litener) {
        // The app code is fixed in the path, so this checks the version of KIOSKLIGHT only.
        String url = BASE_URL + "versioning/call/method/checkAppVersion/appcode/KIOSKLIGHT";
        performObjectRequest(url, litener, new TypeToken<GeneralResponse<VersionResponse>>() {
        });

    }

    @Override
    public void getOfficeAreas(Context context, OfficeAreasRequest request, IResultLitener<ArrayList<Areas>> litener) {
        String url = BASE_URL + "kioskv4/call/method/getareasoffice/apikey/" + request.getApikey() + "/office/" + request.getOfficeid();

        performObjectRequest(url, litener, new TypeToken<GeneralResponse<ArrayList<Areas>>>() {
        });

    }

    @Override
    public void sendPrinterLog(Context context, PrinterLogRequest request, IResultLitener<Void> litener) {
        // Spaces in the printer name are replaced by underscores, so "Front Desk" is sent as
        // Front_Desk; the other values go in unchanged.
        String url = BASE_URL + "logv1/call/method/logprinter/apikey/" + request.getmApikey() + "/event/" +
                request.getEvent() + "/printer_name/" + (request.getPrintername().replace(" ", "_")) +
                "/printer_mac/" + request.getPrintermac() + "/detail_event/" + request.getEventDetail();

        performObjectRequest(url, litener, new TypeToken<GeneralResponse<Void>>() {
        });

    }

    @Override
    public void generateTicket(Context context, GenerateTicketRequest request, IResultLitener<GenerateTicketResponse> litener) {
        // Every ticket field becomes its own path segment in this fixed order, and the language
        // comes from RightQ.getLocale rather than from the request.
        String url = BASE_URL + "kioskv2/call/method/generate_ticket/apikey/" + request.getApikey() + "/service/" +
                request.getServiceId() + "/fullname/" + request.getFullname() + "/mobile/" +
                request.getMobile() + "/comment/" + request.getComment() + "/userid/" +
                request.getUser() + "/language/" + RightQ.getLocale() + "/area/" + request.getAreaId() +
                "/sex/" + request.getSexId() + "/agerange/" + request.getAgeRangeId() + "/customertype/" +
                request.getCustomerTypeId() + "/custom1/" + request.getCustom1Id() + "/mobile_w_prefix/" + request.getMobile_w_prefix();
        performObjectRequest(url, litener, new TypeToken<GeneralResponse<GenerateTicketResponse>>() {
        });

    }

    @Override
    public void sendSMSTicket(Context context, SendSMSTicketRequest request, IResultLitener<SendSMSTicketResponse> litener) {
        // The ticket is named by its id; the language again comes from RightQ.getLocale.
        String url = BASE_URL + "kioskv2/call/method/sendsmsticket/apikey/" + request.getApikey() + "/id/" + request.getTicketId() + "/language/" + RightQ.getLocale();
        performObjectRequest(url, litener, new TypeToken<GeneralResponse<SendSMSTicketResponse>>() {
        });

    }

    private final <ResultType> void performObjectRequest(String urlStr,
                                                         IResultLitener<ResultType> listener,
                                                         TypeToken<GeneralResponse<ResultType>> typeToken) {
        // Every operation in this class goes through here, so all of them are sent as GET.
        performObjectRequest(Request.Method.GET, urlStr, listener, typeToken);
    }

    private <ResultType> void performObjectRequest(int method,
                                                   String urlStr, final IResultLitener<ResultType> listener,
                                                   final TypeToken<GeneralResponse<ResultType>> typeToken) {

        // The api key is part of the path, keep it out of the log
        PMLog.d("Performing: " + urlStr.replaceAll("/apikey/[^/]*", "/apikey/***"));

        // No request body is sent (the null JSON argument), and Volley delivers both listeners
        // below on the main thread.
        JsonObjectRequest request = new JsonObjectRequest(method, urlStr, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject json) {
                if (listener != null) {
                    // A null response means the body was missing or did not match the envelope
                    // type.
                    GeneralResponse<ResultType> response = safeDecodeJSONObject(json, typeToken);
                    if (response == null) {
                        // A decode failure is reported the same way as a network error: null
                        // result, null message and code 0.
                        listener.onResultObtained(null);
                        listener.onResultObtained(null, null, 0);
                        return;
                    }
                    // Both overloads are called in turn, first with the data alone and then with
                    // the server's message and result code, so a listener receives each reply
                    // through both methods.
                    listener.onResultObtained(response.getData());
                    listener.onResultObtained(response.getData(), response.getMessasge(), response.getResultCode());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                PMLog.e("Volley error: " + error.getMessage());
                // Closes the app-wide dialog, when it is set, before the listener hears of the
                // failure.
                if (RightQ.appDialog != null)
                    RightQ.appDialog.dismiss();
                error.printStackTrace();
                if (listener != null) {
                    listener.onResultObtained(null);
                    listener.onResultObtained(null, null, 0);
                }
            }
        });

        // The queue runs the request off the calling thread, so this method returns at once.
        iRequestQueue.add(request);
    }

    /**
     * Returns null for a null object or when Gson throws JsonSyntaxException, so callers get null
     * instead of an exception; the object is turned back into a string for Gson to parse.
     */
    private final <T> T safeDecodeJSONObject(JSONObject json, TypeToken<T> type) {
        if (json == null) {
            return null;
        }

        try {
            return GSON.fromJson(json.toString(), type.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    private final <T> T safeDecodeString(String string, TypeToken<T> type) {
        if (string == null) {
            return null;
        }

        try {
            return GSON.fromJson(string, type.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

}
