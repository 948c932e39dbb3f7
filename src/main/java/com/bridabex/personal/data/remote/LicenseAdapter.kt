/*
 * Turns an API License into LicenseData, wrapping each identifier string in its typed class.
 */
package com.bridabex.personal.data.remote

import com.bridabex.personal.data.ActivationKey
import com.bridabex.personal.data.LicenseData
import com.bridabex.personal.data.LicenseId
import com.bridabex.personal.data.SubscriptionId
import com.bridabex.personal.data.UserId

object LicenseAdapter {
    /**
     * The license's own userId is not used; relatedToUserId from the caller goes to the
     * subscription. The same expirationDate goes to LicenseData and, as licenseExpirationDate, to
     * the subscription, with isLicense set to true.
     */
    fun toLicenseData(relatedToUserId: UserId, license: License): LicenseData
            = LicenseData(
                subscriptionId      = SubscriptionId(license.subscriptionId),
                activationKey       = ActivationKey(license.activationKey),
                licenseId           = LicenseId(license.licenseId),
                expirationDate      = license.expirationDate,
                subscription        = SubscriptionAdapter.toSubscriptionData(
                    relatedToUserId = relatedToUserId,
                    subscription    = license.subscription,
                    isLicense       = true,

                    licenseExpirationDate = license.expirationDate
                )
            )
}
