/*
 * Stand-in for the cloud service's web pages that the app opens in its WebViews (part of the
 * cloud API stand-in, served by CloudApiServer under the API base URL):
 *   /account/register          form; its POST makes the account, then 303 to /account/register/done
 *   /account/forgot-password   form; its POST records the e-mail submitted
 *   /account/activate?activationKey=K   licence-key activation form; its POST is always refused:
 *                              no Authorization cookie, 303 to /account/activate/done
 * Every page sets a plain session cookie Session=<hex> when the browser sends none it knows.
 */
package com.bridabex.stubs.api;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Map;

/**
 * Serves the account web pages as minimal HTML through handle. Each request first gets a new
 * Session cookie when its own is missing or unknown to the store; then the route and method pick
 * the page. Forms are sent with status 200, rejected POSTs get 400 with the form again, and an
 * accepted registration or any activation POST gets a 303 redirect with an empty body.
 * Registration checks its fields in a fixed order and shows one message. The date-of-birth message
 * shows only when every later check passes, since any failing later check overwrites it.
 */
final class WebPages {

    private final ApiStore store;

    WebPages(ApiStore store) {
        this.store = store;
    }

    void handle(HttpExchange exchange, String method, String route) throws IOException, CloudApiServer.ApiError {
        if (!store.hasSession(CloudApiServer.cookies(exchange).getOrDefault("Session", ""))) {
            exchange.getResponseHeaders().add("Set-Cookie", "Session=" + store.newSession(null) + "; Path=/");
        }
        boolean post = method.equalsIgnoreCase("POST");
        switch (route) {
            case "account/register" -> {
                if (post) {
                    register(exchange, CloudApiServer.form(exchange));
                } else {
                    page(exchange, 200, "Create an account", registerForm(""));
                }
            }
            case "account/register/done" ->
                    page(exchange, 200, "Account created", "<p>Your account is ready. Sign in with it in the app.</p>");
            case "account/forgot-password" -> {
                String email = post ? CloudApiServer.form(exchange).getOrDefault("Email", "").trim() : "";
                if (!post || email.isEmpty()) {
                    page(exchange, post ? 400 : 200, "Forgot your password?", (post ? error("Enter your e-mail.") : "")
                            + "<form method='post' action='/account/forgot-password'>"
                            + "<label>E-mail <input type='email' name='Email'></label>"
                            + "<button type='submit'>Send reset link</button></form>");
                } else {
                    store.recordForgotPassword(email);
                    page(exchange, 200, "Check your e-mail",
                            "<p>If an account exists for " + escape(email) + ", a reset link has been sent to it.</p>");
                }
            }
            case "account/activate" -> {
                if (post) {
                    // Licence-key activation is never granted: no Authorization cookie is set.
                    redirect(exchange, "/account/activate/done");
                } else {
                    String key = CloudApiServer.query(exchange).getOrDefault("activationKey", "");
                    page(exchange, 200, "Activate your licence",
                            "<form method='post' action='/account/activate'>"
                            + "<input type='hidden' name='activationKey' value='" + escape(key) + "'>"
                            + "<label>E-mail <input type='email' name='Email'></label>"
                            + "<label>Password <input type='password' name='Password'></label>"
                            + "<button type='submit'>Activate</button></form>");
                }
            }
            case "account/activate/done" -> page(exchange, 200, "Activation refused",
                    "<p>The activation key can't be used: licence activation is not available.</p>");
            default -> throw new CloudApiServer.ApiError(404, "NotDefined", "No such page");
        }
    }

    private void register(HttpExchange exchange, Map<String, String> form) throws IOException {
        ApiStore.Account account = new ApiStore.Account();
        account.email = form.getOrDefault("Email", "").trim();
        account.password = form.getOrDefault("Password", "");
        account.firstName = form.getOrDefault("FirstName", "").trim();
        account.lastName = form.getOrDefault("LastName", "").trim();
        account.gender = form.getOrDefault("Gender", "");
        account.country = form.getOrDefault("Country", "").trim();
        account.language = form.getOrDefault("Language", "").trim();
        String problem = null;
        try {
            account.dateOfBirth = LocalDate.parse(form.getOrDefault("DOB", ""));
        } catch (DateTimeParseException e) {
            problem = "Enter the date of birth as yyyy-mm-dd.";
        }
        if (!account.email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            problem = "Enter a valid e-mail.";
        } else if (store.accountByEmail(account.email) != null) {
            problem = "An account with this e-mail exists already.";
        } else if (account.password.length() < 6) {
            problem = "The password needs at least 6 characters.";
        } else if (account.firstName.isEmpty() || account.lastName.isEmpty()
                || account.country.isEmpty() || account.language.isEmpty()) {
            problem = "Fill in every field.";
        } else if (!account.gender.equals("M") && !account.gender.equals("F")) {
            problem = "Choose a gender.";
        }
        if (problem != null) {
            page(exchange, 400, "Create an account", registerForm(error(problem)));
            return;
        }
        store.addAccount(account);
        redirect(exchange, "/account/register/done");
    }

    private static String registerForm(String message) {
        return message + "<form method='post' action='/account/register'>"
                + "<label>E-mail <input type='email' name='Email'></label>"
                + "<label>Password <input type='password' name='Password'></label>"
                + "<label>First name <input name='FirstName'></label>"
                + "<label>Last name <input name='LastName'></label>"
                + "<label>Date of birth <input type='date' name='DOB'></label>"
                + "<label>Gender <select name='Gender'><option value='F'>Female</option>"
                + "<option value='M'>Male</option></select></label>"
                + "<label>Country <input name='Country'></label>"
                + "<label>Language <input name='Language' value='en'></label>"
                + "<button type='submit'>Create account</button></form>";
    }

    private static String error(String text) {
        return "<p class='error'>" + escape(text) + "</p>";
    }

    private static void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        CloudApiServer.send(exchange, 303, null, new byte[0]);
    }

    private static void page(HttpExchange exchange, int status, String title, String body) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
        CloudApiServer.send(exchange, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&#39;").replace("\"", "&quot;");
    }
}
