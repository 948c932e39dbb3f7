/*
 * Application subclass that sets up time zone data, logging, crash handling, dependency injection
 * and data migration at startup, then manages the app's notifications. Keep-alive pairs a bound
 * KeepAliveService with an ongoing notification. A non-null keepAliveNotification is the only
 * "active" flag, which start, update and stop all read and change. The service connection moves
 * the service into or out of the foreground. Payment-failure notices use a second channel and a
 * fixed id, so they can be replaced or cancelled. Uncaught exceptions open CrashLogActivity and
 * then kill the process.
 */
package com.bridabex.personal

import android.annotation.TargetApi
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.jakewharton.threetenabp.AndroidThreeTen
import com.bridabex.personal.data.cache.MigrationManager
import com.bridabex.personal.injection.ApplicationComponent
import com.bridabex.personal.injection.ApplicationModule
import com.bridabex.personal.injection.DaggerApplicationComponent
import com.bridabex.personal.injection.LocalDataModule
import com.bridabex.personal.ui.CrashLogActivity
import com.bridabex.personal.ui.KeepAliveService
import com.bridabex.personal.ui.LogType
import com.bridabex.personal.ui.MainActivity
import com.bridabex.personal.ui.debug.DebugLogging
import com.bridabex.personal.ui.debug.RuntimeBehaviour
import java.util.concurrent.CountDownLatch
import javax.inject.Inject
import kotlin.system.exitProcess
import timber.log.Timber

open class BridabexPersonalApp : Application() {
    /**
     * Built in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var component: ApplicationComponent

    /**
     * Filled by component.inject in onCreate and used there for the startup migration.
     */
    @Inject
    lateinit var migrationManager: MigrationManager

    /**
     * Null until the bind started in initialiseKeepAliceService connects, and null again after a
     * disconnect.
     */
    private var keepAliveService: KeepAliveService? = null
    /**
     * Non-null exactly while keep-alive is active; it is kept even without a bound service so
     * onServiceConnected can post it later.
     */
    private var keepAliveNotification: Notification? = null

    /**
     * Resolved on first use; the !! makes a missing service fail at that first access.
     */
    private val notificationManager: NotificationManager by lazy {
        ContextCompat.getSystemService(applicationContext, NotificationManager::class.java)!!
    }

    private val isKeepAliveActive: Boolean
        get() = keepAliveNotification != null

    override fun onCreate() {
        super.onCreate()

        AndroidThreeTen.init(this)

        // CrashReportingTree drops every message, so Timber calls made in this process produce no
        // output.
        Timber.plant(CrashReportingTree())
        // Installed before injection and migration, so exceptions thrown by those later steps
        // reach ApplicationUncaughtExceptionHandler.
        setupUncaughtExceptionHandler()

        RuntimeBehaviour.init(applicationContext, false)
        DebugLogging.init(applicationContext, false)

        // Both modules receive this Application. inject must run before migrateIfNeeded because it
        // is what fills migrationManager.
        component = DaggerApplicationComponent.builder()
                .applicationModule(ApplicationModule(this))
                .localDataModule(LocalDataModule(this))
                .build()
        component.inject(this)

        migrationManager.migrateIfNeeded()

        // Channels are created before any notification that uses their ids can be posted.
        initialiseNotifications()
        // Binding is asynchronous. Until onServiceConnected runs, keepAliveService is null and the
        // start/stop calls on it are skipped; a keep-alive started meanwhile is put in the
        // foreground once the service connects.
        initialiseKeepAliceService()
    }

    /**
     * Returns at once if already active, so a second call keeps the old message;
     * updateKeepAliveMessage changes the text.
     */
    fun startKeepAlive(message: String) {
        if (isKeepAliveActive) {
            return
        }

        val title = applicationContext.getString(R.string.keep_alive_service_notification_title)
        val notification = createKeepAliveNotification(applicationContext, title, message)
        // Stored before touching the service, so that if the bind has not completed,
        // onServiceConnected still starts the foreground with this notification.
        keepAliveNotification = notification

        keepAliveService?.startForeground(KEEPALIVE_NOTIFICATION_ID, notification)
    }

