/*
 * Screen state that holds the mapped subscriptions once loading succeeds.
 */
package com.bridabex.personal.presentation.subscription

data class SubscriptionsLoaded(val subscriptions: List<Subscription>) : SubscriptionsViewState()
