/*
 * Static helpers that test and set bits in an int, either by mask (isSet, set) or by bit index
 * (getBit, setBit, updateBit).
 */
package com.brilalia.Set;

public class Bitfield {

    public static boolean isSet(int num, int flag) {
        return (num & flag) != 0;
    }

    public static int set(int num, int flag) {
        final int mask = ~flag;
        int new_num = (num & mask) | flag;
        return new_num;
    }

    public static boolean getBit(int num, int index) {
        return ((1 << index) & num) != 0;
    }

    public static int setBit(int num, int index) {
        return (1 << index) | num;
    }

    /**
     * value should be 0 or 1; a value of 3 at index 2 would also set bit 3.
     */
    public static int updateBit(int num, int index, int value) {
        int mask = ~(1 << index);
        return (num & mask) | (value << index);
    }

    public static String debug(int num) {
        return Integer.toBinaryString(num);
    }

}
