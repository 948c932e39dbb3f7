/*
 * Source of splash pages, which the view model reads through this interface.
 */
package com.bridabex.personal.presentation.splash

interface SplashDataProvider {
  fun getSplashScreenStateList(): List<SplashScreenState>
}
