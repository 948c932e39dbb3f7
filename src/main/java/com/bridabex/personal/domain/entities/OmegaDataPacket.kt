/*
 * Groups a batch of millivolt samples with packet-loss and electrode-connection flags.
 */
package com.bridabex.personal.domain.entities

data class OmegaDataPacket(
        val millivoltValues: List<Float>,
        val packetsLost: Boolean,
        val electrodesConnected: Boolean
)
