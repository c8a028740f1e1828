package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the kiosk backend (a server that can't be had here), on 127.0.0.1. It answers the
 * GET paths that DefaultDataManager builds, in the {"code", "message", "data"} envelope, from the
 * offices of kiosk-data.json, keeps the tickets, SMS and printer logs it is sent, and prints each
 * request and what it recorded.
 * Run: java backend.KioskServer PORT DATA_FILE (the README gives the command).
 */
public class KioskServer {

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, Integer> ticketCounters = new HashMap<>();
    private final Map<String, JsonObject> tickets = new HashMap<>();
    private final List<String> smsSent = Collections.synchronizedList(new ArrayList<>());
    private final List<String> printerLogs = Collections.synchronizedList(new ArrayList<>());
    private final List<String> ticketsIssued = Collections.synchronizedList(new ArrayList<>());
    private int lastTicketId = 1000;

    public KioskServer(int port, String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        KioskServer server = new KioskServer(Integer.parseInt(args[0]), args[1]);
        server.start();
        System.out.println("Kiosk server stand-in on http://127.0.0.1:" + args[0] + "/");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The SMS sent so far, each "number: text". */
    public List<String> getSmsSent() {
        return new ArrayList<>(smsSent);
    }

    /** The tickets issued so far, each "ticket|fullname|comment". */
    public List<String> getTicketsIssued() {
        return new ArrayList<>(ticketsIssued);
    }

    /** The printer events logged so far, each "event|printer|mac|detail". */
    public List<String> getPrinterLogs() {
        return new ArrayList<>(printerLogs);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        JsonObject reply;
        synchronized (this) {
            reply = answer(path, exchange.getRemoteAddress().getAddress().getHostAddress());
        }
        System.out.println("GET " + path.replaceAll("/apikey/[^/]*", "/apikey/***") + " -> " + reply);
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The reply to a path ".../call/method/NAME/key/value/key/value...". */
    JsonObject answer(String path, String remoteAddress) {
        String[] segments = path.split("/", -1);
        int method = -1;
        for (int i = 0; i + 1 < segments.length; i++) {
            if (segments[i].equals("method")) {
                method = i + 1;
                break;
            }
        }
        if (method < 0) {
            return envelope(404, "NOT_FOUND", null);
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = method + 1; i + 1 < segments.length; i += 2) {
            params.put(segments[i], decode(segments[i + 1]));
        }
        switch (segments[method]) {
            case "checkKioskLightCode":
                return connect(params);
            case "getAddressIP":
                JsonObject address = new JsonObject();
                address.addProperty("publicIP", remoteAddress);
                return envelope(0, "OK", address);
            case "getservices":
                return officeList(params, "services");
            case "getareasoffice":
                return officeList(params, "areas");
            case "generate_ticket":
                return generateTicket(params);
            case "sendsmsticket":
                return sendSms(params);
            case "logprinter":
                if (office(params.get("apikey"), null) == null) {
                    return envelope(1, "APIKEY_INVALID", null);
                }
                String log = params.get("event") + "|" + params.get("printer_name") + "|" + params.get("printer_mac") + "|" + params.get("detail_event");
                printerLogs.add(log);
                System.out.println("  recorded printer log " + log);
                return envelope(0, "LOGGED", null);
            case "checkAppVersion":
                JsonObject version = new JsonObject();
                version.addProperty("Version", data.get("version").getAsString());
                return envelope(0, "OK", version);
            default:
                return envelope(404, "NOT_FOUND", null);
        }
    }

    private JsonObject connect(Map<String, String> params) {
        for (JsonElement element : data.getAsJsonArray("offices")) {
            JsonObject office = element.getAsJsonObject();
            if (office.get("Code").getAsString().equals(params.get("code"))) {
                JsonObject entry = office.deepCopy();
                entry.remove("services");
                entry.remove("areas");
                entry.addProperty("IsConnected", 1);
                JsonArray list = new JsonArray();
                list.add(entry);
                System.out.println("  kiosk " + params.get("code") + " connected: device '" + params.get("deviceInfo")
                        + "' at " + params.get("IpAddress"));
                return envelope(0, "OK", list);
            }
        }
        return envelope(1, "Unknown kiosk code", null);
    }

    private JsonObject officeList(Map<String, String> params, String what) {
        JsonObject office = office(params.get("apikey"), params.get("office"));
        if (office == null) {
            return envelope(1, "OFFICE_INVALID", null);
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : office.getAsJsonArray(what)) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            JsonElement names = item.remove("names");
            item.addProperty(what.equals("services") ? "t_service_name" : "t_area_name", names == null ? "" : gson.toJson(names));
            list.add(item);
        }
        return envelope(0, "OK", list);
    }

    private JsonObject generateTicket(Map<String, String> params) {
        JsonObject office = office(params.get("apikey"), null);
        JsonObject service = office == null ? null : find(office.getAsJsonArray("services"), params.get("service"));
        if (service == null) {
            return envelope(1, office == null ? "APIKEY_INVALID" : "SERVICE_INVALID", null);
        }
        String code = service.get("Code").getAsString();
        int number = ticketCounters.merge(office.get("OfficeId").getAsString() + "/" + code, 1, Integer::sum);
        service.addProperty("Peoplewaiting", service.get("Peoplewaiting").getAsInt() + 1);
        Date now = new Date();
        JsonObject ticket = new JsonObject();
        ticket.addProperty("Id", String.valueOf(++lastTicketId));
        ticket.addProperty("Company", office.get("CompanyName").getAsString());
        ticket.addProperty("Office", office.get("OfficeName").getAsString());
        ticket.addProperty("Ticket", code + String.format(Locale.ROOT, "%03d", number));
        ticket.addProperty("Service", name(service, params.get("language")));
        ticket.addProperty("Mobile", params.getOrDefault("mobile_w_prefix", ""));
        ticket.addProperty("Arrival", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(now));
        ticket.addProperty("ArrivalDate", new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(now));
        ticket.addProperty("ArrivalDateString", new SimpleDateFormat("EEEE d MMMM yyyy", Locale.ENGLISH).format(now));
        ticket.addProperty("ArrivalHour", new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(now));
        tickets.put(ticket.get("Id").getAsString(), ticket);
        ticketsIssued.add(ticket.get("Ticket").getAsString() + "|" + params.get("fullname") + "|" + params.get("comment"));
        System.out.println("  issued ticket " + ticket.get("Ticket").getAsString() + " for '" + params.get("fullname")
                + "', comment '" + params.get("comment") + "', area '" + params.get("area") + "'");
        return envelope(0, "OK", ticket);
    }

    private JsonObject sendSms(Map<String, String> params) {
        JsonObject ticket = tickets.get(params.get("id"));
        if (office(params.get("apikey"), null) == null || ticket == null) {
            return envelope(1, "TICKET_INVALID", null);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Id", params.get("id"));
        String mobile = ticket.get("Mobile").getAsString();
        if (mobile.isEmpty()) {
            reply.addProperty("IsSent", "false");
            reply.addProperty("Message", "No mobile number");
            return envelope(0, "OK", reply);
        }
        JsonObject texts = data.getAsJsonObject("sms");
        String language = texts.has(params.get("language")) ? params.get("language") : "en";
        String text = String.format(texts.get(language).getAsString(), ticket.get("Ticket").getAsString(), ticket.get("Office").getAsString());
        smsSent.add(mobile + ": " + text);
        System.out.println("  recorded SMS to " + mobile + ": " + text);
        reply.addProperty("IsSent", "true");
        reply.addProperty("Message", text);
        return envelope(0, "OK", reply);
    }

    /** The office of an api key (and of an office id, when one is given), or null. */
    private JsonObject office(String apiKey, String officeId) {
        for (JsonElement element : data.getAsJsonArray("offices")) {
            JsonObject office = element.getAsJsonObject();
            if (office.get("Apikey").getAsString().equals(apiKey)
                    && (officeId == null || office.get("OfficeId").getAsString().equals(officeId))) {
                return office;
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement element : items) {
            if (element.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String name(JsonObject service, String language) {
        JsonObject names = service.getAsJsonObject("names");
        return names != null && language != null && names.has(language) ? names.get(language).getAsString()
                : service.get("Service_name").getAsString();
    }

    private JsonObject envelope(int code, String message, JsonElement payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", payload);
        return reply;
    }

    /** A path segment's value; '+' stays itself, as in a path. */
    private static String decode(String segment) {
        return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
    }
}
