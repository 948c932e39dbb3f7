/*
 * Stand-in for the cloud service's analysis of an uploaded measurement (part of the cloud API
 * stand-in). The real analysis belongs to the service and is NOT rebuilt here. This class only
 * decodes the RawData the app built (data/remote/MeasurementAdapter.kt: int32 LE protocol version,
 * uint8 data version, int32 LE raw size, int32 LE gzip size, gzip of int16 LE samples; ECG at
 * 500 Hz) and derives a plain assessment from the samples by these stated rules:
 * - pulse: a beat is each upward crossing of the level halfway between the ECG's median and its
 *   99th percentile, at least 0.25 s after the previous beat; pulse = beats per minute between
 *   the first and the last beat (GenesisPulse);
 * - readiness r = 7 - ceil((pulse - 50) / 6), kept within 1..7 (OverallReadiness,
 *   CardiacReadiness; OverallReadinessAccurate without the rounding); the textual conclusion is
 *   r - 4 (-3..3); the four windows of trainability are NOTRECOMMENDED for r 1-2, LOW for 3-4,
 *   MEDIUM for 5 and HIGH for 6-7;
 * - training zones 1-6 by heart-rate reserve (pulse + (220 - age - pulse) x percent): 50-60,
 *   60-70, 70-80, 80-85, 85-90 and 90-95 %; the highest zone recommended (MaximumTrainingZone,
 *   given as that zone's range) is zone r - 1, at least zone 1;
 * - with an Omega recording: its mean in mV (raw x 0.07091054) is DCStabilizationLevelMv; CNS
 *   readiness is 7 inside 18..40 mV and one less per started 8 mV outside, within 1..7
 *   (GenesisCNSReadiness, OverallDC).
 */
package com.bridabex.stubs.api;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

final class MeasurementAnalysis {

    static final String ECG_TYPE = "334d8e9c-5ceb-492a-920f-9f3c910169b1";
    static final String OMEGA_TYPE = "3fb62d68-bd4a-48e1-a6ac-6a8f5bb96758";
    static final int ECG_RATE = 500;
    private static final double OMEGA_MV_PER_COUNT = 0.07091054;

    private MeasurementAnalysis() {
    }

    /** The samples in a RawData string, or an ApiError (400) when it can't be read. */
    static short[] samples(String rawData) throws CloudApiServer.ApiError {
        try {
            ByteBuffer header = ByteBuffer.wrap(Base64.getMimeDecoder().decode(rawData))
                    .order(ByteOrder.LITTLE_ENDIAN);
            int protocol = header.getInt();
            int dataVersion = header.get();
            int size = header.getInt();
            int compressedSize = header.getInt();
            if (protocol != 3 || dataVersion != 1 || size % 2 != 0 || compressedSize != header.remaining()) {
                throw new IOException("unexpected RawData header");
            }
            byte[] compressed = new byte[compressedSize];
            header.get(compressed);
            byte[] raw = new byte[size];
            try (DataInputStream in = new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(compressed)))) {
                in.readFully(raw);
                if (in.read() != -1) {
                    throw new IOException("RawData longer than its stated size");
                }
            }
            short[] samples = new short[size / 2];
            ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
            return samples;
        } catch (IOException | RuntimeException e) {
            throw new CloudApiServer.ApiError(400, "UnexpectedData", "RawData can't be read: " + e.getMessage());
        }
    }

    /** Beats per minute from 500 Hz ECG samples, or an ApiError (400) when no pulse is found. */
    static int pulse(short[] ecg) throws CloudApiServer.ApiError {
        short[] sorted = ecg.clone();
        Arrays.sort(sorted);
        double median = sorted[sorted.length / 2];
        double level = median + (sorted[(int) (sorted.length * 0.99)] - median) / 2;
        int first = -1;
        int last = -1;
        int beats = 0;
        for (int i = 1; i < ecg.length; i++) {
            if (ecg[i] >= level && ecg[i - 1] < level && (last < 0 || i - last >= ECG_RATE / 4)) {
                if (first < 0) {
                    first = i;
                }
                last = i;
                beats++;
            }
        }
        int pulse = beats < 2 ? 0 : (int) Math.round(60.0 * ECG_RATE * (beats - 1) / (last - first));
        if (pulse < 25 || pulse > 240) {
            throw new CloudApiServer.ApiError(400, "CalculationFailed", "No pulse found in the ECG");
        }
        return pulse;
    }

    /** The assessment's indexes, as the app reads them (Name, ValueType, Value). */
    static List<Map<String, Object>> indexes(int pulse, int ageYears, short[] omega) {
        List<Map<String, Object>> indexes = new ArrayList<>();
        double accurate = Math.max(1, Math.min(7, 7 - (pulse - 50) / 6.0));
        int readiness = (int) Math.max(1, Math.min(7, 7 - Math.ceil((pulse - 50) / 6.0)));
        String window = readiness <= 2 ? "NOTRECOMMENDED" : readiness <= 4 ? "LOW" : readiness == 5 ? "MEDIUM" : "HIGH";
        index(indexes, "GenesisPulse", "Int16", Integer.toString(pulse));
        index(indexes, "OverallReadiness", "Int16", Integer.toString(readiness));
        index(indexes, "OverallReadinessAccurate", "Floating", decimal(accurate));
        index(indexes, "OverallReadinessTextualConclusion", "String", Integer.toString(readiness - 4));
        index(indexes, "CardiacReadiness", "Int16", Integer.toString(readiness));
        for (String name : List.of("EnduranceReadiness", "SpeedAndPowerReadiness", "StrengthReadiness",
                "SkillWorkReadiness")) {
            index(indexes, name, "String", window);
        }
        int reserve = 220 - ageYears - pulse;
        String[] zones = {"GenesisRecuperation", "GenesisRecoveryStimulation", "GenesisAerobicMaintenance",
                "GenesisAerobicDevelopment", "GenesisAnaerobicMaintenance", "GenesisAnaerobicDevelopment"};
        int[] bounds = {50, 60, 70, 80, 85, 90, 95};
        String[] ranges = new String[zones.length];
        for (int i = 0; i < zones.length; i++) {
            ranges[i] = (pulse + reserve * bounds[i] / 100) + "-" + (pulse + reserve * bounds[i + 1] / 100);
            index(indexes, zones[i], "String", ranges[i]);
        }
        index(indexes, "MaximumTrainingZone", "String", ranges[Math.max(1, readiness - 1) - 1]);
        if (omega != null && omega.length > 0) {
            double millivolts = Arrays.stream(toInts(omega)).average().orElse(0) * OMEGA_MV_PER_COUNT;
            double outside = millivolts < 18 ? 18 - millivolts : millivolts > 40 ? millivolts - 40 : 0;
            int cns = (int) Math.max(1, 7 - Math.ceil(outside / 8));
            index(indexes, "DCStabilizationLevelMv", "Floating", decimal(millivolts));
            index(indexes, "GenesisCNSReadiness", "Int16", Integer.toString(cns));
            index(indexes, "OverallDC", "Floating", decimal(cns));
        }
        return indexes;
    }

    private static int[] toInts(short[] values) {
        int[] ints = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            ints[i] = values[i];
        }
        return ints;
    }

    private static String decimal(double value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }

    private static void index(List<Map<String, Object>> indexes, String name, String type, String value) {
        Map<String, Object> index = new LinkedHashMap<>();
        index.put("Value", value);
        index.put("ValueType", type);
        index.put("Name", name);
        indexes.add(index);
    }
}
