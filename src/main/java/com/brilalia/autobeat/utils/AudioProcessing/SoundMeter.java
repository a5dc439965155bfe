/*
 * Loudness measures over audio buffers: a summed energy for unsigned 8-bit PCM bytes or for real
 * and imaginary byte pairs, and a level in decibels relative to full scale for 16-bit samples.
 */
package com.brilalia.autobeat.utils.AudioProcessing;

public class SoundMeter {


    private void calcAmplitude(byte[] bytes) {
        float v = 0.0F;
        for (int i = 0; i < bytes.length-1; i++) // This loop simply calculate the sound volume
            v += (float) Math.abs(bytes[i]);

        float mAmplitude = v/(bytes.length*128);
    }

    private int computeEnergy(byte[] data, boolean isPcm) {
        int energy = 0;
        if (data.length != 0) {
            if (isPcm) {
                for(int i=0; i<data.length; i++) {
                    // unsigned 8-bit sample centered around 128
                    int temp = (data[i] & 0xFF) - 128;
                    energy += temp*temp;
                }
            } else {
                // Byte 0 is squared on its own and pairs start at index 2, so byte 1 never enters
                // the sum.
                energy = data[0]*data[0];
                for(int i=2; i<data.length; i=i+2) { // pairs of real and imaginary parts
                    int real = data[i];
                    int img = data[i + 1];
                    energy += real * real + img * img;
                }
            }
        }
        return energy;
    }

    public static double getDB(short[] mAudioBuffer) {
        double rms = 0;
        for(short data : mAudioBuffer) {
            double f = data / 32768.0;
            rms += f * f;
        }
        rms = Math.sqrt(rms / mAudioBuffer.length);
        // Samples are scaled to [-1, 1) first, so full scale gives about 0 dB; e.g. every sample
        // 16384 gives rms 0.5 and 20·log10(0.5) ≈ -6.02 dB, while an all-zero buffer gives
        // negative infinity.
        double db = 20 * Math.log10(rms);

        return db;
    }
}
