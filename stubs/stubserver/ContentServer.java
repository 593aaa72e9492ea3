/*
 * Stand-in for the servers the app talks to, none of which can be reached here: its own content
 * server (/mobsvc, /azan_competition, the quran audio), the operator's services (subscription
 * status, SMS alerts, the OTP SMS gateway, quiz charging, the WAP subscription page and the My Plan
 * account API) and the outside web services (Google Directions and Places nearby search, currency
 * rates, flag and media files). Tests and the local start run it in-process: start() binds
 * 127.0.0.1 on a free port and sets the "noor.server" system property, which ApiParams reads when
 * it loads, so every host the app names points here. It routes by path alone, answers from
 * /stubserver/content.json on the class path, generates the small image and audio files it lists,
 * and keeps whatever the app posts in memory for the requests that read it back.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Serves the app's HTTP calls in two hops. The advertised port is a relay that percent-encodes
 * request-line bytes the JDK HttpServer would refuse and forces "Connection: close" both ways.
 * Behind it, the HttpServer's one handler parses form or multipart fields (query values override
 * body values), routes under a single lock, and turns any RuntimeException into a 500 carrying the
 * exception's text. Routing tries the generated-file prefixes first, then the My Plan, Account
 * Kit, quiz API and azan prefixes, then the content and operator endpoints by file name, and last
 * three fixed outside-service paths. Handlers read the parsed content.json, whose "list+topic"
 * blocks start() has already merged, and read and write the static collections that reset()
 * empties and the public test hooks fill or inspect. The test hooks take the same lock, so a
 * test's change lands between requests, never during one.
 */
public final class ContentServer {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Object LOCK = new Object();

    // menu levels, outermost first; a content sits at the deepest level it names
    private static final String[] LEVELS = {"MenuId", "SubMenuId", "SubSubMenuId", "SubSubSubMenuId"};

    // reply keys of each list, as ApiParams and the parsers read them
    private static final String[] MAIN_MENU = {"MenuId", "Name", "Status", "IMG"};
    private static final String[] SUB_MENU = {"MenuId", "SubMenuId", "SubMenuName", "Status", "IMG"};
    private static final String[] SUB2_MENU = {"MenuId", "SubMenuId", "SubSubMenuId", "SubSubMenuName", "Status", "IMG", "ImgLarge"};
    private static final String[] SUB3_MENU = {"MenuId", "SubMenuId", "SubSubMenuId", "SubSubSubMenuId", "SubSubSubMenuName", "Status", "IMG"};
    private static final String[] CONTENT_LIST = {"ContentId", "Title", "Entry", "LastUpdated"};
    private static final String[] CONTENT_LIST_DETAILS = {"ContentId", "Title", "Entry", "LastUpdated", "IMG", "AUDIO", "Details"};
    private static final String[] CONTENT = {"Id", "Title", "Details", "Phone", "LatLang", "IMG", "AUDIO", "VIDEO", "FILE", "YT", "Entry", "LastUpdated", "OpDetail"};
    private static final String[] FILE_LIST = {"Id", "Title", "IMG", "IMGTHMB", "ISize", "AUDIO", "ASize", "VPHOTO", "VIDEO", "VSize", "YT", "Details", "Entry", "LastUpdated"};
    private static final String[] FILE_DETAILS = {"Id", "Title", "Details", "IMG", "AUDIO", "VIDEO", "FILE", "YT", "Entry", "LastUpdated"};
    private static final String[] FILE_DETAILS_LIST = {"Id", "Title", "Details", "IMG", "IMGW", "AUDIO", "VIDEO", "FILE", "YT", "Entry", "Tag"};
    private static final String[] BILLBOARD = {"MenuId", "Name", "Order", "IMG"};

    // paths of files the stand-in generates: its own /files and those the app names on other hosts
    private static final String[] FILE_PATHS = {"/files/", "/quran/", "/mobsvc/all_quran/", "/Audio/", "/IGallery/",
            "/data/flags/", "/uc", "/;stream.nsv"};

    private static String address;
    private static JsonNode data;

    // what the app posted, by endpoint file name (e.g. "Download.php"), each with the server's "time"
    private static final Map<String, List<Map<String, String>>> posted = new HashMap<>();
    // operator state, keyed by the last ten digits of the number
    private static final Set<String> subscriptions = new HashSet<>();          // phone|serviceId
    private static final List<Map<String, String>> subscriptionHistory = new ArrayList<>();
    private static final Set<String> alertsOn = new HashSet<>();               // phone|alertId
    private static final Map<String, List<String>> smsSent = new HashMap<>();
    private static final Set<String> quizChargeAllowed = new HashSet<>();
    private static String dataNetworkPhone;
    private static final Map<String, ObjectNode> myPlanAccounts = new HashMap<>();
    private static final Set<String> myPlanPurchaseAllowed = new HashSet<>();
    // Account Kit sign-in: phone verified per authorization code, and per access token issued
    private static final Map<String, String> accountKitCodes = new HashMap<>();
    private static final Map<String, String> accountKitTokens = new HashMap<>();
    // azan competition
    private static final List<Map<String, String>> azanUsers = new ArrayList<>();
    private static final List<Map<String, String>> azanAudios = new ArrayList<>();
    private static final Map<String, byte[]> azanAudioFiles = new HashMap<>();
    private static final Set<String> azanVotes = new HashSet<>();              // voterId|audioId

    private ContentServer() {
    }

    //============================================================================================//
    // start and test hooks

