package com.brilalia.autobeat.utils;

import java.util.Locale;

/**
 * The user's country. Callers reach it as UserUtils.getUserCountry.
 */
public class CountryUtils
{
    /**
     * The country of the device's locale, in English ("Germany"), the form the charts stations
     * are matched by ("Top Tracks - " + country). Empty when the locale names no country.
     */
    public static String getUserCountry() {
        return Locale.getDefault().getDisplayCountry(Locale.ENGLISH);
    }
}
