package com.bridabex.personal

import com.bridabex.stubs.keystore.AndroidKeyStoreProvider

/**
 * Robolectric runs this in place of BridabexPersonalApp (its "Test" + name convention), so that
 * the key store stand-in is in place before the app's own onCreate, as Android's is on a phone.
 */
class TestBridabexPersonalApp : BridabexPersonalApp() {
    override fun onCreate() {
        AndroidKeyStoreProvider.install()
        super.onCreate()
    }
}
