/*
 * Base type for the loading, loaded and failed subscription screen states.
 */
package com.bridabex.personal.presentation.subscription

sealed class SubscriptionsViewState
