/*
 * Scale mode, Fixed or Dynamic, carried by each IndexValue entry.
 */
package com.bridabex.personal.presentation.common

enum class IndexValueScaleType {
    Fixed, Dynamic
}