    /**
     * Ignored while inactive, so it never shows a keep-alive notification by itself.
     */
    fun updateKeepAliveMessage(message: String) {
        if (!isKeepAliveActive) {
            return
        }

        val title = applicationContext.getString(R.string.keep_alive_service_notification_title)
        keepAliveNotification = createKeepAliveNotification(applicationContext, title, message)

        // Posting under the same id replaces the visible notification rather than adding a second
        // one.
        notificationManager.notify(KEEPALIVE_NOTIFICATION_ID, keepAliveNotification)
    }

    fun stopKeepAlive() {
        if (!isKeepAliveActive) {
            return
        }

        // stopForeground(true) also removes the notification. The field is cleared afterwards, so
        // keep-alive ends even when no service is bound.
        keepAliveService?.stopForeground(true)
        keepAliveNotification = null
    }

    /**
     * Tapping opens MainActivity in a new task after clearing any existing one. Auto-cancel
     * removes the notice on tap, and the fixed id makes a repeat call replace the earlier notice.
     */
    fun showPaymentFailureNotification() {
        val title = applicationContext.getString(R.string.notification_payment_failure_title)
        val message = applicationContext.getString(R.string.notification_payment_failure_message)

        val notificationIntent = Intent(this, MainActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, notificationIntent, 0)
        val notification = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
                .setChannelId(NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .build()

        notificationManager.notify(PAYMENT_FAILURE_NOTIFICATION_ID, notification)
    }

    fun hidePaymentFailureNotificationIfDisplayed() {
        // Cancelling an id that has nothing shown does nothing, so this can be called
        // unconditionally.
        notificationManager.cancel(PAYMENT_FAILURE_NOTIFICATION_ID)
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. The connection object is
     * referenced only by the bind.
     */
    private fun initialiseKeepAliceService() {
        val intent = Intent(this, KeepAliveService::class.java)

        bindService(intent, object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
                Timber.d("Keep-alive service connected")
                // The cast requires the service's binder to be a KeepAliveServiceBinder; any other
                // binder throws ClassCastException here.
                val binder = iBinder as KeepAliveService.KeepAliveServiceBinder
                keepAliveService = binder.service
                // Catches up a keep-alive that was started before the bind completed.
                keepAliveNotification?.let { keepAliveService?.startForeground(KEEPALIVE_NOTIFICATION_ID, it) }
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                Timber.d("Keep-alive service disconnected")
                // Runs while keepAliveService is still set, so stopForeground is called and the
                // notification field is cleared before the reference is dropped.
                stopKeepAlive()
                keepAliveService = null
            }
        }, Context.BIND_AUTO_CREATE)
    }

