/*
 * Turns a raw IndexData into a typed domain Index by parsing its text value according to
 * valueType.
 */
package com.bridabex.personal.data

import com.bridabex.personal.domain.entities.BooleanIndex
import com.bridabex.personal.domain.entities.FloatIndex
import com.bridabex.personal.domain.entities.Index
import com.bridabex.personal.domain.entities.IntIndex
import com.bridabex.personal.domain.entities.StringIndex

object IndexDataAdapter {
    fun toIndex(indexData: IndexData): Index {
        return when(indexData.valueType) {
            // toBoolean yields true only for "true" in any case; other text gives false.
            IndexValueType.BOOLEAN -> BooleanIndex(indexData.name, indexData.value.toBoolean())
            // toInt and toFloat below throw NumberFormatException on unparsable text, such as
            // "abc".
            IndexValueType.INT16 -> IntIndex(indexData.name, indexData.value.toInt())
            IndexValueType.FLOATING -> FloatIndex(indexData.name, indexData.value.toFloat())
            IndexValueType.STRING -> StringIndex(indexData.name, indexData.value)
        }
    }
}
