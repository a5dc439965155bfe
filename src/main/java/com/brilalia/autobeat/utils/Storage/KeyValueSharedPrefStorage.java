/*
 * Stores strings and Gson-serialized objects in Android SharedPreferences. The preferences are
 * either a named private file or, when the file name is null, the app's default preferences. Each
 * call looks the preferences up again through the application context, so an instance holds only
 * the file name. Writes use the blocking commit. Reads pass the literal "error" as the default and
 * turn it into null.
 */
package com.brilalia.autobeat.utils.Storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.brilalia.autobeat.AutobeatApp;

public class KeyValueSharedPrefStorage<V> implements IKeyValueStorage<String,V> {

    /**
     * Name of the preference file; null selects the default shared preferences.
     */
    private final String mFileName;


    public KeyValueSharedPrefStorage(String filename){
        mFileName = filename;
    }


    public void put(String key, String val){
        SharedPreferences preferences = getSharedPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, val);
        editor.commit();
    }


    /**
     * Converts obj to JSON text with Gson and stores it as a string under key, so the matching get
     * needs the same class to rebuild it.
     */
    public void put(String key, V obj){
        SharedPreferences preferences = getSharedPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(obj);
        editor.putString(key, json);
        editor.commit();
    }

    /**
     *
     * @param key
     * @return null if string doesn't exist, otherwise string
     */
    public String get(String key){
        // Because "error" is the fallback value, a stored value of exactly "error" also comes back
        // as null.
        String str = getSharedPreferences().getString(key, "error");
        if (str.equals("error"))
            str = null;

        return str;
    }

    /**
     * A missing key returns null before any parsing; otherwise Gson turns the stored JSON back
     * into an instance of classOfV.
     */
    public V get(String key, Class<V> classOfV){
        SharedPreferences pref = getSharedPreferences();
        String sobj = pref.getString(key, "error");

        if (sobj.equals("error"))
            return null;

        Gson gson = new Gson();
        return  gson.fromJson(sobj, classOfV);
    }





    public boolean delete(String key){
        SharedPreferences preferences = getSharedPreferences();

        // Returns commit's result, which is true when the removal was written out.
        return preferences.edit().remove(key).commit();
    }



    private SharedPreferences getSharedPreferences(){

        Context ctx = AutobeatApp.getContext();
        SharedPreferences prefs;

        if (mFileName == null)
        {
            prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        }
        else
            prefs = ctx.getSharedPreferences(mFileName, Context.MODE_PRIVATE);
        return prefs;
    }

    /**
     * Returns the runtime class of the varargs array; for example, passing two Strings gives
     * String[].class.
     */
    public static <T> Class getArrayClass(T... param) {
        return param.getClass();
    }


}
