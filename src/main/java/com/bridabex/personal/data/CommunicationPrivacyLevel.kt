/*
 * Lists four communication-privacy levels from no limitations to no messages; shortHand holds each
 * level's string form.
 */
package com.bridabex.personal.data

enum class CommunicationPrivacyLevel(val shortHand: String) {
    NO_LIMITATIONS("NoLimitations"),
    NO_NEW_PRODUCT_MARKETING("NoNewProductMarketing"),
    ONLY_URGENT_MESSAGES_FROM_MY_SERVICES("OnlyUrgentMessagesFromMyServices"),
    NO_MESSAGES("NoMessages")
}
