/*
 * Holds one assessment tag as four optional strings, each defaulting to null and mapped to a
 * capitalised JSON key; the companion keeps three fixed tag-name strings.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AssessmentTag(
    @Json(name = "TagValue")
    val tagValue: String? = null,
    @Json(name = "TagName")
    val tagName: String? = null,
    @Json(name = "Modified")
    val modified: String? = null,
    @Json(name = "LinkedObjectGUID")
    val linkedObjectGUID: String? = null
) {


    companion object {
        val TAG_NAME_BEFORE_EXERCISE = "AssessmentTagBefore"
        val TAG_NAME_AFTER_EXERCISE = "AssessmentTagAfter"
        val TAG_NAME_COMMENT = "Comment"
    }
}
