/*
 * simpleEnc shifts each character up by one and reverses the result, so "ab" becomes "bc" and then
 * "cb".
 */
package com.brilalia.autobeat.utils;

public class CryptoUtils {

    public static String simpleEnc(String text) {
        StringBuilder encrypted = new StringBuilder();

        for (char character : text.toCharArray())
            encrypted.append((char) (character + 1));

        return encrypted.reverse().toString();
    }

    public static String simpleDec(String encrypted) {
        String decrypted = "";
        return decrypted;
    }
}
