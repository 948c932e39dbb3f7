/*
 * Copies a presentation-layer ClientDetails field by field into the domain ClientInfo.
 */
package com.bridabex.personal.presentation.common

import com.bridabex.personal.domain.entities.ClientInfo

object ClientDetailsAdapter {

    /**
     * Every string passes through unchanged; only location is rebuilt, as a domain Coordinate made
     * from the presentation Coordinate's latitude and longitude, because the two layers use
     * separate Coordinate types.
     */
    fun toClientInfo(clientDetails: ClientDetails) = ClientInfo(
        identity = clientDetails.identity,
        identityId = clientDetails.identityId,

        osName = clientDetails.osName,
        osVersion = clientDetails.osVersion,
        deviceManufacturer = clientDetails.deviceManufacturer,
        deviceModel = clientDetails.deviceModel,

        appName = clientDetails.appName,
        appVersion = clientDetails.appVersion,

        location = com.bridabex.personal.domain.entities.Coordinate(latitude = clientDetails.location.latitude, longitude = clientDetails.location.longitude),

        operator = clientDetails.operator,
        language = clientDetails.language,
    )
}
