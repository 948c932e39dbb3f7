/*
 * Shows the terms and privacy policy HTML in a WebView and lets the user continue only once both
 * consent checkboxes are ticked. Dependencies are injected in onCreate, and the binding lives from
 * onCreateView to onDestroyView. Views are wired in onViewCreated, and the view model is created
 * in onActivityCreated, before any click can reach it. Each checkbox change recomputes whether the
 * confirm button is enabled. Confirming records consent in the view model and navigates to the
 * personal info screen.
 */
package com.bridabex.personal.ui.gdpr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.bridabex.personal.BridabexPersonalApp
import com.bridabex.personal.R
import com.bridabex.personal.databinding.FragmentGeneralDataProtectionRegulationBinding
import com.bridabex.personal.presentation.AuthorizationViewModel
import javax.inject.Inject

class GeneralDataProtectionRegulationFragment : Fragment(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws if it is
     * read outside that window.
     */
    private var _binding: FragmentGeneralDataProtectionRegulationBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var authViewModel: AuthorizationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as BridabexPersonalApp).component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGeneralDataProtectionRegulationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment; the confirm listener set earlier in onViewCreated reads it only
        // when clicked.
        authViewModel = ViewModelProvider(this, viewModelFactory)[AuthorizationViewModel::class.java]
    }

    private fun setupUI() {
        setupToolbar()
        setupWebView()
        setupCheckboxes()
        setupConfirmButton()
    }

    private fun setupToolbar() {
        binding.generalDataProtectionRegulationToolbar.setupWithNavController(findNavController())
        // Cleared after setupWithNavController so the empty title replaces the one that call
        // applies.
        binding.generalDataProtectionRegulationToolbar.title = ""
    }

    private fun setupWebView() {
        val htmlTemplate = resources.getText(R.string.html_template).toString()
        // The two HTML strings are joined, terms first, and passed as a single argument to the
        // template's format placeholder.
        val htmlText = listOf(R.string.terms_and_conditions_html, R.string.privacy_policy_html)
            .fold(StringBuilder()) { builder, p -> builder.append(resources.getString(p)) }
            .toString()
        binding.generalDataProtectionRegulationWebview.loadData(htmlTemplate.format(htmlText), "text/html", "utf-8"
        )
    }

    private fun setupCheckboxes() {
        binding.generalDataProtectionRegulationCheckboxTermsAndConditions.setOnCheckedChangeListener(this)
        binding.generalDataProtectionRegulationCheckBoxPrivacyPolicy.setOnCheckedChangeListener(this)
    }

    private fun setupConfirmButton() {
        binding.generalDataProtectionRegulationButtonConfirm.setOnClickListener {
            authViewModel.setGDPRConsentGiven()
            view?.findNavController()?.navigate(R.id.action_generalDataProtectionRegulationFragment_to_personalInfoFragment)
        }
        // Sets the initial state, so the button starts disabled unless both boxes are already
        // checked, for example after a state restore.
        updateConfirmButtonState()
    }

    /**
     * Both checkboxes share this listener; which one changed doesn't matter, because the state is
     * recomputed from both.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        updateConfirmButtonState()
    }

    private fun updateConfirmButtonState() {
        binding.generalDataProtectionRegulationButtonConfirm.isEnabled = areBothChecked()
    }

    private fun areBothChecked(): Boolean {
        return binding.generalDataProtectionRegulationCheckboxTermsAndConditions.isChecked &&
                binding.generalDataProtectionRegulationCheckBoxPrivacyPolicy.isChecked
    }
}
