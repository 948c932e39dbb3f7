/*
 * Maps each role to the shared RxJava 3 schedulers: AndroidSchedulers.mainThread, Schedulers.io
 * and Schedulers.computation.
 */
package com.bridabex.personal.common

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

internal class SchedulerProviderImpl : SchedulerProvider {
    override fun main(): Scheduler = AndroidSchedulers.mainThread()
    override fun io(): Scheduler = Schedulers.io()
    override fun computation(): Scheduler = Schedulers.computation()
}
