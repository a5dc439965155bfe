/*
 * Builds a string from an emoji code point; Character.toChars yields a surrogate pair for these
 * values above 0xFFFF.
 */
package com.brilalia.autobeat.utils;

public class EmojiUtil
{

    public static int HEART_EYES = 0x1F60D;
    public static int FLEXIBLE_BICEPS = 0x1F4AA;
    public static int ONCOMING_FIST = 0x1F44A;

    public static String getEmojiByUnicode(int unicode){
        return new String(Character.toChars(unicode));
    }
}
