/*
 * Lists the communication privacy levels, each mapped by Moshi to and from the exact JSON string
 * given in its @Json name.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json

enum class CommunicationPrivacyLevel {

    @Json(name = "Nolimitations")
    NO_LIMITATIONS,

    @Json(name = "NoNewProductMarketing")
    NO_NEW_PRODUCT_MARKETING,

    @Json(name = "OnlyUrgentMessagesFromMyServices")
    ONLY_URGENT_MESSAGES_FROM_MY_SERVICES,

    @Json(name = "NoMessages")
    NO_MESSAGES,

}
