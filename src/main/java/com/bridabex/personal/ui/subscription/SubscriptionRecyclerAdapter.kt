/*
 * Renders a list of Subscription objects as RecyclerView rows. Assigning a new list to
 * subscriptions hands the old and new lists to autoNotify, which matches rows by id.
 * onBindViewHolder then passes the item at each position to ItemViewHolder.bind. bind fills in the
 * display name from SubscriptionTypeToNameMapper, a countdown or an expiry notice chosen by
 * isValid and endTime, a start-to-end date range, and a recurrence label. The recurrence label is
 * set last and may hide the countdown again.
 */
package com.bridabex.personal.ui.subscription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.personal.R
import com.bridabex.personal.databinding.RecyclerviewItemSubscriptionBinding
import com.bridabex.personal.presentation.subscription.Subscription
import com.bridabex.personal.presentation.subscription.SubscriptionRecurrenceType
import com.bridabex.personal.ui.common.AutoUpdatableAdapter
import kotlin.properties.Delegates
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

class SubscriptionRecyclerAdapter : RecyclerView.Adapter<SubscriptionRecyclerAdapter.ItemViewHolder>(),
    AutoUpdatableAdapter {

    /**
     * Only reassigning the property fires the observer. Rows whose id matches across the old and
     * new lists are treated as the same item.
     */
    var subscriptions: List<Subscription> by Delegates.observable(listOf()) { _, old, new ->
        autoNotify(old, new, { o, n -> o.id == n.id })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        // attachToRoot is false because RecyclerView adds the row view itself. parent is still
        // passed so the item layout's params apply.
        val binding = RecyclerviewItemSubscriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // position indexes the current subscriptions list, so it stays in step with the
        // notifications autoNotify issued for the last assignment.
        holder.bind(subscriptions[position])
    }

    override fun getItemCount() = subscriptions.size


    class ItemViewHolder(private val binding: RecyclerviewItemSubscriptionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(subscription: Subscription) {

            binding.subscriptionName.text = SubscriptionTypeToNameMapper.typeToName(itemView.resources, subscription.type)

            // Copied into a local so the null checks below smart-cast it to OffsetDateTime.
            val endTime = subscription.endTime

            // A valid subscription shows the countdown if it has an end time and hides it if not.
            // An invalid one reuses the countdown view for an expired label in the poor color, and
            // shows the expiry date below it when the end date is known.
            if(subscription.isValid){

                if(endTime != null) {
                    with(binding.subscriptionDaysLeft){
                        visibility = View.VISIBLE
                        text = timeLeft(endTime)
                        setTextColor(timeLeftColor(endTime))
                    }

                    with(binding.subscriptionExpired){
                        visibility = View.GONE
                    }
                }
                else{
                    binding.subscriptionDaysLeft.visibility = View.GONE
                }

            } else{
                binding.subscriptionDaysLeft.text = itemView.resources.getString(R.string.subscriptions_expired)
                binding.subscriptionDaysLeft.setTextColor(
                    ResourcesCompat.getColor(itemView.resources, R.color.poor, itemView.context.theme))

                if(endTime != null){
                    binding.subscriptionExpired.text =
                            itemView.resources.getString(R.string.subscriptions_expired_on_date,  dateExpired(endTime, itemView.resources.getString(R.string.subscriptions_date_format)))

                    binding.subscriptionExpired.visibility = View.VISIBLE
                }
            }

            // Uses the same date-format resource as the expiry text, so both dates render alike.
            binding.subscriptionValidValue.text = timeValid(subscription.startTime, endTime, itemView.resources.getString(R.string.subscriptions_date_format))

            // This runs after the validity block, so OpenEnded and Recurring hide the countdown
            // even when it was just shown for a valid subscription.
            when(subscription.recurrenceType){
                SubscriptionRecurrenceType.Unknown -> {
                    // INVISIBLE rather than GONE keeps the label's space in the row layout.
                    binding.subscriptionType.visibility = View.INVISIBLE
                }
                SubscriptionRecurrenceType.FixedTerm -> {
                    with(binding.subscriptionType){
                        visibility = View.VISIBLE
                        text = itemView.resources.getString(R.string.subscriptions_fixed_term_subscription)
                    }
                }
                SubscriptionRecurrenceType.OpenEnded -> {
                    binding.subscriptionDaysLeft.visibility = View.GONE
                    with(binding.subscriptionType){
                        visibility = View.VISIBLE
                        text = itemView.resources.getString(R.string.subscriptions_open_ended_subscription)
                    }
                }
                SubscriptionRecurrenceType.Recurring -> {
                    with(binding){
                        subscriptionDaysLeft.visibility = View.GONE
                        subscriptionType.visibility = View.VISIBLE
                        // For example, 3 gives the every-x-months text with 3 filled in. A value
                        // of 1, 0 or any negative number falls to the every-month text.
                        if(subscription.recurringInMonths > 1){
                            subscriptionType.text = itemView.resources.getString(R.string.subscriptions_recurring_every_x_months_subscription, subscription.recurringInMonths)
                        }
                        else{
                            subscriptionType.text = itemView.resources.getString(R.string.subscriptions_recurring_every_month_subscription)
                        }
                    }
                }
            }
        }

        /**
         * DAYS.between truncates, so an end time 6 days 23 hours away counts as 6 and gets the ok
         * color. A past end time gives a negative count and also gets ok.
         */
        @ColorInt private fun timeLeftColor(endTime: OffsetDateTime): Int{
            // show ok color if less than week left
            val daysUntilEndTime = ChronoUnit.DAYS.between(OffsetDateTime.now(), endTime).toInt()
            return if(daysUntilEndTime < 7)
                    ResourcesCompat.getColor(itemView.resources, R.color.ok, itemView.context.theme)
                else
                    ResourcesCompat.getColor(itemView.resources, R.color.good, itemView.context.theme)
        }

        private fun timeLeft(endTime: OffsetDateTime): String {
            // now is taken once so the day and hour counts below measure from the same instant.
            val now = OffsetDateTime.now()
            // Truncation means 1 day 20 hours counts as 1, while 20 hours counts as 0 and falls
            // through to the hour-based text.
            val daysLeft = ChronoUnit.DAYS.between(now, endTime).toInt()

            if (daysLeft > 1) {
                return itemView.resources.getString(R.string.subscriptions_days_left, daysLeft)
            } else if (daysLeft == 1){
                return itemView.resources.getString(R.string.subscriptions_one_day_left)
            }
            else{
                // For example, 20 hours gives the hours text with 20. Both 50 minutes and an end
                // time already passed give at most 0, which selects the less-than-one-hour text.
                val hoursLeft = ChronoUnit.HOURS.between(now, endTime).toInt()
                return if(hoursLeft > 1){
                    itemView.resources.getString(R.string.subscriptions_hours_left, hoursLeft)
                } else if(hoursLeft == 1) {
                    itemView.resources.getString(R.string.subscriptions_one_hour_left)
                } else{
                    itemView.resources.getString(R.string.subscriptions_less_than_one_hour_left)
                }
            }
        }

        /**
         * With no end time the result is the start date followed by a trailing dash, marking an
         * open end. Otherwise both dates are joined by " - ".
         */
        private fun timeValid(startTime: OffsetDateTime, endTime: OffsetDateTime?, dateFormat: String): String{

            // ofPattern throws IllegalArgumentException if the resource string is not a valid
            // pattern.
            val formatter = DateTimeFormatter.ofPattern(dateFormat)

            return if(endTime != null){
                "%s - %s".format(startTime.format(formatter), endTime.format(formatter))
            } else {
                "%s -".format(startTime.format(formatter))
            }
        }

        /**
         * Formats only the end date; the caller inserts it into the expired-on-date string
         * resource.
         */
        private fun dateExpired(endTime: OffsetDateTime, dateFormat: String): String{
             return "%s".format(endTime.format(DateTimeFormatter.ofPattern(dateFormat)))
        }
    }
}
