/*
 * Wraps Gson and org.json for converting between JSON text and Java objects. The overloads differ
 * in failure handling: some print the stack trace and return null or an empty string, while the
 * Type and List readers let Gson's exceptions reach the caller.
 */
package com.velrotix.core.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * Deserializes json string
     * Returns null if an error occurs
     */
    public static <T> T DeserializeFromJson(String jsonString, Class<T> clazz){
        T res = null;

        try{

            GsonBuilder builder = new GsonBuilder();

            Gson gson = builder.create();

            res = gson.fromJson(jsonString,clazz);
        }catch(Exception e){
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Takes a reflective Type, such as one from a TypeToken, for generic targets; parse errors
     * propagate to the caller.
     */
    public static <T> T DeserializeFromJson(String jsonString, Type clazz){
        GsonBuilder builder = new GsonBuilder();

        Gson gson = builder.create();

        return gson.fromJson(jsonString,clazz);
    }

    public static <T> List<T> DeserializeListFromJson(String json, Class<T> cls) {
        // Building List<T> as a parameterized type lets Gson create real T elements instead of
        // generic maps.
        Type listType = TypeToken.getParameterized(List.class, cls).getType();

        return new Gson().fromJson(json, listType);
    }

    public static <T> String SerializeToJson(T obj, Class<T> cls) {
        // Stays empty if Gson throws.
        String json = "";

        try {
            Gson gson = new Gson();

            json = gson.toJson(obj, cls);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return json;
    }

    public static <T> String SerializeToJson(T obj) {
        String json = "";

        try {
            Gson gson = new Gson();

            json = gson.toJson(obj);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return json;
    }

    public static HashMap<String, Object> DeserializeFromJson(JSONObject jobj){
        // Copies top-level keys only; nested objects and arrays stay as org.json values. An object
        // with no keys gives an empty map, and a JSONException mid-loop returns the entries copied
        // so far.
        HashMap<String,Object> res = new HashMap<>();
        try{

            if(jobj.names()!= null && jobj.names().length()>0){
                for(int i = 0;i<jobj.names().length();i++){
                    String name = jobj.names().getString(i);

                    res.put(name, jobj.get(name));
                }
            }
        }catch(JSONException e){
            e.printStackTrace();
        }

        return res;
    }
}
