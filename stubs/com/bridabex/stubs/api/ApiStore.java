/*
 * Stand-in for the cloud service's database (part of the cloud API stand-in, see CloudApiServer).
 * It keeps, in memory, only what the app and the web pages sent: accounts made on the register
 * page, issued tokens and sessions, the details the app updated, assessments derived from uploads
 * with their comments and disabled flags, the uploads themselves and the e-mails submitted on the
 * forgot-password page. No licence exists and none can be activated. It holds no paid
 * subscription: paid subscriptions exist only where test code (src/test) adds them.
 */
package com.bridabex.stubs.api;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ApiStore {

    static final long ACCESS_TOKEN_SECONDS = 3600;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Token> accessTokens = new LinkedHashMap<>();
    private final Map<String, String> refreshTokens = new LinkedHashMap<>();
    /** Session cookie value to account id; "" for a page session that belongs to nobody. */
    private final Map<String, String> sessions = new LinkedHashMap<>();
    /** Filled by test code alone (src/test); nothing here adds a subscription. */
    final List<Subscription> subscriptions = new ArrayList<>();
    private final Map<String, Assessment> assessments = new LinkedHashMap<>();
    private final List<Upload> uploads = new ArrayList<>();
    private final List<String> forgotPasswordEmails = new ArrayList<>();
    private Instant lastModified = Instant.EPOCH;

    static final class Account {
        final String id = UUID.randomUUID().toString();
        String email;
        String password;
        String firstName;
        String lastName;
        LocalDate dateOfBirth;
        String gender;
        Integer weightInGrams;
        Integer heightInMillimeters;
        String country;
        String language;
        String defaultTimeZone;
        String nickname;
        boolean nickPublic;
        String units = "METRIC";
        String communicationPrivacyLevel = "Nolimitations";
        String orgUnitId;
        String rootOrgUnitId;
        Instant created;
        Instant modified;
        boolean paymentFailed;
        boolean admin;
    }

    private record Token(String accountId, Instant expires) {
    }

    record Subscription(String id, String ownerId, String typeId, OffsetDateTime start, OffsetDateTime end,
                        boolean omega) {
    }

    static final class Assessment {
        final String id = UUID.randomUUID().toString();
        String subjectId;
        OffsetDateTime dateTime;
        OffsetDateTime dateTimeInLocalTime;
        OffsetDateTime modified;
        boolean disabled;
        final List<Map<String, Object>> tags = new ArrayList<>();
        List<Map<String, Object>> indexes = new ArrayList<>();
    }

    /** One measurement upload as it came in, with the assessment made from it. */
    public record Upload(String subjectId, String assessmentId, int ecgSamples, int omegaSamples,
                         Map<String, Object> json) {
    }

    // ---- test helpers (src/test only) ----

    /**
     * Stores the assessment the service makes of a measurement of the account with this e-mail,
     * derived from its samples as an upload's is (MeasurementAnalysis: 500 Hz ECG, Omega or
     * null), without the rest of an upload. For tests only. Returns the assessment id.
     */
    public synchronized String addMeasuredAssessment(String email, OffsetDateTime start, short[] ecg,
                                                     short[] omega) {
        Account account = requireAccount(email);
        int age = Period.between(account.dateOfBirth, start.toLocalDate()).getYears();
        try {
            List<Map<String, Object>> indexes =
                    MeasurementAnalysis.indexes(MeasurementAnalysis.pulse(ecg), age, omega);
            return addAssessment(account.id, start, 0, List.of(), indexes).id;
        } catch (CloudApiServer.ApiError e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /** Marks the account's payment failed or not; UserDetails then says IsPaymentFailed. */
    public synchronized void setPaymentFailed(String email, boolean failed) {
        Account account = requireAccount(email);
        account.paymentFailed = failed;
        account.modified = nextModified();
    }

    /** Lets the account act for other users (the app's "admin as user" sign-in). */
    public synchronized void grantAdmin(String email) {
        requireAccount(email).admin = true;
    }

    public synchronized String userId(String email) {
        return requireAccount(email).id;
    }

    public synchronized List<String> forgotPasswordEmails() {
        return List.copyOf(forgotPasswordEmails);
    }

    public synchronized List<Upload> uploads() {
        return List.copyOf(uploads);
    }

    /** The assessment's comment as the service keeps it, or null. */
    public synchronized String comment(String assessmentId) {
        return assessments.get(assessmentId).tags.stream()
                .filter(tag -> "Comment".equalsIgnoreCase((String) tag.get("TagName")))
                .map(tag -> (String) tag.get("TagValue")).findFirst().orElse(null);
    }

    public synchronized boolean isDisabled(String assessmentId) {
        return assessments.get(assessmentId).disabled;
    }

    // ---- used by the server ----

    Account requireAccount(String email) {
        Account account = accountByEmail(email);
        if (account == null) {
            throw new IllegalArgumentException("No account for " + email);
        }
        return account;
    }

    synchronized Account accountByEmail(String email) {
        for (Account account : accounts.values()) {
            if (account.email != null && account.email.equalsIgnoreCase(email)) {
                return account;
            }
        }
        return null;
    }

    synchronized Account account(String id) {
        return accounts.get(id);
    }

    synchronized Account addAccount(Account account) {
        account.created = Instant.now().truncatedTo(ChronoUnit.MILLIS);
        account.modified = nextModified();
        accounts.put(account.id, account);
        return account;
    }

    synchronized void touch(Account account) {
        account.modified = nextModified();
    }

    synchronized String newSession(String accountId) {
        String session = newSecret();
        sessions.put(session, accountId == null ? "" : accountId);
        return session;
    }

    synchronized boolean hasSession(String session) {
        return sessions.containsKey(session);
    }

    /** The account a session belongs to, or null. */
    synchronized Account sessionAccount(String session) {
        String id = sessions.get(session);
        return id == null ? null : accounts.get(id);
    }

    /** Issues an access token; the new refresh token too when refreshToken is null. */
    synchronized String[] issueTokens(Account account, String refreshToken) {
        String access = newSecret();
        accessTokens.put(access, new Token(account.id, Instant.now().plusSeconds(ACCESS_TOKEN_SECONDS)));
        if (refreshToken == null) {
            refreshToken = newSecret();
            refreshTokens.put(refreshToken, account.id);
        }
        return new String[] {access, refreshToken};
    }

    synchronized Account refreshTokenAccount(String refreshToken) {
        String id = refreshTokens.get(refreshToken);
        return id == null ? null : accounts.get(id);
    }

    synchronized Account accessTokenAccount(String accessToken) {
        Token token = accessTokens.get(accessToken);
        return token == null || !Instant.now().isBefore(token.expires()) ? null : accounts.get(token.accountId());
    }

    synchronized List<Subscription> subscriptions(Account account) {
        return subscriptions.stream().filter(s -> s.ownerId().equals(account.id)).toList();
    }

    /** Whether the account has a running subscription that allows ECG measuring. */
    synchronized boolean canMeasure(Account account) {
        OffsetDateTime now = OffsetDateTime.now(ZoneOffset.UTC);
        return subscriptions(account).stream()
                .anyMatch(s -> !s.start().isAfter(now) && (s.end() == null || now.isBefore(s.end())));
    }

    synchronized Assessment addAssessment(String subjectId, OffsetDateTime start, int timezoneOffsetMinutes,
                                          List<Map<String, Object>> tags, List<Map<String, Object>> indexes) {
        Assessment assessment = new Assessment();
        assessment.subjectId = subjectId;
        assessment.dateTime = start;
        assessment.dateTimeInLocalTime =
                start.withOffsetSameInstant(ZoneOffset.ofTotalSeconds(timezoneOffsetMinutes * 60));
        assessment.modified = nextModified().atOffset(ZoneOffset.UTC);
        assessment.tags.addAll(tags);
        assessment.indexes = indexes;
        assessments.put(assessment.id, assessment);
        return assessment;
    }

    synchronized void recordUpload(Upload upload) {
        uploads.add(upload);
    }

    synchronized Assessment assessment(String id) {
        return assessments.get(id);
    }

    /** Assessments of the subject modified strictly after the given time, oldest first. */
    synchronized List<Assessment> assessmentsModifiedAfter(String subjectId, Instant after, int top) {
        return assessments.values().stream()
                .filter(a -> a.subjectId.equals(subjectId) && a.modified.toInstant().isAfter(after))
                .sorted(Comparator.comparing(a -> a.modified))
                .limit(Math.max(top, 0))
                .toList();
    }

    /** Sets the assessment's single Comment tag. */
    synchronized void setComment(Assessment assessment, String comment) {
        String modified = nextModified().toString();
        assessment.tags.removeIf(tag -> "Comment".equalsIgnoreCase((String) tag.get("TagName")));
        Map<String, Object> tag = new LinkedHashMap<>();
        tag.put("TagValue", comment);
        tag.put("TagName", "Comment");
        tag.put("Modified", modified);
        assessment.tags.add(tag);
        assessment.modified = Instant.parse(modified).atOffset(ZoneOffset.UTC);
    }

    synchronized void disable(Assessment assessment) {
        assessment.disabled = true;
        assessment.modified = nextModified().atOffset(ZoneOffset.UTC);
    }

    synchronized void recordForgotPassword(String email) {
        forgotPasswordEmails.add(email);
    }

    /** A modification time later than every earlier one, so paging by time never stalls. */
    private Instant nextModified() {
        Instant now = Instant.now().truncatedTo(ChronoUnit.MILLIS);
        lastModified = now.isAfter(lastModified) ? now : lastModified.plusMillis(1);
        return lastModified;
    }

    /** Hex, so a value never holds '=' (the app splits cookies on it). */
    private String newSecret() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }
}
