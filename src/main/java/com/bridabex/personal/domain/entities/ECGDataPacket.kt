/*
 * Carries one batch of ECG sample values and a flag marking lost packets.
 */
package com.bridabex.personal.domain.entities

data class ECGDataPacket(val values: List<Short>, val packetsLost: Boolean)
