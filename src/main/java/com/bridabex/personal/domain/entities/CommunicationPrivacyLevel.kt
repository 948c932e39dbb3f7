/*
 * Lists communication privacy levels from no limitations to no messages, each with a shortHand
 * string.
 */
package com.bridabex.personal.domain.entities

enum class CommunicationPrivacyLevel(val shortHand: String) {
NO_LIMITATIONS("NoLimitations"),
NO_NEW_PRODUCT_MARKETING("NoNewProductMarketing"),
ONLY_URGENT_MESSAGES_FROM_MY_SERVICES("OnlyUrgentMessagesFromMyServices"),
NO_MESSAGES("NoMessages");
}
