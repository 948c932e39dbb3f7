package com.bridabex.personal.ui

import androidx.appcompat.app.AppCompatActivity

import com.bridabex.personal.BridabexPersonalApp

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Throws ClassCastException unless the application object is an BridabexPersonalApp.
     */
    protected fun app(): BridabexPersonalApp = application as BridabexPersonalApp
}
