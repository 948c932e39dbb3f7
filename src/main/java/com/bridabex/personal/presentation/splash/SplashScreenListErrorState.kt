/*
 * Failure state that carries a message alongside the pages and the selected index.
 */
package com.bridabex.personal.presentation.splash

data class SplashScreenListErrorState(
  val errorMessage: String,
  override val data: List<SplashScreenState>,
  override val selectedPosition: Int
) : SplashScreenListState()