    /**
     * Starts the stand-in once per JVM on 127.0.0.1 and a free port, sets the system property
     * "noor.server" to its address and returns that address, e.g. "http://127.0.0.1:41234". Must
     * run before ApiParams is loaded, since ApiParams reads the property once.
     */
    public static synchronized String start() {
        if (address != null) {
            return address;
        }
        try (InputStream in = ContentServer.class.getResourceAsStream("/stubserver/content.json")) {
            if (in == null) {
                throw new IllegalStateException("/stubserver/content.json is not on the class path");
            }
            data = JSON.readTree(in);
            mergeBlocks();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            server.createContext("/", ContentServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "stub-content-server");
                thread.setDaemon(true);
                return thread;
            }));
            // the dispatcher thread takes the daemon flag of the thread that starts it, so a daemon
            // starter keeps the server from holding the JVM open
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            address = "http://127.0.0.1:" + front(server.getAddress().getPort());
            System.setProperty("noor.server", address);
            return address;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("the stand-in server could not start", e);
        }
    }

    /**
     * A front port that passes each connection on to the server at port, one request per
     * connection. Real servers take characters such as "|" in a request's URL as they come (the
     * app sends them raw, e.g. Account Kit's "access_token=AA|id|secret"), which the JDK's
     * HttpServer refuses with 400; the front percent-encodes them in the request line.
     */
    private static int front(int port) throws IOException {
        ServerSocket front = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket client = front.accept();
                    Thread relay = new Thread(() -> relay(client, port), "stub-content-front");
                    relay.setDaemon(true);
                    relay.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stub-content-front");
        acceptor.setDaemon(true);
        acceptor.start();
        return front.getLocalPort();
    }

    private static void relay(Socket client, int port) {
        try (Socket c = client; Socket server = new Socket(InetAddress.getByName("127.0.0.1"), port)) {
            String head = readHead(c.getInputStream());
            if (head == null) {
                return;
            }
            String[] lines = head.split("\r\n", 2);
            String[] request = lines[0].split(" ");
            StringBuilder uri = new StringBuilder();
            for (byte b : request.length > 1 ? request[1].getBytes(StandardCharsets.ISO_8859_1) : new byte[0]) {
                int ch = b & 0xff;
                uri.append(ch > 0x20 && ch < 0x7f && "\"<>\\^`{|}".indexOf(ch) < 0 ? String.valueOf((char) ch) : String.format("%%%02X", ch));
            }
            String line = request[0] + " " + uri + " " + request[request.length - 1];
            OutputStream up = server.getOutputStream();
            up.write((line + "\r\n" + closing(lines.length > 1 ? lines[1] : "")).getBytes(StandardCharsets.ISO_8859_1));
            up.flush();
            Thread body = new Thread(() -> {
                try {
                    c.getInputStream().transferTo(up);
                } catch (IOException e) {
                    // the exchange is over
                }
            }, "stub-content-front");
            body.setDaemon(true);
            body.start();
            InputStream down = server.getInputStream();
            String reply = readHead(down);
            if (reply != null) {
                String[] replyLines = reply.split("\r\n", 2);
                c.getOutputStream().write((replyLines[0] + "\r\n" + closing(replyLines.length > 1 ? replyLines[1] : ""))
                        .getBytes(StandardCharsets.ISO_8859_1));
                down.transferTo(c.getOutputStream());
            }
        } catch (IOException e) {
            // the client or the server went away
        }
    }

    /** The headers (after the first line) with "Connection: close" in place of any Connection header. */
    private static String closing(String headers) {
        StringBuilder out = new StringBuilder();
        for (String header : headers.split("\r\n")) {
            if (!header.isEmpty() && !header.toLowerCase(Locale.US).startsWith("connection:")) {
                out.append(header).append("\r\n");
            }
        }
        return out.append("Connection: close\r\n\r\n").toString();
    }

    /** The bytes up to the blank line that ends an HTTP head, without it; null at end of stream. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last = 0;
        int b;
        while ((b = in.read()) >= 0) {
            head.write(b);
            last = last << 8 | b;
            if (last == 0x0d0a0d0a) {
                byte[] bytes = head.toByteArray();
                return new String(bytes, 0, bytes.length - 4, StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    /** Forgets everything posted and every state a test or request set; the data file stays. */
    public static void reset() {
        synchronized (LOCK) {
            posted.clear();
            subscriptions.clear();
            subscriptionHistory.clear();
            alertsOn.clear();
            smsSent.clear();
            quizChargeAllowed.clear();
            dataNetworkPhone = null;
            myPlanAccounts.clear();
            myPlanPurchaseAllowed.clear();
            accountKitCodes.clear();
            accountKitTokens.clear();
            azanUsers.clear();
            azanAudios.clear();
            azanAudioFiles.clear();
            azanVotes.clear();
        }
    }

    /** For tests: the operator reports this number subscribed ("1AK") to the service from now on. */
    public static void markSubscribed(String phone, String serviceId) {
        synchronized (LOCK) {
            if (subscriptions.add(phone(phone) + "|" + serviceId)) {
                addHistory(phone(phone), serviceId, "Active");
            }
        }
    }

    /** For tests: My Plan purchases (bundles, packs) for this number go through from now on. */
    public static void allowMyPlanPurchase(String phone) {
        synchronized (LOCK) {
            myPlanPurchaseAllowed.add(phone(phone));
        }
    }

    /** For tests: quiz charges (ncpp.aspx) for this number succeed from now on. */
    public static void allowQuizCharge(String phone) {
        synchronized (LOCK) {
            quizChargeAllowed.add(phone(phone));
        }
    }

    /**
     * For tests: the number the operator's data network reports for the device (CarierCheck.php
     * and subscription/GetPhoneNumber.php); null, the default, means the device is not on it.
     */
    public static void setDataNetworkPhone(String phone) {
        synchronized (LOCK) {
            dataNetworkPhone = phone == null ? null : phone(phone);
        }
    }

    /** For tests: the texts the SMS gateway was asked to send to this number, oldest first. */
    public static List<String> getSentSms(String phone) {
        synchronized (LOCK) {
            return new ArrayList<>(smsSent.getOrDefault(phone(phone), Collections.emptyList()));
        }
    }

    /** For tests: the code (4 to 8 digits) in the last SMS sent to this number, or null. */
    public static String getLastOtp(String phone) {
        List<String> sent = getSentSms(phone);
        if (sent.isEmpty()) {
            return null;
        }
        Matcher matcher = Pattern.compile("\\d{4,8}").matcher(sent.get(sent.size() - 1));
        String code = null;
        while (matcher.find()) {
            code = matcher.group();
        }
        return code;
    }

    /** For tests: whether this number's SMS alert (e.g. "909" namaz, "910" ifter) is on. */
    public static boolean isAlertOn(String phone, String alertId) {
        synchronized (LOCK) {
            return alertsOn.contains(phone(phone) + "|" + alertId);
        }
    }

    /**
     * For tests: Account Kit's sign-in verified this number and handed back the authorization
     * code (set the same code with AccountKitActivity.setTestAuthorizationCode); its graph API
     * then exchanges the code for a token once and tells the number for that token.
     */
    public static void verifyAccountKitPhone(String authorizationCode, String phone) {
        synchronized (LOCK) {
            accountKitCodes.put(authorizationCode, phone);
        }
    }

    /**
     * For tests: the requests the app posted to an endpoint, by file name (e.g. "Download.php",
     * "Anallog.php", "DeviceReg.php", "Subscribe.php", "SendMessage.php"), oldest first. Each map
     * holds the request's fields plus the server's "time".
     */
    public static List<Map<String, String>> getPosted(String endpoint) {
        synchronized (LOCK) {
            List<Map<String, String>> copy = new ArrayList<>();
            for (Map<String, String> record : posted.getOrDefault(endpoint, Collections.emptyList())) {
                copy.add(new LinkedHashMap<>(record));
            }
            return copy;
        }
    }

    /**
     * Data kept in its own top-level block, named "list+topic" (e.g. "content+media"), joins the
     * list of that name, so each feature's items can sit apart in the data file.
     */
    private static void mergeBlocks() {
        List<String> names = new ArrayList<>();
        data.fieldNames().forEachRemaining(names::add);
        for (String name : names) {
            int plus = name.indexOf('+');
            if (plus > 0 && data.get(name).isArray()) {
                JsonNode list = data.get(name.substring(0, plus));
                ArrayNode target = list instanceof ArrayNode ? (ArrayNode) list : ((ObjectNode) data).putArray(name.substring(0, plus));
                target.addAll((ArrayNode) data.get(name));
            }
        }
    }

    //============================================================================================//
    // http

    private record Reply(int status, String type, byte[] body, String location) {
    }

    private static Reply json(JsonNode node) {
        return new Reply(200, "application/json; charset=utf-8", node.toString().getBytes(StandardCharsets.UTF_8), null);
    }

    private static Reply text(String text) {
        return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8), null);
    }

    private static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
    }

    private static Reply redirect(String url) {
        return new Reply(302, "text/plain", new byte[0], url);
    }

    private static Reply notFound() {
        return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            readBody(exchange, params, files);
            // the query wins over the body where the app sends a field in both
            params.putAll(decodeForm(exchange.getRequestURI().getRawQuery()));
            synchronized (LOCK) {
                reply = route(exchange.getRequestURI().getPath(), params, files);
            }
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        }
        if (reply.location() != null) {
            exchange.getResponseHeaders().set("Location", reply.location());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type());
        exchange.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        if (reply.body().length > 0) {
            exchange.getResponseBody().write(reply.body());
        }
        exchange.close();
    }

    /** Form fields go to params; multipart text parts to params and file parts to files. */
    private static void readBody(HttpExchange exchange, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (body.length == 0) {
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data")) {
            params.putAll(decodeForm(new String(body, StandardCharsets.UTF_8)));
            return;
        }
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        // latin-1 keeps one char per byte, so file bytes survive the split
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            byte[] content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (headers.contains("filename=")) {
                files.put(name.group(1), content);
            } else {
                params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static Map<String, String> decodeForm(String form) {
        Map<String, String> fields = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return fields;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(decode(key), decode(value));
        }
        return fields;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    private static Reply route(String path, Map<String, String> p, Map<String, byte[]> files) {
        for (String prefix : FILE_PATHS) {
            if (path.startsWith(prefix)) {
                return generatedFile(path);
            }
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/mobsvc/myplan/")) {
            return myPlan(name, p);
        }
        if (path.startsWith("/v1.0/")) {
            return accountKit(name, p);
        }
        if (path.startsWith("/api/Content/quiz/")) {
            return quizApi(path, p);
        }
        if (path.startsWith("/azan_competition/")) {
            return azanCompetition(path, name, p, files);
        }
        if (path.startsWith("/mobsvc/") || path.startsWith("/sdpdcg/") || path.startsWith("/api.rsdp/")) {
            return service(name, p);
        }
        switch (path) {
            case "/maps/api/directions/json":
                return json(directions(p));
            case "/maps/api/place/nearbysearch/json":
                return json(nearbyPlaces(p));
            case "/api/latest":
                return json(currencyRates(p));
            default:
                return notFound();
        }
    }

    //============================================================================================//
    // content server and operator services

    private static Reply service(String name, Map<String, String> p) {
        switch (name) {
            // menus and contents
            case "MainMenu.php":
                return json(list("MainMenu", data.path("mainMenu"), p, MAIN_MENU, false));
            case "SubMenu.php":
                return json(list("SubMenu", data.path("subMenu"), p, SUB_MENU, false));
            case "SubSubMenu.php":
                return json(list("SubSubMenu", data.path("subSubMenu"), p, SUB2_MENU, false));
            case "SubSubSubMenu.php":
                return json(list("SubSubSubMenu", data.path("subSubSubMenu"), p, SUB3_MENU, false));
            case "ContentList.php":
                return json(list("contentlist", data.path("content"), p, CONTENT_LIST, true));
            case "ContentListDetails.php":
                return json(list("contentlist", data.path("content"), p, CONTENT_LIST_DETAILS, true));
            case "ContentDetails.php":
                if (data.path("ramadanTimetable").path("ContentId").asText().equals(p.get("ContentId"))) {
                    return json(ramadanTimetable(p));
                }
                return json(byId("content", data.path("content"), "ContentId", p, CONTENT));
            case "ContentfileListSawab.php":
                return json(list("contentfilelist", contentFiles(), p, FILE_LIST, true));
            case "ContentFileDetails.php":
                return json(byId("contentfile", contentFiles(), "Id", p, FILE_DETAILS));
            case "ContentFileDtlsList.php":
                return json(list("contentfilelist", contentFiles(), p, FILE_DETAILS_LIST, true));
            case "Billboard.php":
                return json(list("Billboard", data.path("billboard"), p, BILLBOARD, false));
            // what the app reports
            case "DeviceReg.php":
                return deviceRegistration(p);
            case "Anallog.php":
            case "AnalyticsUsage.php":
                record(name, p);
                return text("success");
            case "Download.php":
                return download(p);
            case "MyAccount.php":
                return json(myAccount(p));
            case "Charity.php":
                return donation(p);
            case "MyCharity.php":
                return json(myCharity(p));
            case "book_package.php":
                return booking(p);
            case "SendMessage.php":
                return hajjLocationMessage(p);
            // quiz
            case "AddQuizData.php":
                return quizAnswer(p);
            case "QuizLog.php":
                return json(quizLog(p));
            case "GetTopQuizUser.php":
                return json(quizLeaderboard());
            case "CurrentQuizLimit.php":
                return json(quizLimit(p));
            case "ncpp.aspx":
                return quizCharge(p);
            // subscription, alerts and SMS
            case "SubscriptionStatus.aspx":
            case "SubscriptionStatus.php":
                return text(subscriptions.contains(phone(p.get("sMSISDN")) + "|" + p.get("ServiceID")) ? "1AK" : "0AK");
            case "Subscribe.php":
                return subscribe(p);
            case "Unsubscribe.php":
                return unsubscribe(p);
            case "CarierCheck.php":
                return text(carrier(dataNetworkPhone));
            case "GetPhoneNumber.php":
                return dataNetworkPhone == null || isEmpty(p.get("secret"))
                        ? text("unauthorized") : json(JSON.createObjectNode().put("phone_no", "880" + dataNetworkPhone));
            case "subscription_app.php":
                return wapSubscription(p);
            case "subscription_result.php":
                return html("<html><body><p>Subscription: " + escape(p.get("status")) + "</p></body></html>");
            case "Alertstatus.aspx":
                return text(alertsOn.contains(phone(p.get("msisdn")) + "|" + p.get("alertid")) ? "1AK" : "0AK");
            case "AlertRequest.aspx":
                return alertRequest(p);
            case "SendSMS.aspx":
                return sendSms(p);
            default:
                return notFound();
        }
    }

    /** The content files of the data file: its "contentFile" list and the Quran lessons' files. */
    private static JsonNode contentFiles() {
        ArrayNode all = JSON.createArrayNode();
        all.addAll((ArrayNode) data.path("contentFile"));
        all.addAll((ArrayNode) data.path("quranLessonFiles"));
        return all;
    }

    /**
     * Items of one list for the request's app, filtered by the menu ids it gives. With
     * exactLevel (contents and content files) an item also must not sit deeper than the deepest id
     * asked for, so a menu's list holds only what hangs directly under it.
     */
    private static ObjectNode list(String replyKey, JsonNode items, Map<String, String> p, String[] keys, boolean exactLevel) {
        String lang = language(p);
        ArrayNode rows = JSON.createArrayNode();
        for (JsonNode item : items) {
            if (lang != null && forApp(item, p) && atLevel(item, p, exactLevel)) {
                rows.add(row(item, keys, lang));
            }
        }
        ObjectNode reply = JSON.createObjectNode();
        reply.set(replyKey, rows);
        return reply;
    }

    /** The one item whose idKey equals the request's ContentId, as a one-row list. */
    private static ObjectNode byId(String replyKey, JsonNode items, String idKey, Map<String, String> p, String[] keys) {
        String lang = language(p);
        ArrayNode rows = JSON.createArrayNode();
        for (JsonNode item : items) {
            if (lang != null && forApp(item, p) && item.path(idKey).asText().equals(p.get("ContentId"))) {
                rows.add(row(item, keys, lang));
            }
        }
        ObjectNode reply = JSON.createObjectNode();
        reply.set(replyKey, rows);
        return reply;
    }

    /** "bn" for AppId 66, "en" for AppId 68, null for any other app. */
    private static String language(Map<String, String> p) {
        String appId = p.get("AppId");
        return "66".equals(appId) ? "bn" : "68".equals(appId) ? "en" : null;
    }

    private static boolean forApp(JsonNode item, Map<String, String> p) {
        return !item.has("AppId") || item.get("AppId").asText().equals(p.get("AppId"));
    }

    private static boolean atLevel(JsonNode item, Map<String, String> p, boolean exactLevel) {
        for (String level : LEVELS) {
            String asked = p.get(level);
            String own = item.path(level).asText("");
            if (!isEmpty(asked) ? !asked.equals(own) : exactLevel && !own.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** The reply row: every key present, "" where the item has none; "Id" falls back to ContentId. */
    private static ObjectNode row(JsonNode item, String[] keys, String lang) {
        ObjectNode row = JSON.createObjectNode();
        for (String key : keys) {
            JsonNode value = item.get(key);
            if (value == null && key.equals("Id")) {
                value = item.get("ContentId");
            } else if (value == null && key.equals("ImgLarge")) {
                value = item.get("IMG");
            }
            row.put(key, value == null ? "" : text(value, lang));
        }
        return row;
    }

    /**
     * A data file value as the app gets it: {bn, en} pairs give the language's text, objects and
     * arrays their JSON text, and /files/ paths a full URL on this server.
     */
    private static String text(JsonNode value, String lang) {
        if (value.isObject() && (value.has("bn") || value.has("en"))) {
            return text(value.has(lang) ? value.get(lang) : value.elements().next(), lang);
        }
        if (value.isContainerNode()) {
            return value.toString();
        }
        String text = value.asText();
        return text.startsWith("/files/") ? address + text : text;
    }

    private static Reply deviceRegistration(Map<String, String> p) {
        String token = p.get("token");
        if (isEmpty(token)) {
            return json(JSON.createObjectNode().put("error", "token is required"));
        }
        for (Map<String, String> device : posted.getOrDefault("DeviceReg.php", Collections.emptyList())) {
            if (token.equals(device.get("token"))) {
                return json(JSON.createObjectNode().put("success", "Device already registered"));
            }
        }
        record("DeviceReg.php", p);
        return json(JSON.createObjectNode().put("success", "Device registered"));
    }

    private static Reply download(Map<String, String> p) {
        String phone = phone(p.get("sMSISDN"));
        String code = p.get("sContentCode");
        if (phone.length() != 10 || isEmpty(code)) {
            return text("FAILED");
        }
        for (Map<String, String> done : posted.getOrDefault("Download.php", Collections.emptyList())) {
            if (phone.equals(phone(done.get("sMSISDN"))) && code.equals(done.get("sContentCode"))) {
                return text("already downloaded");
            }
        }
        record("Download.php", p);
        return text("SUCCESSFUL");
    }

    /** The number's downloads (from Download.php) and its subscription history. */
    private static ObjectNode myAccount(Map<String, String> p) {
        String phone = phone(p.get("sMSISDN"));
        ArrayNode downloads = JSON.createArrayNode();
        for (Map<String, String> done : posted.getOrDefault("Download.php", Collections.emptyList())) {
            if (phone.equals(phone(done.get("sMSISDN")))) {
                downloads.addObject().put("content_id", done.get("sContentCode")).put("title", done.get("sContentTitle"))
                        .put("time", done.get("time")).put("charge", done.getOrDefault("charge", "0"));
            }
        }
        ArrayNode activation = JSON.createArrayNode();
        for (int i = 0; i < subscriptionHistory.size(); i++) {
            Map<String, String> entry = subscriptionHistory.get(i);
            if (phone.equals(entry.get("phone"))) {
                activation.addObject().put("id", String.valueOf(i + 1))
                        .put("plan", data.path("operator").path("services").path(entry.get("serviceId")).asText(entry.get("serviceId")))
                        .put("date", entry.get("date")).put("status", entry.get("status"));
            }
        }
        ObjectNode reply = JSON.createObjectNode();
        reply.set("downloads", downloads);
        reply.set("activation", activation);
        return reply;
    }

    private static Reply donation(Map<String, String> p) {
        if (isEmpty(p.get("OrgId")) || amount(p.get("CAmount")) == null || isEmpty(p.get("UserId"))) {
            return json(JSON.createObjectNode().put("error", "OrgId, CAmount and UserId are required"));
        }
        record("Charity.php", p);
        return json(JSON.createObjectNode().put("success", "Donation saved"));
    }

    /** Totals of the paid donations (DonationStatus "1") and the asking user's own list. */
    private static ObjectNode myCharity(Map<String, String> p) {
        String user = phone(p.get("UserId"));
        Set<String> donors = new HashSet<>();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal mine = BigDecimal.ZERO;
        ArrayNode myDonations = JSON.createArrayNode();
        for (Map<String, String> d : posted.getOrDefault("Charity.php", Collections.emptyList())) {
            if (!"1".equals(d.get("DonationStatus"))) {
                continue;
            }
            donors.add(phone(d.get("UserId")));
            total = total.add(amount(d.get("CAmount")));
            if (user.equals(phone(d.get("UserId")))) {
                mine = mine.add(amount(d.get("CAmount")));
                myDonations.addObject().put("OrgId", d.get("OrgId")).put("InvoiceId", d.get("InvoiceId"))
                        .put("CAmount", d.get("CAmount")).put("Currency", d.get("Currency"))
                        .put("DonorName", d.get("DonorName")).put("DonorPhone", d.get("DonorPhone"))
                        .put("DodnorEmail", d.get("DodnorEmail")).put("DonorAddress", d.get("DonorAddress"))
                        .put("DonationDate", d.get("time")).put("OrgTitle", d.get("OrgName"));
            }
        }
        ObjectNode reply = JSON.createObjectNode().put("totalDoner", String.valueOf(donors.size()))
                .put("totalAmount", total.stripTrailingZeros().toPlainString())
                .put("totalAmountMy", mine.stripTrailingZeros().toPlainString());
        reply.set("myDonations", myDonations);
        return reply;
    }

    private static Reply booking(Map<String, String> p) {
        if (isEmpty(p.get("package_id")) || isEmpty(p.get("name")) || isEmpty(p.get("msisdn"))) {
            return text("failed");
        }
        record("book_package.php", p);
        return text("success");
    }

    /** A push message for the topic (the target's phone number), kept for tests. */
    private static Reply hajjLocationMessage(Map<String, String> p) {
        if (isEmpty(p.get("topic")) || isEmpty(p.get("data"))) {
            return json(JSON.createObjectNode().put("error", "data and topic are required"));
        }
        record("SendMessage.php", p);
        return json(JSON.createObjectNode().put("message_id", posted.get("SendMessage.php").size()));
    }

    private static Reply quizAnswer(Map<String, String> p) {
        if (phone(p.get("msisdn")).length() != 10 || isEmpty(p.get("quiz_id"))) {
            return text("failed");
        }
        record("AddQuizData.php", p);
        return text("success");
    }

    /** The number's answers, newest first. */
    private static ObjectNode quizLog(Map<String, String> p) {
        String phone = phone(p.get("msisdn"));
        ArrayNode rows = JSON.createArrayNode();
        List<Map<String, String>> answers = new ArrayList<>(posted.getOrDefault("AddQuizData.php", Collections.emptyList()));
        Collections.reverse(answers);
        for (Map<String, String> a : answers) {
            if (phone.equals(phone(a.get("msisdn")))) {
                rows.addObject().put("date_time", a.get("time")).put("quiz_id", a.get("quiz_id"))
                        .put("answer_status", a.get("answer_status")).put("service_id", a.get("service_id"))
                        .put("is_charged", a.get("is_charged"));
            }
        }
        ObjectNode reply = JSON.createObjectNode();
        reply.set("data", rows);
        return reply;
    }

    /** Top ten numbers by charged right answers. */
    private static ObjectNode quizLeaderboard() {
        Map<String, Integer> scores = new LinkedHashMap<>();
        Map<String, String> numbers = new HashMap<>();
        for (Map<String, String> a : posted.getOrDefault("AddQuizData.php", Collections.emptyList())) {
            String phone = phone(a.get("msisdn"));
            numbers.putIfAbsent(phone, a.get("msisdn"));
            boolean right = "1".equals(a.get("answer_status")) && "y".equalsIgnoreCase(a.get("is_charged"));
            scores.merge(phone, right ? 1 : 0, Integer::sum);
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(scores.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        ArrayNode rows = JSON.createArrayNode();
        for (int i = 0; i < ranked.size() && i < 10; i++) {
            rows.addObject().put("msisdn", numbers.get(ranked.get(i).getKey())).put("position", String.valueOf(i + 1))
                    .put("answer_status", String.valueOf(ranked.get(i).getValue()));
        }
        ObjectNode reply = JSON.createObjectNode();
        reply.set("data", rows);
        return reply;
    }

    /** Charged answers today against the daily limit of the data file. */
    private static ObjectNode quizLimit(Map<String, String> p) {
        String phone = phone(p.get("msisdn"));
        String today = LocalDate.now().toString();
        int count = 0;
        for (Map<String, String> a : posted.getOrDefault("AddQuizData.php", Collections.emptyList())) {
            if (phone.equals(phone(a.get("msisdn"))) && "y".equalsIgnoreCase(a.get("is_charged")) && a.get("time").startsWith(today)) {
                count++;
            }
        }
        int limit = data.path("operator").path("quizDailyLimit").asInt();
        ObjectNode reply = JSON.createObjectNode();
        reply.putObject("data").put("currently_applicable", "1").put("current_count", String.valueOf(count))
                .put("current_limit", String.valueOf(limit)).put("limit_status", count >= limit ? "1" : "0");
        return reply;
    }

    /** Charges only numbers a test allowed; every charge that went through is kept. */
    private static Reply quizCharge(Map<String, String> p) {
        if (!quizChargeAllowed.contains(phone(p.get("msisdn")))) {
            return text("Failed");
        }
        record("ncpp.aspx", p);
        return text("Successfull");
    }

    /** The request is kept, but only the operator's own consent (a test's markSubscribed) subscribes. */
    private static Reply subscribe(Map<String, String> p) {
        String phone = phone(p.get("MSISDN"));
        if (phone.length() != 10 || isEmpty(p.get("ServiceID"))) {
            return text("FAILED");
        }
        record("Subscribe.php", p);
        return text(subscriptions.contains(phone + "|" + p.get("ServiceID")) ? "SUCCESSFUL" : "PENDING");
    }

    private static Reply unsubscribe(Map<String, String> p) {
        String phone = phone(p.get("sMSISDN"));
        if (!subscriptions.remove(phone + "|" + p.get("ServiceID"))) {
            return text("FAILED");
        }
        addHistory(phone, p.get("ServiceID"), "Deactivated");
        return text("SUCCESSFUL");
    }

    private static void addHistory(String phone, String serviceId, String status) {
        Map<String, String> entry = new HashMap<>();
        entry.put("phone", phone);
        entry.put("serviceId", serviceId);
        entry.put("date", LocalDateTime.now().format(TIME));
        entry.put("status", status);
        subscriptionHistory.add(entry);
    }

    private static String carrier(String phone) {
        if (phone == null) {
            return "none";
        }
        return phone.startsWith("18") ? "robi" : phone.startsWith("16") ? "airtel" : "other";
    }

    /**
     * The operator's WAP page: a confirm page for the product, then a redirect whose URL ends in
     * "=success", "=failed", "=no_mobile" or "=no_product", which the app's web view watches for.
     * Confirming subscribes no one; it reports success only for a number already subscribed.
     */
    private static Reply wapSubscription(Map<String, String> p) {
        String mobile = p.get("mobile");
        String product = p.get("product_id");
        String result = address + "/mobsvc/subscription/subscription_result.php?status=";
        if (isEmpty(mobile) || "null".equals(mobile) || phone(mobile).length() != 10) {
            return redirect(result + "no_mobile");
        }
        // the page sells the operator's WAP products, each the pack of one service
        String serviceId = data.path("wapProducts").path(product == null ? "" : product).asText(product);
        String service = data.path("operator").path("services").path(serviceId == null ? "" : serviceId).asText(null);
        if (service == null) {
            return redirect(result + "no_product");
        }
        if (!"yes".equals(p.get("confirm"))) {
            String confirm = address + "/mobsvc/subscription/subscription_app.php?mobile=" + URLEncoder.encode(mobile, StandardCharsets.UTF_8)
                    + "&product_id=" + URLEncoder.encode(product, StandardCharsets.UTF_8) + "&confirm=yes";
            return html("<html><body><h3>" + escape(service) + "</h3><p>" + escape(mobile) + "</p>"
                    + "<a id=\"confirm\" href=\"" + escape(confirm) + "\">Confirm</a> <a id=\"cancel\" href=\"" + escape(result + "failed") + "\">Cancel</a>"
                    + "</body></html>");
        }
        record("subscription_app.php", p);
        return redirect(result + (subscriptions.contains(phone(mobile) + "|" + serviceId) ? "success" : "failed"));
    }

    private static Reply alertRequest(Map<String, String> p) {
        String phone = phone(p.get("msisdn"));
        String status = p.get("regstatus");
        if (phone.length() != 10 || isEmpty(p.get("alertid")) || !("0".equals(status) || "1".equals(status))) {
            return text("FAILED");
        }
        if ("1".equals(status)) {
            alertsOn.add(phone + "|" + p.get("alertid"));
        } else {
            alertsOn.remove(phone + "|" + p.get("alertid"));
        }
        return text("SUCCESSFUL");
    }

    private static Reply sendSms(Map<String, String> p) {
        String phone = phone(p.get("sMSISDN"));
        if (phone.length() != 10 || isEmpty(p.get("sMsg"))) {
            return text("FAILED");
        }
        smsSent.computeIfAbsent(phone, k -> new ArrayList<>()).add(p.get("sMsg"));
        return text("SUCCESSFUL");
    }

    //============================================================================================//
    // My Plan: the operator's account API, one account per number copied from the data file

    private static Reply myPlan(String name, Map<String, String> p) {
        String phone = phone(p.get("phonenumber"));
        if (phone.length() != 10) {
            return json(JSON.createObjectNode().put("error", "invalid phone number"));
        }
        ObjectNode account = myPlanAccounts.computeIfAbsent(phone, k -> data.path("myPlan").path("account").deepCopy());
        ObjectNode reply = JSON.createObjectNode();
        switch (name) {
            case "getUserBalanceSmsVoice.php":
                reply.set("userBlance", account.get("userBlance"));
                reply.set("allSmsBalance", account.get("allSmsBalance"));
                reply.set("allMinutsBalance", account.get("allMinutsBalance"));
                return json(reply);
            case "getSmsMinutBalance.php":
                reply.set("allSmsBalance", account.get("allSmsBalance"));
                reply.set("allMinutsBalance", account.get("allMinutsBalance"));
                return json(reply);
            case "getPrepaidCurrentPlan.php":
                reply.set("plans", account.get("plans"));
                return json(reply);
            case "getMyOffer.php":
                reply.set("recentOffers", account.get("recentOffers"));
                return json(reply);
            case "checkRobiPripaidPostpaid.php":
                String carrier = carrier(phone);
                return json(reply.put("Brand", carrier.equals("robi") ? "Robi Prepaid" : carrier.equals("airtel") ? "Airtel Prepaid" : "Other operator"));
            case "buyPackagePrepaid.php": {
                // the app names the package by its name or by its price
                String message = buy(phone, account, findPackage("name", p.get("name"), "price"));
                boolean done = message.startsWith("Your purchase");
                reply.put("hedearCode", done ? "202" : "400");
                reply.putArray("buyBundle").addObject().put("ResponseCode", done ? "0" : "1").put("ResponseMsg", message);
                return json(reply);
            }
            case "buyBundlePostpaidPripaid.php": {
                String message = buy(phone, account, findPackage("id", p.get("bId"), "id"));
                reply.putObject("ResultHeader").put("ResultCode", message.startsWith("Your purchase") ? "0" : "1").put("ResultDesc", message);
                reply.putObject("SubscribeAppendantProductResult");
                return json(reply);
            }
            default:
                return notFound();
        }
    }

    private static JsonNode findPackage(String key, String value, String otherKey) {
        for (JsonNode pack : data.path("myPlan").path("packages")) {
            if (value != null && (value.equals(pack.path(key).asText()) || value.equals(pack.path(otherKey).asText()))) {
                return pack;
            }
        }
        return null;
    }

    /** Pays the package from the main balance (kept in 1/10000 taka) and adds what it gives; billing: only for numbers a test allowed. */
    private static String buy(String phone, ObjectNode account, JsonNode pack) {
        if (pack == null) {
            return "Package not found";
        }
        if (!myPlanPurchaseAllowed.contains(phone)) {
            return "Purchase not completed";
        }
        ObjectNode main = (ObjectNode) account.get("userBlance").get(0);
        long balance = Long.parseLong(main.get("Balance").asText());
        long cost = new BigDecimal(pack.get("price").asText()).movePointRight(4).longValueExact();
        if (balance < cost) {
            return "Insufficient balance";
        }
        main.put("Balance", String.valueOf(balance - cost));
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime expiry = now.plusDays(pack.path("validityPeriod").asLong());
        String classification = pack.path("classification").asText();
        if (classification.equals("SMS") || classification.equals("VOICE")) {
            ArrayNode balances = (ArrayNode) account.get(classification.equals("SMS") ? "allSmsBalance" : "allMinutsBalance");
            balances.addObject().put("BalanceDesc", pack.get("name").asText()).put("Balance", pack.path("unitAmount").asText())
                    .put("MinMeasureId", classification.equals("SMS") ? "1101" : "1003").put("UnitType", pack.path("unitMeteringType").asText())
                    .put("AccountType", classification.equals("SMS") ? "5001" : "5002")
                    .put("ExpireTime", expiry.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")))
                    .put("AccountKey", String.valueOf(2000 + balances.size()));
        } else {
            ArrayNode plans = (ArrayNode) account.get("plans");
            plans.addObject().put("id", String.valueOf(plans.size() + 1)).put("name", pack.get("name").asText())
                    .put("unitAmount", pack.path("unitAmount").asText()).put("unitMeteringType", pack.path("unitMeteringType").asText())
                    .put("validityPeriod", pack.path("validityPeriod").asText()).put("classification", classification)
                    .put("cost", pack.get("price").asText()).put("status", "ACTIVE")
                    .put("purchaseTimestamp", now.withNano(0).toString()).put("activationTimestamp", now.withNano(0).toString())
                    .put("expiryTimestamp", expiry.withNano(0).toString()).put("updateTimestamp", now.withNano(0).toString())
                    .put("usage", "0").put("allowedUnitAmount", pack.path("unitAmount").asText());
        }
        return "Your purchase of " + pack.get("name").asText() + " is successful";
    }

    //============================================================================================//
    // Account Kit's graph API: the code of a verified sign-in for a token, the token for the number

    private static Reply accountKit(String name, Map<String, String> p) {
        ObjectNode reply = JSON.createObjectNode();
        switch (name) {
            case "access_token": {
                // The real graph API also wants the app's own access token (the "AA|id|secret" the
                // front port lets through) with this exchange. Here that token is not checked,
                // only the code. A successful exchange removes the code, so exchanging the same
                // code a second time gets error 190.
                String phone = "authorization_code".equals(p.get("grant_type")) ? accountKitCodes.remove(String.valueOf(p.get("code"))) : null;
                if (phone == null) {
                    reply.putObject("error").put("message", "Invalid code").put("code", 190);
                    return new Reply(400, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8), null);
                }
                String token = "EMAWstand-in" + (accountKitTokens.size() + 1);
                accountKitTokens.put(token, phone);
                return json(reply.put("id", "ak" + phone(phone)).put("access_token", token).put("token_refresh_interval_sec", 2592000));
            }
            case "me":
            case "": {
                String phone = accountKitTokens.get(String.valueOf(p.get("access_token")));
                if (phone == null) {
                    reply.putObject("error").put("message", "Invalid OAuth access token").put("code", 190);
                    return new Reply(400, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8), null);
                }
                reply.put("id", "ak" + phone(phone)).putObject("phone").put("number", "+880" + phone(phone))
                        .put("country_prefix", "880").put("national_number", phone(phone));
                return json(reply);
            }
            default:
                return notFound();
        }
    }

    //============================================================================================//
    // azan competition: registration, profile, voting and the recording upload

    private static Reply azanCompetition(String path, String name, Map<String, String> p, Map<String, byte[]> files) {
        switch (name) {
            case "user_add.php":
                return json(azanAddUser(p));
            case "profile.php":
                return json(azanProfile(p));
            case "voting.php":
                return json(azanVote(p));
            case "audioupload.php":
                return json(azanUpload(p, files));
            default:
                byte[] audio = path.startsWith("/azan_competition/uploads/") ? azanAudioFiles.get(name.replace(".wav", "")) : null;
                return audio == null ? notFound() : new Reply(200, "audio/wav", audio, null);
        }
    }

    private static ObjectNode result(boolean success, String message) {
        return JSON.createObjectNode().put("success", success).put("message", message);
    }

    private static ObjectNode azanAddUser(Map<String, String> p) {
        if (isEmpty(p.get("appId")) || isEmpty(p.get("name")) || phone(p.get("msisd")).length() != 10 || isEmpty(p.get("fullAddress"))) {
            return result(false, "Please fill all the fields | appId, name, msisd, fullAddress");
        }
        if (azanUser("msisd", phone(p.get("msisd"))) != null) {
            return result(false, "exists! mobile number already exist");
        }
        Map<String, String> user = new HashMap<>(p);
        user.put("msisd", phone(p.get("msisd")));
        user.put("id", String.valueOf(azanUsers.size() + 1));
        azanUsers.add(user);
        return result(true, "Data Inserted Successfully");
    }

    private static Map<String, String> azanUser(String key, String value) {
        for (Map<String, String> user : azanUsers) {
            if (user.get(key).equals(value)) {
                return user;
            }
        }
        return null;
    }

    private static int azanVotesFor(String audioId) {
        int votes = 0;
        for (String vote : azanVotes) {
            if (vote.endsWith("|" + audioId)) {
                votes++;
            }
        }
        return votes;
    }

    private static int azanUserVotes(String userId) {
        int votes = 0;
        for (Map<String, String> audio : azanAudios) {
            if (audio.get("user_id").equals(userId)) {
                votes += azanVotesFor(audio.get("audio_id"));
            }
        }
        return votes;
    }

    private static boolean today(JsonNode competition, String from, String to) {
        String today = LocalDate.now().toString();
        return today.compareTo(competition.path(from).asText()) >= 0 && today.compareTo(competition.path(to).asText()) <= 0;
    }

    private static ObjectNode azanProfile(Map<String, String> p) {
        Map<String, String> user = azanUser("msisd", phone(p.get("msisd")));
        if (user == null) {
            return result(false, "No user found with this mobile number");
        }
        JsonNode competition = data.path("azanCompetition");
        String lang = "68".equals(user.get("appId")) ? "en" : "bn";
        int myVotes = azanUserVotes(user.get("id"));
        int position = 1;
        for (Map<String, String> other : azanUsers) {
            if (azanUserVotes(other.get("id")) > myVotes) {
                position++;
            }
        }
        ObjectNode reply = result(true, "User found").put("id", user.get("id")).put("name", user.get("name"))
                .put("address", user.get("fullAddress"));
        // the app reads "date_over" = "YES" as recording open and "voting_date_over" = "YES" as voting open
        reply.putObject("competition_data").put("compID", competition.path("compID").asText())
                .put("compname", text(competition.path("compname"), lang))
                .put("start_date", competition.path("start_date").asText()).put("end_date", competition.path("end_date").asText())
                .put("date_over", today(competition, "start_date", "end_date") ? "YES" : "NO")
                .put("voting_start_date", competition.path("voting_start_date").asText())
                .put("voting_end_date", competition.path("voting_end_date").asText())
                .put("voting_date_over", today(competition, "voting_start_date", "voting_end_date") ? "YES" : "NO");
        reply.put("position", String.valueOf(position)).put("vote", String.valueOf(myVotes)).put("level", "1");
        ArrayNode audios = reply.putArray("Participanrs_audio");
        int mine = 0;
        for (Map<String, String> audio : azanAudios) {
            mine += audio.get("user_id").equals(user.get("id")) ? 1 : 0;
            audios.addObject().put("audio_file", address + "/azan_competition/uploads/" + audio.get("audio_id") + ".wav")
                    .put("audio_id", audio.get("audio_id")).put("user_id", audio.get("user_id"))
                    .put("user_name", azanUser("id", audio.get("user_id")).get("name"))
                    .put("competition_id", audio.get("competition_id")).put("competition_round", "1")
                    .put("isVoted", azanVotes.contains(user.get("id") + "|" + audio.get("audio_id")) ? "1" : "0")
                    .put("thisUserTotalVote", String.valueOf(azanVotesFor(audio.get("audio_id"))));
        }
        reply.put("totalaudio", String.valueOf(mine));
        return reply;
    }

    private static ObjectNode azanVote(Map<String, String> p) {
        Map<String, String> audio = null;
        for (Map<String, String> a : azanAudios) {
            if (a.get("audio_id").equals(p.get("audio_id")) && a.get("user_id").equals(p.get("user_id"))
                    && a.get("competition_id").equals(p.get("competition_id"))) {
                audio = a;
            }
        }
        if (audio == null || azanUser("id", String.valueOf(p.get("my_user_id"))) == null) {
            return result(false, "Unknown voter or recording");
        }
        if (!today(data.path("azanCompetition"), "voting_start_date", "voting_end_date")) {
            return result(false, "Voting is closed");
        }
        if (audio.get("user_id").equals(p.get("my_user_id"))) {
            return result(false, "You can not vote for your own azan");
        }
        if (!azanVotes.add(p.get("my_user_id") + "|" + audio.get("audio_id"))) {
            return result(false, "You have already voted for this azan");
        }
        return result(true, "Your vote has been counted");
    }

    private static ObjectNode azanUpload(Map<String, String> p, Map<String, byte[]> files) {
        Map<String, String> user = azanUser("id", String.valueOf(p.get("user_id")));
        JsonNode competition = data.path("azanCompetition");
        ObjectNode reply = JSON.createObjectNode().put("success", "false");
        if (user == null || !competition.path("compID").asText().equals(p.get("competition_id"))) {
            return reply.put("message", "Unknown user or competition");
        }
        if (files.get("audiofile") == null || files.get("audiofile").length == 0) {
            return reply.put("message", "An audio file is required");
        }
        if (!today(competition, "start_date", "end_date")) {
            return reply.put("message", "Recording is closed");
        }
        int mine = 0;
        for (Map<String, String> audio : azanAudios) {
            mine += audio.get("user_id").equals(user.get("id")) ? 1 : 0;
        }
        if (mine >= competition.path("maxAudioPerUser").asInt()) {
            return reply.put("message", "You have uploaded the most recordings allowed");
        }
        Map<String, String> audio = new HashMap<>();
        audio.put("audio_id", String.valueOf(azanAudios.size() + 1));
        audio.put("user_id", user.get("id"));
        audio.put("competition_id", p.get("competition_id"));
        azanAudios.add(audio);
        azanAudioFiles.put(audio.get("audio_id"), files.get("audiofile"));
        return reply.put("success", "true").put("message", "Audio uploaded successfully");
    }

    //============================================================================================//
    // Google Directions, Places nearby search and the currency rates

    /** The straight line from origin to destination as one leg of one step. */
    private static ObjectNode directions(Map<String, String> p) {
        // The real Directions API also geocodes addresses and place names, and it refuses requests
        // without a valid key. Here only "lat,lng" pairs are understood and no key is read.
        // Anything else gives status NOT_FOUND with an empty routes array.
        double[] from = latLng(p.get("origin"));
        double[] to = latLng(p.get("destination"));
        ObjectNode reply = JSON.createObjectNode();
        ArrayNode routes = reply.putArray("routes");
        if (from == null || to == null) {
            return reply.put("status", "NOT_FOUND");
        }
        String mode = p.getOrDefault("mode", "driving");
        // The real service times routes along roads and, for transit, along timetables. Here each
        // mode has one fixed speed, and every mode other than walking or bicycling, transit
        // included, is timed at 11.1 m/s along the straight line. For example, 5000 m takes
        // round(5000 / 11.1) = 450 s, shown as "7 mins".
        double metresPerSecond = mode.equals("walking") ? 1.4 : mode.equals("bicycling") ? 4.2 : 11.1;
        long metres = Math.round(distance(from, to));
        long seconds = Math.round(metres / metresPerSecond);
        String points = polyline(from, to);

        // The real service returns turn-by-turn steps that follow roads. Here the one route has
        // one leg of one step, and its distance is the great-circle distance between the two
        // points, so water or a detour never lengthens it.
        ObjectNode route = routes.addObject().put("summary", "Straight line");
        route.putObject("overview_polyline").put("points", points);
        route.putObject("bounds").set("northeast", location(Math.max(from[0], to[0]), Math.max(from[1], to[1])));
        ((ObjectNode) route.get("bounds")).set("southwest", location(Math.min(from[0], to[0]), Math.min(from[1], to[1])));
        ObjectNode leg = route.putArray("legs").addObject();
        ObjectNode step = leg.putArray("steps").addObject();
        for (ObjectNode part : new ObjectNode[]{leg, step}) {
            part.putObject("distance").put("text", String.format(Locale.US, "%.1f km", metres / 1000.0)).put("value", metres);
            part.putObject("duration").put("text", Math.max(1, seconds / 60) + " mins").put("value", seconds);
            part.set("start_location", location(from[0], from[1]));
            part.set("end_location", location(to[0], to[1]));
        }
        step.putObject("polyline").put("points", points);
        step.put("travel_mode", mode.toUpperCase(Locale.US)).put("html_instructions", "Head to the destination");
        return reply.put("status", "OK");
    }

    /** Places of the data file within the radius whose type or name matches the keyword. */
    private static ObjectNode nearbyPlaces(Map<String, String> p) {
        double[] here = latLng(p.get("location"));
        ObjectNode reply = JSON.createObjectNode();
        reply.putArray("html_attributions");
        ArrayNode results = reply.putArray("results");
        if (here == null) {
            return reply.put("status", "INVALID_REQUEST");
        }
        double radius = Math.min(50000, parseDouble(p.get("radius"), 1500));
        String keyword = "";
        // The real nearby search treats type as a strict place-type filter and keyword as free
        // text. Here only the first non-empty one of keyword, type and name is used. It is
        // lower-cased and matches a place whose English name contains it or one of whose types
        // equals it. So type=mosque also returns a place whose name merely contains "mosque".
        for (String key : new String[]{"keyword", "type", "name"}) {
            if (keyword.isEmpty() && !isEmpty(p.get(key))) {
                keyword = p.get(key).toLowerCase(Locale.US);
            }
        }
        int index = 0;
        // The real service pages its results, at most 20 per reply, with a next_page_token. Here
        // every match comes back in one reply with no token, and no key parameter is checked.
        for (JsonNode place : data.path("places")) {
            index++;
            String name = text(place.path("name"), "en");
            boolean matches = keyword.isEmpty() || name.toLowerCase(Locale.US).contains(keyword);
            for (JsonNode type : place.path("types")) {
                matches |= type.asText().equalsIgnoreCase(keyword);
            }
            double[] at = {place.path("lat").asDouble(), place.path("lng").asDouble()};
            if (!matches || distance(here, at) > radius) {
                continue;
            }
            ObjectNode result = results.addObject();
            result.putObject("geometry").set("location", location(at[0], at[1]));
            result.put("icon", address + "/files/icons/" + place.path("types").path(0).asText("place") + ".png")
                    .put("name", name).put("place_id", "stand-in-place-" + index).put("reference", "stand-in-place-" + index)
                    .put("vicinity", text(place.path("vicinity"), "en"));
            result.set("types", place.path("types"));
        }
        return reply.put("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
    }

    /** Rates of the asked symbols against the asked base, from the data file's table. */
    private static ObjectNode currencyRates(Map<String, String> p) {
        JsonNode table = data.path("currencyRates").path("rates");
        String base = p.getOrDefault("base", data.path("currencyRates").path("base").asText()).toUpperCase(Locale.US);
        ObjectNode reply = JSON.createObjectNode();
        if (!table.has(base)) {
            reply.put("success", false).putObject("error").put("code", 201).put("type", "invalid_base_currency");
            return reply;
        }
        ObjectNode rates = JSON.createObjectNode();
        for (String symbol : p.getOrDefault("symbols", "").toUpperCase(Locale.US).split(",")) {
            if (table.has(symbol)) {
                rates.put(symbol, Math.round(table.get(symbol).asDouble() / table.get(base).asDouble() * 1e6) / 1e6);
            }
        }
        if (rates.size() == 0) {
            reply.put("success", false).putObject("error").put("code", 202).put("type", "invalid_currency_codes");
            return reply;
        }
        reply.put("success", true).put("timestamp", System.currentTimeMillis() / 1000).put("base", base)
                .put("date", data.path("currencyRates").path("date").asText());
        reply.set("rates", rates);
        return reply;
    }

    private static double[] latLng(String text) {
        try {
            String[] parts = text.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static ObjectNode location(double lat, double lng) {
        return JSON.createObjectNode().put("lat", lat).put("lng", lng);
    }

    /** Great-circle distance in metres. */
    private static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Google's encoded polyline of the given points. */
    private static String polyline(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            for (long delta : new long[]{lat - lastLat, lng - lastLng}) {
                long value = delta < 0 ? ~(delta << 1) : delta << 1;
                while (value >= 0x20) {
                    out.append((char) ((0x20 | (value & 0x1f)) + 63));
                    value >>= 5;
                }
                out.append((char) (value + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    //============================================================================================//
    // quiz API of the Kotlin quiz screens (ApiParams.QUIZ_API_HOST + /api/Content/quiz/...): the day's
    // Islamic quiz (opened per number, its questions with their options, the signed result) and the
    // campaign quizzes. Opened quizzes, verified results and campaign answers are kept in "posted"
    // under "QuizStart", "QuizResult" and "CampaignAnswer".

    private static Reply quizApi(String path, Map<String, String> p) {
        JsonNode quiz = data.path("quizApi");
        if (path.startsWith("/api/Content/quiz/image/")) {
            return generatedFile(path);
        }
        switch (path) {
            case "/api/Content/quiz/start":
                return json(quizApiStart(p));
            case "/api/Content/quiz/questions":
                return json(quizApiQuestions(quiz, p));
            case "/api/Content/quiz/submit":
                return json(quizApiSubmit(quiz, p));
            case "/api/Content/quiz/leaderboard":
                return json(quizApiReply(200, "ok").set("data", quizApiLeaderboard()));
            case "/api/Content/quiz/campaign/answer":
                return json(quizApiCampaignAnswer(quiz, p));
            default:
                return path.startsWith("/api/Content/quiz/campaign/") ? json(quizApiCampaign(quiz, path.substring(path.lastIndexOf('/') + 1))) : notFound();
        }
    }

    private static ObjectNode quizApiReply(int code, String message) {
        ObjectNode reply = JSON.createObjectNode();
        reply.putObject("meta").put("code", code).put("message", message);
        return reply;
    }

    /** Opens the day's quiz for the number (empty for a guest); its id is "Q" and its place in the list. */
    private static ObjectNode quizApiStart(Map<String, String> p) {
        record("QuizStart", p);
        ObjectNode reply = quizApiReply(200, "ok");
        reply.putObject("data").putObject("results").put("id", "Q" + posted.get("QuizStart").size());
        return reply;
    }

    /** The opened quiz's number, or null when no quiz of that id was opened. */
    private static String quizApiPlayer(String quizId) {
        List<Map<String, String>> started = posted.getOrDefault("QuizStart", Collections.emptyList());
        for (int i = 0; i < started.size(); i++) {
            if (("Q" + (i + 1)).equals(quizId)) {
                return started.get(i).getOrDefault("msisdn", "");
            }
        }
        return null;
    }

    /** The questions, each with its options from the data's option list. */
    private static ObjectNode quizApiQuestions(JsonNode quiz, Map<String, String> p) {
        if (quizApiPlayer(p.get("quizId")) == null) {
            return quizApiReply(404, "no such quiz");
        }
        ArrayNode rows = JSON.createArrayNode();
        for (JsonNode question : quiz.path("questions")) {
            ObjectNode row = rows.addObject().setAll((ObjectNode) question.deepCopy());
            ArrayNode options = row.putArray("options");
            for (JsonNode option : quiz.path("options")) {
                if (option.path("questionId").asText().equals(question.path("questionId").asText())) {
                    options.addObject().put("optionId", option.path("optionId").asText())
                            .put("description", option.path("description").asText()).put("isCorrect", option.path("isCorrect").asBoolean());
                }
            }
        }
        ObjectNode reply = quizApiReply(200, "ok");
        reply.set("data", rows);
        return reply;
    }

    /** Records the result only when it is Base64 of its JSON followed by the JSON's HMAC-SHA256 with the signing key. */
    private static ObjectNode quizApiSubmit(JsonNode quiz, Map<String, String> p) {
        String player = quizApiPlayer(p.get("quizId"));
        if (player == null) {
            return quizApiReply(404, "no such quiz");
        }
        JsonNode result;
        try {
            byte[] signed = java.util.Base64.getDecoder().decode(p.getOrDefault("result", ""));
            int length = signed.length - 32;
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(quiz.path("signingKey").asText().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            mac.update(signed, 0, Math.max(length, 0));
            if (length <= 0 || !java.security.MessageDigest.isEqual(mac.doFinal(), java.util.Arrays.copyOfRange(signed, length, signed.length))) {
                return quizApiReply(401, "invalid signature");
            }
            result = JSON.readTree(new String(signed, 0, length, StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | java.security.GeneralSecurityException | IOException e) {
            return quizApiReply(400, "unreadable result");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("quizId", p.get("quizId"));
        fields.put("msisdn", player);
        result.fields().forEachRemaining(field -> fields.put(field.getKey(), field.getValue().asText()));
        record("QuizResult", fields);
        int rank = 1;
        for (JsonNode row : quizApiLeaderboard()) {
            if (row.path("msisdn").asText().equals(player)) {
                rank = row.path("rank").asInt();
            }
        }
        ObjectNode reply = quizApiReply(200, "recorded");
        reply.putObject("data").put("score", result.path("score").asInt()).put("correctChoice", result.path("correctChoice").asInt())
                .put("playtime", result.path("playtime").asDouble()).put("rank", rank);
        return reply;
    }

    /** Each number's best recorded score, best first, the top ten. */
    private static ArrayNode quizApiLeaderboard() {
        Map<String, Integer> best = new LinkedHashMap<>();
        for (Map<String, String> result : posted.getOrDefault("QuizResult", Collections.emptyList())) {
            best.merge(result.get("msisdn"), (int) parseDouble(result.get("score"), 0), Math::max);
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(best.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        ArrayNode rows = JSON.createArrayNode();
        for (int i = 0; i < ranked.size() && i < 10; i++) {
            rows.addObject().put("rank", i + 1).put("msisdn", ranked.get(i).getKey()).put("score", ranked.get(i).getValue());
        }
        return rows;
    }

    private static JsonNode quizApiFindCampaign(JsonNode quiz, String quizId) {
        for (JsonNode campaign : quiz.path("campaigns")) {
            if (campaign.path("quizId").asText().equals(quizId)) {
                return campaign;
            }
        }
        return null;
    }

    /** The campaign's questions and options, without the answers. */
    private static ObjectNode quizApiCampaign(JsonNode quiz, String quizId) {
        JsonNode campaign = quizApiFindCampaign(quiz, quizId);
        if (campaign == null) {
            return quizApiReply(404, "no such quiz");
        }
        ArrayNode rows = JSON.createArrayNode();
        for (JsonNode question : campaign.path("questions")) {
            rows.addObject().put("questionNumber", question.path("questionNumber").asInt()).put("question", question.path("question").asText())
                    .set("options", question.path("options").deepCopy());
        }
        ObjectNode reply = quizApiReply(200, "ok");
        reply.set("data", rows);
        return reply;
    }

    /** Records an answer to a campaign question (empty when none was given) and counts the number's answers today. */
    private static ObjectNode quizApiCampaignAnswer(JsonNode quiz, Map<String, String> p) {
        JsonNode campaign = quizApiFindCampaign(quiz, p.get("quizId"));
        JsonNode question = null;
        for (JsonNode q : campaign == null ? JSON.createArrayNode() : campaign.path("questions")) {
            if (q.path("questionNumber").asText().equals(p.get("questionNumber"))) {
                question = q;
            }
        }
        if (question == null) {
            return quizApiReply(404, "no such question");
        }
        boolean correct = question.path("options").path(question.path("answer").asInt()).asText().equals(p.get("answer"));
        Map<String, String> fields = new LinkedHashMap<>(p);
        fields.put("correct", String.valueOf(correct));
        record("CampaignAnswer", fields);
        String today = LocalDate.now().toString();
        int answered = 0;
        for (Map<String, String> a : posted.get("CampaignAnswer")) {
            if (a.get("time").startsWith(today) && phone(a.get("msisdn")).equals(phone(p.get("msisdn"))) && !isEmpty(a.get("answer"))) {
                answered++;
            }
        }
        ObjectNode reply = quizApiReply(200, "recorded");
        reply.putObject("data").put("correct", correct).put("answeredToday", answered);
        return reply;
    }

    //============================================================================================//
    // generated files

    /** A small file of the path's kind: a PNG for images, a silent MP3 for audio, text otherwise. */
    private static Reply generatedFile(String path) {
        String lower = path.toLowerCase(Locale.US);
        if (lower.matches(".*\\.(png|jpe?g|gif|webp)$") || lower.startsWith("/uc") || lower.startsWith("/data/flags/")) {
            return new Reply(200, "image/png", png(path), null);
        }
        if (lower.matches(".*\\.(mp3|nsv|m4a|wav)$")) {
            return new Reply(200, "audio/mpeg", silentMp3(), null);
        }
        if (lower.endsWith(".mp4")) {
            return new Reply(200, "video/mp4", ("stand-in video " + path).getBytes(StandardCharsets.UTF_8), null);
        }
        return new Reply(200, "text/plain; charset=utf-8", ("stand-in file " + path).getBytes(StandardCharsets.UTF_8), null);
    }

    /** A 16x16 PNG of one colour taken from the seed. */
    private static byte[] png(String seed) {
        int size = 16;
        int colour = seed.hashCode();
        byte[] raw = new byte[size * (1 + size * 3)];
        int i = 0;
        for (int y = 0; y < size; y++) {
            raw[i++] = 0; // no filter
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (colour >> 16);
                raw[i++] = (byte) (colour >> 8);
                raw[i++] = (byte) colour;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[raw.length + 64];
        byte[] compressed = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
        deflater.end();
        try {
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(header);
            out.writeInt(size);
            out.writeInt(size);
            out.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", compressed);
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(body);
        out.writeInt(body.length);
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.writeInt((int) crc.getValue());
    }

    /** Half a second of silence: MPEG-1 layer III frames, 128 kbit/s, 44.1 kHz, mono. */
    private static byte[] silentMp3() {
        int frameLength = 417;
        byte[] mp3 = new byte[20 * frameLength];
        for (int frame = 0; frame < 20; frame++) {
            int at = frame * frameLength;
            mp3[at] = (byte) 0xFF;
            mp3[at + 1] = (byte) 0xFB;
            mp3[at + 2] = (byte) 0x90;
            mp3[at + 3] = (byte) 0xC4;
        }
        return mp3;
    }

    //============================================================================================//
    // Ramadan timetable

    /**
     * The content of the Ramadan menu's timetable (ramadanTimetable in the data file), its Details
     * the JSON the app parses: startEndTime (dates as yyyyMMdd, and whether the app shows this
     * table or works the times out itself), the divisions' minute adjustments and the thirty
     * days' sehri and iftar, for the season of ramadanSeason().
     */
    private static ObjectNode ramadanTimetable(Map<String, String> p) {
        String lang = language(p);
        JsonNode table = data.path("ramadanTimetable");
        DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyyMMdd");
        LocalDate[] season = ramadanSeason();
        LocalDate first = season[0];
        ObjectNode details = JSON.createObjectNode();
        details.putArray("startEndTime").addObject().put("startDate", first.format(day))
                .put("endDate", season[1].format(day))
                .put("loadThisData", text(table.path("loadThisData"), lang));
        ArrayNode adjust = details.putArray("adjust");
        for (JsonNode division : table.path("adjust")) {
            adjust.addObject().put("dName", text(division.path("dName"), lang))
                    .put("sehri", division.path("sehri").asText()).put("Ifter", division.path("Ifter").asText());
        }
        ArrayNode days = details.putArray("baseTime");
        for (int i = 0; i < table.path("sehri").size(); i++) {
            LocalDate date = first.plusDays(i);
            days.addObject().put("ramadan", String.valueOf(i + 1))
                    .put("day", text(table.path("weekDays").get(date.getDayOfWeek().getValue() % 7), lang))
                    .put("date", date.format(day)).put("sehri", table.path("sehri").get(i).asText())
                    .put("ifter", table.path("ifter").get(i).asText());
        }
        ObjectNode row = JSON.createObjectNode();
        for (String key : CONTENT) {
            row.put(key, "");
        }
        row.put("Id", table.path("ContentId").asText()).put("Title", text(table.path("Title"), lang))
                .put("Details", details.toString());
        ObjectNode reply = JSON.createObjectNode();
        reply.putArray("content").add(row);
        return reply;
    }

    /**
     * The first and last days of the Ramadan season the stand-ins serve: the content server's
     * timetable and the Firebase database stand-in's roja_start_date and roja_end_date. The app
     * shows the season's table only while it runs, so it is dated to the one in progress: it began
     * startedDaysAgo days before the day this runs and has a day per entry of the timetable.
     */
    public static LocalDate[] ramadanSeason() {
        start();
        JsonNode table = data.path("ramadanTimetable");
        LocalDate first = LocalDate.now().minusDays(table.path("startedDaysAgo").asInt());
        return new LocalDate[]{first, first.plusDays(table.path("sehri").size() - 1)};
    }

    //============================================================================================//
    // helpers

    private static void record(String endpoint, Map<String, String> p) {
        Map<String, String> copy = new LinkedHashMap<>(p);
        copy.put("time", LocalDateTime.now().format(TIME));
        posted.computeIfAbsent(endpoint, k -> new ArrayList<>()).add(copy);
    }

    /** The number's last ten digits, so "8801812345678", "01812345678" and "1812345678" agree. */
    private static String phone(String number) {
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double parseDouble(String text, double fallback) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
