/*
 * Wires the app's object graph. Ten module objects become a chain of providers that runs from the
 * Application and SharedPreferences through the network stack, database, data sources,
 * repositories and use cases, and ends at ViewModels and UI helpers. The inject methods then hand
 * those objects to the app, the main activity and the fragments. A caller gets a Builder, sets at
 * least the application and local-data modules, and calls build, which runs the constructor and
 * initialize once. After that, the component's only state is its provider fields. Most fields hand
 * out one shared instance for the component's lifetime, the ViewModel providers make a new object
 * on each call, and nothing is created until an injection first asks for it.
 */
package com.bridabex.personal.injection;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.bridabex.devices.ble.BluetoothAdapterProvider;
import com.bridabex.devices.ble.BluetoothGattConnectionCompat;
import com.bridabex.devices.ble.DeviceScanner;
import com.bridabex.devices.ble.ServiceDetector;
import com.bridabex.devices.ble.gatt.GattManager;
import com.bridabex.location.LocationAccessStateDataSource;
import com.bridabex.personal.BridabexPersonalApp;
import com.bridabex.personal.BridabexPersonalApp_MembersInjector;
import com.bridabex.personal.common.CoroutineDispatchProvider;
import com.bridabex.personal.common.SchedulerProvider;
import com.bridabex.personal.data.AnalysingMeasurementDataSource;
import com.bridabex.personal.data.AuthorizationDataSource;
import com.bridabex.personal.data.DataManager;
import com.bridabex.personal.data.LoginInfoDataSource;
import com.bridabex.personal.data.MeasurementDataCollector;
import com.bridabex.personal.data.MutableUserDataSource;
import com.bridabex.personal.data.UpdatableUserDataSource;
import com.bridabex.personal.data.cache.CacheHelper;
import com.bridabex.personal.data.cache.FileLocations;
import com.bridabex.personal.data.cache.LocalApplicationPreferences;
import com.bridabex.personal.data.cache.LocalAssessmentDataSource;
import com.bridabex.personal.data.cache.LocalDeviceDataSource;
import com.bridabex.personal.data.cache.LocalMeasurementDataSource;
import com.bridabex.personal.data.cache.LocalResourceLocationDataSource;
import com.bridabex.personal.data.cache.LocalSettingsDataSource;
import com.bridabex.personal.data.cache.LocalSubscriptionDataSource;
import com.bridabex.personal.data.cache.LocalUserDataSource;
import com.bridabex.personal.data.cache.MigrationManager;
import com.bridabex.personal.data.cache.room.ApplicationDatabase;
import com.bridabex.personal.data.cache.room.AssessmentDao;
import com.bridabex.personal.data.cache.room.AssessmentWithIndexesDao;
import com.bridabex.personal.data.cache.room.IndexDao;
import com.bridabex.personal.data.cache.room.PendingMeasurementDao;
import com.bridabex.personal.data.cache.room.QuestionnaireAnswerDao;
import com.bridabex.personal.data.cache.room.SubscriptionDao;
import com.bridabex.personal.data.cache.room.UserDao;
import com.bridabex.personal.data.remote.ApiAuthorizationManager;
import com.bridabex.personal.data.remote.ApiBaseUrlManager;
import com.bridabex.personal.data.remote.ApiLoggingManager;
import com.bridabex.personal.data.remote.AuthorizationApiService;
import com.bridabex.personal.data.remote.AuthorizationInterceptor;
import com.bridabex.personal.data.remote.AuthorizationTokenAuthenticator;
import com.bridabex.personal.data.remote.CloudApiService;
import com.bridabex.personal.data.remote.RemoteAssessmentDataSource;
import com.bridabex.personal.data.remote.RemoteResourceLocationDataSource;
import com.bridabex.personal.data.remote.RemoteStaticConfigDataSource;
import com.bridabex.personal.data.remote.RemoteSubscriptionDataSource;
import com.bridabex.personal.data.remote.RemoteUserDataSource;
import com.bridabex.personal.data.remote.ResourceLocationComparatorImpl;
import com.bridabex.personal.domain.repositories.AssessmentRepository;
import com.bridabex.personal.domain.repositories.AuthorizationRepository;
import com.bridabex.personal.domain.repositories.DeviceRepository;
import com.bridabex.personal.domain.repositories.MeasurementRepository;
import com.bridabex.personal.domain.repositories.MeasuringController;
import com.bridabex.personal.domain.repositories.ResourceLocationRepository;
import com.bridabex.personal.domain.repositories.SettingsRepository;
import com.bridabex.personal.domain.repositories.SubscriptionRepository;
import com.bridabex.personal.domain.repositories.SyncRepository;
import com.bridabex.personal.domain.repositories.UserRepository;
import com.bridabex.personal.domain.usecases.AssessmentUseCases;
import com.bridabex.personal.domain.usecases.AuthorizationUseCases;
import com.bridabex.personal.domain.usecases.DeviceUseCases;
import com.bridabex.personal.domain.usecases.MeasurementUseCases;
import com.bridabex.personal.domain.usecases.MeasuringUseCases;
import com.bridabex.personal.domain.usecases.ResourceLocationUseCases;
import com.bridabex.personal.domain.usecases.SubscriptionUseCases;
import com.bridabex.personal.domain.usecases.SyncUseCases;
import com.bridabex.personal.domain.usecases.UserUseCases;
import com.bridabex.personal.presentation.AuthorizationViewModel;
import com.bridabex.personal.presentation.AuthorizationViewModel_Factory;
import com.bridabex.personal.presentation.PermissionViewModel;
import com.bridabex.personal.presentation.PermissionViewModel_Factory;
import com.bridabex.personal.presentation.SyncStateViewModel;
import com.bridabex.personal.presentation.SyncStateViewModel_Factory;
import com.bridabex.personal.presentation.comment.AssessmentCommentViewModel;
import com.bridabex.personal.presentation.comment.AssessmentCommentViewModel_Factory;
import com.bridabex.personal.presentation.common.AssessmentsViewModel;
import com.bridabex.personal.presentation.common.AssessmentsViewModel_Factory;
import com.bridabex.personal.presentation.common.SelectedIndexValueViewModel;
import com.bridabex.personal.presentation.common.SelectedIndexValueViewModel_Factory;
import com.bridabex.personal.presentation.deeplink.DeepLinkProcessor;
import com.bridabex.personal.presentation.login.ActivationKeyLoginViewModel;
import com.bridabex.personal.presentation.login.ActivationKeyLoginViewModel_Factory;
import com.bridabex.personal.presentation.login.LoginLocationsViewModel;
import com.bridabex.personal.presentation.login.LoginLocationsViewModel_Factory;
import com.bridabex.personal.presentation.login.LoginViewModel;
import com.bridabex.personal.presentation.login.LoginViewModel_Factory;
import com.bridabex.personal.presentation.main.MainViewModel;
import com.bridabex.personal.presentation.main.MainViewModel_Factory;
import com.bridabex.personal.presentation.measurement.MeasurementViewModel;
import com.bridabex.personal.presentation.measurement.MeasurementViewModel_Factory;
import com.bridabex.personal.presentation.personalinfo.PersonalInfoViewModel;
import com.bridabex.personal.presentation.personalinfo.PersonalInfoViewModel_Factory;
import com.bridabex.personal.presentation.sensor.SensorViewModel;
import com.bridabex.personal.presentation.sensor.SensorViewModel_Factory;
import com.bridabex.personal.presentation.settings.SettingsViewModel;
import com.bridabex.personal.presentation.settings.SettingsViewModel_Factory;
import com.bridabex.personal.presentation.splash.SplashDataProvider;
import com.bridabex.personal.presentation.splash.SplashScreenListViewModel;
import com.bridabex.personal.presentation.splash.SplashScreenListViewModel_Factory;
import com.bridabex.personal.presentation.subscription.SubscriptionsViewModel;
import com.bridabex.personal.presentation.subscription.SubscriptionsViewModel_Factory;
import com.bridabex.personal.presentation.trainability.WindowsOfTrainabilityViewModel;
import com.bridabex.personal.presentation.trainability.WindowsOfTrainabilityViewModel_Factory;
import com.bridabex.personal.presentation.trial.StartTrialViewModel;
import com.bridabex.personal.presentation.trial.StartTrialViewModel_Factory;
import com.bridabex.personal.presentation.zones.TrainingZonesViewModel;
import com.bridabex.personal.presentation.zones.TrainingZonesViewModel_Factory;
import com.bridabex.personal.ui.MainActivity;
import com.bridabex.personal.ui.MainActivity_MembersInjector;
import com.bridabex.personal.ui.comment.CommentFragment;
import com.bridabex.personal.ui.comment.CommentFragment_MembersInjector;
import com.bridabex.personal.ui.common.BeepManager;
import com.bridabex.personal.ui.gdpr.GeneralDataProtectionRegulationFragment;
import com.bridabex.personal.ui.gdpr.GeneralDataProtectionRegulationFragment_MembersInjector;
import com.bridabex.personal.ui.graph.AssessmentGraphFragment;
import com.bridabex.personal.ui.graph.AssessmentGraphFragment_MembersInjector;
import com.bridabex.personal.ui.login.ActivationKeyLoginCompletionFragment;
import com.bridabex.personal.ui.login.ActivationKeyLoginCompletionFragment_MembersInjector;
import com.bridabex.personal.ui.login.ActivationKeyLoginFragment;
import com.bridabex.personal.ui.login.ActivationKeyLoginFragment_MembersInjector;
import com.bridabex.personal.ui.login.ForgotPasswordFragment;
import com.bridabex.personal.ui.login.ForgotPasswordFragment_MembersInjector;
import com.bridabex.personal.ui.login.LoginFragment;
import com.bridabex.personal.ui.login.LoginFragment_MembersInjector;
import com.bridabex.personal.ui.login.RegisterFragment;
import com.bridabex.personal.ui.login.RegisterFragment_MembersInjector;
import com.bridabex.personal.ui.main.MainFragment;
import com.bridabex.personal.ui.main.MainFragment_MembersInjector;
import com.bridabex.personal.ui.measurement.MeasurementCompletedFragment;
import com.bridabex.personal.ui.measurement.MeasurementCompletedFragment_MembersInjector;
import com.bridabex.personal.ui.measurement.MeasurementFragment;
import com.bridabex.personal.ui.measurement.MeasurementFragment_MembersInjector;
import com.bridabex.personal.ui.measurement.StartMeasurementFragment;
import com.bridabex.personal.ui.measurement.StartMeasurementFragment_MembersInjector;
import com.bridabex.personal.ui.personalinfo.FullPersonalInfoFragment;
import com.bridabex.personal.ui.personalinfo.FullPersonalInfoFragment_MembersInjector;
import com.bridabex.personal.ui.personalinfo.PersonalInfoFragment;
import com.bridabex.personal.ui.personalinfo.PersonalInfoFragment_MembersInjector;
import com.bridabex.personal.ui.sensor.SensorFragment;
import com.bridabex.personal.ui.sensor.SensorFragment_MembersInjector;
import com.bridabex.personal.ui.settings.SettingsFragment;
import com.bridabex.personal.ui.settings.SettingsFragment_MembersInjector;
import com.bridabex.personal.ui.splash.SplashScreenFragment;
import com.bridabex.personal.ui.splash.SplashScreenFragment_MembersInjector;
import com.bridabex.personal.ui.subscription.SubscriptionsFragment;
import com.bridabex.personal.ui.subscription.SubscriptionsFragment_MembersInjector;
import com.bridabex.personal.ui.trial.StartTrialDialogFragment;
import com.bridabex.personal.ui.trial.StartTrialDialogFragment_MembersInjector;
import com.bridabex.personal.ui.tts.TextToSpeechManager;
import com.bridabex.personal.ui.zones.TrainingZonesFragment;
import com.bridabex.personal.ui.zones.TrainingZonesFragment_MembersInjector;
import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The unchecked and rawtypes suppressions cover the raw Provider casts made when ViewModel
 * providers go into one map keyed by ViewModel class. Java generics are invariant, so a Provider
 * of a concrete ViewModel type is not a Provider of ViewModel. Instances can only be made through
 * builder() because the constructor is private. Every provider field is written once, in
 * initialize, before the constructor returns.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // Fields are declared in a different order from the one initialize uses to assign them, and only
  // the assignment order matters, because each factory captures the provider references it is
  // given when created. A field read before its assignment would pass null into the dependent
  // factory, and the failure would show only when that dependent is first requested. Fields
  // wrapped in DoubleCheck deliver one shared instance per component; the others deliver a new
  // result on every get().
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  // Not wrapped in DoubleCheck, so each get() calls the application module's method again. The
  // SharedPreferences, migration, file-location, Bluetooth, service-detector, location-access,
  // GATT-connection, speech and prompt providers all take it as input.
  private Provider<Application> provideApplicationProvider;

  // One LocalApplicationPreferences backs the login info, resource location, settings and device
  // sources and the MigrationManager, so all of them go through the same SharedPreferences
  // instance.
  private Provider<LocalApplicationPreferences> provideLocalApplicationPreferencesProvider;

  // Needs both the Application and the shared preferences, and is handed only to the application
  // object by injectBridabexPersonalApp.
  private Provider<MigrationManager> provideMigrationManagerProvider;

  private Provider<LoginInfoDataSource> provideLoginInfoDataSourceProvider;

  private Provider<ApiBaseUrlManager> provideApiBaseUrlManagerProvider;

  // The interceptor and the token authenticator are single-instance. The same two objects are
  // given both to ApiAuthorizationManager and to AuthorizationRepository, so any state they hold
  // is shared between the HTTP client setup and the repository.
  private Provider<AuthorizationInterceptor> provideAuthorizationInterceptorProvider;

  private Provider<AuthorizationTokenAuthenticator> provideAuthorizationTokenAuthenticatorProvider;

  private Provider<ApiAuthorizationManager> provideApiAuthorizationManagerProvider;

  private Provider<ApiLoggingManager> provideApiLoggingManagerProvider;

  // OkHttpClient, Moshi and Retrofit form a chain. One client built from the base URL,
  // authorization and logging managers feeds one Retrofit, and both the authorization and cloud
  // API services are created from that Retrofit.
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Moshi> provideMoshiProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<AuthorizationApiService> provideAuthorizationApiServiceProvider;

  // A single dispatcher provider is passed to every local and remote data source built here, so
  // they all run on the same CoroutineDispatchProvider instance.
  private Provider<CoroutineDispatchProvider> provideCoroutineDispatcherProvider;

  private Provider<AuthorizationDataSource> provideAuthorizationDataSourceProvider;

  // One ApplicationDatabase per component. Every DAO provider below takes it, so all DAOs come
  // from the same database object.
  private Provider<ApplicationDatabase> provideApplicationDatabaseProvider;

  private Provider<CacheHelper> provideCacheHelperProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private Provider<AuthorizationRepository> provideAuthorizationRepositoryProvider;

  private Provider<AuthorizationUseCases> provideAuthorizationUseCaseProvider;

  // ViewModel providers like this one are left unwrapped, so each get() builds a new ViewModel.
  // Their inputs are single-instance use-case providers, so separate ViewModels still share the
  // same use cases and repositories underneath.
  private Provider<AuthorizationViewModel> authorizationViewModelProvider;

  private Provider<SplashDataProvider> provideSplashDataProvider;

  // The splash ViewModel depends only on the splash data provider, which in turn depends only on
  // the splash module, so it never touches the network or database chains.
  private Provider<SplashScreenListViewModel> splashScreenListViewModelProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<ActivationKeyLoginViewModel> activationKeyLoginViewModelProvider;

  private Provider<LocalResourceLocationDataSource> provideLocalResourceLocationDataSourceProvider;

  private Provider<RemoteResourceLocationDataSource> provideRemoteResourceLocationDataSourceProvider;

  private Provider<ResourceLocationComparatorImpl> provideResourceLocationComparatorImplProvider;

  private Provider<ResourceLocationRepository> provideResourceLocationRepositoryProvider;

  private Provider<ResourceLocationUseCases> provideResourceLocationUseCaseProvider;

  private Provider<LoginLocationsViewModel> loginLocationsViewModelProvider;

  // The user DAO is shared by MutableUserDataSource and LocalUserDataSource, so both work through
  // the same DAO instance.
  private Provider<UserDao> provideUserRoomDaoProvider;

  private Provider<MutableUserDataSource> provideMutableUserDataSourceProvider;

  private Provider<CloudApiService> provideCloudApiServiceProvider;

  private Provider<UpdatableUserDataSource> provideUpdatableUserDataSourceProvider;

  private Provider<UserRepository> provideUserRepositoryProvider;

  private Provider<UserUseCases> provideUserUseCaseProvider;

  private Provider<PersonalInfoViewModel> personalInfoViewModelProvider;

  private Provider<SubscriptionDao> provideSubscriptionRoomDaoProvider;

  private Provider<LocalSubscriptionDataSource> provideLocalSubscriptionDataSourceProvider;

  private Provider<RemoteSubscriptionDataSource> provideRemoteSubscriptionDataSourceProvider;

  private Provider<SubscriptionRepository> provideSubscriptionRepositoryProvider;

  private Provider<SubscriptionUseCases> provideSubscriptionUseCaseProvider;

  private Provider<SubscriptionsViewModel> subscriptionsViewModelProvider;

  private Provider<LocalUserDataSource> provideLocalUserDataSourceProvider;

  private Provider<RemoteUserDataSource> provideRemoteUserDataSourceProvider;

  private Provider<AssessmentDao> provideAssessmentDaoProvider;

  private Provider<IndexDao> provideIndexDaoProvider;

  private Provider<AssessmentWithIndexesDao> provideAssessmentWithIndexesDaoProvider;

  private Provider<LocalAssessmentDataSource> provideLocalAssessmentDataSourceProvider;

  private Provider<RemoteAssessmentDataSource> provideRemoteAssessmentDataSourceProvider;

  private Provider<PendingMeasurementDao> providePendingMeasurementRoomDaoProvider;

  private Provider<QuestionnaireAnswerDao> provideQuestionnaireAnswerRoomDaoProvider;

  private Provider<FileLocations> provideFileLocationsProvider;

  private Provider<LocalMeasurementDataSource> provideLocalMeasurementDataSourceProvider;

  private Provider<AnalysingMeasurementDataSource> provideAnalysingMeasurementDataSourceProvider;

  private Provider<RemoteStaticConfigDataSource> provideStaticConfigDataSourceProvider;

  private Provider<LocalSettingsDataSource> provideLocalSettingsDataSourceProvider;

  // The sync repository is the widest consumer in this component and draws on twelve data-source
  // providers; its construction in initialize lists them.
  private Provider<SyncRepository> provideSyncRepositoryProvider;

  private Provider<SyncUseCases> provideSyncUseCaseProvider;

  private Provider<StartTrialViewModel> startTrialViewModelProvider;

  private Provider<MeasurementRepository> provideMeasurementRepositoryProvider;

  private Provider<MeasurementUseCases> provideMeasurementUseCaseProvider;

  private Provider<MainViewModel> mainViewModelProvider;

  private Provider<AssessmentRepository> provideAssessmentRepositoryProvider;

  private Provider<AssessmentUseCases> provideAssessmentUseCaseProvider;

  private Provider<AssessmentsViewModel> assessmentsViewModelProvider;

  private Provider<WindowsOfTrainabilityViewModel> windowsOfTrainabilityViewModelProvider;

  private Provider<AssessmentCommentViewModel> assessmentCommentViewModelProvider;

  private Provider<LocalDeviceDataSource> provideLocalDeviceDataSourceProvider;

  private Provider<BluetoothAdapterProvider> provideBluetoothAdapterProvider;

  // One DeviceScanner.Builder instance is shared by the device repository and the measuring
  // controller, so any state it holds is visible to both.
  private Provider<DeviceScanner.Builder> provideDeviceScannerBuilderProvider;

  private Provider<ServiceDetector> provideServiceDetectorProvider;

  private Provider<LocationAccessStateDataSource> provideLocationAccessStateDataSourceProvider;

  private Provider<DeviceRepository> provideDeviceRepositoryProvider;

  private Provider<DeviceUseCases> provideDeviceUseCaseProvider;

  private Provider<SettingsViewModel> settingsViewModelProvider;

  private Provider<SensorViewModel> sensorViewModelProvider;

  private Provider<BluetoothGattConnectionCompat> provideConnectionCompatProvider;

  private Provider<GattManager> provideGattManagerProvider;

  private Provider<MeasurementDataCollector> provideMeasurementDataCollectorProvider;

  private Provider<MeasuringController> provideMeasuringControllerProvider;

  private Provider<SettingsRepository> provideSettingsRepositoryProvider;

  private Provider<MeasuringUseCases> provideMeasuringUseCaseProvider;

  private Provider<SchedulerProvider> provideSchedulerProvider;

  private Provider<MeasurementViewModel> measurementViewModelProvider;

  private Provider<SyncStateViewModel> syncStateViewModelProvider;

  // Map from ViewModel class to that ViewModel's provider. Getting the map creates no ViewModel;
  // only calling get() on one of its values does.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  // The ViewModel factory is single-instance, so every activity and fragment injected by this
  // component receives the same factory object.
  private Provider<DaggerViewModelFactory> daggerViewModelFactoryProvider;

  private Provider<DeepLinkProcessor> providesDeepLinkProcessorProvider;

  private Provider<TextToSpeechManager> provideTextToSpeechManagerProvider;

  private Provider<BeepManager> providePromptManagerProvider;

  // Receives every module already resolved by Builder.build, so none is null here, and leaves all
  // wiring to initialize. No object of the graph is created during construction.
  private DaggerApplicationComponent(
      ApplicationModule applicationModuleParam,
      CoroutineDispatcherModule coroutineDispatcherModuleParam,
      SchedulerModule schedulerModuleParam,
      SplashModule splashModuleParam,
      UseCaseModule useCaseModuleParam,
      RepositoryModule repositoryModuleParam,
      LocalDataModule localDataModuleParam,
      RemoteDataModule remoteDataModuleParam,
      DeviceModule deviceModuleParam,
      HelperModule helperModuleParam) {

    initialize(
        applicationModuleParam,
        coroutineDispatcherModuleParam,
        schedulerModuleParam,
        splashModuleParam,
        useCaseModuleParam,
        repositoryModuleParam,
        localDataModuleParam,
        remoteDataModuleParam,
        deviceModuleParam,
        helperModuleParam);
  }

  // Entry point for creating a component. The Builder collects modules, and its build() applies
  // the required-module checks and the defaults.
  public static Builder builder() {
    return new Builder();
  }

  // Assigns every provider field in dependency order: a line may only pass providers assigned on
  // earlier lines. Example: provideApplicationProvider is set first, then SharedPreferences, which
  // needs it, then LocalApplicationPreferences, which needs SharedPreferences, then
  // MigrationManager, which needs both the Application and those preferences. Moving a line above
  // one of its inputs would hand the factory a null provider.
  @SuppressWarnings("unchecked")
  private void initialize(
      final ApplicationModule applicationModuleParam,
      final CoroutineDispatcherModule coroutineDispatcherModuleParam,
      final SchedulerModule schedulerModuleParam,
      final SplashModule splashModuleParam,
      final UseCaseModule useCaseModuleParam,
      final RepositoryModule repositoryModuleParam,
      final LocalDataModule localDataModuleParam,
      final RemoteDataModule remoteDataModuleParam,
      final DeviceModule deviceModuleParam,
      final HelperModule helperModuleParam) {
    // Assigned first because the preferences, migration, file-location and device providers
    // further down all take it.
    this.provideApplicationProvider = ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam);
    // DoubleCheck.provider runs the wrapped factory at most once and returns the cached object on
    // later get() calls, including calls from different threads. Creation is deferred until the
    // first get().
    this.provideSharedPreferencesProvider = DoubleCheck.provider(LocalDataModule_ProvideSharedPreferencesFactory.create(localDataModuleParam, provideApplicationProvider));
    this.provideLocalApplicationPreferencesProvider = DoubleCheck.provider(LocalDataModule_ProvideLocalApplicationPreferencesFactory.create(localDataModuleParam, provideSharedPreferencesProvider));
    this.provideMigrationManagerProvider = DoubleCheck.provider(LocalDataModule_ProvideMigrationManagerFactory.create(localDataModuleParam, provideApplicationProvider, provideLocalApplicationPreferencesProvider));
    this.provideLoginInfoDataSourceProvider = DoubleCheck.provider(LocalDataModule_ProvideLoginInfoDataSourceFactory.create(localDataModuleParam, provideLocalApplicationPreferencesProvider));
    // The base URL manager is used by the OkHttpClient, the remote resource location source and
    // the static config source, and all three get the same instance.
    this.provideApiBaseUrlManagerProvider = DoubleCheck.provider(RemoteDataModule_ProvideApiBaseUrlManagerFactory.create(remoteDataModuleParam));
    this.provideAuthorizationInterceptorProvider = DoubleCheck.provider(RemoteDataModule_ProvideAuthorizationInterceptorFactory.create(remoteDataModuleParam));
    this.provideAuthorizationTokenAuthenticatorProvider = DoubleCheck.provider(RemoteDataModule_ProvideAuthorizationTokenAuthenticatorFactory.create(remoteDataModuleParam));
    // Combines the interceptor and token authenticator created on the two lines above, so both
    // must already be assigned.
    this.provideApiAuthorizationManagerProvider = DoubleCheck.provider(RemoteDataModule_ProvideApiAuthorizationManagerFactory.create(remoteDataModuleParam, provideAuthorizationInterceptorProvider, provideAuthorizationTokenAuthenticatorProvider));
    this.provideApiLoggingManagerProvider = DoubleCheck.provider(RemoteDataModule_ProvideApiLoggingManagerFactory.create(remoteDataModuleParam));
    // Needs the base URL manager, authorization manager and logging manager, all assigned earlier
    // in this method. There is one client per component.
    this.provideOkHttpClientProvider = DoubleCheck.provider(RemoteDataModule_ProvideOkHttpClientFactory.create(remoteDataModuleParam, provideApiBaseUrlManagerProvider, provideApiAuthorizationManagerProvider, provideApiLoggingManagerProvider));
    // Moshi takes no other provider; its single instance goes only into Retrofit.
    this.provideMoshiProvider = DoubleCheck.provider(RemoteDataModule_ProvideMoshiFactory.create(remoteDataModuleParam));
    // Built from the single client and the single Moshi, so the authorization and cloud API
    // services created from this Retrofit share one client and one Moshi.
    this.provideRetrofitProvider = DoubleCheck.provider(RemoteDataModule_ProvideRetrofitFactory.create(remoteDataModuleParam, provideOkHttpClientProvider, provideMoshiProvider));
    this.provideAuthorizationApiServiceProvider = DoubleCheck.provider(RemoteDataModule_ProvideAuthorizationApiServiceFactory.create(remoteDataModuleParam, provideRetrofitProvider));
    // Assigned before any data source that takes it; the local and remote sources all receive this
    // same instance.
    this.provideCoroutineDispatcherProvider = DoubleCheck.provider(CoroutineDispatcherModule_ProvideCoroutineDispatcherProviderFactory.create(coroutineDispatcherModuleParam));
    this.provideAuthorizationDataSourceProvider = DoubleCheck.provider(RemoteDataModule_ProvideAuthorizationDataSourceFactory.create(remoteDataModuleParam, provideAuthorizationApiServiceProvider, provideCoroutineDispatcherProvider));
    // Takes only the local-data module and no other provider, so it does not wait on
    // provideApplicationProvider.
    this.provideApplicationDatabaseProvider = DoubleCheck.provider(LocalDataModule_ProvideApplicationDatabaseFactory.create(localDataModuleParam));
    this.provideCacheHelperProvider = DoubleCheck.provider(LocalDataModule_ProvideCacheHelperFactory.create(localDataModuleParam, provideApplicationDatabaseProvider, provideCoroutineDispatcherProvider));
    // DataManager sits on the cache helper, which itself wraps the single database and dispatcher.
    // Its only consumer here is the authorization repository.
    this.provideDataManagerProvider = DoubleCheck.provider(RepositoryModule_ProvideDataManagerFactory.create(repositoryModuleParam, provideCacheHelperProvider));
    // The authorization repository receives login info from the preferences chain, the remote
    // authorization source, and the same authorization manager, interceptor-backed authenticator
    // and DataManager instances used elsewhere.
    this.provideAuthorizationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideAuthorizationRepositoryFactory.create(repositoryModuleParam, provideLoginInfoDataSourceProvider, provideAuthorizationDataSourceProvider, provideApiAuthorizationManagerProvider, provideAuthorizationTokenAuthenticatorProvider, provideDataManagerProvider));
    // This use case is shared by six ViewModels: AuthorizationViewModel, LoginViewModel,
    // ActivationKeyLoginViewModel, PersonalInfoViewModel, SubscriptionsViewModel and
    // AssessmentsViewModel.
    this.provideAuthorizationUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideAuthorizationUseCaseFactory.create(useCaseModuleParam, provideAuthorizationRepositoryProvider));
    // Unwrapped, so each get() returns a new AuthorizationViewModel, and all of them share the one
    // authorization use case.
    this.authorizationViewModelProvider = AuthorizationViewModel_Factory.create(provideAuthorizationUseCaseProvider);
    this.provideSplashDataProvider = DoubleCheck.provider(SplashModule_ProvideSplashDataProviderFactory.create(splashModuleParam));
    this.splashScreenListViewModelProvider = SplashScreenListViewModel_Factory.create(provideSplashDataProvider);
    this.loginViewModelProvider = LoginViewModel_Factory.create(provideAuthorizationUseCaseProvider);
    this.activationKeyLoginViewModelProvider = ActivationKeyLoginViewModel_Factory.create(provideAuthorizationUseCaseProvider);
    // Resource location data comes from a preferences-backed local source, a remote source built
    // only on the base URL manager, and a comparator. The resulting use case is reused by the
    // login-locations, main and settings ViewModels and by the deep link processor.
    this.provideLocalResourceLocationDataSourceProvider = DoubleCheck.provider(LocalDataModule_ProvideLocalResourceLocationDataSourceFactory.create(localDataModuleParam, provideLocalApplicationPreferencesProvider));
    this.provideRemoteResourceLocationDataSourceProvider = DoubleCheck.provider(RemoteDataModule_ProvideRemoteResourceLocationDataSourceFactory.create(remoteDataModuleParam, provideApiBaseUrlManagerProvider));
    this.provideResourceLocationComparatorImplProvider = DoubleCheck.provider(RemoteDataModule_ProvideResourceLocationComparatorImplFactory.create(remoteDataModuleParam));
    this.provideResourceLocationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideResourceLocationRepositoryFactory.create(repositoryModuleParam, provideLocalResourceLocationDataSourceProvider, provideRemoteResourceLocationDataSourceProvider, provideResourceLocationComparatorImplProvider));
    this.provideResourceLocationUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideResourceLocationUseCaseFactory.create(useCaseModuleParam, provideResourceLocationRepositoryProvider));
    this.loginLocationsViewModelProvider = LoginLocationsViewModel_Factory.create(provideResourceLocationUseCaseProvider);
    this.provideUserRoomDaoProvider = DoubleCheck.provider(LocalDataModule_ProvideUserRoomDaoFactory.create(localDataModuleParam, provideApplicationDatabaseProvider));
    // MutableUserDataSource and, further down, LocalUserDataSource are separate providers built on
    // the same user DAO and dispatcher.
    this.provideMutableUserDataSourceProvider = DoubleCheck.provider(LocalDataModule_ProvideMutableUserDataSourceFactory.create(localDataModuleParam, provideUserRoomDaoProvider, provideCoroutineDispatcherProvider));
    // The cloud API service comes from the same Retrofit as the authorization API service. It
    // feeds the updatable user, remote user, remote subscription, remote assessment, analysing
    // measurement and static config sources.
    this.provideCloudApiServiceProvider = DoubleCheck.provider(RemoteDataModule_ProvideCloudApiServiceFactory.create(remoteDataModuleParam, provideRetrofitProvider));
    this.provideUpdatableUserDataSourceProvider = DoubleCheck.provider(RemoteDataModule_ProvideUpdatableUserDataSourceFactory.create(remoteDataModuleParam, provideCloudApiServiceProvider, provideCoroutineDispatcherProvider));
    this.provideUserRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideUserRepositoryFactory.create(repositoryModuleParam, provideMutableUserDataSourceProvider, provideUpdatableUserDataSourceProvider));
    // User use cases combine the user repository with the authorization repository, which is the
    // same instance the authorization use case holds.
    this.provideUserUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideUserUseCaseFactory.create(useCaseModuleParam, provideUserRepositoryProvider, provideAuthorizationRepositoryProvider));
    this.personalInfoViewModelProvider = PersonalInfoViewModel_Factory.create(provideUserUseCaseProvider, provideAuthorizationUseCaseProvider);
    // The subscription DAO comes from the shared database and feeds only the local subscription
    // source, which is then used by both the subscription repository and the sync repository.
    this.provideSubscriptionRoomDaoProvider = DoubleCheck.provider(LocalDataModule_ProvideSubscriptionRoomDaoFactory.create(localDataModuleParam, provideApplicationDatabaseProvider));
    this.provideLocalSubscriptionDataSourceProvider = DoubleCheck.provider(LocalDataModule_ProvideLocalSubscriptionDataSourceFactory.create(localDataModuleParam, provideSubscriptionRoomDaoProvider, provideCoroutineDispatcherProvider));
    this.provideRemoteSubscriptionDataSourceProvider = DoubleCheck.provider(RemoteDataModule_ProvideRemoteSubscriptionDataSourceFactory.create(remoteDataModuleParam, provideCloudApiServiceProvider, provideCoroutineDispatcherProvider));
    this.provideSubscriptionRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideSubscriptionRepositoryFactory.create(repositoryModuleParam, provideLocalSubscriptionDataSourceProvider, provideRemoteSubscriptionDataSourceProvider));
    // Subscription use cases also receive the shared authorization repository. This use case is
    // reused by SubscriptionsViewModel, StartTrialViewModel, WindowsOfTrainabilityViewModel and
    // MeasurementViewModel.
    this.provideSubscriptionUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideSubscriptionUseCaseFactory.create(useCaseModuleParam, provideSubscriptionRepositoryProvider, provideAuthorizationRepositoryProvider));
    this.subscriptionsViewModelProvider = SubscriptionsViewModel_Factory.create(provideAuthorizationUseCaseProvider, provideSubscriptionUseCaseProvider);
    // A second provider on the user DAO, used only by the sync repository. It is a distinct field
    // from provideMutableUserDataSourceProvider even though both take the same DAO and dispatcher.
    this.provideLocalUserDataSourceProvider = DoubleCheck.provider(LocalDataModule_ProvideLocalUserDataSourceFactory.create(localDataModuleParam, provideUserRoomDaoProvider, provideCoroutineDispatcherProvider));
    this.provideRemoteUserDataSourceProvider = DoubleCheck.provider(RemoteDataModule_ProvideRemoteUserDataSourceFactory.create(remoteDataModuleParam, provideCloudApiServiceProvider, provideCoroutineDispatcherProvider));
    // Three DAOs from the same database feed one local assessment data source, which also takes
    // the dispatcher.
    this.provideAssessmentDaoProvider = DoubleCheck.provider(LocalDataModule_ProvideAssessmentDaoFactory.create(localDataModuleParam, provideApplicationDatabaseProvider));
    this.provideIndexDaoProvider = DoubleCheck.provider(LocalDataModule_ProvideIndexDaoFactory.create(localDataModuleParam, provideApplicationDatabaseProvider));
    this.provideAssessmentWithIndexesDaoProvider = DoubleCheck.provider(LocalDataModule_ProvideAssessmentWithIndexesDaoFactory.create(localDataModuleParam, provideApplicationDatabaseProvider));
    this.provideLocalAssessmentDataSourceProvider = DoubleCheck.provider(LocalDataModule_ProvideLocalAssessmentDataSourceFactory.create(localDataModuleParam, provideAssessmentDaoProvider, provideIndexDaoProvider, provideAssessmentWithIndexesDaoProvider, provideCoroutineDispatcherProvider));
    this.provideRemoteAssessmentDataSourceProvider = DoubleCheck.provider(RemoteDataModule_ProvideRemoteAssessmentDataSourceFactory.create(remoteDataModuleParam, provideCloudApiServiceProvider, provideCoroutineDispatcherProvider));
    this.providePendingMeasurementRoomDaoProvider = DoubleCheck.provider(LocalDataModule_ProvidePendingMeasurementRoomDaoFactory.create(localDataModuleParam, provideApplicationDatabaseProvider));
    this.provideQuestionnaireAnswerRoomDaoProvider = DoubleCheck.provider(LocalDataModule_ProvideQuestionnaireAnswerRoomDaoFactory.create(localDataModuleParam, provideApplicationDatabaseProvider));
    // File locations are built from the Application and combined on the next line with the
    // pending-measurement and questionnaire-answer DAOs.
    this.provideFileLocationsProvider = DoubleCheck.provider(LocalDataModule_ProvideFileLocationsFactory.create(localDataModuleParam, provideApplicationProvider));
    // This single local measurement source is shared by the sync repository, the measurement
    // repository and the measuring controller, so all three hold the same instance.
    this.provideLocalMeasurementDataSourceProvider = DoubleCheck.provider(LocalDataModule_ProvideLocalMeasurementDataSourceFactory.create(localDataModuleParam, providePendingMeasurementRoomDaoProvider, provideQuestionnaireAnswerRoomDaoProvider, provideFileLocationsProvider, provideCoroutineDispatcherProvider));
    // The analysing measurement source reaches only the sync repository; the measurement
    // repository does not take it.
    this.provideAnalysingMeasurementDataSourceProvider = DoubleCheck.provider(RemoteDataModule_ProvideAnalysingMeasurementDataSourceFactory.create(remoteDataModuleParam, provideCloudApiServiceProvider, provideCoroutineDispatcherProvider));
    // The static config source is the only remote source that takes the cloud API service, the
    // dispatcher, the base URL manager and the authorization manager together.
    this.provideStaticConfigDataSourceProvider = DoubleCheck.provider(RemoteDataModule_ProvideStaticConfigDataSourceFactory.create(remoteDataModuleParam, provideCloudApiServiceProvider, provideCoroutineDispatcherProvider, provideApiBaseUrlManagerProvider, provideApiAuthorizationManagerProvider));
    this.provideLocalSettingsDataSourceProvider = DoubleCheck.provider(LocalDataModule_ProvideLocalSettingsDataSourceFactory.create(localDataModuleParam, provideLocalApplicationPreferencesProvider));
    // The sync repository takes twelve providers: login info; local and remote user, subscription
    // and assessment sources; the local and analysing measurement sources; static config; local
    // settings; and local resource locations. All must be assigned above this line. The
    // subscription and assessment pairs are the same instances their own repositories use, while
    // the user pair here is the local and remote user source rather than the mutable and updatable
    // ones.
    this.provideSyncRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideSyncRepositoryFactory.create(repositoryModuleParam, provideLoginInfoDataSourceProvider, provideLocalUserDataSourceProvider, provideRemoteUserDataSourceProvider, provideLocalSubscriptionDataSourceProvider, provideRemoteSubscriptionDataSourceProvider, provideLocalAssessmentDataSourceProvider, provideRemoteAssessmentDataSourceProvider, provideLocalMeasurementDataSourceProvider, provideAnalysingMeasurementDataSourceProvider, provideStaticConfigDataSourceProvider, provideLocalSettingsDataSourceProvider, provideLocalResourceLocationDataSourceProvider));
    // Sync use cases pair the shared authorization repository with the sync repository. They are
    // reused by StartTrialViewModel, MainViewModel, MeasurementViewModel and SyncStateViewModel.
    this.provideSyncUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideSyncUseCaseFactory.create(useCaseModuleParam, provideAuthorizationRepositoryProvider, provideSyncRepositoryProvider));
    this.startTrialViewModelProvider = StartTrialViewModel_Factory.create(provideSubscriptionUseCaseProvider, provideSyncUseCaseProvider);
    // The measurement repository wraps only the local measurement source.
    this.provideMeasurementRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideMeasurementRepositoryFactory.create(repositoryModuleParam, provideLocalMeasurementDataSourceProvider));
    this.provideMeasurementUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideMeasurementUseCaseFactory.create(useCaseModuleParam, provideMeasurementRepositoryProvider));
    // MainViewModel takes four single-instance use cases, so it holds the same sync, measurement,
    // user and resource-location use case objects as every other ViewModel that takes them.
    this.mainViewModelProvider = MainViewModel_Factory.create(provideSyncUseCaseProvider, provideMeasurementUseCaseProvider, provideUserUseCaseProvider, provideResourceLocationUseCaseProvider);
    // Assigned after the sync repository, but both take the same local and remote assessment
    // providers created earlier, so the order between these two lines does not matter.
    this.provideAssessmentRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideAssessmentRepositoryFactory.create(repositoryModuleParam, provideLocalAssessmentDataSourceProvider, provideRemoteAssessmentDataSourceProvider));
    this.provideAssessmentUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideAssessmentUseCaseFactory.create(useCaseModuleParam, provideAssessmentRepositoryProvider));
    this.assessmentsViewModelProvider = AssessmentsViewModel_Factory.create(provideAuthorizationUseCaseProvider, provideAssessmentUseCaseProvider);
    this.windowsOfTrainabilityViewModelProvider = WindowsOfTrainabilityViewModel_Factory.create(provideSubscriptionUseCaseProvider);
    // AssessmentCommentViewModel and AssessmentsViewModel share the assessment use case; only
    // AssessmentsViewModel also takes the authorization use case.
    this.assessmentCommentViewModelProvider = AssessmentCommentViewModel_Factory.create(provideAssessmentUseCaseProvider);
    // The device data source reads through the shared LocalApplicationPreferences rather than the
    // database.
    this.provideLocalDeviceDataSourceProvider = DoubleCheck.provider(LocalDataModule_ProvideLocalDeviceDataSourceFactory.create(localDataModuleParam, provideLocalApplicationPreferencesProvider));
    // The Bluetooth adapter provider comes from the Application, and the scanner builder is built
    // on it. The service detector and location access source take the Application directly.
    this.provideBluetoothAdapterProvider = DoubleCheck.provider(DeviceModule_ProvideBluetoothAdapterProviderFactory.create(deviceModuleParam, provideApplicationProvider));
    this.provideDeviceScannerBuilderProvider = DoubleCheck.provider(DeviceModule_ProvideDeviceScannerBuilderFactory.create(deviceModuleParam, provideBluetoothAdapterProvider));
    this.provideServiceDetectorProvider = DoubleCheck.provider(DeviceModule_ProvideServiceDetectorFactory.create(deviceModuleParam, provideApplicationProvider));
    this.provideLocationAccessStateDataSourceProvider = DoubleCheck.provider(DeviceModule_ProvideLocationAccessStateDataSourceFactory.create(deviceModuleParam, provideApplicationProvider));
    // The device repository combines the preferences-backed device source with the shared scanner
    // builder, service detector and location access source. Its use case is reused by
    // SettingsViewModel, SensorViewModel and MeasurementViewModel.
    this.provideDeviceRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideDeviceRepositoryFactory.create(repositoryModuleParam, provideLocalDeviceDataSourceProvider, provideDeviceScannerBuilderProvider, provideServiceDetectorProvider, provideLocationAccessStateDataSourceProvider));
    this.provideDeviceUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideDeviceUseCaseFactory.create(useCaseModuleParam, provideDeviceRepositoryProvider));
    this.settingsViewModelProvider = SettingsViewModel_Factory.create(provideUserUseCaseProvider, provideDeviceUseCaseProvider, provideResourceLocationUseCaseProvider);
    this.sensorViewModelProvider = SensorViewModel_Factory.create(provideDeviceUseCaseProvider);
    // The GATT connection helper is built from the Application and wrapped by the single
    // GattManager on the next line, whose only consumer is the measuring controller.
    this.provideConnectionCompatProvider = DoubleCheck.provider(DeviceModule_ProvideConnectionCompatFactory.create(deviceModuleParam, provideApplicationProvider));
    this.provideGattManagerProvider = DoubleCheck.provider(DeviceModule_ProvideGattManagerFactory.create(deviceModuleParam, provideConnectionCompatProvider));
    // The data collector takes no other provider, only the local-data module.
    this.provideMeasurementDataCollectorProvider = DoubleCheck.provider(LocalDataModule_ProvideMeasurementDataCollectorFactory.create(localDataModuleParam));
    // The measuring controller joins the shared scanner builder, the GattManager, the data
    // collector and the same local measurement source that the sync and measurement repositories
    // use.
    this.provideMeasuringControllerProvider = DoubleCheck.provider(RepositoryModule_ProvideMeasuringControllerFactory.create(repositoryModuleParam, provideDeviceScannerBuilderProvider, provideGattManagerProvider, provideMeasurementDataCollectorProvider, provideLocalMeasurementDataSourceProvider));
    this.provideSettingsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideSettingsRepositoryFactory.create(repositoryModuleParam, provideLocalSettingsDataSourceProvider));
    // Measuring use cases add the settings repository, which is built on the local settings source
    // that is also passed to the sync repository.
    this.provideMeasuringUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideMeasuringUseCaseFactory.create(useCaseModuleParam, provideMeasuringControllerProvider, provideSettingsRepositoryProvider));
    // The scheduler provider has exactly one consumer, MeasurementViewModel.
    this.provideSchedulerProvider = DoubleCheck.provider(SchedulerModule_ProvideSchedulerProviderFactory.create(schedulerModuleParam));
    // MeasurementViewModel takes more inputs than any other ViewModel here: the measuring, device,
    // subscription, user and sync use cases plus the scheduler provider.
    this.measurementViewModelProvider = MeasurementViewModel_Factory.create(provideMeasuringUseCaseProvider, provideDeviceUseCaseProvider, provideSubscriptionUseCaseProvider, provideUserUseCaseProvider, provideSyncUseCaseProvider, provideSchedulerProvider);
    this.syncStateViewModelProvider = SyncStateViewModel_Factory.create(provideSyncUseCaseProvider);
    // builder(19) gives the expected size, matching the nineteen put calls that follow. Each value
    // is cast to a raw Provider so that a provider of a concrete ViewModel fits the
    // Provider<ViewModel> value type. TrainingZonesViewModel, SelectedIndexValueViewModel and
    // PermissionViewModel have no inputs, so their factories are created inline and kept in no
    // field. The map holds providers only, so building it creates no ViewModel.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(19)
        .put(AuthorizationViewModel.class, (Provider) authorizationViewModelProvider)
        .put(SplashScreenListViewModel.class, (Provider) splashScreenListViewModelProvider)
        .put(LoginViewModel.class, (Provider) loginViewModelProvider)
        .put(ActivationKeyLoginViewModel.class, (Provider) activationKeyLoginViewModelProvider)
        .put(LoginLocationsViewModel.class, (Provider) loginLocationsViewModelProvider)
        .put(PersonalInfoViewModel.class, (Provider) personalInfoViewModelProvider)
        .put(SubscriptionsViewModel.class, (Provider) subscriptionsViewModelProvider)
        .put(StartTrialViewModel.class, (Provider) startTrialViewModelProvider)
        .put(MainViewModel.class, (Provider) mainViewModelProvider)
        .put(AssessmentsViewModel.class, (Provider) assessmentsViewModelProvider)
        .put(WindowsOfTrainabilityViewModel.class, (Provider) windowsOfTrainabilityViewModelProvider)
        .put(TrainingZonesViewModel.class, (Provider) TrainingZonesViewModel_Factory.create())
        .put(SelectedIndexValueViewModel.class, (Provider) SelectedIndexValueViewModel_Factory.create())
        .put(AssessmentCommentViewModel.class, (Provider) assessmentCommentViewModelProvider)
        .put(SettingsViewModel.class, (Provider) settingsViewModelProvider)
        .put(PermissionViewModel.class, (Provider) PermissionViewModel_Factory.create())
        .put(SensorViewModel.class, (Provider) sensorViewModelProvider)
        .put(MeasurementViewModel.class, (Provider) measurementViewModelProvider)
        .put(SyncStateViewModel.class, (Provider) syncStateViewModelProvider)
        .build();
    // The factory receives the map provider, not the map itself, and is created once. Every inject
    // method below hands out this same instance.
    this.daggerViewModelFactoryProvider = DoubleCheck.provider(DaggerViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // The deep link processor is built once from the resource location use case, the same instance
    // that the login-locations, main and settings ViewModels receive.
    this.providesDeepLinkProcessorProvider = DoubleCheck.provider(HelperModule_ProvidesDeepLinkProcessorFactory.create(helperModuleParam, provideResourceLocationUseCaseProvider));
    // Created on first injection and then reused, so StartMeasurementFragment and
    // MeasurementFragment receive the same TextToSpeechManager.
    this.provideTextToSpeechManagerProvider = DoubleCheck.provider(DeviceModule_ProvideTextToSpeechManagerFactory.create(deviceModuleParam, provideApplicationProvider));
    // Supplies the BeepManager field of MeasurementFragment, with one instance per component built
    // from the Application.
    this.providePromptManagerProvider = DoubleCheck.provider(DeviceModule_ProvidePromptManagerFactory.create(deviceModuleParam, provideApplicationProvider));
  }

  // Each public inject override passes to a private helper that sets fields on an object the
  // caller has already constructed. The helper's return value is ignored here.
  @Override
  public void inject(BridabexPersonalApp application) {
    injectBridabexPersonalApp(application);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(SplashScreenFragment fragment) {
    injectSplashScreenFragment(fragment);
  }

  @Override
  public void inject(LoginFragment fragment) {
    injectLoginFragment(fragment);
  }

  @Override
  public void inject(ActivationKeyLoginFragment fragment) {
    injectActivationKeyLoginFragment(fragment);
  }

  @Override
  public void inject(ActivationKeyLoginCompletionFragment fragment) {
    injectActivationKeyLoginCompletionFragment(fragment);
  }

  @Override
  public void inject(ForgotPasswordFragment fragment) {
    injectForgotPasswordFragment(fragment);
  }

  @Override
  public void inject(RegisterFragment fragment) {
    injectRegisterFragment(fragment);
  }

  @Override
  public void inject(GeneralDataProtectionRegulationFragment fragment) {
    injectGeneralDataProtectionRegulationFragment(fragment);
  }

  @Override
  public void inject(PersonalInfoFragment fragment) {
    injectPersonalInfoFragment(fragment);
  }

  @Override
  public void inject(FullPersonalInfoFragment fragment) {
    injectFullPersonalInfoFragment(fragment);
  }

  @Override
  public void inject(SubscriptionsFragment fragment) {
    injectSubscriptionsFragment(fragment);
  }

  @Override
  public void inject(MainFragment fragment) {
    injectMainFragment(fragment);
  }

  @Override
  public void inject(AssessmentGraphFragment fragment) {
    injectAssessmentGraphFragment(fragment);
  }

  @Override
  public void inject(TrainingZonesFragment fragment) {
    injectTrainingZonesFragment(fragment);
  }

  @Override
  public void inject(CommentFragment fragment) {
    injectCommentFragment(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  @Override
  public void inject(SensorFragment fragment) {
    injectSensorFragment(fragment);
  }

  @Override
  public void inject(StartMeasurementFragment fragment) {
    injectStartMeasurementFragment(fragment);
  }

  @Override
  public void inject(MeasurementFragment fragment) {
    injectMeasurementFragment(fragment);
  }

  @Override
  public void inject(MeasurementCompletedFragment fragment) {
    injectMeasurementCompletedFragment(fragment);
  }

  @Override
  public void inject(StartTrialDialogFragment fragment) {
    injectStartTrialDialogFragment(fragment);
  }

  // Gives the application object the single MigrationManager. If nothing has requested it before,
  // this get() also creates the SharedPreferences and LocalApplicationPreferences it depends on.
  private BridabexPersonalApp injectBridabexPersonalApp(BridabexPersonalApp instance) {
    BridabexPersonalApp_MembersInjector.injectMigrationManager(instance, provideMigrationManagerProvider.get());
    return instance;
  }

  // MainActivity is the only target that receives the deep link processor as well as the ViewModel
  // factory. The first get() on either one builds its whole dependency chain.
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    MainActivity_MembersInjector.injectDeepLinkProcessor(instance, providesDeepLinkProcessorProvider.get());
    return instance;
  }

  // From here down, each fragment helper sets the shared ViewModel factory. Injecting the same
  // fragment twice simply writes the same instance again.
  private SplashScreenFragment injectSplashScreenFragment(SplashScreenFragment instance) {
    SplashScreenFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private ActivationKeyLoginFragment injectActivationKeyLoginFragment(
      ActivationKeyLoginFragment instance) {
    ActivationKeyLoginFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private ActivationKeyLoginCompletionFragment injectActivationKeyLoginCompletionFragment(
      ActivationKeyLoginCompletionFragment instance) {
    ActivationKeyLoginCompletionFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
    ForgotPasswordFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
    RegisterFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private GeneralDataProtectionRegulationFragment injectGeneralDataProtectionRegulationFragment(
      GeneralDataProtectionRegulationFragment instance) {
    GeneralDataProtectionRegulationFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private PersonalInfoFragment injectPersonalInfoFragment(PersonalInfoFragment instance) {
    PersonalInfoFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private FullPersonalInfoFragment injectFullPersonalInfoFragment(
      FullPersonalInfoFragment instance) {
    FullPersonalInfoFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private SubscriptionsFragment injectSubscriptionsFragment(SubscriptionsFragment instance) {
    SubscriptionsFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private MainFragment injectMainFragment(MainFragment instance) {
    MainFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private AssessmentGraphFragment injectAssessmentGraphFragment(AssessmentGraphFragment instance) {
    AssessmentGraphFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private TrainingZonesFragment injectTrainingZonesFragment(TrainingZonesFragment instance) {
    TrainingZonesFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private CommentFragment injectCommentFragment(CommentFragment instance) {
    CommentFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private SensorFragment injectSensorFragment(SensorFragment instance) {
    SensorFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  // Besides the ViewModel factory, this fragment gets the shared TextToSpeechManager, the same
  // object MeasurementFragment receives.
  private StartMeasurementFragment injectStartMeasurementFragment(
      StartMeasurementFragment instance) {
    StartMeasurementFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    StartMeasurementFragment_MembersInjector.injectTextToSpeechManager(instance, provideTextToSpeechManagerProvider.get());
    return instance;
  }

  // Receives three objects: the shared ViewModel factory, the shared TextToSpeechManager and the
  // BeepManager. It is the only target that receives the BeepManager.
  private MeasurementFragment injectMeasurementFragment(MeasurementFragment instance) {
    MeasurementFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    MeasurementFragment_MembersInjector.injectTextToSpeechManager(instance, provideTextToSpeechManagerProvider.get());
    MeasurementFragment_MembersInjector.injectBeepManager(instance, providePromptManagerProvider.get());
    return instance;
  }

  private MeasurementCompletedFragment injectMeasurementCompletedFragment(
      MeasurementCompletedFragment instance) {
    MeasurementCompletedFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private StartTrialDialogFragment injectStartTrialDialogFragment(
      StartTrialDialogFragment instance) {
    StartTrialDialogFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  // Collects module instances before build(). Each setter rejects null through checkNotNull and
  // returns this for chaining, and calling a setter twice keeps the last module given.
  public static final class Builder {
    private ApplicationModule applicationModule;

    private CoroutineDispatcherModule coroutineDispatcherModule;

    private SchedulerModule schedulerModule;

    private SplashModule splashModule;

    private UseCaseModule useCaseModule;

    private RepositoryModule repositoryModule;

    private LocalDataModule localDataModule;

    private RemoteDataModule remoteDataModule;

    private DeviceModule deviceModule;

    private HelperModule helperModule;

    /**
     * Private so that a Builder can only be obtained through DaggerApplicationComponent.builder().
     */
    private Builder() {
    }

    /**
     * Required: build() fails if this was never set, because no default ApplicationModule is
     * created.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder coroutineDispatcherModule(
        CoroutineDispatcherModule coroutineDispatcherModule) {
      this.coroutineDispatcherModule = Preconditions.checkNotNull(coroutineDispatcherModule);
      return this;
    }

    public Builder schedulerModule(SchedulerModule schedulerModule) {
      this.schedulerModule = Preconditions.checkNotNull(schedulerModule);
      return this;
    }

    public Builder splashModule(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder useCaseModule(UseCaseModule useCaseModule) {
      this.useCaseModule = Preconditions.checkNotNull(useCaseModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Also required. Like the application module, no default LocalDataModule is constructed, so
     * callers must always set both.
     */
    public Builder localDataModule(LocalDataModule localDataModule) {
      this.localDataModule = Preconditions.checkNotNull(localDataModule);
      return this;
    }

    public Builder remoteDataModule(RemoteDataModule remoteDataModule) {
      this.remoteDataModule = Preconditions.checkNotNull(remoteDataModule);
      return this;
    }

    public Builder deviceModule(DeviceModule deviceModule) {
      this.deviceModule = Preconditions.checkNotNull(deviceModule);
      return this;
    }

    public Builder helperModule(HelperModule helperModule) {
      this.helperModule = Preconditions.checkNotNull(helperModule);
      return this;
    }

    /**
     * Checks the two required modules and substitutes a fresh no-argument instance for each
     * optional module left unset. Example: a builder given only applicationModule and
     * localDataModule yields a component with eight default modules. The defaults are stored back
     * into the builder, so a second build() reuses those same module objects. Each build() still
     * creates a new component, and because the single-instance providers live in the component,
     * two builds give two independent object graphs.
     */
    public ApplicationComponent build() {
      // Checked before any default is filled. If both required modules are missing, the
      // IllegalStateException names ApplicationModule, since this check runs first.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      // An optional module gets a default only when unset, so a module passed through its setter
      // is kept.
      if (coroutineDispatcherModule == null) {
        this.coroutineDispatcherModule = new CoroutineDispatcherModule();
      }
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      if (splashModule == null) {
        this.splashModule = new SplashModule();
      }
      if (useCaseModule == null) {
        this.useCaseModule = new UseCaseModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      // Omitting localDataModule throws IllegalStateException naming LocalDataModule here, before
      // the constructor runs and before any provider is wired.
      Preconditions.checkBuilderRequirement(localDataModule, LocalDataModule.class);
      if (remoteDataModule == null) {
        this.remoteDataModule = new RemoteDataModule();
      }
      if (deviceModule == null) {
        this.deviceModule = new DeviceModule();
      }
      if (helperModule == null) {
        this.helperModule = new HelperModule();
      }
      // Passes the modules in the constructor's parameter order; every argument is non-null at
      // this point.
      return new DaggerApplicationComponent(applicationModule, coroutineDispatcherModule, schedulerModule, splashModule, useCaseModule, repositoryModule, localDataModule, remoteDataModule, deviceModule, helperModule);
    }
  }
}
