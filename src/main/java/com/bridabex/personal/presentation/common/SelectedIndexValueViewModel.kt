/*
 * Keeps the currently selected index value for each of three body systems (central nervous,
 * cardiac and metabolic) as LiveData. Views observe the values through read-only casts, while all
 * writes go through the setters. Each stream is given a default in init, so a new observer
 * receives a value as soon as it becomes active. Each setter skips a value equal to the current
 * one, so observers are not notified again.
 */
package com.bridabex.personal.presentation.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class SelectedIndexValueViewModel @Inject constructor() : ViewModel() {
    private val mutableSelectedCentralNervousSystemIndexValue = MutableLiveData<IndexValue>()
    private val mutableSelectedCardiacSystemIndexValue = MutableLiveData<IndexValue>()
    private val mutableSelectedMetabolicSystemIndexValue = MutableLiveData<IndexValue>()

    /**
     * The cast exposes the same object typed as LiveData, so outside code cannot call setValue
     * without a downcast.
     */
    val selectedCentralNervousSystemIndexValue = mutableSelectedCentralNervousSystemIndexValue as LiveData<IndexValue>
    val selectedCardiacSystemIndexValue = mutableSelectedCardiacSystemIndexValue as LiveData<IndexValue>
    val selectedMetabolicSystemIndexValue = mutableSelectedMetabolicSystemIndexValue as LiveData<IndexValue>

    init {
        mutableSelectedCentralNervousSystemIndexValue.value = IndexValue.CNSReadiness
        mutableSelectedCardiacSystemIndexValue.value = IndexValue.CardiacReadiness
        mutableSelectedMetabolicSystemIndexValue.value = IndexValue.MRI
    }


    fun setSelectedCentralNervousSystemIndexValue(indexValue: IndexValue) {
        // Setting an equal value again would re-dispatch it to every active observer; this check
        // prevents that.
        if (mutableSelectedCentralNervousSystemIndexValue.value != indexValue) {
            mutableSelectedCentralNervousSystemIndexValue.value = indexValue
        }
    }

    fun setSelectedCardiacSystemIndexValue(indexValue: IndexValue) {
        if (mutableSelectedCardiacSystemIndexValue.value != indexValue) {
            mutableSelectedCardiacSystemIndexValue.value = indexValue
        }
    }

    fun setSelectedMetabolicSystemIndexValue(indexValue: IndexValue) {
        if (mutableSelectedMetabolicSystemIndexValue.value != indexValue) {
            mutableSelectedMetabolicSystemIndexValue.value = indexValue
        }
    }
}
