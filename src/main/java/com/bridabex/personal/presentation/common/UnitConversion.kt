/*
 * Extension properties turn Int or Long counts of metric and imperial units into a LengthValue,
 * held in micrometers, or a MassValue, held in milligrams. Each larger unit multiplies down
 * through the next smaller one, so 2.meters becomes 200 centimeters, then 2000 millimeters, then
 * 2_000_000 micrometers. Int variants widen to Long first.
 */
package com.bridabex.personal.presentation.common

val Long.micrometers
    get() = LengthValue(micrometers = this)

val Long.millimeters
    get() = (this * 1_000).micrometers

val Long.centimeters
    get() = (this * 10).millimeters

val Long.meters
    get() = (this * 100).centimeters

val Long.kilometers
    get() = (this * 1_000).meters

val Int.micrometers
    get() = this.toLong().micrometers

val Int.millimeters
    get() = this.toLong().millimeters

val Int.centimeters
    get() = this.toLong().centimeters

val Int.meters
    get() = this.toLong().meters

val Int.kilometers
    get() = this.toLong().kilometers

/**
 * The Double product is truncated by toLong, so 1.inch gives 25400 micrometers; foot, yard and
 * miles multiply in whole inches before this step.
 */
val Long.inch
    get() = LengthValue((this * 25.4 * 1_000).toLong())

val Long.foot
    get() = (this * 12).inch

val Long.yard
    get() = (this * 3).foot

val Long.miles
    get() = (this * 1760).yard

val Int.inch
    get() = this.toLong().inch

val Int.foot
    get() = this.toLong().foot

val Int.yard
    get() = this.toLong().yard

val Int.miles
    get() = this.toLong().miles

val Long.milligrams
    get() = MassValue(milligrams = this)

val Long.grams
    get() = (this * 1000).milligrams

val Long.kilograms
    get() = (this * 1000).grams

val Int.milligrams
    get() = this.toLong().milligrams


val Int.grams
    get() = this.toLong().grams

val Int.kilograms
    get() = this.toLong().kilograms

/**
 * 1.ounces gives 28350 milligrams; pounds reach here as whole ounces, so 1.pounds is 16 ounces,
 * 453600 milligrams.
 */
val Long.ounces
    get() = MassValue(milligrams = (this * 28.35 * 1000).toLong())

val Long.pounds
    get() = (this * 16).ounces

val Long.stone
    get() = (this * 14).pounds

val Int.ounces
    get() = this.toLong().ounces

val Int.pounds
    get() = this.toLong().pounds

val Int.stone
    get() = this.toLong().stone
