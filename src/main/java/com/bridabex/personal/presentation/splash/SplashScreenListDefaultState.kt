/*
 * Idle or loaded list state, holding the pages and the selected index.
 */
package com.bridabex.personal.presentation.splash

data class SplashScreenListDefaultState(
  override val data: List<SplashScreenState>,
  override val selectedPosition: Int
) : SplashScreenListState()
