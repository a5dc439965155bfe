/*
 * String helpers for search keys: lower-casing and blanking non-alphanumeric characters, splitting
 * on single blanks, and generating the prefixes and suffixes that the search indexes store. The
 * List overloads concatenate the results for each key in key order and keep duplicates.
 */
package com.brilalia.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringPerformance {
    final static char A='A', Z='Z', a='a', z='z';

    static char currentChar;
    /**
     * Shared by every call of removeSpecialChars and reset at the start of each call.
     */
    static StringBuilder builder = new StringBuilder();


    int zero = (int) '0';


    private static String removeSpecialChars(String text) {
        builder.setLength(0);

        int length = text.length();

        // Stops before the final character, so "Ab!" becomes "ab".
        for (int i = 0; i < length - 1; i++) {
            currentChar = text.charAt(i);

            // upper case letters become lower case, digits and lower case letters stay, anything else becomes a blank
            if (currentChar >= A && currentChar <= Z) {
                // Adding 32 maps 'A'..'Z' onto 'a'..'z' in the ASCII range.
                currentChar += 32;
                builder.append(currentChar);

            } else if ((currentChar >= '0' && currentChar <= '9') || (currentChar >= a && currentChar <= z)) {
                builder.append(currentChar);

            } else {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    /**
     * Splits on each single blank, so two blanks in a row give an empty entry and trailing empty
     * entries are dropped; Arrays.asList returns a fixed-size list, so add and remove throw.
     */
    public static List<String> splitOnBlank(String text) {
        return Arrays.asList((text.split(" ")));
    }

    public static String getCleanedSegments(String path_parts) {
        String path = path_parts;
        // "Rock & Roll!" becomes "rock   roll " and then "rock roll" after the trim and the
        // collapsing of blank runs.
        return path.toLowerCase().replaceAll("[^a-zA-Z0-9]", " ").trim().replaceAll(" +", " ");
    }

    /**
     * Shortest first: "abcd" with minlength 2 gives ab, abc, abcd.
     */
    public static List<String> createPrefixesFor(String text, int minlength) {
        ArrayList<String> prefixes = new ArrayList<>();
        int length = text.length();
        for (int j = 1; j <= length; j++) {
            String prefix = text.substring(0, j);
            if (prefix.length() >= minlength) {
                prefixes.add(prefix);
            }
        }
        return prefixes;
    }

    public static List<String> createPrefixesFor(List<String> keys, int minlength) {
        ArrayList<String> prefixes = new ArrayList<>();
        for (String key : keys) {
            prefixes.addAll(createPrefixesFor(key, minlength));
        }
        return prefixes;
    }

    public static List<String> createSuffixesFor(String text, int minlength) {
        ArrayList<String> suffixes = new ArrayList<>();
        int length = text.length();
        // j stops at length-2, so the one-character suffix is never produced: "abcd" with
        // minlength 1 gives abcd, bcd, cd.
        for (int j = 0; j < length - 1; j++) {
            String suffix = text.substring(j, length);
            if (suffix.length() >= minlength) {
                suffixes.add(suffix);
            }
        }
        return suffixes;
    }

    public static List<String> createSuffixesFor(List<String> keys, int minlength) {
        ArrayList<String> suffixes = new ArrayList<>();
        for (String key : keys) {
            suffixes.addAll(createSuffixesFor(key, minlength));
        }
        return suffixes;
    }

}