    private fun initialiseNotifications() {
        // NotificationChannel exists only from API 26 (O); on earlier versions the compat builder
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannels(applicationContext)
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun createNotificationChannels(context: Context) {
        val keepAliveName = context.getText(R.string.keep_alive_service_notification_channel_name)
        createNotificationChannel(KEEPALIVE_NOTIFICATION_CHANNEL_ID, keepAliveName)

        val notificationName = context.getText(R.string.notification_channel_name)
        createNotificationChannel(NOTIFICATION_CHANNEL_ID, notificationName)
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(channelId: String, channelName: CharSequence) {
        // Both channels use IMPORTANCE_LOW, so payment-failure notices also arrive without sound.
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)

        notificationManager.createNotificationChannel(channel)
    }

    /**
     * setOngoing keeps the user from swiping the notification away while keep-alive runs.
     */
    private fun createKeepAliveNotification(context: Context, title: CharSequence, message: CharSequence): Notification {
        val notification: Notification = NotificationCompat.Builder(context, KEEPALIVE_NOTIFICATION_CHANNEL_ID)
                .setChannelId(KEEPALIVE_NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .build()

        return notification
    }

    private fun setupUncaughtExceptionHandler() {
        Thread.setDefaultUncaughtExceptionHandler(ApplicationUncaughtExceptionHandler(applicationContext))
    }

    /**
     * This [Timber.Tree] logs everything including `debug` level and shows errors in the crash log screen.
     */
    private class LoggingTree(private val context: Context) : Timber.DebugTree() {

        /**
         * Each error overload logs through DebugTree first, then opens the crash screen with the
         * same throwable and message.
         */
        override fun e(t: Throwable?) {
            super.e(t)
            printStackTrace(t, null, null)
        }

        override fun e(message: String?, vararg args: Any?) {
            super.e(message, *args)
            printStackTrace(null, message, null)
        }

        override fun e(t: Throwable?, message: String?, vararg args: Any?) {
            super.e(t, message, *args)
            printStackTrace(t, message, args)
        }

        /**
         * With a message, the text is built by String.format from message and args and sent along
         * with the throwable; without one, only the throwable is passed.
         */
        private fun printStackTrace(t: Throwable?, message: String?, args: Any?) {
            if (message != null) {
                CrashLogActivity.startCrashActivity(context, t, String.format(message, args), LogType.LOG)
            } else {
                CrashLogActivity.startCrashActivity(context, t, LogType.LOG)
            }
        }
    }

    /**
     * This [Timber.Tree] discards all logs.
     */
    private class CrashReportingTree : Timber.Tree() {

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        }
    }

    private class ApplicationUncaughtExceptionHandler(private val context: Context) : Thread.UncaughtExceptionHandler {
        private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

        /**
         * Runs on the thread that threw. It prints the trace, asks for the crash screen, then ends
         * the process instead of returning.
         */
        override fun uncaughtException(thread: Thread?, t: Throwable?) {
            t?.printStackTrace()

            // The crash screen is started from the main thread. From any other thread, the start
            // is posted to the main looper, and this thread waits until it has run.
            if (isUIThread) {
                CrashLogActivity.startCrashActivity(context, t, LogType.UNCAUGHT_EXCEPTION)
            } else {
                // A count of 1 means one countDown releases this thread. Because countDown sits in
                // finally, the wait also ends if starting the activity throws.
                val started = CountDownLatch(1)
                Handler(Looper.getMainLooper()).post(object : Runnable {
                    override fun run() {
                        try {
                            CrashLogActivity.startCrashActivity(context, t, LogType.UNCAUGHT_EXCEPTION)
                        } finally {
                            started.countDown()
                        }
                    }
                })
                // An interrupt ends the wait early, and the process is killed anyway.
                try {
                    started.await()
                } catch (e: InterruptedException) {
                }
            }

            // Reached after the start request on either path, so the crashed process never resumes
            // normal work.
            killCurrentProcess()
        }

        private val isUIThread: Boolean
            get() {
                val mainLooper = Looper.getMainLooper()
                // True only on the main looper's own thread; this compares thread identity, not
                // names.
                return mainLooper.thread == Thread.currentThread()
            }

        private fun killCurrentProcess() {
            android.os.Process.killProcess(android.os.Process.myPid())
            // Ends the JVM if execution continues after killProcess.
            exitProcess(10)
        }
    }

    /**
     * The ids are fixed, so later notify calls replace, and cancel removes, the same notification.
     * The two ids must differ so keep-alive and payment-failure notices do not overwrite each
     * other.
     */
    companion object {
        private const val KEEPALIVE_NOTIFICATION_CHANNEL_ID = "com.bridabex.personal.BridabexServiceChannel"
        private const val KEEPALIVE_NOTIFICATION_ID = 6754
        private const val NOTIFICATION_CHANNEL_ID = "com.bridabex.personal.NotificationChannel"
        private const val PAYMENT_FAILURE_NOTIFICATION_ID = 6755
    }
}
