/*
 * Backend stand-in: a small working replacement for the app's own server, written for this project.
 *
 * What it is: the app's Retrofit services (ru/prideren/data/api/**) talk to https://lexicon.example/api/.
 * This class serves the same paths under http://127.0.0.1:<port>/api/ and does the real work in memory:
 * accounts with e-mail confirmation codes, Google sign-in with account linking, password reset links,
 * HS256 JWT access tokens (payload: user_uuid, email, iat, exp), plans, free trial, YooKassa-like pending
 * payments (never paid: their confirmation page shows them and may cancel them; it grants no plan),
 * remote config, a small dictionary (autocomplete, picture suggestions, mistake reports),
 * picture/audio files, and Play purchase verification (always answers "not verified": unpaid).
 *
 * Plain Java 17, JDK only (com.sun.net.httpserver), no external jars. State lives in memory only.
 * Data files sit in the data folder (system property backend.dir, default "."; run.sh passes its own folder):
 *   plans.tsv               premium plans (tab separated, header row, "-" or empty = null)
 *   remote_config.properties flat key=value map served by remote_config (UTF-8)
 *   words.tsv               dictionary (tab separated, header row; see the header for columns)
 *   data/pictures/<id>.*    served by word/picture; data/audio/[<var>/]<id>.* served by word/audio
 *   data/category_audio/[<lang>/]<id>.zip  a category's audio pack, served by category/audio (404 when absent)
 * Start: stubs/backend/run.sh <port>   (prints "LISTENING <port>" once ready); tools/run-tests.sh and
 * tools/start-app.sh start it themselves.
 * Lines printed for tests:  "CONFIRMATION CODE for <email>: <code>",
 *   "PASSWORD RESET LINK for <email>: <url>", "MISTAKE REPORT: <fields>", "PAYMENT <id> ...".
 * Options (system properties): backend.dir, backend.resendWait (seconds between codes, default 60).
 * JSON shapes: the ServerResponse wrapper {success, data, error} around the fields that route() answers.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    static final int FREE = 0, FREE_TRIAL = 6; // codes of app.premium.SubscriptionPlan
    static final long TOKEN_LIFETIME_SECONDS = 30L * 24 * 3600;

    static final class Account {
        long id;
        String uuid, email, passwordHash, salt, code, nativeLang, uiLang, flavor;
        boolean confirmed, google, trialUsed;
        int plan = FREE;
        long codeSentAt, trialEndMillis;
    }

    /** Thrown by handlers to answer a bare HTTP status (401, 404, 405). */
    static final class HttpError extends RuntimeException {
        final int status;
        HttpError(int status, String message) { super(message); this.status = status; }
    }

    final int port;
    final Path dir;
    final long resendWaitSeconds;
    final SecureRandom random = new SecureRandom();
    final byte[] secret = new byte[32];
    final Map<String, Account> byEmail = new HashMap<>();
    final Map<Long, Account> byId = new HashMap<>();
    final Map<String, Account> byUuid = new HashMap<>();
    final Map<String, String> resetTokens = new HashMap<>();          // token -> email
    final Map<String, Map<String, Object>> payments = new LinkedHashMap<>();
    final List<Map<String, String>> mistakeReports = new ArrayList<>();
    long nextUserId = 1;

    BackendServer(int port, Path dir, long resendWaitSeconds) {
        this.port = port;
        this.dir = dir;
        this.resendWaitSeconds = resendWaitSeconds;
        random.nextBytes(secret);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java BackendServer <port>");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        Path dir = Paths.get(System.getProperty("backend.dir", ".")).toAbsolutePath().normalize();
        long wait = Long.parseLong(System.getProperty("backend.resendWait", "60"));
        BackendServer backend = new BackendServer(port, dir, wait);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", backend::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        log("LISTENING " + port);
    }

    static synchronized void log(String line) {
        System.out.println(line);
        System.out.flush();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        int status = 200;
        Object body;
        try {
            Map<String, String> p = params(ex);
            synchronized (this) {
                body = route(ex, path, p);
            }
            if (body == null) return; // a file or a page was sent already
        } catch (HttpError e) {
            status = e.status;
            body = fail(e.getMessage());
        } catch (Exception e) {
            status = 500;
            body = fail(String.valueOf(e));
            e.printStackTrace();
        }
        send(ex, status, "application/json; charset=utf-8", json(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Query parameters and, for form posts, the url-encoded body, merged (body wins). */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        decodeForm(ex.getRequestURI().getRawQuery(), p);
        try (InputStream in = ex.getRequestBody()) {
            decodeForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    static void decodeForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static void requirePost(HttpExchange ex) {
        if (!"POST".equals(ex.getRequestMethod())) throw new HttpError(405, "POST required");
    }

    static void requireGet(HttpExchange ex) {
        if (!"GET".equals(ex.getRequestMethod())) throw new HttpError(405, "GET required");
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The ServerResponse<T> wrapper. */
    static Map<String, Object> ok(Object data) { return obj("success", true, "data", data, "error", null); }

    static Map<String, Object> fail(String error) { return obj("success", false, "data", null, "error", error); }

    static String json(Object v) {
        if (v == null) return "null";
        if (v instanceof Boolean || v instanceof Number) return v.toString();
        if (v instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (sb.length() > 1) sb.append(',');
                sb.append(json(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
            }
            return sb.append('}').toString();
        }
        if (v instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Object o : (List<?>) v) sb.append(sb.length() > 1 ? "," : "").append(json(o));
            return sb.append(']').toString();
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : v.toString().toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    String baseUrl() { return "http://127.0.0.1:" + port + "/api/"; }

    // ---------------------------------------------------------------- routing

    Object route(HttpExchange ex, String path, Map<String, String> p) throws Exception {
        switch (path) {
            case "account/sign_up": requirePost(ex); return signUp(p);
            case "account/confirm_email": requirePost(ex); return confirmEmail(p);
            case "account/resend_code": requirePost(ex); return resendCode(p);
            case "account/sign_in": requirePost(ex); return signIn(p);
            case "account/sign_in_with_google": requirePost(ex); return signInWithGoogle(p);
            case "account/send_password_reset_link": requirePost(ex); return sendResetLink(p);
            case "account/reset_password": return resetPassword(ex, p);
            case "account/delete": requirePost(ex); return deleteAccount(ex);
            case "account/plan": requireGet(ex); return ok(obj("plan", currentPlan(auth(ex))));
            case "premium/plans": requireGet(ex); return ok(obj("plans", plans()));
            case "premium/create_free_trial": requirePost(ex); return createFreeTrial(ex);
            case "premium/create_yookassa_payment": requirePost(ex); return createPayment(ex, p);
            case "premium/yookassa_confirm": return confirmPayment(ex, p);
            case "remote_config": requireGet(ex); return ok(remoteConfig());
            case "word/autocomplete": requireGet(ex); return autocomplete(p);
            case "word/suggest_pictures": requireGet(ex); return suggestPictures(p);
            case "word/picture": requireGet(ex); return serveFile(ex, dir.resolve("data/pictures"), p.get("id"));
            case "word/audio": requireGet(ex); return serveFile(ex, safe(p.get("var")) == null
                    ? dir.resolve("data/audio") : dir.resolve("data/audio").resolve(safe(p.get("var"))), p.get("id"));
            case "word/report_mistake": requirePost(ex); return reportMistake(p);
            case "category/audio": requireGet(ex); return serveFile(ex, safe(p.get("lang")) == null
                    ? dir.resolve("data/category_audio") : dir.resolve("data/category_audio").resolve(safe(p.get("lang"))), p.get("id") + ".zip");
            case "android/verify_product":
            case "android/verify_subscription":
                requireGet(ex);
                log("VERIFY " + path + " " + p);
                return obj("success", true, "verified", false);
            default: throw new HttpError(404, "Unknown path: " + path);
        }
    }

    // ---------------------------------------------------------------- accounts

    static String hash(String salt, String password) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(d);
    }

    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    static String norm(String email) { return email == null ? null : email.trim().toLowerCase(); }

    Account newAccount(String email, Map<String, String> p) {
        Account a = new Account();
        a.id = nextUserId++;
        a.uuid = UUID.randomUUID().toString();
        a.email = email;
        a.nativeLang = p.get("native_lang");
        a.uiLang = p.get("ui_lang");
        a.flavor = p.get("flavor");
        byEmail.put(email, a);
        byId.put(a.id, a);
        byUuid.put(a.uuid, a);
        return a;
    }

    void setPassword(Account a, String password) throws Exception {
        a.salt = Long.toHexString(random.nextLong());
        a.passwordHash = hash(a.salt, password);
    }

    boolean passwordMatches(Account a, String password) throws Exception {
        return a.passwordHash != null && password != null && a.passwordHash.equals(hash(a.salt, password));
    }

    void sendCode(Account a) {
        a.code = String.format("%06d", random.nextInt(1_000_000));
        a.codeSentAt = System.currentTimeMillis();
        log("CONFIRMATION CODE for " + a.email + ": " + a.code);
    }

    int secondsUntilResend(Account a) {
        long left = resendWaitSeconds - (System.currentTimeMillis() - a.codeSentAt) / 1000;
        return (int) Math.max(0, left);
    }

    /** SignUpResult / SignInResult data. */
    Map<String, Object> authResult(Account a) {
        if (!a.confirmed) {
            return obj("access_token", null, "needs_email_confirmation", true,
                    "user_id", a.id, "seconds_until_resend_code", secondsUntilResend(a));
        }
        return obj("access_token", token(a), "needs_email_confirmation", false, "user_id", a.id,
                "seconds_until_resend_code", 0);
    }

    Object signUp(Map<String, String> p) throws Exception {
        String email = norm(p.get("email")), password = p.get("password");
        if (empty(email) || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Invalid e-mail");
        if (empty(password) || password.length() < 6) return fail("Password must have at least 6 characters");
        if (byEmail.containsKey(email)) return fail("An account with this e-mail already exists");
        Account a = newAccount(email, p);
        setPassword(a, password);
        sendCode(a);
        return ok(authResult(a));
    }

    Account accountById(Map<String, String> p) {
        try {
            return byId.get(Long.parseLong(p.getOrDefault("user_id", "").trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    Object confirmEmail(Map<String, String> p) {
        Account a = accountById(p);
        if (a == null) return fail("Unknown user");
        if (a.confirmed) return ok(obj("access_token", token(a)));
        if (a.code == null || !a.code.equals(p.getOrDefault("code", "").trim())) return fail("Wrong confirmation code");
        a.confirmed = true;
        a.code = null;
        return ok(obj("access_token", token(a)));
    }

    Object resendCode(Map<String, String> p) {
        Account a = accountById(p);
        if (a == null) return fail("Unknown user");
        if (a.confirmed) return fail("E-mail is already confirmed");
        int left = secondsUntilResend(a);
        if (left > 0) return fail("Please wait " + left + " seconds before requesting a new code");
        sendCode(a);
        return ok(obj("seconds_until_resend_code", secondsUntilResend(a)));
    }

    Object signIn(Map<String, String> p) throws Exception {
        Account a = byEmail.get(norm(p.get("email")));
        if (a == null || !passwordMatches(a, p.get("password"))) return fail("Wrong e-mail or password");
        return ok(authResult(a));
    }

    /** id_token form accepted here: "google:<email>". */
    Object signInWithGoogle(Map<String, String> p) throws Exception {
        String idToken = p.getOrDefault("id_token", "");
        String email = idToken.startsWith("google:") ? norm(idToken.substring("google:".length())) : null;
        if (empty(email) || !email.contains("@")) return fail("Invalid Google token");
        Account a = byEmail.get(email);
        if (a == null) {
            a = newAccount(email, p);
            a.google = true;
            a.confirmed = true;
        } else if (!a.google) {
            String password = p.get("password");
            if (empty(password)) {
                return ok(obj("access_token", null, "email", a.email, "needs_enter_password", true));
            }
            if (!passwordMatches(a, password)) return fail("Wrong password");
            a.google = true;    // linked
            a.confirmed = true; // Google vouches for the address
            a.code = null;
        }
        return ok(obj("access_token", token(a), "email", a.email, "needs_enter_password", false));
    }

    Object sendResetLink(Map<String, String> p) {
        Account a = byEmail.get(norm(p.get("email")));
        if (a == null) return fail("No account with this e-mail");
        String t = UUID.randomUUID().toString().replace("-", "");
        resetTokens.put(t, a.email);
        log("PASSWORD RESET LINK for " + a.email + ": " + baseUrl() + "account/reset_password?token=" + t);
        return ok(obj());
    }

    /** The page behind the reset link: GET shows a form, a request with a password sets it. */
    Object resetPassword(HttpExchange ex, Map<String, String> p) throws Exception {
        String t = p.getOrDefault("token", "");
        Account a = byEmail.get(resetTokens.get(t));
        String html;
        if (a == null) {
            html = "<p>This link is invalid or was already used.</p>";
        } else if (empty(p.get("password"))) {
            html = "<form method=post><input type=hidden name=token value=" + t + ">New password for " + a.email
                    + ": <input type=password name=password><input type=submit></form>";
        } else if (p.get("password").length() < 6) {
            html = "<p>Password must have at least 6 characters.</p>";
        } else {
            setPassword(a, p.get("password"));
            resetTokens.remove(t);
            log("PASSWORD RESET for " + a.email);
            html = "<p>Password changed.</p>";
        }
        send(ex, a == null ? 404 : 200, "text/html; charset=utf-8", ("<html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8));
        return null;
    }

    Object deleteAccount(HttpExchange ex) {
        Account a = auth(ex);
        byEmail.remove(a.email);
        byId.remove(a.id);
        byUuid.remove(a.uuid);
        resetTokens.values().removeIf(a.email::equals);
        log("ACCOUNT DELETED " + a.email);
        return ok(obj());
    }

    // ---------------------------------------------------------------- JWT

    static String b64(byte[] b) { return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }

    byte[] sign(String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret, "HmacSHA256"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    String token(Account a) {
        try {
            long now = System.currentTimeMillis() / 1000;
            String head = b64(json(obj("alg", "HS256", "typ", "JWT")).getBytes(StandardCharsets.UTF_8));
            String body = b64(json(obj("user_uuid", a.uuid, "email", a.email, "iat", now,
                    "exp", now + TOKEN_LIFETIME_SECONDS)).getBytes(StandardCharsets.UTF_8));
            return head + "." + body + "." + b64(sign(head + "." + body));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The account of a valid "Authorization: Bearer <JWT>", or HTTP 401. */
    Account auth(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.startsWith("Bearer ")) throw new HttpError(401, "Authorization required");
        String[] parts = h.substring(7).trim().split("\\.");
        try {
            if (parts.length == 3 && MessageDigest.isEqual(b64(sign(parts[0] + "." + parts[1])).getBytes(), parts[2].getBytes())) {
                String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
                Matcher uuid = Pattern.compile("\"user_uuid\":\"([^\"]+)\"").matcher(payload);
                Matcher exp = Pattern.compile("\"exp\":(\\d+)").matcher(payload);
                if (uuid.find() && exp.find() && Long.parseLong(exp.group(1)) > System.currentTimeMillis() / 1000) {
                    Account a = byUuid.get(uuid.group(1));
                    if (a != null) return a;
                }
            }
        } catch (Exception ignored) {
        }
        throw new HttpError(401, "Invalid or expired access token");
    }

    // ---------------------------------------------------------------- premium

    int currentPlan(Account a) {
        if (a.plan == FREE_TRIAL && System.currentTimeMillis() > a.trialEndMillis) a.plan = FREE;
        return a.plan;
    }

    /** Reads a tab-separated file with a header row; "-" or an empty cell is null. */
    List<Map<String, String>> readTsv(String name) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        List<String> lines = Files.readAllLines(dir.resolve(name), StandardCharsets.UTF_8);
        String[] head = null;
        for (String line : lines) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] cells = line.split("\t", -1);
            if (head == null) { head = cells; continue; }
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < head.length; i++) {
                String c = i < cells.length ? cells[i].trim() : "";
                row.put(head[i].trim(), c.isEmpty() || c.equals("-") ? null : c);
            }
            rows.add(row);
        }
        return rows;
    }

    List<Object> plans() throws IOException {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> r : readTsv("plans.tsv")) {
            out.add(obj("id", Integer.parseInt(r.get("id")),
                    "total_price_micros", r.get("total_price_micros"),
                    "total_price_strikethrough_micros", r.get("total_price_strikethrough_micros"),
                    "currency_code", r.get("currency_code"),
                    "discount_description", r.get("discount_description"),
                    "discount_push_message", r.get("discount_push_message"),
                    "free_trial_days", r.get("free_trial_days") == null ? null : Integer.parseInt(r.get("free_trial_days"))));
        }
        return out;
    }

    Map<String, String> planRow(int id) throws IOException {
        for (Map<String, String> r : readTsv("plans.tsv")) if (String.valueOf(id).equals(r.get("id"))) return r;
        return null;
    }

    Object createFreeTrial(HttpExchange ex) throws IOException {
        Account a = auth(ex);
        Map<String, String> trial = planRow(FREE_TRIAL);
        if (trial == null || a.trialUsed || currentPlan(a) != FREE) return fail("Free trial is not available");
        int days = trial.get("free_trial_days") == null ? 7 : Integer.parseInt(trial.get("free_trial_days"));
        a.trialUsed = true;
        a.plan = FREE_TRIAL;
        a.trialEndMillis = System.currentTimeMillis() + days * 86_400_000L;
        log("FREE TRIAL for " + a.email + ": " + days + " days");
        return ok(obj());
    }

    Object createPayment(HttpExchange ex, Map<String, String> p) throws IOException {
        Account a = auth(ex);
        int plan;
        try {
            plan = Integer.parseInt(p.getOrDefault("plan", "").trim());
        } catch (NumberFormatException e) {
            return fail("Unknown plan");
        }
        Map<String, String> row = planRow(plan);
        if (row == null || plan == FREE_TRIAL || plan == FREE) return fail("Unknown plan");
        if (empty(p.get("payment_token"))) return fail("payment_token is required");
        String id = UUID.randomUUID().toString();
        payments.put(id, obj("id", id, "user_uuid", a.uuid, "plan", plan, "amount_micros", row.get("total_price_micros"),
                "currency_code", row.get("currency_code"), "shop_id", p.get("shop_id"), "status", "pending"));
        String url = baseUrl() + "premium/yookassa_confirm?payment_id=" + id;
        log("PAYMENT " + id + " pending for " + a.email + " plan " + plan + ": " + url);
        return ok(obj("status", "pending", "confirmation_url", url, "confirmation_type", "redirect"));
    }

    /** The confirmation page: it shows the pending payment and grants nothing (cancel=1 cancels it). */
    Object confirmPayment(HttpExchange ex, Map<String, String> p) throws IOException {
        Map<String, Object> pay = payments.get(p.getOrDefault("payment_id", ""));
        String html;
        if (pay == null || !"pending".equals(pay.get("status"))) {
            html = "Unknown or finished payment.";
        } else if ("1".equals(p.get("cancel"))) {
            pay.put("status", "canceled");
            html = "Payment canceled.";
        } else {
            html = "Payment pending: plan " + pay.get("plan") + ", " + pay.get("amount_micros") + " micros " + pay.get("currency_code") + ".";
        }
        log("PAYMENT " + p.get("payment_id") + " " + (pay == null ? "unknown" : pay.get("status")));
        send(ex, pay == null ? 404 : 200, "text/html; charset=utf-8", ("<html><body><p>" + html + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        return null;
    }

    Map<String, String> remoteConfig() throws IOException {
        Properties props = new Properties();
        try (var reader = Files.newBufferedReader(dir.resolve("remote_config.properties"), StandardCharsets.UTF_8)) {
            props.load(reader);
        }
        Map<String, String> m = new TreeMap<>();
        for (String k : props.stringPropertyNames()) m.put(k, props.getProperty(k));
        return m;
    }

    // ---------------------------------------------------------------- words

    /** native_lang as the app sends it (ISO 639-2 lower code); two-letter codes are accepted too. */
    static String nativeColumn(String lang) {
        String l = lang == null ? "" : lang.trim().toLowerCase();
        switch (l) {
            case "rus": case "ru": return "rus";
            case "ukr": case "uk": return "ukr";
            default: return "eng";
        }
    }

    static List<String> split(String cell) {
        List<String> out = new ArrayList<>();
        if (cell != null) for (String s : cell.split(";")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    /** Words whose word or native translation starts with the query (case-insensitive). */
    List<Map<String, String>> findWords(String query, String nativeCol) throws IOException {
        List<Map<String, String>> found = new ArrayList<>();
        String q = query == null ? "" : query.trim().toLowerCase();
        if (q.isEmpty()) return found;
        for (Map<String, String> w : readTsv("words.tsv")) {
            boolean match = w.get("word").toLowerCase().startsWith(q);
            for (String t : split(w.get(nativeCol))) match |= t.toLowerCase().startsWith(q);
            if (match) found.add(w);
        }
        return found;
    }

    Object autocomplete(Map<String, String> p) throws IOException {
        String col = nativeColumn(p.get("native_lang"));
        List<Object> data = new ArrayList<>();
        for (Map<String, String> w : findWords(p.get("word"), col)) {
            if (data.size() == 10) break;
            List<Object> examples = new ArrayList<>();
            if (w.get("example") != null) examples.add(obj("text", w.get("example"), "translation", w.get("example_" + col)));
            List<Object> translations = new ArrayList<>();
            int pos = w.get("part_of_speech") == null ? 0 : Integer.parseInt(w.get("part_of_speech"));
            for (String t : split(w.get(col))) translations.add(obj("translation", t, "part_of_speech", pos, "examples", examples));
            data.add(obj("word", w.get("word"), "transcription", w.get("transcription") == null ? "" : w.get("transcription"),
                    "powered_by", List.of(obj("text", "Lexicon stand-in dictionary", "url", baseUrl())),
                    "translations", translations));
        }
        return obj("success", true, "data", data, "error", null);
    }

    static int intParam(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.getOrDefault(key, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    Object suggestPictures(Map<String, String> p) throws IOException {
        List<Object> all = new ArrayList<>();
        for (Map<String, String> w : findWords(p.get("query"), nativeColumn(p.get("native_lang")))) {
            for (String id : split(w.get("pictures"))) {
                all.add(obj("type", "lexicon", "source", id,
                        "default_source", baseUrl() + "word/picture?src=lexicon&id=" + URLEncoder.encode(id, StandardCharsets.UTF_8)));
            }
        }
        int page = Math.max(1, intParam(p, "page", 1)), perPage = Math.min(80, Math.max(1, intParam(p, "per_page", 20)));
        int from = Math.min(all.size(), (page - 1) * perPage), to = Math.min(all.size(), from + perPage);
        return obj("success", true, "data", obj("pictures", all.subList(from, to), "powered_by", "Lexicon stand-in pictures"), "error", null);
    }

    Object reportMistake(Map<String, String> p) {
        if (empty(p.get("wrd"))) return obj("success", false, "error", "wrd is required");
        mistakeReports.add(p);
        log("MISTAKE REPORT: " + json(p));
        return obj("success", true, "error", null);
    }

    /** Only plain file names: letters, digits, '_', '-', '.', not starting with '.'. */
    static String safe(String name) {
        return name != null && name.matches("[\\p{L}\\p{N}_\\-][\\p{L}\\p{N}_\\-.]*") ? name : null;
    }

    /** Sends <folder>/<id> or <folder>/<id>.<ext>; 404 when there is no such file. */
    Object serveFile(HttpExchange ex, Path folder, String id) throws IOException {
        String name = safe(id);
        if (name == null) throw new HttpError(404, "No such file");
        for (String ext : new String[] {"", ".png", ".jpg", ".jpeg", ".webp", ".gif", ".mp3", ".ogg", ".wav", ".m4a"}) {
            Path f = folder.resolve(name + ext);
            if (Files.isRegularFile(f)) {
                String type = Files.probeContentType(f);
                send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
                return null;
            }
        }
        throw new HttpError(404, "No such file");
    }
}
