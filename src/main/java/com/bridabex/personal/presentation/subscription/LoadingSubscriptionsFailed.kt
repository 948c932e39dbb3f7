/*
 * Screen state that carries the UIError when loading subscriptions fails.
 */
package com.bridabex.personal.presentation.subscription

import com.bridabex.personal.presentation.common.UIError

data class LoadingSubscriptionsFailed(val error: UIError) : SubscriptionsViewState()
