/*
 * Persists login-related data in private SharedPreferences as Gson JSON and derives request values
 * from it. The user info object lives in the "ak_user_login" file under "user_info", a
 * string-keyed model map lives in "SIGN" under "recognizeUserMap", and an auth boolean lives in
 * "auth_data". getURLPrefix, getDynamicHeader and getUserToken all read through getUserInfo, so
 * they return null until saveUserInfo has stored something. Writes use apply, so they reach disk
 * asynchronously, while later reads in the same process already see the new value.
 */
package com.dranonix.pgauthkit.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dranonix.pgauthkit.bean.AKUserInfo;
import com.dranonix.pgauthkit.bean.MoudleBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AKUserInfoUtils {

    /**
     * Shared Gson instance; the map methods create their own local one instead.
     */
    private static Gson gson = new Gson();

    /**
     * 获取用户信息
     *
     * @param context
     * @return
     */
    public static AKUserInfo getUserInfo(Context context) {
        // A missing entry yields "", which Gson turns into null, so callers must handle a null
        // result.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ak_user_login", Context.MODE_PRIVATE);
        return gson.fromJson(sharedPreferences.getString("user_info", ""), AKUserInfo.class);
    }

    /**
     * 保存用户信息
     *
     * @param context
     * @param info
     */
    public static void saveUserInfo(Context context, AKUserInfo info) {
        SharedPreferences preferences = context.getSharedPreferences("ak_user_login", Context.MODE_PRIVATE);
        // Replaces the whole stored JSON; passing null stores "null", which reads back as null.
        preferences.edit().putString("user_info", gson.toJson(info)).apply();
    }

    /**
     * 保存Map数据
     *
     * @param context
     * @param mapdata
     * @param <K>
     * @param <V>
     * @return
     */
    public static <K, V> boolean putHashMapData(Context context, Map<K, V> mapdata) {
        // Always writes the single key "recognizeUserMap", so each call replaces the previously
        // stored map rather than merging into it.
        boolean result = false;
        final String tag = "SIGN";
        SharedPreferences sp = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        try {
            Gson gson = new Gson();
            String toJson = gson.toJson(mapdata);
            editor.putString("recognizeUserMap", toJson);
            // true only means the JSON was built and staged; apply commits asynchronously and
            // reports no disk error.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        // Runs even after a failure, but nothing was put in that case, so the stored map is left
        // unchanged.
        editor.apply();
        return result;
    }

    /**
     * 获取实体化的HashMap对象
     *
     * @param context
     * @param objectClass
     * @param <V>
     * @return
     */
    public static <V> HashMap<String, V> getHashMapData(Context context, Class<V> objectClass) {
        final String tag = "SIGN";
        String modelsString;
        HashMap<String, V> map = new HashMap<>();
        SharedPreferences sp = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
        modelsString = sp.getString("recognizeUserMap", "");
        // When nothing is stored yet, return an empty, modifiable map rather than null.
        if (modelsString.isEmpty()) {
            return map;
        }
        Gson gson = new Gson();
        // The stored text must be a JSON object, and the cast below needs every value to be an
        // object too; any other shape throws.
        JsonObject jsonObject = new JsonParser().parse(modelsString).getAsJsonObject();
        Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
        for (Map.Entry<String, JsonElement> entry : entrySet) {
            // Each value is rebuilt as objectClass, e.g. {"m1":{...}} becomes a map with key m1
            // and one V.
            map.put(entry.getKey(), gson.fromJson((JsonObject) entry.getValue(), objectClass));
        }
        return map;
    }


    /**
     * 获取本地所有模式名
     *
     * @param context
     * @return
     */
    public static List<String> getLocalModels(Context context) {
        List<String> list;
        HashMap<String, MoudleBean> map = getHashMapData(context, MoudleBean.class);
        // Names follow HashMap iteration, so their order is unspecified.
        list = new ArrayList<>(map.keySet());
        return list;
    }

    /**
     * 获取所有存储在本地的识别模型
     *
     * @param context
     * @return
     */
    public static HashMap<String, MoudleBean> getSuppotModels(Context context) {
        return getHashMapData(context, MoudleBean.class);
    }

    /**
     * Overwrites the flag; isAuth reports false until this has stored true.
     */
    public static void saveAuth(Context context, boolean auth) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("auth_data", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("auth_tag", auth).apply();
    }

    public static boolean isAuth(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("auth_data", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("auth_tag", false);
    }

    /**
     * 获取URL请求的前缀
     *
     * @param context
     * @return
     */
    public static String getURLPrefix(Context context) {
        AKUserInfo userInfo = getUserInfo(context);
        if (userInfo == null) {
            return null;
        }
        return "http://" + userInfo.getPlatformIP().trim() + ":" + userInfo.getPlatformPort();
    }

    /**
     * 获取与Token相关的请求头
     *
     * @param context
     * @return
     */
    public static Map<String, String> getDynamicHeader(Context context) {
        Map<String, String> map = new HashMap<>();
        AKUserInfo userInfo = getUserInfo(context);
        if (userInfo == null) {
            return null;
        }
        // Strips every space character from the token, e.g. "ab c" becomes "abc"; the returned map
        // holds only this one header.
        map.put("token", userInfo.getToken().replace(" ", ""));
        return map;
    }

    /**
     * 获取用户token
     *
     * @param context
     * @return
     */
    public static String getUserToken(Context context) {
        AKUserInfo userInfo = getUserInfo(context);
        if (userInfo == null) {
            return null;
        }
        // Returned as stored, without the space removal that getDynamicHeader applies.
        return userInfo.getToken();
    }
}
