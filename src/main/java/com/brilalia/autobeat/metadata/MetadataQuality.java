/*
 * Bit flags recording which metadata sources have processed a track, plus helpers that build a
 * numeric string from a combination of flags.
 */
package com.brilalia.autobeat.metadata;

import com.brilalia.Set.Bitfield;

@SuppressWarnings("UnnecessaryInterfaceModifier")
public class MetadataQuality {

    public static final int NONE = 0;
    public static final int HEURISTIC = 1 << 1;
    public static final int META_RETRIEVER = 1 << 3;

    public static final int COVERART_SYNCED = 1 << 2;
    public static final int LAST_FM = 1 << 4;
    public static final int LAST_FM_COVERS = 1 << 5;
    public static final int SPOTIFY = 1 << 6;
    public static final int SPOTIFY_COVERS = 1 << 7;
    public static final int DISCOGS = 1 << 8;
    public static final int ITUNES = 1 << 9;

    public static final int UNREGISTERED3 = 1 << 10;
    public static final int UNREGISTERED4 = 1 << 11;
    public static final int UNREGISTERED5 = 1 << 12;
    public static final int UNREGISTERED6 = 1 << 13;
    public static final int UNREGISTERED7 = 1 << 14;
    public static final int UNREGISTERED8 = 1 << 15;
    public static final int UNREGISTERED9 = 1 << 16;

    public static final int META_FINISHED = 1 << 17;



    /**
     * Flags are combined with XOR, so a repeated flag cancels out, then the low six bits are
     * inverted: requires(HEURISTIC) gives 2 ^ 63 = 61, returned as "61".
     */
    public static String requires(int ... args){
        int i;
        i = NONE;
        for (int v: args){
            i = i ^ v;
        }

        i = i ^ ((1 << 6) - 1);

        return "" + i;
    }
    /**
     * Starts with the seventeen low bits set, 131071, and XORs each flag out, so
     * _requires(LAST_FM) gives 131055; the result is also printed to standard error through
     * Bitfield.debug.
     */
    public static String _requires(int ... args){

        int i;
        i = (int)(Math.pow(2,17))-1;
        for (int v: args){
            i = i ^ v;
        }
        System.err.println("test after :" + Bitfield.debug(i));

        return "" +  i;
    }
}
