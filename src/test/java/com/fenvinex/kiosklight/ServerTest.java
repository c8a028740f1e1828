/*
 * Sends each request of the IDataManager from RightQ.getDataManager() to the server that
 * KioskTestBase started, and checks what the listener receives. A Result records the
 * three-argument callback, and await idles the main looper until it has fired, because answers are
 * delivered on that looper. The first test chains the calls as the app would: connect gives the
 * key, the key serves the services and ticket calls, and the ticket's id serves the SMS call. The
 * second test sends refused inputs and expects null data, with the server's message where there is
 * one.
 */
package com.fenvinex.kiosklight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenvinex.kiosklight.application.RightQ;
import com.fenvinex.kiosklight.model.Areas;
import com.fenvinex.kiosklight.model.Service;
import com.fenvinex.kiosklight.server.IDataManager;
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

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The eight server calls of DefaultDataManager against the stand-in. */
public class ServerTest extends KioskTestBase {

    /**
     * The key that connect returns for GARE, checked below, and then passed directly to the later
     * calls; it must match the server's data for the office.
     */
    private static final String KEY = "k21-7fa3c9";

    /**
     * Only the three-argument callback sets done. An answer delivered through the one-argument
     * form would leave done false, and await would fail after waitFor's 20-second limit.
     */
    static final class Result<T> implements IDataManager.IResultLitener<T> {
        T data;
        String message;
        boolean done;

        @Override
        public void onResultObtained(T result) {
        }

        @Override
        public void onResultObtained(T result, String errorMessage, int errorCode) {
            data = result;
            message = errorMessage;
            done = true;
        }
    }

    /**
     * Idles the main looper through waitFor until the listener has fired, then returns the same
     * Result so that its fields can be read in line.
     */
    private static <T> Result<T> await(Result<T> result) {
        waitFor("the server's answer", () -> result.done);
        return result;
    }

    private final IDataManager dataManager = RightQ.getDataManager();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachCallGetsItsTypedResult() {
        Result<ArrayList<ConnectDeviceResponseServer>> connected = new Result<>();
        // Values go into the request already URL-encoded, with %20 for the space, as the other
        // requests here do too.
        dataManager.connectDevice(context, new ConnectDeviceRequest(GARE, "Robolectric%20tablet", "127.0.0.1"), connected);
        // connectDevice answers with a list, and the kiosk's own entry is its first element.
        ConnectDeviceResponseServer device = await(connected).data.get(0);
        assertEquals("Gare Centrale", device.getOfficeName());
        assertEquals(KEY, device.getApiKey());
        assertEquals("+352", device.getPhoneCode());
        assertEquals(1, device.getConnected());
        // The office's kiosk settings come nested in the connect answer, with one entry per form
        // field.
        assertEquals(0, device.getmAgenceKioskSettings().getFullname().getMandatory());

        Result<PublicAddressResponse> address = new Result<>();
        dataManager.getAddressIP(context, new PublicAddressRequest(), address);
        assertEquals("127.0.0.1", await(address).data.getPublicIP());

        Result<ArrayList<Service>> services = new Result<>();
        // getServices uses the key from connect. The service names in other languages come as one
        // JSON string, checked here through its French entry.
        dataManager.getServices(context, new ServicesRequest(KEY, "21", 1), services);
        Service accounts = await(services).data.get(0);
        assertEquals(3, services.data.size());
        assertEquals("Accounts", accounts.getName());
        assertEquals("blue", accounts.getServiceColour());
        assertTrue(accounts.gettServiceName().contains("\"fr\":\"Comptes\""));

        Result<ArrayList<Areas>> areas = new Result<>();
        // This call uses a different key and office id, so the areas returned belong to that
        // office and not to the kiosk connected above.
        dataManager.getOfficeAreas(context, new OfficeAreasRequest("k34-1b8e44", "34"), areas);
        assertEquals("Ground floor", await(areas).data.get(0).getmName());

        Result<VersionResponse> version = new Result<>();
        dataManager.getVersion(context, new VersionRequest(), version);
        assertEquals("2.4.0", await(version).data.getVersion());

        Result<GenerateTicketResponse> ticket = new Result<>();
        // The mobile number is sent as %2B352621000111 and comes back decoded as +352621000111, so
        // the plus survives only because it is encoded.
        dataManager.generateTicket(context, new GenerateTicketRequest(KEY, "5", "", "", "", "", "", "Ana%20Silva", "621000111",
                "", "", "%2B352621000111"), ticket);
        assertTrue(await(ticket).data.getTicket().startsWith("B"));
        assertEquals("+352621000111", ticket.data.getMobile());

        Result<SendSMSTicketResponse> sms = new Result<>();
        // The SMS request needs the id from the generateTicket answer, so that call has to succeed
        // first.
        dataManager.sendSMSTicket(context, new SendSMSTicketRequest(KEY, ticket.data.getTicketId()), sms);
        assertEquals("true", await(sms).data.getIsSent());
        // The server records each SMS as number, colon, space and text, so the message the app was
        // told it sent must match the recorded line.
        assertTrue(server.getSmsSent().contains("+352621000111: " + sms.data.getMessage()));

        Result<Void> log = new Result<>();
        // Void carries no data, so the message is the only result. The server joins kind, printer
        // name with its space as _, address and action with its %20 decoded, giving
        // PRINTER_OFF|STAR_SM-S220|00:11|Print ticket.
        dataManager.sendPrinterLog(context, new PrinterLogRequest(KEY, "PRINTER_OFF", "Print%20ticket", "STAR SM-S220", "00:11"), log);
        assertEquals("LOGGED", await(log).message);
        assertTrue(server.getPrinterLogs().contains("PRINTER_OFF|STAR_SM-S220|00:11|Print ticket"));
    }

    @Test
    public void refusedRequestsTakeTheErrorPath() {
        Result<ArrayList<ConnectDeviceResponseServer>> connected = new Result<>();
        dataManager.connectDevice(context, new ConnectDeviceRequest("NOPE", "tablet", "127.0.0.1"), connected);
        assertNull(await(connected).data);
        assertEquals("Unknown kiosk code", connected.message);

        Result<ArrayList<Service>> services = new Result<>();
        dataManager.getServices(context, new ServicesRequest("wrong-key", "21", 1), services);
        assertNull(await(services).data);
        assertEquals("OFFICE_INVALID", services.message);

        Result<GenerateTicketResponse> ticket = new Result<>();
        // An unknown service id yields no ticket, with nothing else required of the answer.
        dataManager.generateTicket(context, new GenerateTicketRequest(KEY, "99", "", "", "", "", "", "", "", "", "", ""), ticket);
        assertNull(await(ticket).data);

        Result<SendSMSTicketResponse> sms = new Result<>();
        dataManager.sendSMSTicket(context, new SendSMSTicketRequest(KEY, "999999"), sms);
        assertNull(await(sms).data);
    }
}
