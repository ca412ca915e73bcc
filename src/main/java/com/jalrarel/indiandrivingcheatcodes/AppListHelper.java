/*
 * Reads bundled JSON lists from raw resources and turns them into objects with Gson. retrieveCodes
 * picks one of seven raw files by a fixed type string, and a null type falls back to the cars
 * file. retrievePlugins reads the plugins file the same way with a different element type. Animals
 * calls retrieveCodes with "animals" whenever its remote list can't be used.
 */
package com.jalrarel.indiandrivingcheatcodes;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.util.List;

public class AppListHelper {
    public static List<Codes> retrieveCodes(Context context, String type) {

        InputStreamReader isr = null;
        if (type != null) {
            // Matching is exact and case-sensitive, so a value such as "Animals" selects no file
            // and leaves isr null.
            if (type.equals("cars")) {
                isr = new InputStreamReader(context.getResources().openRawResource(R.raw.cars));
            } else if (type.equals("bikes")) {
                isr = new InputStreamReader(context.getResources().openRawResource(R.raw.bikes));

            } else if (type.equals("animals")) {
                isr = new InputStreamReader(context.getResources().openRawResource(R.raw.animals));

            } else if (type.equals("others")) {
                isr = new InputStreamReader(context.getResources().openRawResource(R.raw.others));

            } else if (type.equals("trucks")) {
                isr = new InputStreamReader(context.getResources().openRawResource(R.raw.trucks));

            } else if (type.equals("planes")) {
                isr = new InputStreamReader(context.getResources().openRawResource(R.raw.planes));

            } else if (type.equals("rgs")) {
                isr = new InputStreamReader(context.getResources().openRawResource(R.raw.rgs));

            }

        } else {

            isr = new InputStreamReader(context.getResources().openRawResource(R.raw.cars));
        }


        Gson gson = new Gson();

        // The anonymous TypeToken subclass carries the generic type List<Codes>, so Gson builds
        // Codes elements rather than untyped maps; the resource must hold a top-level JSON array.
        List<Codes> list = gson.fromJson(isr, new TypeToken<List<Codes>>() {
        }.getType());
        return list;
    }
    public static List<PluginsPojo> retrievePlugins(Context context, String type) {

        InputStreamReader isr = null;
        if (type != null) {
            if (type.equals("plugins")) {
                isr = new InputStreamReader(context.getResources().openRawResource(R.raw.plugins));
            }
        } else {

            isr = new InputStreamReader(context.getResources().openRawResource(R.raw.cars));
        }



        Gson gson = new Gson();

        // Same parsing as retrieveCodes, with PluginsPojo as the element type.
        return gson.fromJson(isr, new TypeToken<List<PluginsPojo>>() {
        }.getType());
    }

}
