package com.bridabex.personal.ui.sensor

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.personal.R
import com.bridabex.personal.databinding.RecyclerviewItemSensorBinding
import com.bridabex.personal.presentation.common.Sensor
import com.bridabex.personal.ui.common.AutoUpdatableAdapter
import kotlin.properties.Delegates
import timber.log.Timber

/**
 * At most one row is selected at a time. It is tracked by position in sensors, and -1 means no
 * selection.
 */
class SensorRecyclerAdapter : RecyclerView.Adapter<SensorRecyclerAdapter.ItemViewHolder>(), AutoUpdatableAdapter {

    /**
     * Source data.
     */
    var sensors: List<Sensor> by Delegates.observable(emptyList()) { _, old, new ->
        if (selectedIndex >= 0) {
            val selectedAddress = old.getOrNull(selectedIndex)?.address
            selectedIndex = new.indexOfFirst { it.address == selectedAddress }
        }
        autoNotify(old, new, { o, n -> o.address == n.address }) { o, n ->
            o.rssi == n.rssi && o.name == n.name
        }
    }

    /**
     * Fired when selection have changed.
     */
    var selectionChanged: (selectedSensor: Sensor?) -> Unit = {}

    /**
     * Fired on item click.
     */
    var sensorClicked: (sensor: Sensor?) -> Unit = {}

    /**
     * Controls if signal levels are visible.
     */
    var showSignalLevel: Boolean by Delegates.observable(false) { _, _, _ ->
        notifyItemRangeChanged(0, sensors.size)
    }

