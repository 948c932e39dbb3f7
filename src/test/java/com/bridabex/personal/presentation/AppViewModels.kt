package com.bridabex.personal.presentation

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.bridabex.personal.BridabexPersonalApp
import com.bridabex.personal.ui.MainActivity
import com.bridabex.personal.register
import com.bridabex.stubs.api.CloudApiServer
import java.net.URL
import org.robolectric.Shadows.shadowOf

/**
 * ViewModels as the started app builds them: from the factory its Dagger graph injects into
 * MainActivity, with the app pointed at the cloud API stand-in by the configure deep link's
 * processor.
 */
class AppViewModels {
    val server: CloudApiServer = CloudApiServer().start()
    private val application = ApplicationProvider.getApplicationContext<BridabexPersonalApp>()
    private val activity = MainActivity().also { application.component.inject(it) }
    private val store = ViewModelStore()

    init {
        activity.deepLinkProcessor.configureBaseUrls(URL(server.baseUrl()))
    }

    fun <T : ViewModel> get(type: Class<T>): T = ViewModelProvider(store, activity.viewModelFactory)[type]

    /** Submits the stand-in's register page as the WebView would. */
    fun register(email: String, password: String) = server.register(email, password)

    fun close() {
        store.clear()
        server.stop()
    }
}

/** Runs the main looper until the value satisfies the condition, while network calls complete. */
fun <T> LiveData<T>.await(condition: (T?) -> Boolean): T? {
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        val current = value
        if (condition(current)) return current
        check(System.currentTimeMillis() < deadline) { "still $current" }
        Thread.sleep(10)
    }
}
