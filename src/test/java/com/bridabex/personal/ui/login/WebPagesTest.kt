/*
 * Tests the activation key, registration and forgotten password flows, whose pages open in the
 * app's WebViews. Browser takes the place of the WebView's loading: it starts from the URL the app
 * asked the WebView to load, and fetches and submits pages over OkHttp, following redirects
 * itself. It calls the app's WebViewClient with page start, finish and error events, and idles the
 * app after each so the app can react. The tests then check where the app navigates, the messages
 * it shows and the authorization state in the activity's AuthorizationViewModel.
 */
package com.bridabex.personal.ui.login

import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.bridabex.personal.R
import com.bridabex.personal.RunningApp
import com.bridabex.personal.presentation.AuthorizationState
import com.bridabex.personal.presentation.AuthorizationViewModel
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sign-in by activation key, registration and forgotten password, which run through the app's
 * WebViews and the stand-in's pages. The test is the browser: it loads and submits the pages and
 * tells the app's WebViewClient which pages it went through.
 */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    private val app = RunningApp()

    @After fun close() = app.close()

    @Test
    fun aWellFormedKeyOpensTheActivationPageWhoseRefusalIsShownAndLeavesTheUserSignedOut() {
        app.launch()
        app.openSignIn()
        app.tap(app.string(R.string.login_button_activation_key_login))
        // AB-123 passes both checks on the key screen. AB-12 fails the length check and AB-12!
        // fails the character check, as the third test shows.
        app.view<EditText>(R.id.input_activation_key).setText("AB-123")
        app.tap(app.string(R.string.login_button_login))
        app.awaitDestination(R.id.activationKeyLoginCompletionFragment)

        val page = Browser(app.view(R.id.webview))
        // The key reaches the server's activation page as a query parameter.
        assertEquals(app.server.baseUrl() + "/account/activate?activationKey=AB-123", page.url)
        // open must come before submit, which looks for the form in the page loaded last.
        page.open()
        // A picture on the page that fails to load leaves the page as it is.
        page.failToLoad("/images/logo.png")
        // The WebView stays visible and the screen stays put, so a failed request outside the main
        // frame does not count as a page failure.
        assertEquals(View.VISIBLE, app.view<View>(R.id.webview).visibility)
        assertEquals(R.id.activationKeyLoginCompletionFragment, app.destination)
        page.submit("Email" to "ada@example.com", "Password" to "secret-pass")
        // page.url is the URL the submit ended on after following any Location headers.
        assertEquals(app.server.baseUrl() + "/account/activate/done", page.url)

        // The end page gives the app no token it accepts. It reports the missing token, and after
        // OK it goes back to the key screen with nobody signed in.
        app.awaitText(app.string(R.string.activation_key_login_access_token_missing))
        app.tap(app.string(R.string.button_ok))
        app.awaitDestination(R.id.activationKeyLoginFragment)
        assertEquals(AuthorizationState.UserNotLoggedIn, authorizationState())
    }

    @Test
    fun anEndPageWithNoCookieOrWithACookieWithoutValueIsRefusedAsAMissingToken() {
        app.launch()
        app.openSignIn()
        app.tap(app.string(R.string.login_button_activation_key_login))
        // A web view that keeps no cookies, then one that holds a cookie without a value.
        CookieManager.getInstance().setAcceptCookie(false)
        // Runs the same flow twice. The first pass has cookies refused, so the end page leaves
        // none. The second has a Consent cookie set with no value.
        for (cookies in listOf(false, true)) {
            if (cookies) {
                CookieManager.getInstance().setAcceptCookie(true)
                CookieManager.getInstance().setCookie(app.server.baseUrl(), "Consent")
            }
            app.view<EditText>(R.id.input_activation_key).setText("AB-123")
            app.tap(app.string(R.string.login_button_login))
            app.awaitDestination(R.id.activationKeyLoginCompletionFragment)
            // A new Browser on each pass, since each tap opens a fresh completion screen whose
            // WebView holds the new URL.
            val page = Browser(app.view(R.id.webview))
            page.open()
            page.submit("Email" to "ada@example.com", "Password" to "secret-pass")
            app.awaitText(app.string(R.string.activation_key_login_access_token_missing))
            app.tap(app.string(R.string.button_ok))
            app.awaitDestination(R.id.activationKeyLoginFragment)
        }
        // Neither pass signed anyone in.
        assertEquals(AuthorizationState.UserNotLoggedIn, authorizationState())
    }

    @Test
    fun aKeyOfTheWrongLengthOrWithOtherCharactersIsRefusedOnTheScreen() {
        app.launch()
        app.openSignIn()
        app.tap(app.string(R.string.login_button_activation_key_login))
        app.view<EditText>(R.id.input_activation_key).setText("AB-12")
        app.tap(app.string(R.string.login_button_login))
        app.awaitText(app.string(R.string.activation_key_login_invalid_activation_key_length))
        app.view<EditText>(R.id.input_activation_key).setText("AB-12!")
        app.tap(app.string(R.string.login_button_login))
        app.awaitText(app.string(R.string.activation_key_login_invalid_chars_in_activation_key))
        // Both refusals keep the user on the key screen without opening the web page.
        assertEquals(R.id.activationKeyLoginFragment, app.destination)
    }

    @Test
    fun anAccountRegisteredOnTheRegisterPageSignsIn() {
        app.launch()
        app.openSignIn()
        app.tap(app.string(R.string.login_text_register))
        app.awaitDestination(R.id.registerFragment)

        val page = Browser(app.view(R.id.register_webview))
        assertEquals(app.server.baseUrl() + "/account/register", page.url)
        page.open()
        page.failToLoad("/images/logo.png")
        assertEquals(View.VISIBLE, app.view<View>(R.id.register_webview).visibility)
        // The fields the server's register form takes. The email is new, so this account exists
        // only once the form is posted.
        page.submit(
            "Email" to "new@example.com", "Password" to "secret-pass", "FirstName" to "Ada",
            "LastName" to "Runner", "DOB" to "1990-04-02", "Gender" to "F", "Country" to "FI", "Language" to "en"
        )
        // The app shows its done message, and OK leads to the login screen, where the new account
        // signs in.
        app.awaitText(app.string(R.string.register_registration_done_text))
        app.tap(app.string(R.string.button_ok))
        app.awaitDestination(R.id.loginFragment)

        app.signIn("new@example.com", "secret-pass")
        // Reaching consent shows the server accepted the password set on the register page.
        app.awaitDestination(R.id.generalDataProtectionRegulationFragment)
    }

    @Test
    fun theForgotPasswordPageTakesTheEmailAndTheToolbarLeadsBack() {
        app.launch()
        app.openSignIn()
        app.tap(app.string(R.string.login_text_forgot_your_password))
        app.awaitDestination(R.id.forgotPasswordFragment)

        val page = Browser(app.view(R.id.forgot_password_webview))
        assertEquals(app.server.baseUrl() + "/account/forgot-password", page.url)
        page.open()
        page.submit("Email" to "ada@example.com")
        // The server's store records the address the page's form posted, and only that one.
        assertEquals(listOf("ada@example.com"), app.server.store().forgotPasswordEmails())

        // The page has no way back of its own and the app watches for no end page: the user goes
        // back with the toolbar's up button.
        val toolbar = app.view<Toolbar>(R.id.forgot_password_toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        // The up button pops back to the login screen the forgot password page was opened from.
        app.awaitDestination(R.id.loginFragment)
    }

    /**
     * Using the activity as the owner returns the view model already held for that activity, when
     * there is one, rather than a new one.
     */
    private fun authorizationState() =
        ViewModelProvider(app.activity)[AuthorizationViewModel::class.java].authorizationState.value

    /**
     * Does what the WebView would: loads the page it was told to load and submits its form, keeping
     * cookies in the app's CookieManager when it accepts them, and reports each page to the app's
     * WebViewClient.
     */
    private inner class Browser(private val webView: WebView) {
        /**
         * The client the app installed on the WebView; every page event is passed to it.
         */
        private val client: WebViewClient = shadowOf(webView).webViewClient
        /**
         * Starts as the URL the app last told the WebView to load. After each go it holds the URL
         * that the chain of redirects ended on.
         */
        var url: String = shadowOf(webView).lastLoadedUrl
        /**
         * Body of the last response, which submit searches for the form. It stays empty until open
         * or submit has run.
         */
        private var html = ""
        /**
         * Redirects are off so that go follows Location headers itself and records the final URL.
         * Cookies pass through the app's CookieManager, so the app sees the cookies the pages set.
         */
        private val http = OkHttpClient.Builder().followRedirects(false).cookieJar(object : CookieJar {
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                // Cookies are saved only while the CookieManager accepts them; the cookie test
                // relies on this to end a page with none.
                if (CookieManager.getInstance().acceptCookie())
                    cookies.forEach { CookieManager.getInstance().setCookie(url.toString(), it.toString()) }
            }

            // CookieManager gives all cookies for the URL as one string separated by semicolons.
            // Each part is parsed back, and parts that Cookie.parse rejects are dropped. A null
            // string means no cookies.
            override fun loadForRequest(url: HttpUrl): List<Cookie> =
                CookieManager.getInstance().getCookie(url.toString())?.split(";")
                    ?.mapNotNull { Cookie.parse(url, it.trim()) } ?: emptyList()
        }).build()

        fun open() = go(Request.Builder().url(url).build())

        /** Posts the page's form with these fields to the form's action. */
        fun submit(vararg fields: Pair<String, String>) {
            // Takes the first form tag whose action is in single quotes. The !! fails the test if
            // the last page has no such form.
            val action = Regex("<form[^>]* action='([^']*)'").find(html)!!.groupValues[1]
            val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
            // The action is resolved against the current URL, so a relative action posts to the
            // page's own server.
            go(Request.Builder().url(url.toHttpUrl().resolve(action)!!).post(form).build())
        }

        /** Tells the app's WebViewClient that a part of the page, such as a picture, failed to load. */
        fun failToLoad(path: String) {
            val request = object : WebResourceRequest {
                // Keeps the page URL's scheme, host and query but replaces its path with the given
                // one.
                override fun getUrl(): Uri = Uri.parse(this@Browser.url).buildUpon().path(path).build()
                // Reporting the request as outside the main frame is what marks it as a part of
                // the page rather than the page itself.
                override fun isForMainFrame() = false
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            client.onReceivedError(webView, request, object : WebResourceError() {
                override fun getErrorCode() = WebViewClient.ERROR_FILE_NOT_FOUND
                override fun getDescription() = "Not found"
            })
            // Lets the app handle the error before the test checks the screen.
            app.idle()
        }

        private fun go(first: Request) {
            // onPageStarted gets the first URL, before any redirect. onPageFinished below gets the
            // last one.
            client.onPageStarted(webView, first.url.toString(), null)
            var request = first
            while (true) {
                // Each hop's response is read and closed. A Location header, resolved against the
                // URL that sent it, becomes a plain GET for the next hop, so a POST that redirects
                // goes on as a GET.
                val response = http.newCall(request).execute()
                val location = response.header("Location")
                // html is overwritten on every hop, so after the loop it holds the final page's
                // body.
                html = response.use { it.body!!.string() }
                if (location == null) break
                request = Request.Builder().url(request.url.resolve(location)!!).build()
            }
            url = request.url.toString()
            client.onPageFinished(webView, url)
            // Lets the app react to the finished page, for instance by navigating or showing a
            // message, before the test goes on.
            app.idle()
        }
    }
}
