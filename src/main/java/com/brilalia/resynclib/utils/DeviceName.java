package com.brilalia.resynclib.utils;

import android.os.Build;

public class DeviceName {

    /**
     * Manufacturer and model, e.g. "Samsung SM-G930F". When the model already starts with the
     * manufacturer (Google, "Google Pixel 3"), the model alone is used.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    private static String capitalize(String s) {
        if (s == null || s.isEmpty()) {
            return s;
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
