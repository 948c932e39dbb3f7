/*
 * Supplies a fixed in-code list of four onboarding pages, each with a title, a message and a
 * drawable image given as an android.resource URI.
 */
package com.bridabex.personal.presentation.splash

import com.bridabex.personal.BuildConfig

class DefaultSplashDataProvider : SplashDataProvider {
  /**
   * Builds a new list in display order on every call. Each image URI uses the build's application
   * ID as its package. The last message holds an HTML anchor tag rather than plain text.
   */
  override fun getSplashScreenStateList(): List<SplashScreenState> = listOf(
    SplashScreenState(
      title = "Assess",
      message = "Take a short assessment of your readiness to train.",
      imageUri = "android.resource://${BuildConfig.APPLICATION_ID}/drawable/image_splash1"
    ),
    SplashScreenState(
      title = "Train smart",
      message = "See how you are adapting. Get Personal recommendations for your ideal workout.",
      imageUri = "android.resource://${BuildConfig.APPLICATION_ID}/drawable/image_splash2"
    ),
    SplashScreenState(
      title = "Improve constantly",
      message = "Get the most out of your training and make every session count.",
      imageUri = "android.resource://${BuildConfig.APPLICATION_ID}/drawable/image_splash3"
    ),
    SplashScreenState(
      title = "Check you gear",
      message = "Got the hardware? If not, click <a href=\"http://www.fitness-vendor.example/individual\">here</a> to learn more.",
      imageUri = "android.resource://${BuildConfig.APPLICATION_ID}/drawable/image_splash4"
    )
  )
}
