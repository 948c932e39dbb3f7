/*
 * Stand-in for the Bridabex cloud service: the REST API the app calls (data/remote) and the web
 * pages its WebViews open. It runs in the test JVM on the JDK's own HTTP server, on 127.0.0.1 and
 * a free port, over plain HTTP (baseUrl(), where the app is pointed) and over TLS on a second port
 * (for the calculation-engine settings file, whose URL the app forces to https; see LoopbackTls).
 *
 * Its answers come from what it was sent, kept in ApiStore; the JSON follows the app's committed
 * *JsonAdapter classes. The analysis of an uploaded measurement belongs to the real service and
 * is not rebuilt: MeasurementAnalysis derives a plain assessment from the uploaded samples by
 * stated rules. Licences and trials are never granted: no licence exists, licence-key activation
 * and trial start are refused, and paid subscriptions exist only where test code adds them.
 *
 * Payment state: every account's payment is fine until marked failed, either by
 * store().setPaymentFailed(email, true) or by listing the e-mail in the system property
 * stubs.api.paymentFailed (comma-separated) of the JVM that runs the stand-in.
 *
 * Usage: CloudApiServer server = new CloudApiServer().start(); point the app at server.baseUrl()
 * (deep link .../mobile/configure?apiBaseUrl=<url> or the ApiBaseUrl preference); server.stop().
 */
