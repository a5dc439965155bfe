package com.brilalia.autobeat.modules.SDK.Constants;

import com.brilalia.Set.Bitfield;

/**
 * Values applied to metadata quality string; each represents a bit
 */
public class MetadataQuality {

    /**
     * Bit 0 is never used as a flag. HEURISTIC starts at bit 1.
     */
    public static final int NONE = 0;
    // if heuristic was used to set metadata
    public static final int HEURISTIC = 1 << 1;
    public static final int COVERART_SYNCED = 1 << 2;
    public static final int META_RETRIEVER = 1 << 3;
    public static final int LAST_FM = 1 << 4;
    public static final int LAST_FM_COVERS = 1 << 5;
    public static final int SPOTIFY = 1 << 6;
    public static final int SPOTIFY_COVERS = 1 << 7;
    public static final int DISCOGS = 1 << 8;
    public static final int ITUNES = 1 << 9;
    /**
     * Lies above bit 16, outside the mask that _requires starts from. XOR-ing it in there sets it
     * instead of clearing it.
     */
    public static final int META_FINISHED = 1 << 17; // this is like a master flag

    /**
     * Placeholders that keep bits 10 to 16 reserved between the named flags.
     */
    public static final int UNREGISTERED3 = 1 << 10;
    public static final int UNREGISTERED4 = 1 << 11;
    public static final int UNREGISTERED5 = 1 << 12;
    public static final int UNREGISTERED6 = 1 << 13;
    public static final int UNREGISTERED7 = 1 << 14;
    public static final int UNREGISTERED8 = 1 << 15;
    public static final int UNREGISTERED9 = 1 << 16;

    /**
     * Combines the given flags and inverts the result within the lowest six bits
     *
     * @return the resulting "metadata quality" flag as a string
     */
    public static String requires(int ... values) {
        int result = 0;

        // Only bits 0 to 5 get inverted. Flags from SPOTIFY (bit 6) upward pass through set.
        int max = (1 << 6) - 1;
        for(int _mask : values) {
            // XOR, not OR, so passing the same flag twice cancels it out.
            result ^= _mask;
        }
        // For example, HEURISTIC, META_RETRIEVER, LAST_FM and LAST_FM_COVERS give 2^8^16^32 = 58,
        // and 58^63 = 5, which is returned as "5". Bit 0 ends up set whenever only the named flags
        // are passed.
        result ^= max;
        return result + "";
    }

    /**
     * Same as requires, but inverts bits 0 to 16 (131071) and writes the bit pattern to standard
     * error on every call.
     */
    public static String _requires(int ... values) {
        // start with all 17 lower bits set
        int result = (int) Math.pow(2, 17) - 1;

        for(int _mask : values) {
            result ^= _mask;
        }
        System.err.println("test after :" + Bitfield.debug(result));
        return result + "";
    }
}
