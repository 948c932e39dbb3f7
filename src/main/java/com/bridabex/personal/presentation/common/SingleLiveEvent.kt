package com.bridabex.personal.presentation.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A MutableLiveData that hands each new value to observers once, for commands such as navigation
 * that must not run again when a view re-subscribes. Values are set with event(value).
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    operator fun invoke(value: T) {
        this.value = value
    }
}

/**
 * Fires a Unit event as event() instead of setting value.
 */
operator fun SingleLiveEvent<Unit>.invoke() {
    value = Unit
}
