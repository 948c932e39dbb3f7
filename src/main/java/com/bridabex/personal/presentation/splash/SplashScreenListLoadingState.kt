/*
 * Fetch-in-progress state, which the view model creates with empty data and position 0.
 */
package com.bridabex.personal.presentation.splash

data class SplashScreenListLoadingState(
  override val data: List<SplashScreenState>,
  override val selectedPosition: Int
) : SplashScreenListState()
