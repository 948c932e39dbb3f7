/*
 * Shows a list of subscriptions. The application component injects a ViewModel factory in
 * onCreate. onViewCreated sets up the toolbar and the RecyclerView (divider, vertical layout,
 * adapter). onActivityCreated then gets SubscriptionsViewModel and observes its view state, and
 * each SubscriptionsLoaded state replaces the adapter's list. The view binding exists only between
 * onCreateView and onDestroyView, so any view access must stay inside that window.
 */
package com.bridabex.personal.ui.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridabex.personal.BridabexPersonalApp
import com.bridabex.personal.R
import com.bridabex.personal.databinding.FragmentSubscriptionsBinding
import com.bridabex.personal.presentation.subscription.LoadingSubscriptions
import com.bridabex.personal.presentation.subscription.LoadingSubscriptionsFailed
import com.bridabex.personal.presentation.subscription.SubscriptionsLoaded
import com.bridabex.personal.presentation.subscription.SubscriptionsViewModel
import com.bridabex.personal.presentation.subscription.SubscriptionsViewState
import com.bridabex.personal.ui.common.RecyclerViewItemDivider
import javax.inject.Inject

class SubscriptionsFragment : Fragment() {

    /**
     * Nullable backing field, set in onCreateView and cleared in onDestroyView; binding throws if
     * read outside that span.
     */
    private var _binding: FragmentSubscriptionsBinding? = null
    private val binding get() = _binding!!

    /**
     * Filled by the component in onCreate, so it is ready before onActivityCreated builds the view
     * model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: SubscriptionsViewModel

    /**
     * Created once per fragment instance, so it survives view recreation and is reattached to each
     * new RecyclerView in onViewCreated.
     */
    private val subscriptionAdapter = SubscriptionRecyclerAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as BridabexPersonalApp).component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentSubscriptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy while the fragment itself may live
        // on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // If the drawable resolves to null, the list is shown without a divider.
        ResourcesCompat.getDrawable(resources, R.drawable.divider_line, context?.theme)?.let {
            val divider = RecyclerViewItemDivider(it)
            binding.subscriptionsList.addItemDecoration(divider)
        }
        binding.subscriptionsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.subscriptionsList.adapter = subscriptionAdapter
        // Starts with an empty list until a loaded state arrives.
        subscriptionAdapter.subscriptions = listOf()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(SubscriptionsViewModel::class.java)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // updateViewState never touches a null binding.
        viewModel.viewState.observe(viewLifecycleOwner) { updateViewState(it) }
    }

    private fun setupToolbar() {
        binding.subscriptionsToolbar.setupWithNavController(
            findNavController()
        )
        // Set after setupWithNavController, which can apply the destination label as the toolbar
        // title.
        binding.subscriptionsToolbar.title = ""
    }

    private fun updateViewState(viewState: SubscriptionsViewState) {
        when (viewState) {
            LoadingSubscriptions -> {
                // TODO: show loader, hide subscriptions list
            }
            is SubscriptionsLoaded -> subscriptionAdapter.subscriptions = viewState.subscriptions
            is LoadingSubscriptionsFailed -> {
                // TODO: Show error loading subscriptions
            }
        }
    }
}
