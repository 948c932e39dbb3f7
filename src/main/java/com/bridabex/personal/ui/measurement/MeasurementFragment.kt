/*
 * Drives the screen and sound of a running measurement. It takes activity-scoped view models,
 * observes their view state and sample streams, and turns them into graph updates, progress, heart
 * rate, battery, noise warnings, spoken or beeped prompts and navigation. Control starts in
 * onActivityCreated, which registers observers and asks the permission view model to check
 * permission. The permission result is passed on to the measurement view model, whose running
 * states then feed updateViewState. Done, cancelled or failed states end in at most one
 * navigation, guarded by navigating, and the shared showingDialog flag keeps the cancel and
 * failure dialogs from overlapping.
 */
package com.bridabex.personal.ui.measurement

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.TranslateAnimation
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.bridabex.personal.BridabexPersonalApp
import com.bridabex.personal.R
import com.bridabex.personal.databinding.FragmentMeasurementBinding
import com.bridabex.personal.presentation.Permission
import com.bridabex.personal.presentation.PermissionViewModel
import com.bridabex.personal.presentation.measurement.MeasurementViewModel
import com.bridabex.personal.presentation.measurement.MeasurementViewState
import com.bridabex.personal.presentation.measurement.MeasurementViewState.Measurement.MeasurementFailureReason.*
import com.bridabex.personal.presentation.measurement.SignalQuality
import com.bridabex.personal.ui.common.BeepManager
import com.bridabex.personal.ui.common.Dialog
import com.bridabex.personal.ui.common.showDebugToast
import com.bridabex.personal.ui.tts.TextToSpeechManager
import com.bridabex.personal.ui.tts.TextToSpeechStatus
import com.bridabex.personal.ui.tts.UtteranceResult
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.floor
import timber.log.Timber

/**
 * Injected fields are filled in onCreate from the application component, so nothing may use them
 * before super.onCreate and the inject call have run.
 */
class MeasurementFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so code that may run later, like hideNoiseWarningRunnable, reads _binding with safe
     * calls instead.
     */
    private var _binding: FragmentMeasurementBinding? = null
    private val binding get() = _binding!!

    private lateinit var permissionViewModel: PermissionViewModel
    private lateinit var measurementViewModel: MeasurementViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var beepManager: BeepManager

    @Inject
    lateinit var textToSpeechManager: TextToSpeechManager

    /**
     * Read from platform resources in onCreate; both stay 0 until then, which would make every
     * animation and the hide delay instant.
     */
    private var shortAnimationDuration: Int = 0
    private var longAnimationDuration: Int = 0

    /**
     * Set once by navigateToNextStep or navigateToMain and never reset, so any later terminal
     * state cannot trigger a second navigation.
     */
    private var navigating: Boolean = false
    /**
     * True while either dialog coroutine is suspended waiting for an answer; a second dialog
     * request returns early while it is set.
     */
    private var showingDialog: Boolean = false

    /**
     * Running states arrive repeatedly, so this flag limits the start prompt to the first one.
     */
    private var startPromptGiven: Boolean = false
    /**
     * Shared by the done and failed prompts, so only the first of those two prompts is played.
     */
    private var endPromptGiven: Boolean = false

    /**
     * Defaults to true, is seeded from the view model in onActivityCreated and then follows the
     * audibleGuidanceEnabled observer.
     */
    private var useVoiceGuidance: Boolean = true
    private lateinit var voiceGuidanceMenuItem: MenuItem

    /**
     * The -1 caches make the first real value count as a change, so setupUI's
     * setMeasurementProgress(0, 0) writes both titles at 0%. A heart rate or battery level of -1
     * matches the cache and changes nothing.
     */
    private var previousHeartRate: Int = -1
    private var previousBatteryLevel: Int = -1
    private var previousEcgProgress: Int = -1
    private var previousOmegaProgress: Int = -1

    /**
     * Starts true while the warning view is GONE, so showNoiseWarning has no effect until
     * hideNoiseWarning has run once for a Nominal signal.
     */
    private var showingNoiseWarning: Boolean = true

    /**
     * Last omega value written to the text; updateOmega compares new values against it to skip
     * small changes.
     */
    private var previousLastOmegaValue: Float = 0f

    /**
     * Holds the delayed fade-in started in onStart so onStop can cancel it before it touches the
     * views.
     */
    private var educateJob: Job? = null

    /**
     * Posts to the main looper so the runnable can change view visibility; showNoiseWarning
     * removes a pending runnable before showing the view again.
     */
    private val noiseWarningHandler = Handler(Looper.getMainLooper())
    private val hideNoiseWarningRunnable = Runnable {
        _binding?.measurementNoiseWarning?.visibility = View.GONE
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as BridabexPersonalApp).component.inject(this)

        // Back presses open the cancel confirmation instead of leaving; registering with this ties
        // the callback to the fragment's lifecycle.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                promptReallyCancelMeasurement()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

        shortAnimationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
        longAnimationDuration = resources.getInteger(android.R.integer.config_longAnimTime)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMeasurementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupUI()
    }

    /**
     * The view models come from the activity's ViewModelProvider, so they are shared with other
     * fragments of that activity, while observers use viewLifecycleOwner and stop with the view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let {
            permissionViewModel = ViewModelProvider(it, viewModelFactory).get(
                PermissionViewModel::class.java
            )
        } ?: throw Exception("Invalid activity")

        activity?.let {
            measurementViewModel = ViewModelProvider(it, viewModelFactory).get(
                MeasurementViewModel::class.java
            )
        } ?: throw Exception("Invalid activity")

        // Read before the observers are attached; a null value is treated as enabled.
        useVoiceGuidance = measurementViewModel.audibleGuidanceEnabled.value ?: true

        measurementViewModel.viewState.observe(viewLifecycleOwner, this::updateViewState)
        measurementViewModel.ecg.observe(viewLifecycleOwner, this::updateECG)
        measurementViewModel.omegaMillivolts.observe(viewLifecycleOwner, this::updateOmega)
        measurementViewModel.audibleGuidanceEnabled.observe(
            viewLifecycleOwner,
            this::setVoiceGuidanceEnabled
        )

        permissionViewModel.permission.observe(
            viewLifecycleOwner,
            this::updatePermissionState
        )
        // Called after the permission observer is registered, so its result reaches
        // updatePermissionState.
        permissionViewModel.checkPermission()

        // Keeps the display on for the whole measurement; the flag is cleared in onDestroy, not in
        // onDestroyView.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStart() {
        super.onStart()

        // After 2000 ms the spinner and its caption fade out, and after a further short delay the
        // ECG graph fades in and starts drawing.
        educateJob = lifecycleScope.launch {
            delay(EDUCATE_DELAY_IN_MS.toLong())

            binding.progressBar.animate().setDuration(shortAnimationDuration.toLong())
                .alpha(0f)

            binding.textReceivingEcg.animate().setDuration(shortAnimationDuration.toLong())
                .alpha(0f)



            binding.viewEcg.animate()
                .setStartDelay(shortAnimationDuration.toLong())
                .setDuration(longAnimationDuration.toLong()).alpha(1f)


            binding.viewEcg.isDrawing = true
        }
    }

    /**
     * Cancels the pending fade and restores the waiting look, so the next onStart plays the
     * 2-second sequence again.
     */
    override fun onStop() {
        super.onStop()
        educateJob?.cancel()
        binding.viewEcg.isDrawing = false
        binding.viewEcg.alpha = 0.0f
        binding.progressBar.alpha = 1.0f
        binding.textReceivingEcg.alpha = 1.0f


    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView")
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun setupToolbar() {
        binding.toolbar.inflateMenu(R.menu.measurement_menu)
        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.title = ""
        binding.toolbar.setNavigationOnClickListener { promptReallyCancelMeasurement() }
        binding.toolbar.setOnMenuItemClickListener(this::onToolbarMenuItemClick)

        voiceGuidanceMenuItem = binding.toolbar.menu.findItem(R.id.measurement_menu_voice_guidance)
    }

    /**
     * Puts the views in their waiting state before any view state arrives: placeholders "--", 0%
     * progress, hidden ECG graph and omega section, and gone noise warning.
     */
    private fun setupUI() {
        binding.buttonCancel.setOnClickListener { promptReallyCancelMeasurement() }

        binding.viewEcg.samplesPerSecond = ECG_SAMPLES_PER_SECOND
        binding.viewEcg.isDrawing = false
        binding.viewEcg.alpha = 0.0f

        binding.viewOmega.samplesPerSecond = OMEGA_SAMPLES_PER_SECOND
        binding.viewOmega.secondsOfValues = OMEGA_SECONDS_VISIBLE_ON_GRAPH.toFloat()


        setMeasurementProgress(0, 0)

        binding.progressBar.alpha = 1.0f
        binding.textReceivingEcg.alpha = 1.0f

        binding.measurementEcgHeartRateText.text = "--"
        binding.measurementEcgBatteryText.text = "--"

        binding.measurementOmegaValueText.text = "--"
        binding.measurementOmegaBatteryText.text = "--"


        // Only acts if viewOmega is currently VISIBLE, since the method uses that view's
        // visibility as its flag.
        hideOmegaMeasurement()

        binding.measurementNoiseWarning.translationY = -binding.measurementNoiseWarning.height.toFloat()
        binding.measurementNoiseWarning.visibility = View.GONE
    }

    /**
     * NOT_REQUESTED does nothing; each other result is forwarded so the view model can decide
     * whether to scan.
     */
    private fun updatePermissionState(permission: Permission) {
        when (permission) {
            Permission.NOT_REQUESTED -> { }
            Permission.GRANTED -> measurementViewModel.setLocationPermissionGrantedAndScanIfPossible()
            Permission.DENIED_HARD -> measurementViewModel.setLocationPermissionHardDenied()
            Permission.DENIED_SOFT -> measurementViewModel.setLocationPermissionSoftDenied()
        }
    }

    /**
     * Running states update every indicator on each emission; done, cancelled and failed states
     * lead to navigation or a dialog. Any other state is ignored.
     */
    private fun updateViewState(viewState: MeasurementViewState) {
        if (viewState is MeasurementViewState.Measurement.MeasurementRunning) {
            if (viewState.omegaConnected) {
                showOmegaMeasurement()
            } else {
                hideOmegaMeasurement()
            }

            giveAudibleMeasurementStartPrompt()

            setHeartRate(viewState.heartRate)
            setBatteryLevel(viewState.batteryLevel)
            setMeasurementProgress(viewState)
            showECGSignalState(viewState.signalQuality)
        } else if (viewState == MeasurementViewState.Measurement.MeasurementDone) {
            Timber.d("viewState = %s", viewState)
            onMeasurementDone()
        } else if (viewState == MeasurementViewState.Measurement.MeasurementCancelledByUser) {
            Timber.d("viewState = %s", viewState)
            onCancelledByUser()
        } else if (viewState is MeasurementViewState.Measurement.MeasurementFailed) {
            Timber.d("viewState = %s", viewState)
            onMeasurementFailed(failureReasonToMessage(viewState.reason))
        }
    }

    /**
     * Empty lists are skipped; the values are passed to the graph unchanged.
     */
    private fun updateECG(values: List<Short>) {
        if (values.isNotEmpty()) {
            binding.viewEcg.addValues(values.toShortArray())
        }
    }

    /**
     * Graph values are truncated to Int and then Short, so 12.7 is drawn as 12. The text changes
     * only when the last value differs from the shown one by more than 0.1: after 5.00, 5.08 is
     * skipped and 5.15 is shown.
     */
    private fun updateOmega(values: List<Float>) {
        if (values.isNotEmpty()) {
            binding.viewOmega.addValues(values.map { it.toInt().toShort() }.toShortArray())

            val lastValue = values.last()
            if (abs(lastValue - previousLastOmegaValue) > 0.1f) {
                binding.measurementOmegaValueText.text =
                    context?.getString(R.string.start_measurement_sensor_omega_value, lastValue)
                previousLastOmegaValue = lastValue
            }
        }
    }

    /**
     * Relies on voiceGuidanceMenuItem from setupToolbar, which runs in onViewCreated before
     * onActivityCreated attaches this observer.
     */
    private fun setVoiceGuidanceEnabled(enabled: Boolean) {
        useVoiceGuidance = enabled

        voiceGuidanceMenuItem.icon = ResourcesCompat.getDrawable(
            resources,
            if (enabled) R.drawable.ic_voice_on else R.drawable.ic_voice_off,
            activity?.theme
        )
        voiceGuidanceMenuItem.title = resources.getString(
            if (enabled) R.string.measurement_menu_voice_guidance_on else R.string.measurement_menu_voice_guidance_off
        )
    }

    /**
     * viewOmega's visibility serves as the flag, so repeated running states with the omega sensor
     * connected change nothing after the first.
     */
    private fun showOmegaMeasurement() {
        if (binding.viewOmega.visibility == View.INVISIBLE) {
            binding.measurementDivider.visibility = View.VISIBLE
            binding.measurementOmegaSignalTitle.visibility = View.VISIBLE
            binding.measurementOmegaDivider.visibility = View.VISIBLE
            binding.measurementOmegaProgress.visibility = View.VISIBLE
            binding.measurementOmegaBatteryIcon.visibility = View.VISIBLE
            binding.measurementOmegaBatteryText.visibility = View.VISIBLE
            binding.measurementOmegaValueIcon.visibility = View.VISIBLE
            binding.measurementOmegaValueText.visibility = View.VISIBLE
            binding.viewOmega.visibility = View.VISIBLE
        }
    }

    /**
     * viewOmega becomes INVISIBLE and keeps its place in the layout, while the other omega views
     * become GONE; showOmegaMeasurement checks for exactly INVISIBLE.
     */
    private fun hideOmegaMeasurement() {
        if (binding.viewOmega.visibility == View.VISIBLE) {
            binding.measurementDivider.visibility = View.GONE
            binding.measurementOmegaSignalTitle.visibility = View.GONE
            binding.measurementOmegaDivider.visibility = View.GONE
            binding.measurementOmegaProgress.visibility = View.GONE
            binding.measurementOmegaBatteryIcon.visibility = View.GONE
            binding.measurementOmegaBatteryText.visibility = View.GONE
            binding.measurementOmegaValueIcon.visibility = View.GONE
            binding.measurementOmegaValueText.visibility = View.GONE
            binding.viewOmega.visibility = View.INVISIBLE
        }
    }

    private fun onCancelledByUser() {
        Timber.i("User cancelled measurement")
        context?.let { it.showDebugToast("User cancelled measurement") }
        navigateToMain()
    }


    /**
     * Stops the ECG graph, plays the done prompt and then navigates to the completed screen.
     */
    private fun onMeasurementDone() {
        Timber.i("Measurement done")

        binding.viewEcg.stop()

        context?.let { it.showDebugToast("Measurement done") }

        giveAudibleMeasurementDonePrompt()

        navigateToNextStep()
    }

    /**
     * The failed prompt plays at once, while navigation to main waits until the failure dialog is
     * dismissed.
     */
    private fun onMeasurementFailed(reason: CharSequence) {
        Timber.i("Measurement failed: %s", reason)
        context?.let { it.showDebugToast("Measurement done failed $reason") }
        giveAudibleMeasurementFailedPrompt()

        showMeasurementFailed(
            reason,
            onAfterMessageShown = { navigateToMain() }
        )
    }

    /**
     * A when expression over the enum must cover every reason, so adding a reason will not compile
     * until it gets a message here.
     */
    private fun failureReasonToMessage(reason: MeasurementViewState.Measurement.MeasurementFailureReason): CharSequence {
        return when (reason) {
            SENSOR_LOST -> resources.getText(R.string.measurement_sensor_disconnected)
            INVALID_ECG_DATA -> resources.getText(R.string.measurement_invalid_ecg_data)
            INVALID_OMEGA_DATA -> resources.getText(R.string.measurement_invalid_omega_data)
            OMEGA_ELECTRODE_DISCONNECTED -> resources.getText(R.string.measurement_omega_electrode_disconnected)
            TOO_NOISY_ECG_SIGNAL -> resources.getText(R.string.measurement_too_noisy_ecg_signal)
        }
    }


    /**
     * The dialog call suspends until it is answered; during that time the cancel button is
     * disabled and further requests return early. Only the positive button cancels collecting.
     */
    private fun promptReallyCancelMeasurement() {
        if (showingDialog) return

        lifecycleScope.launch {
            showingDialog = true
            binding.buttonCancel.isEnabled = false
            val result = Dialog.Builder(this@MeasurementFragment)
                .setTitle(R.string.measurement_cancel_measurement_title)
                .setMessage(R.string.measurement_cancel_measurement_text)
                .setCancelable(false)
                .setNegativeButton(R.string.button_no)
                .setPositiveButton(R.string.button_yes)
                .show()
            showingDialog = false
            binding.buttonCancel.isEnabled = true

            if (result == Dialog.DialogResult.PositiveButton) {
                cancelMeasurement()
            } else {
                // A failure that arrived while the dialog was open was not shown; the current
                // state is shown again now.
                measurementViewModel.viewState.value?.let(::updateViewState)
            }
        }
    }

    private fun showMeasurementFailed(
        message: CharSequence,
        onAfterMessageShown: () -> Unit
    ) {
        // If another dialog is already open, this returns without showing the message and without
        // calling onAfterMessageShown; a cancel dialog answered no shows the state again.
        if (showingDialog) return

        lifecycleScope.launch {
            showingDialog = true
            binding.buttonCancel.isEnabled = false
            Dialog.Builder(this@MeasurementFragment)
                .setTitle(R.string.measurement_measurement_failed_title)
                .setMessage(message)
                .setCancelable(false)
                .setNeutralButton(R.string.button_ok)
                .show()
            showingDialog = false
            binding.buttonCancel.isEnabled = true

            onAfterMessageShown.invoke()
        }
    }

    private fun cancelMeasurement() {
        measurementViewModel.cancelCollecting()
    }

    /**
     * The view model is toggled and the icon and title follow through the audibleGuidanceEnabled
     * observer, not directly here. Every item click returns true.
     */
    private fun onToolbarMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem) {
            voiceGuidanceMenuItem -> {
                if (measurementViewModel.audibleGuidanceEnabled.value == true) {
                    measurementViewModel.disableAudibleGuidance()
                } else {
                    measurementViewModel.enableAudibleGuidance()
                }
            }
        }
        return true
    }

    /**
     * Both navigation methods share the navigating flag, so after one of them runs, every later
     * call to either returns at once.
     */
    private fun navigateToNextStep() {
        if (navigating) return
        navigating = true
        findNavController().navigate(R.id.action_measurementFragment_to_measurementCompletedFragment)
    }

    private fun navigateToMain() {
        if (navigating) return
        navigating = true
        findNavController().navigate(R.id.action_measurementFragment_to_mainFragment)
    }

    /**
     * Zero or negative rates show "--"; for example a value of 0 after 72 puts the placeholder
     * back.
     */
    private fun setHeartRate(heartRate: Int) {
        if (heartRate == previousHeartRate) return
        previousHeartRate = heartRate

        if (heartRate > 0) {
            binding.measurementEcgHeartRateText.text =
                context?.getString(R.string.measurement_sensor_heart_rate, heartRate)
        } else {
            binding.measurementEcgHeartRateText.text = "--"
        }
    }

    /**
     * Fractions become whole percents by flooring: 0.456 gives 45, and 0.999 gives 99 rather than
     * 100.
     */
    private fun setMeasurementProgress(viewState: MeasurementViewState.Measurement.MeasurementRunning) {
        setMeasurementProgress(
            floor(viewState.ecgProgress * 100f).toInt(),
            floor(viewState.omegaProgress * 100f).toInt()
        )
    }

    /**
     * Each channel has its own cache, so a change in one does not rewrite the other's title or
     * bar.
     */
    private fun setMeasurementProgress(ecgProgressInPercent: Int, omegaProgressInPercent: Int) {
        if (ecgProgressInPercent != previousEcgProgress) {
            previousEcgProgress = ecgProgressInPercent
            binding.measurementEcgSignalTitle.text =
                resources.getString(R.string.measurement_ecg_title, ecgProgressInPercent)
            binding.measurementEcgProgress.progress = ecgProgressInPercent
        }

        if (omegaProgressInPercent != previousOmegaProgress) {
            previousOmegaProgress = omegaProgressInPercent
            binding.measurementOmegaSignalTitle.text =
                resources.getString(R.string.measurement_omega_title, omegaProgressInPercent)
            binding.measurementOmegaProgress.progress = omegaProgressInPercent
        }
    }

    /**
     * The single level is written to both the ECG and omega battery texts; a negative level leaves
     * the previous text as it is.
     */
    private fun setBatteryLevel(batteryLevel: Int) {
        if (batteryLevel == previousBatteryLevel) return
        previousBatteryLevel = batteryLevel

        if (batteryLevel >= 0) {
            binding.measurementEcgBatteryText.text =
                resources.getString(R.string.measurement_sensor_battery_level, batteryLevel)
            binding.measurementOmegaBatteryText.text =
                resources.getString(R.string.measurement_sensor_battery_level, batteryLevel)
        }
    }

    /**
     * Any quality other than Nominal shows the banner. Noisy.Warn with voice guidance also speaks,
     * and does so for each running state that carries it.
     */
    private fun showECGSignalState(signalQuality: SignalQuality) {
        if (signalQuality !is SignalQuality.Nominal) {
            showNoiseWarning()
        } else {
            hideNoiseWarning()
        }

        if (signalQuality is SignalQuality.Noisy.Warn && useVoiceGuidance) {
            Timber.d("Give audible ECG signal noise warning now!")
            giveAudibleECGSignalNoiseWarning()
        }
    }

    /**
     * Slides the banner up by its own height; fillAfter keeps it at the end position until the
     * runnable sets it GONE one animation duration later.
     */
    private fun hideNoiseWarning() {
        if (!showingNoiseWarning) return

        val animate = TranslateAnimation(
            0f,
            0f,
            0f,
            -binding.measurementNoiseWarning.height.toFloat()
        )
        animate.duration = shortAnimationDuration.toLong()
        animate.fillAfter = true
        binding.measurementNoiseWarning.startAnimation(animate)

        // Give the above animation time to end before setting the view to GONE.
        noiseWarningHandler.postDelayed(
            hideNoiseWarningRunnable,
            shortAnimationDuration.toLong()
        )

        showingNoiseWarning = false
    }

    /**
     * Removing the pending runnable keeps a quick hide-then-show from ending with the banner GONE.
     */
    private fun showNoiseWarning() {
        if (showingNoiseWarning) return

        noiseWarningHandler.removeCallbacks(hideNoiseWarningRunnable)
        binding.measurementNoiseWarning.visibility = View.VISIBLE

        val animate = TranslateAnimation(
            0f,
            0f,
            -binding.measurementNoiseWarning.height.toFloat(),
            0f
        )
        animate.duration = shortAnimationDuration.toLong()
        animate.fillAfter = true
        binding.measurementNoiseWarning.startAnimation(animate)

        showingNoiseWarning = true
    }

    /**
     * beepManager.beep is called inside lifecycleScope, so the call is cancelled when the fragment
     * is destroyed.
     */
    private fun beep() {
        lifecycleScope.launch {
            beepManager.beep()
        }
    }

    /**
     * Returns without speaking unless the manager reports Ready. Utterances are queued after any
     * still playing, and an error result is only logged.
     */
    private fun speak(text: String) {
        if (textToSpeechManager.status != TextToSpeechStatus.Ready) {
            Timber.w("Can't speak yet: Text to speech manager is not initialized")
            return
        }

        lifecycleScope.launch {
            textToSpeechManager.speak(text, TextToSpeechManager.QueueMode.AddToQueue).let {
                if (it is UtteranceResult.Error) {
                    Timber.w("Failed to speak: $it")
                }
            }
        }
    }

    /**
     * Plays speech when voice guidance is on and a beep otherwise, so muted guidance still gives
     * an audible cue.
     */
    private fun speakOrPrompt(text: String) {
        if (useVoiceGuidance) {
            speak(text)
        } else {
            beep()
        }
    }

    private fun giveAudibleMeasurementStartPrompt() {
        if (startPromptGiven) return
        startPromptGiven = true

        speakOrPrompt(
            resources.getString(R.string.measurement_voice_guidance_measurement_start)
        )
    }

    private fun giveAudibleMeasurementDonePrompt() {
        if (endPromptGiven) return
        endPromptGiven = true

        speakOrPrompt(
            resources.getString(R.string.measurement_voice_guidance_measurement_completed)
        )
    }

    private fun giveAudibleMeasurementFailedPrompt() {
        if (endPromptGiven) return
        endPromptGiven = true

        speakOrPrompt(
            resources.getString(R.string.measurement_voice_guidance_measurement_failed)
        )
    }

    /**
     * Speaks only with voice guidance on and never falls back to a beep, unlike the start, done
     * and failed prompts.
     */
    private fun giveAudibleECGSignalNoiseWarning() {
        if (!useVoiceGuidance) return
        speak(resources.getString(R.string.measurement_voice_guidance_noise_warning))
    }

    /**
     * The omega graph covers 240 seconds, which at 10 samples per second is 2400 samples. The ECG
     * view is told to expect 500 samples per second.
     */
    companion object {
        private const val EDUCATE_DELAY_IN_MS = 2000
        private const val ECG_SAMPLES_PER_SECOND = 500
        private const val OMEGA_SAMPLES_PER_SECOND = 10
        private const val OMEGA_SECONDS_VISIBLE_ON_GRAPH = 240
    }
}
