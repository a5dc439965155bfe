/*
 * Loads the station list bundled as the stations.json asset and parses it with Gson into an array
 * of plain Station objects. Gson fills each field from the JSON value of the same name.
 */
package com.brilalia.autobeat.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilalia.autobeat.utils.AssetUtils;

import java.lang.reflect.Type;

public class StationList {

    public static class Station {
        public String channel_id;
        public String type;
        public String publishedat;
        public String name;
        public String description;
        public String id;
        public String tags;
        public String thumbnail_url;
    }

    public static Station[] readFromAssets(){


        String jsonstring = AssetUtils.loadJSON("stations.json");

        // Gson way
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the array type available to Gson at runtime.
        Type listType = new TypeToken< Station[] >(){}.getType();
        Station stations[] = gson.fromJson(jsonstring, listType);
        return stations;

    }
}
