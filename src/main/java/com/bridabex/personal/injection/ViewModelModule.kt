/*
 * Registers the app's view models with Dagger so that screens can get them by class. Each method
 * marked @IntoMap adds one entry to a Dagger multibound map, keyed by the class given in
 * @ViewModelKey, and its value is the concrete view model that Dagger builds for that entry. The
 * one method without @IntoMap binds DaggerViewModelFactory as the ViewModelProvider.Factory for
 * anything that asks for a factory. The order of the methods has no effect, because Dagger
 * collects all the map entries together when it generates code.
 */
package com.bridabex.personal.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bridabex.personal.presentation.AuthorizationViewModel
import com.bridabex.personal.presentation.PermissionViewModel
import com.bridabex.personal.presentation.SyncStateViewModel
import com.bridabex.personal.presentation.comment.AssessmentCommentViewModel
import com.bridabex.personal.presentation.common.AssessmentsViewModel
import com.bridabex.personal.presentation.common.SelectedIndexValueViewModel
import com.bridabex.personal.presentation.login.ActivationKeyLoginViewModel
import com.bridabex.personal.presentation.login.LoginLocationsViewModel
import com.bridabex.personal.presentation.login.LoginViewModel
import com.bridabex.personal.presentation.main.MainViewModel
import com.bridabex.personal.presentation.measurement.MeasurementViewModel
import com.bridabex.personal.presentation.personalinfo.PersonalInfoViewModel
import com.bridabex.personal.presentation.sensor.SensorViewModel
import com.bridabex.personal.presentation.settings.SettingsViewModel
import com.bridabex.personal.presentation.splash.SplashScreenListViewModel
import com.bridabex.personal.presentation.subscription.SubscriptionsViewModel
import com.bridabex.personal.presentation.trainability.WindowsOfTrainabilityViewModel
import com.bridabex.personal.presentation.trial.StartTrialViewModel
import com.bridabex.personal.presentation.zones.TrainingZonesViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    /**
     * Each entry pairs a key with the same class it binds, so a lookup by SomeViewModel::class
     * yields a SomeViewModel; giving two methods the same key makes Dagger report a duplicate map
     * key and fail the build. A view model without an entry here is simply absent from the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AuthorizationViewModel::class)
    internal abstract fun bindAuthorizationViewModel(viewModel: AuthorizationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PermissionViewModel::class)
    internal abstract fun bindPermissionViewModel(viewModel: PermissionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(StartTrialViewModel::class)
    internal abstract fun bindStartTrialViewModel(viewModel: StartTrialViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    internal abstract fun bindMainViewModel(viewModel: MainViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SensorViewModel::class)
    internal abstract fun bindSensorViewModel(viewModel: SensorViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MeasurementViewModel::class)
    internal abstract fun bindMeasurementViewModel(viewModel: MeasurementViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AssessmentCommentViewModel::class)
    internal abstract fun bindAssessmentCommentViewModel(viewModel: AssessmentCommentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AssessmentsViewModel::class)
    internal abstract fun bindAssessmentsViewModel(viewModel: AssessmentsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SelectedIndexValueViewModel::class)
    internal abstract fun bindSelectedIndexValueViewModel(viewModel: SelectedIndexValueViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    internal abstract fun bindLoginViewModel(viewModel: LoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ActivationKeyLoginViewModel::class)
    internal abstract fun bindActivationKeyLoginViewModel(viewModel: ActivationKeyLoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SplashScreenListViewModel::class)
    internal abstract fun bindSplashScreenListViewModel(viewModel: SplashScreenListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SyncStateViewModel::class)
    internal abstract fun bindSyncStateViewModel(viewModel: SyncStateViewModel): ViewModel

    /**
     * Not part of the map; it only makes ViewModelProvider.Factory resolve to
     * DaggerViewModelFactory, so its place among the map entries does not matter.
     */
    @Binds
    internal abstract fun bindDaggerViewModelFactory(viewModelFactory: DaggerViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(SettingsViewModel::class)
    internal abstract fun bindSettingsViewModel(viewModel: SettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PersonalInfoViewModel::class)
    internal abstract fun bindPersonalInfoViewModel(viewModel: PersonalInfoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SubscriptionsViewModel::class)
    internal abstract fun bindSubscriptionsViewModel(viewModel: SubscriptionsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LoginLocationsViewModel::class)
    internal abstract fun bindLoginLocationsViewModel(viewModel: LoginLocationsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TrainingZonesViewModel::class)
    internal abstract fun bindTrainingZonesViewModel(viewModel: TrainingZonesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WindowsOfTrainabilityViewModel::class)
    internal abstract fun bindWindowsOfTrainabilityViewModel(viewModel: WindowsOfTrainabilityViewModel): ViewModel
}
