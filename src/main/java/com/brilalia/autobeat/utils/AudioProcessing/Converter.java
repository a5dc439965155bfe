package com.brilalia.autobeat.utils.AudioProcessing;

/**
 * Widens 8-bit samples to 16 bits, the scale SoundMeter.getDB reads (full scale is 32768).
 */
public class Converter {

    /**
     * With isPcm (as in SoundMeter.computeEnergy) each byte is an unsigned sample centred on 128,
     * as the Visualizer's waveform delivers it; otherwise each byte is a signed value, as in its
     * FFT. For example, the PCM byte 0xFF gives 127 * 256 = 32512.
     */
    public static short[] BytesToShort(byte[] bytes, boolean isPcm) {
        short[] shorts = new short[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            int sample = isPcm ? (bytes[i] & 0xFF) - 128 : bytes[i];
            shorts[i] = (short) (sample << 8);
        }
        return shorts;
    }
}
