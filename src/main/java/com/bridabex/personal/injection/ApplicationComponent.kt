/*
 * Defines the Dagger component that builds the application's object graph from the listed modules.
 * The app, the activity and each fragment call their inject overload to get their @Inject members
 * filled. Because the component is @Singleton, every @Singleton binding in those modules yields
 * one shared instance for the life of the component.
 */
package com.bridabex.personal.injection

import com.bridabex.personal.BridabexPersonalApp
import com.bridabex.personal.ui.MainActivity
import com.bridabex.personal.ui.comment.CommentFragment
import com.bridabex.personal.ui.gdpr.GeneralDataProtectionRegulationFragment
import com.bridabex.personal.ui.graph.AssessmentGraphFragment
import com.bridabex.personal.ui.login.ActivationKeyLoginCompletionFragment
import com.bridabex.personal.ui.login.ActivationKeyLoginFragment
import com.bridabex.personal.ui.login.ForgotPasswordFragment
import com.bridabex.personal.ui.login.LoginFragment
import com.bridabex.personal.ui.login.RegisterFragment
import com.bridabex.personal.ui.main.MainFragment
import com.bridabex.personal.ui.measurement.MeasurementCompletedFragment
import com.bridabex.personal.ui.measurement.MeasurementFragment
import com.bridabex.personal.ui.measurement.StartMeasurementFragment
import com.bridabex.personal.ui.personalinfo.FullPersonalInfoFragment
import com.bridabex.personal.ui.personalinfo.PersonalInfoFragment
import com.bridabex.personal.ui.sensor.SensorFragment
import com.bridabex.personal.ui.settings.SettingsFragment
import com.bridabex.personal.ui.splash.SplashScreenFragment
import com.bridabex.personal.ui.subscription.SubscriptionsFragment
import com.bridabex.personal.ui.trial.StartTrialDialogFragment
import com.bridabex.personal.ui.zones.TrainingZonesFragment

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules = [ApplicationModule::class, CoroutineDispatcherModule::class,
        SchedulerModule::class,
        SplashModule::class,
        ViewModelModule::class,
        UseCaseModule::class,
        RepositoryModule::class,
        LocalDataModule::class,
        RemoteDataModule::class,
        DeviceModule::class,
        HelperModule::class]
)
/**
 * Dagger members injection is chosen by the parameter's static type, so each injected class needs
 * its own overload here; a subclass passed to a parent's overload only gets the parent's fields.
 */
interface ApplicationComponent {
    fun inject(bridabexPersonalApp: BridabexPersonalApp)

    fun inject(target: MainActivity)

    fun inject(target: CommentFragment)

    fun inject(target: GeneralDataProtectionRegulationFragment)

    fun inject(assessmentGraphFragment: AssessmentGraphFragment)
    fun inject(target: ActivationKeyLoginCompletionFragment)
    fun inject(target: ActivationKeyLoginFragment)
    fun inject(target: ForgotPasswordFragment)
    fun inject(target: LoginFragment)
    fun inject(target: RegisterFragment)
    fun inject(target: MainFragment)
    fun inject(target: MeasurementCompletedFragment)
    fun inject(target: MeasurementFragment)
    fun inject(target: StartMeasurementFragment)
    fun inject(target: FullPersonalInfoFragment)
    fun inject(target: PersonalInfoFragment)
    fun inject(target: SensorFragment)
    fun inject(target: SettingsFragment)
    fun inject(target: SplashScreenFragment)
    fun inject(target: SubscriptionsFragment)
    fun inject(target: StartTrialDialogFragment)
    fun inject(target: TrainingZonesFragment)
}
