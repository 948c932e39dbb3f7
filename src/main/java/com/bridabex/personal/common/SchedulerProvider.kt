/*
 * Abstracts RxJava schedulers by role: Android main thread, I/O and computation.
 */
package com.bridabex.personal.common

import io.reactivex.rxjava3.core.Scheduler

interface SchedulerProvider {
    fun main(): Scheduler
    fun io(): Scheduler
    fun computation(): Scheduler
}
