/*
 * Screen state shown while the subscriptions are still loading.
 */
package com.bridabex.personal.presentation.subscription

object LoadingSubscriptions : SubscriptionsViewState()