package com.bridabex.stubs.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CloudApiServer {

    public static final String PAYMENT_FAILED_PROPERTY = "stubs.api.paymentFailed";
    static final String SETTINGS_PATH = "/static/CalculationEngineSettings.json";

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private final ApiStore store = new ApiStore();
    private final WebPages pages = new WebPages(store);
    private final String staticDataId = UUID.randomUUID().toString();
    private final OffsetDateTime staticDataTime = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS);
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService executor;

    /** An error answered as the service's ApiError JSON (TechnicalError, ErrorType, OWErrorCode, OWErrorDetails). */
    static final class ApiError extends Exception {
        final int status;
        final String code;

        ApiError(int status, String code, String details) {
            super(details);
            this.status = status;
            this.code = code;
        }
    }

    public static void main(String[] args) throws Exception {
        CloudApiServer server = new CloudApiServer().start();
        System.out.println("Cloud API stand-in at " + server.baseUrl() + " (settings file " + server.settingsUrl() + ")");
        Thread.currentThread().join();
    }

    public synchronized CloudApiServer start() throws IOException {
        if (http != null) {
            return this;
        }
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "cloud-api-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        try {
            https.setHttpsConfigurator(new HttpsConfigurator(LoopbackTls.serverContext()));
        } catch (Exception e) {
            throw new IOException("TLS for the stand-in could not be set up", e);
        }
        for (HttpServer server : List.of(http, https)) {
            server.createContext("/", this::handle);
            server.setExecutor(executor);
            server.start();
        }
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            https.stop(0);
            executor.shutdownNow();
            http = null;
            https = null;
        }
    }

    /** http://127.0.0.1:port, without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The https URL of the calculation-engine settings file that ModifiedStaticData points to. */
    public String settingsUrl() {
        return "https://127.0.0.1:" + https.getAddress().getPort() + SETTINGS_PATH;
    }

    public ApiStore store() {
        return store;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            List<String> path = new ArrayList<>();
            for (String segment : exchange.getRequestURI().getRawPath().split("/")) {
                if (!segment.isEmpty()) {
                    path.add(URLDecoder.decode(segment, StandardCharsets.UTF_8));
                }
            }
            route(exchange, path);
        } catch (ApiError e) {
            if (e.status == 401) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer");
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("TechnicalError", e.getMessage());
            body.put("ErrorType", "ApiException");
            body.put("OWErrorCode", e.code);
            body.put("OWErrorDetails", e.getMessage());
            sendJson(exchange, e.status, body);
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** Paths are matched without regard to case (the app writes both api/user and api/User). */
    private void route(HttpExchange exchange, List<String> path) throws IOException, ApiError {
        String method = exchange.getRequestMethod();
        String route = String.join("/", path).toLowerCase(Locale.ROOT);
        String first = path.isEmpty() ? "" : path.get(0).toLowerCase(Locale.ROOT);
        if (first.equals("account")) {
            pages.handle(exchange, method, route);
            return;
        }
        if (route.equals("oauth2/token")) {
            expect(method, "POST");
            token(exchange);
        } else if (route.equals(SETTINGS_PATH.substring(1).toLowerCase(Locale.ROOT))) {
            expect(method, "GET");
            sendJson(exchange, 200, calculationEngineSettings());
        } else if (route.equals("api/user/authenticatewithactivationkey")) {
            expect(method, "GET");
            validateActivationKey(exchange);
        } else if (route.equals("api/user/usercurrentguid")) {
            expect(method, "GET");
            userCurrentGuid(exchange);
        } else if (route.equals("api/licensekey/activate")) {
            expect(method, "GET");
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("Message", "Licence key activation is not available.");
            sendJson(exchange, 403, body);
        } else if (route.equals("api/user/postuser")) {
            expect(method, "POST");
            updateUser(exchange);
        } else if (route.equals("api/user/modifiedactivitiesformultipleusers")) {
            expect(method, "POST");
            modifiedActivities(exchange);
        } else if (route.equals("api/assessment/combinedpostfordatacollectors")) {
            expect(method, "POST");
            upload(exchange);
        } else if (path.size() == 4 && route.startsWith("api/user/")) {
            expect(method, "GET");
            ApiStore.Account subject = subject(caller(exchange), path.get(2));
            switch (path.get(3).toLowerCase(Locale.ROOT)) {
                case "showdetails" -> sendJson(exchange, 200, userDetails(subject));
                case "subscriptions" -> sendJson(exchange, 200,
                        store.subscriptions(subject).stream().map(this::subscriptionJson).toList());
                case "modifiedstaticdata" -> sendJson(exchange, 200, List.of(staticData()));
                case "starttrialbytype" -> throw new ApiError(403, "CantStartTrial", "A trial can't be started.");
                default -> throw new ApiError(404, "NotDefined", "No such endpoint");
            }
        } else if (path.size() == 4 && route.startsWith("api/assessment/")) {
            expect(method, "GET");
            ApiStore.Account caller = caller(exchange);
            ApiStore.Assessment assessment = store.assessment(path.get(2));
            if (assessment == null) {
                throw new ApiError(404, "ObjectMissing", "No such assessment");
            }
            subject(caller, assessment.subjectId);
            switch (path.get(3).toLowerCase(Locale.ROOT)) {
                case "addtagcomment", "updatetagcomment" -> {
                    String comment = query(exchange).get("value");
                    if (comment == null) {
                        throw new ApiError(400, "MissingMandatoryParameter", "value is missing");
                    }
                    store.setComment(assessment, comment);
                }
                case "disable" -> store.disable(assessment);
                default -> throw new ApiError(404, "NotDefined", "No such endpoint");
            }
            send(exchange, 200, null, new byte[0]);
        } else {
            throw new ApiError(404, "NotDefined", "No such endpoint");
        }
    }

    // ---- authorization ----

    /**
     * OAuth2 token endpoint, password and refresh_token grants. Errors are 400 with
     * {"error","error_description"}, never 401: the app's authenticator would answer a 401 here
     * with another refresh.
     */
    private void token(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        String grant = form.getOrDefault("grant_type", "");
        ApiStore.Account account;
        String refreshToken = null;
        if (grant.equals("password")) {
            account = store.accountByEmail(form.getOrDefault("username", ""));
            if (account == null || !account.password.equals(form.get("password"))) {
                tokenError(exchange, "invalid_grant", "The user name or password is incorrect.");
                return;
            }
        } else if (grant.equals("refresh_token")) {
            refreshToken = form.getOrDefault("refresh_token", "");
            account = store.refreshTokenAccount(refreshToken);
            if (account == null) {
                tokenError(exchange, "invalid_grant", "The refresh token is invalid.");
                return;
            }
        } else {
            tokenError(exchange, "unsupported_grant_type", "Grant type " + grant + " is not supported.");
            return;
        }
        String[] tokens = store.issueTokens(account, refreshToken);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("access_token", tokens[0]);
        body.put("refresh_token", tokens[1]);
        body.put("token_type", "bearer");
        body.put("expires_in", ApiStore.ACCESS_TOKEN_SECONDS);
        if (grant.equals("password")) {
            exchange.getResponseHeaders().add("Set-Cookie",
                    "Session=" + store.newSession(account.id) + "; Path=/; HttpOnly");
        }
        sendJson(exchange, 200, body);
    }

    private void tokenError(HttpExchange exchange, String error, String description) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", error);
        body.put("error_description", description);
        sendJson(exchange, 400, body);
    }

    /** The signed-in user's id, found from the Session cookie the token endpoint set. */
    private void userCurrentGuid(HttpExchange exchange) throws IOException, ApiError {
        ApiStore.Account account = store.sessionAccount(cookies(exchange).getOrDefault("Session", ""));
        if (account == null) {
            // Not 401: the app's authenticator would refresh and retry this call without end.
            throw new ApiError(403, "YouArenotLoggedIn", "No signed-in user for this session.");
        }
        sendJson(exchange, 200, account.id);
    }

    /** A well-formed key (6 or 36 letters, digits or '-') is accepted; the activation page refuses it later. */
    private void validateActivationKey(HttpExchange exchange) throws IOException, ApiError {
        String key = query(exchange).getOrDefault("activationKey", "");
        if (!((key.length() == 6 || key.length() == 36) && key.matches("[A-Za-z0-9-]+"))) {
            throw new ApiError(400, "ActivationKeyOrOperationFailed", "The activation key is not valid.");
        }
        send(exchange, 200, null, new byte[0]);
    }

    /** The account of the request's Bearer token, or 401. */
    private ApiStore.Account caller(HttpExchange exchange) throws ApiError {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        ApiStore.Account account = header != null && header.startsWith("Bearer ")
                ? store.accessTokenAccount(header.substring("Bearer ".length()).trim()) : null;
        if (account == null) {
            throw new ApiError(401, "YouArenotLoggedIn", "A valid access token is needed.");
        }
        return account;
    }

    /** The user the caller acts on: itself, or anyone for an admin. */
    private ApiStore.Account subject(ApiStore.Account caller, String userId) throws ApiError {
        ApiStore.Account subject = store.account(userId);
        if (subject == null) {
            throw new ApiError(404, "UserMissing", "No user " + userId);
        }
        if (subject != caller && !caller.admin) {
            throw new ApiError(403, "YouAreNotAuthorizedToDoOperation", "Not allowed for user " + userId);
        }
        return subject;
    }

    // ---- users, subscriptions, static data ----

    private Map<String, Object> userDetails(ApiStore.Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (store) {
            m.put("GUID", a.id);
            m.put("FirstName", a.firstName);
            m.put("LastName", a.lastName);
            m.put("DOB", time(a.dateOfBirth.atStartOfDay().atOffset(ZoneOffset.UTC)));
            m.put("Gender", a.gender);
            if (a.weightInGrams != null) {
                Map<String, Object> personal = new LinkedHashMap<>();
                personal.put("Weightg", a.weightInGrams);
                personal.put("Heightmm", a.heightInMillimeters);
                m.put("CurrentPersonalData", personal);
            }
            m.put("Email", a.email);
            m.put("Country", a.country);
            m.put("Language", a.language);
            m.put("DefaultTimeZone", a.defaultTimeZone);
            m.put("NickName", a.nickname);
            m.put("isNickPublic", a.nickPublic);
            m.put("Units", a.units);
            m.put("CommunicationPrivacyLevel", a.communicationPrivacyLevel);
            m.put("OrgUnitID", a.orgUnitId);
            m.put("RootOrgUnitGUID", a.rootOrgUnitId);
            m.put("ActiveLicenseKeys", List.of());
            m.put("IsPaymentFailed", a.paymentFailed || Arrays.stream(
                    System.getProperty(PAYMENT_FAILED_PROPERTY, "").split(","))
                    .map(String::trim).anyMatch(email -> !email.isEmpty() && email.equalsIgnoreCase(a.email)));
            m.put("Created", a.created.toString());
            m.put("Modified", a.modified.toString());
        }
        return m;
    }

    /** POSTUser: stores the details the app sends for the caller (or, for an admin, anyone). */
    private void updateUser(HttpExchange exchange) throws IOException, ApiError {
        ApiStore.Account caller = caller(exchange);
        Map<String, Object> body = object(readJson(exchange), "body");
        ApiStore.Account a = subject(caller, string(body, "GUID"));
        Map<String, Object> personal = object(body.get("PersonalData"), "PersonalData");
        String email = optionalString(body, "Email");
        ApiStore.Account owner = email == null ? null : store.accountByEmail(email);
        if (owner != null && owner != a) {
            throw new ApiError(400, "WantedValueIsAlreadyInUse", "The e-mail is in use.");
        }
        String gender = oneOf(body, "Gender", "M", "F");
        String units = oneOf(body, "Units", "METRIC", "IMPERIAL", "UNKNOWN");
        String privacy = oneOf(body, "CommunicationPrivacyLevel", "Nolimitations", "NoNewProductMarketing",
                "OnlyUrgentMessagesFromMyServices", "NoMessages");
        LocalDate dateOfBirth = dateTime(body, "DOB").toLocalDate();
        synchronized (store) {
            a.firstName = string(body, "FirstName");
            a.lastName = string(body, "LastName");
            a.dateOfBirth = dateOfBirth;
            a.gender = gender;
            a.weightInGrams = integer(personal, "Weightg");
            a.heightInMillimeters = integer(personal, "Heightmm");
            if (email != null) {
                a.email = email;
            }
            a.country = string(body, "Country");
            a.language = string(body, "Language");
            a.defaultTimeZone = optionalString(body, "DefaultTimeZone");
            a.nickname = optionalString(body, "NickName");
            a.nickPublic = Boolean.TRUE.equals(body.get("isNickPublic"));
            a.units = units;
            a.communicationPrivacyLevel = privacy;
            a.orgUnitId = optionalString(body, "OrgUnitID");
            a.rootOrgUnitId = optionalString(body, "RootOrgUnitGUID");
            store.touch(a);
        }
        send(exchange, 200, null, new byte[0]);
    }

    private Map<String, Object> subscriptionJson(ApiStore.Subscription s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("GUID", s.id());
        m.put("Name", "Paid subscription");
        m.put("StartTime", time(s.start()));
        if (s.end() != null) {
            m.put("EndTime", time(s.end()));
        }
        m.put("TypeID", s.typeId());
        m.put("OwnerUserID", s.ownerId());
        m.put("IsTrial", false);
        m.put("Disabled", false);
        m.put("Tags", List.of());
        m.put("TypeTags", s.omega()
                ? List.of(Map.of("Name", "SubscriptionTypeTagHasECG"), Map.of("Name", "SubscriptionTypeTagHasDC_EEG"))
                : List.of(Map.of("Name", "SubscriptionTypeTagHasECG")));
        return m;
    }

    private Map<String, Object> staticData() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("GUID", staticDataId);
        m.put("Type", "Settings");
        m.put("SubType", "CalculationEngine");
        m.put("DownloadUrl", Map.of("Value", settingsUrl()));
        m.put("Modified", time(staticDataTime));
        m.put("Created", time(staticDataTime));
        return m;
    }

    /** The settings file: noise limits for measuring and the shop's address. */
    private static Map<String, Object> calculationEngineSettings() {
        Map<String, Object> measurement = new LinkedHashMap<>();
        measurement.put("HowManySecondsOverLimitBeforeCancel", "10");
        measurement.put("HowManySecondsFromStartBeforeAllowCanceling", "2");
        measurement.put("NoiseLevels", List.of(
                Map.of("Name", "warn", "Min", 12, "Max", 25, "Cancel", false, "Warning", true),
                Map.of("Name", "cancel", "Min", 25, "Max", 100, "Cancel", true, "Warning", true)));
        return Map.of(
                "ECG", Map.of("NoiseSettings", Map.of("Measurement", measurement)),
                "EnviromentSettings", Map.of("ShopServerAddress", "www.vendor.example/shop"));
    }

    // ---- assessments and uploads ----

    /** Assessments modified strictly after StartTime, oldest first, at most Top, per requested user. */
    private void modifiedActivities(HttpExchange exchange) throws IOException, ApiError {
        ApiStore.Account caller = caller(exchange);
        List<Object> requests = list(readJson(exchange), "body");
        List<Object> result = new ArrayList<>();
        for (Object item : requests) {
            Map<String, Object> request = object(item, "request");
            ApiStore.Account subject = subject(caller, string(request, "SubjectGUID"));
            Instant after;
            try {
                after = Instant.parse(string(request, "StartTime"));
            } catch (RuntimeException e) {
                throw new ApiError(400, "UnexpectedParamerFormat", "StartTime is not an instant");
            }
            int top = integer(request, "Top");
            String type = oneOf(request, "Type", "Assessment", "WorkoutDiaryEntry", "All");
            List<Object> assessments = new ArrayList<>();
            if (!type.equals("WorkoutDiaryEntry")) {
                for (ApiStore.Assessment a : store.assessmentsModifiedAfter(subject.id, after, top)) {
                    assessments.add(assessmentJson(a));
                }
            }
            Map<String, Object> activities = new LinkedHashMap<>();
            activities.put("Assessments", assessments);
            activities.put("UserGUID", subject.id);
            result.add(activities);
        }
        sendJson(exchange, 200, result);
    }

    private Map<String, Object> assessmentJson(ApiStore.Assessment a) {
        synchronized (store) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("GUID", a.id);
            m.put("SubjectGUID", a.subjectId);
            m.put("AssessmentDateTime", time(a.dateTime));
            m.put("AssessmentDateTimeInLocalTime", time(a.dateTimeInLocalTime));
            m.put("Modified", time(a.modified));
            m.put("Disabled", a.disabled);
            m.put("AssessmentTags", List.copyOf(a.tags));
            m.put("Indexes", a.indexes);
            return m;
        }
    }

    /**
     * CombinedPOSTForDataCollectors: checks the upload and the subject's right to measure, reads
     * the ECG (and Omega) samples and stores an assessment derived from them.
     */
    private void upload(HttpExchange exchange) throws IOException, ApiError {
        ApiStore.Account caller = caller(exchange);
        Map<String, Object> body = object(readJson(exchange), "body");
        Map<String, Object> summary = object(body.get("Summary"), "Summary");
        for (String key : List.of("Name", "SubjectGUID", "UserGUID")) {
            string(summary, key);
        }
        dateTime(summary, "SummaryDateTime");
        integer(summary, "TimezoneOffsetMins");
        string(body, "UserGUID");
        ApiStore.Account subject = subject(caller, string(body, "SubjectGUID"));
        if (!store.canMeasure(subject)) {
            throw new ApiError(403, "LicenseOrSubscriptionExpired", "No valid subscription for measuring.");
        }
        Map<String, Object> ecg = null;
        Map<String, Object> omega = null;
        for (Object item : list(body.get("Measurements"), "Measurements")) {
            Map<String, Object> measurement = object(item, "Measurement");
            String type = string(measurement, "MeasurementTypeGUID");
            if (type.equalsIgnoreCase(MeasurementAnalysis.ECG_TYPE)) {
                ecg = measurement;
            } else if (type.equalsIgnoreCase(MeasurementAnalysis.OMEGA_TYPE)) {
                omega = measurement;
            }
        }
        if (ecg == null) {
            throw new ApiError(400, "UnexpectedData", "No ECG measurement in the upload.");
        }
        OffsetDateTime start = dateTime(ecg, "StartTime");
        int offsetMinutes = integer(ecg, "TimezoneOffsetMins");
        if (start.isAfter(OffsetDateTime.now().plusMinutes(5))) {
            throw new ApiError(400, "AssessmentInFuture", "The measurement starts in the future.");
        }
        short[] ecgSamples = MeasurementAnalysis.samples(string(ecg, "RawData"));
        if (ecgSamples.length < 30 * MeasurementAnalysis.ECG_RATE) {
            throw new ApiError(400, "TooShortAssessment", "The ECG is shorter than 30 s.");
        }
        short[] omegaSamples = omega == null ? null : MeasurementAnalysis.samples(string(omega, "RawData"));
        int age = Period.between(dateTime(ecg, "SubjectDOB").toLocalDate(), start.toLocalDate()).getYears();
        List<Map<String, Object>> indexes =
                MeasurementAnalysis.indexes(MeasurementAnalysis.pulse(ecgSamples), age, omegaSamples);
        List<Map<String, Object>> tags = new ArrayList<>();
        for (Object item : list(body.get("Tags"), "Tags")) {
            Map<String, Object> tag = object(item, "Tag");
            Map<String, Object> assessmentTag = new LinkedHashMap<>();
            assessmentTag.put("TagValue", tag.get("Value"));
            assessmentTag.put("TagName", tag.get("Name"));
            tags.add(assessmentTag);
        }
        ApiStore.Assessment assessment = store.addAssessment(subject.id, start, offsetMinutes, tags, indexes);
        store.recordUpload(new ApiStore.Upload(subject.id, assessment.id, ecgSamples.length,
                omegaSamples == null ? 0 : omegaSamples.length, body));
        send(exchange, 200, null, new byte[0]);
    }

    // ---- request and response helpers ----

    private static String time(OffsetDateTime time) {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(time);
    }

    private static void expect(String method, String wanted) throws ApiError {
        if (!method.equalsIgnoreCase(wanted)) {
            throw new ApiError(405, "NotDefined", "Use " + wanted);
        }
    }

    private static Object readJson(HttpExchange exchange) throws IOException, ApiError {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            return JSON.fromJson(text);
        } catch (IOException | RuntimeException e) {
            throw new ApiError(400, "UnexpectedParamerFormat", "The body is not JSON");
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> object(Object value, String name) throws ApiError {
        if (value instanceof Map) {
            return (Map<String, Object>) value;
        }
        throw new ApiError(400, "UnexpectedParamerFormat", name + " must be an object");
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value, String name) throws ApiError {
        if (value instanceof List) {
            return (List<Object>) value;
        }
        throw new ApiError(400, "UnexpectedParamerFormat", name + " must be a list");
    }

    private static String string(Map<String, Object> map, String key) throws ApiError {
        if (map.get(key) instanceof String value) {
            return value;
        }
        throw new ApiError(400, "MissingMandatoryParameter", key + " is missing");
    }

    private static String optionalString(Map<String, Object> map, String key) throws ApiError {
        return map.get(key) == null ? null : string(map, key);
    }

    private static int integer(Map<String, Object> map, String key) throws ApiError {
        if (map.get(key) instanceof Number number && number.doubleValue() == Math.rint(number.doubleValue())) {
            return number.intValue();
        }
        throw new ApiError(400, "MissingMandatoryParameter", key + " must be a whole number");
    }

    private static String oneOf(Map<String, Object> map, String key, String... allowed) throws ApiError {
        String value = string(map, key);
        if (!Arrays.asList(allowed).contains(value)) {
            throw new ApiError(400, "UnexpectedParamerFormat", key + " can't be " + value);
        }
        return value;
    }

    private static OffsetDateTime dateTime(Map<String, Object> map, String key) throws ApiError {
        try {
            return OffsetDateTime.parse(string(map, key));
        } catch (RuntimeException e) {
            throw new ApiError(400, "UnexpectedParamerFormat", key + " is not a date and time");
        }
    }

    static Map<String, String> query(HttpExchange exchange) {
        return decodePairs(exchange.getRequestURI().getRawQuery());
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        return decodePairs(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static Map<String, String> decodePairs(String text) {
        Map<String, String> pairs = new LinkedHashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                pairs.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return pairs;
    }

    /** The request's cookies by name; bare parts such as HttpOnly are left out. */
    static Map<String, String> cookies(HttpExchange exchange) {
        Map<String, String> cookies = new LinkedHashMap<>();
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String part : header.split(";")) {
                int equals = part.indexOf('=');
                if (equals > 0) {
                    cookies.put(part.substring(0, equals).trim(), part.substring(equals + 1).trim());
                }
            }
        }
        return cookies;
    }

    private static void sendJson(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", JSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            exchange.getResponseBody().write(body);
        }
    }
}
