/*
 * One onboarding page made of a heading, body text and an image URI string.
 */
package com.bridabex.personal.presentation.splash

data class SplashScreenState(
  val title: String,
  val message: String,
  val imageUri: String
)
