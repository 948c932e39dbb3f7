package com.bridabex.stubs.api

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.UUID

/**
 * Test code alone makes an account paid: puts a paid subscription for ECG (and Omega when
 * withOmega) into the API stand-in's store for the account with this e-mail, running from a day
 * ago until endTime (null: open-ended). Returns the subscription id.
 */
fun ApiStore.addPaidSubscription(email: String, typeId: String, withOmega: Boolean, endTime: OffsetDateTime?): String =
    synchronized(this) {
        val account = requireAccount(email)
        UUID.fromString(typeId)
        val subscription = ApiStore.Subscription(UUID.randomUUID().toString(), account.id, typeId,
            OffsetDateTime.now(ZoneOffset.UTC).minusDays(1).truncatedTo(ChronoUnit.SECONDS), endTime, withOmega)
        subscriptions.add(subscription)
        subscription.id()
    }
