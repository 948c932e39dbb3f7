package com.bridabex.personal.presentation.common.formatter

interface ValueFormatter<I, O> {

    fun format(value: I): O
}
