/*
 * Adapts a Kotlin function to an RxJava Consumer, forwarding each accepted value to it.
 */
package com.bridabex.personal.presentation.measurement

import io.reactivex.rxjava3.functions.Consumer

internal class MeasurementFunctionConsumer(private val function: (Any?) -> Unit) : Consumer<Any> {
    override fun accept(t: Any) {
        function(t)
    }
}
