/*
 * Sealed root of the list states, so a when over them can be exhaustive.
 */
package com.bridabex.personal.presentation.splash

sealed class SplashScreenListState {
  abstract val data: List<SplashScreenState>
  abstract val selectedPosition: Int
}
