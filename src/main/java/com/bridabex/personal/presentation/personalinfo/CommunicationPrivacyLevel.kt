/*
 * Presentation privacy levels, mapped one-to-one to domain levels by PersonalInfoAdapter.
 */
package com.bridabex.personal.presentation.personalinfo

enum class CommunicationPrivacyLevel {
    NO_LIMITATIONS,
    NO_NEW_PRODUCT_MARKETING,
    ONLY_URGENT_MESSAGES_FROM_MY_SERVICES,
    NO_MESSAGES,
}