    /**
     * Stores selected index.
     */
    private var selectedIndex: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view to the parent itself.
        val binding = RecyclerviewItemSensorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val sensor = sensors[position]
        holder.bind(sensor, position == selectedIndex, showSignalLevel)
        // The listener reads the holder's current position on click, so a later list change is
        // seen even before the row is rebound.
        holder.itemView.setOnClickListener {
            val clickedPosition = holder.adapterPosition
            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val clickedSensor = sensors[clickedPosition]
            toggleSelectionInPosition(clickedSensor, clickedPosition)
            // The toggle has already run. A matching index means this click selected the row, so
            // it reports the sensor; otherwise the click cleared the selection and reports null.
            if (clickedPosition == selectedIndex) {
                sensorClicked(clickedSensor)
            } else {
                sensorClicked(null)
            }
        }
    }

    override fun getItemCount(): Int {
        return sensors.size
    }

    /**
     * Selects the given sensor.
     *
     * @param sensor sensor to select
     */
    fun selectSensor(sensor: Sensor?) {
        // indexOf relies on Sensor equality. If no match is found, idx is -1: the old row is
        // cleared and no row is highlighted, yet selectionChanged still receives the sensor.
        val idx = sensors.indexOf(sensor)
        selectSensorInPosition(sensor, idx)
    }

    /**
     * Select sensor in the given position marking it as active.
     *
     * @param sensor sensor to select
     * @param position position to select
     */
    private fun selectSensorInPosition(sensor: Sensor?, position: Int) {
        Timber.v("Select sensor in position: $position (sensor = $sensor, selectedIndex = $selectedIndex)")
        // Selecting the already selected position does nothing and fires no callback.
        if (position == selectedIndex) return

        // clear previous element
        if (selectedIndex >= 0) {
            // The old row is notified before selectedIndex moves so that it rebinds without the
            // paired mark.
            notifyItemChanged(selectedIndex)
        }

        selectedIndex = position
        // refresh only valid selection
        if (selectedIndex >= 0) {
            notifyItemChanged(selectedIndex)
        }

        selectionChanged(sensor)
    }

    /**
     * Un-marks sensor in the given position.
     *
     * @param position element position
     */
    private fun unselectSensorInPosition(position: Int) {
        Timber.v("Unselect sensor in position: $position (selectedIndex = $selectedIndex)")
        // Only the currently selected position can be cleared. Any other position is ignored.
        if (position != selectedIndex) return

        selectedIndex = -1

        if (position >= 0) {
            notifyItemChanged(position)
        }
        if (selectedIndex >= 0) {
            notifyItemChanged(selectedIndex)
        }

        selectionChanged(null)
    }

    /**
     * Toggles sensor selection in the given position.
     *
     * @param sensor sensor to toggle
     * @param position sensor position to toggle
     */
    private fun toggleSelectionInPosition(sensor: Sensor, position: Int) {
        Timber.v("Toggle sensor selection in position: $position (sensor = $sensor, selectedIndex = $selectedIndex)")
        if (position == selectedIndex) {
            unselectSensorInPosition(position)
        } else {
            selectSensorInPosition(sensor, position)
        }
    }

    /**
     * Holds reference to binding to [RecyclerviewItemSensorBinding] views.
     */
    class ItemViewHolder(private val binding: RecyclerviewItemSensorBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Stores selected state
         */
        private var selected = false

        /**
         * Shows if sensor is selected or not.
         */
        private fun setSensorSelected(value: Boolean) {
            // The cached state skips redundant visibility changes. It starts as false to match the
            // GONE set in init.
            if (selected != value) {
                with(binding.imageSensorPaired) {
                    visibility = if (value) View.VISIBLE else View.GONE
                }
                selected = value
            }
        }

        /**
         * Sets the displayed sensor name.
         */
        private fun setName(value: String) {
            // The text is set only when it differs, which avoids extra text updates on every
            // rebind.
            if (binding.textSensorName.text != value) {
                binding.textSensorName.text = value
            }
        }

        /**
         * Shows signal levels.
         */
        private var showSignalLevel = false

        /**
         * Displays signal level icons.
         */
        private fun setRssi(value: Int) {
            // The bounds are strict. For example, -101 gives level 0, -100 and -81 give level 1,
            // -80 gives level 2, -75 gives level 3, and -60 gives level 4.
            val level = when {
                value < -100 -> SignalLevel.SIGNAL_LEVEL_0
                value < -80 -> SignalLevel.SIGNAL_LEVEL_1
                value < -75 -> SignalLevel.SIGNAL_LEVEL_2
                value < -60 -> SignalLevel.SIGNAL_LEVEL_3
                else -> SignalLevel.SIGNAL_LEVEL_4
            }

            // The drawable is swapped only when the level changes, so an RSSI change within a band
            // leaves the icon untouched.
            if (signalLevel != level) {
                signalLevel = level
                binding.imageSensorRssi.setImageDrawable(signalLevelDrawable(level))
            }
        }

        /**
         * Signal level 0 icon.
         */
        private val signalLevel0: Drawable? = ContextCompat.getDrawable(
            itemView.context,
            R.drawable.ic_signal_wifi_0_bar_light_24dp
        )

        /**
        Signal level 1 icon.
         */
        private val signalLevel1: Drawable? = ContextCompat.getDrawable(
            itemView.context,
            R.drawable.ic_signal_wifi_1_bar_light_24dp
        )

        /**
         * Signal level 2 icon.
         */
        private val signalLevel2: Drawable? = ContextCompat.getDrawable(
            itemView.context,
            R.drawable.ic_signal_wifi_2_bar_light_24dp
        )

        /**
         * Signal level 3 icon.
         */
        private val signalLevel3: Drawable? = ContextCompat.getDrawable(
            itemView.context,
            R.drawable.ic_signal_wifi_3_bar_light_24dp
        )

        /**
         * Signal level 4 icon.
         */
        private val signalLevel4: Drawable? = ContextCompat.getDrawable(
            itemView.context,
            R.drawable.ic_signal_wifi_4_bar_light_24dp
        )

        private var signalLevel: SignalLevel = SignalLevel.SIGNAL_LEVEL_0

        init {
            // This keeps the paired mark in line with the initial selected = false, so
            // setSensorSelected can skip equal values.
            binding.imageSensorPaired.visibility = View.GONE
        }

        fun bind(sensor: Sensor, isSensorSelected: Boolean, showSignalLevel: Boolean) {
            setSensorSelected(isSensorSelected)
            setName(sensor.name)
            setRssi(sensor.rssi)
            setShowSignalLevel(showSignalLevel)
        }

        enum class SignalLevel {
            SIGNAL_LEVEL_0,
            SIGNAL_LEVEL_1,
            SIGNAL_LEVEL_2,
            SIGNAL_LEVEL_3,
            SIGNAL_LEVEL_4
        }

        /**
         * Gets signal level Drawable
         *
         * @param signalLevel signal level
         * @return Drawable
         */
        private fun signalLevelDrawable(signalLevel: SignalLevel): Drawable? {
            val drawable = when (signalLevel) {
                SignalLevel.SIGNAL_LEVEL_0 -> signalLevel0
                SignalLevel.SIGNAL_LEVEL_1 -> signalLevel1
                SignalLevel.SIGNAL_LEVEL_2 -> signalLevel2
                SignalLevel.SIGNAL_LEVEL_3 -> signalLevel3
                SignalLevel.SIGNAL_LEVEL_4 -> signalLevel4
            }
            return drawable
        }

        /**
         * Show or hide signal levels
         *
         * @param show true if should be shown, false if should be hidden
         */
        private fun setShowSignalLevel(show: Boolean) {
            // The holder caches the last value so that repeated binds with the same flag do not
            // touch visibility.
            if (showSignalLevel != show) {
                binding.imageSensorRssi.visibility = if (show) View.VISIBLE else View.GONE
                showSignalLevel = show
            }
        }
    }
}
