/*
 * Singleton NavigationState value meaning no navigation is requested.
 */
package com.bridabex.personal.presentation.common

object DoNotNavigate: NavigationState()
