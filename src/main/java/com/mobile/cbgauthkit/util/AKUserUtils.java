/*
 * Persists the logged-in user's session data as Gson JSON strings and booleans in private
 * SharedPreferences, spread over three stores: "ak_user_login" for the user, roles and staff
 * structure, "SIGN" for a map of module entries, and "auth_data" for the auth flag and entered IP.
 * Each getter reads its key back and deserializes it, and a missing key gives an empty string,
 * which Gson turns into null. getInputIp and getDynamicHeader build on getUserInfo, so they see
 * user data only after saveUserInfo has run.
 */
package com.mobile.cbgauthkit.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.bean.ProjectControlInfo;
import com.mobile.cbgauthkit.bean.StaffInfo;
import com.mobile.cbgauthkit.ptloginutils.UserUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AKUserUtils {
    /**
     * One shared Gson instance serves the user, role and staff methods, while the map methods
     * create their own.
     */
    private static Gson gson = new Gson();

    public static AKUser getUserInfo(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ak_user_login", Context.MODE_PRIVATE);
        String userInfo = sharedPreferences.getString("user_info", "");
        // A missing key gives an empty string, which deserializes to null, so callers must handle
        // null before the first save.
        return gson.fromJson(userInfo, AKUser.class);
    }

    public static void saveUserInfo(Context context, AKUser akUser) {
        // commit writes synchronously, so the JSON is stored before the UserUtils copies below are
        // made.
        context.getSharedPreferences("ak_user_login", Context.MODE_PRIVATE)
                .edit()
                .putString("user_info", gson.toJson(akUser))
                .commit();

        // Only non-empty fields are passed to UserUtils, so a user saved with an empty token
        // leaves UserUtils' earlier token untouched by this call.
        if (!TextUtils.isEmpty(akUser.getUserId())) {
            UserUtils.saveUserId(context, akUser.getUserId());
        }
        if (!TextUtils.isEmpty(akUser.getUserName())) {
            UserUtils.saveUserName(context, akUser.getUserName());
        }
        if (!TextUtils.isEmpty(akUser.getToken())) {
            UserUtils.saveUserToken(context, akUser.getToken());
        }
    }

    public static ArrayList<String> getUserRoles(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("ak_user_login", Context.MODE_PRIVATE);
        String userinfo = sharedPreferences.getString("user_roles", "");
        Type type = new TypeToken<ArrayList<String>>(){}.getType();
        // Returns null when no roles have been saved yet.
        return gson.fromJson(userinfo,type);
    }

    public static void saveUserRoles(Context context,ArrayList<String> akRoles){
        context.getSharedPreferences("ak_user_login", Context.MODE_PRIVATE)
                .edit()
                .putString("user_roles", gson.toJson(akRoles))
                .commit();
    }

    public static List<StaffInfo.StructureContent> getStaffInfos(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("ak_user_login", Context.MODE_PRIVATE);
        String userinfo = sharedPreferences.getString("user_staff_infos", "");
        Type type = new TypeToken<List<StaffInfo.StructureContent>>(){}.getType();
        return gson.fromJson(userinfo,type);
    }

    public static void saveStaffInfos(Context context,List<StaffInfo.StructureContent> staffInfos){
        SharedPreferences sharedPreferences = context.getSharedPreferences("ak_user_login", Context.MODE_PRIVATE);
        // A null list is stored as an empty string, which getStaffInfos reads back as null, the
        // same as never saved.
        if (staffInfos != null){
            sharedPreferences.edit()
                    .putString("user_staff_infos", gson.toJson(staffInfos))
                    .commit();
        }else{
            sharedPreferences.edit()
                    .putString("user_staff_infos", "")
                    .commit();
        }

    }

    /**
     * 保存：SharedPreferences 存储Map
     * @param context 上下文对象
     * @param hashMap map
     * @param <K> key
     * @param <V> value
     * @return boolean
     */
    public static <K, V> boolean putHashMapData(Context context, Map<K, V> hashMap) {
        // Uses the separate "SIGN" store under a single key, so each call replaces the whole map.
        SharedPreferences.Editor sp = context.getSharedPreferences("SIGN", Context.MODE_PRIVATE).edit();
        boolean flag = false;
        try {
            String strJson = new Gson().toJson(hashMap);
            sp.putString("recognizeUserMap", strJson);
            // flag becomes true only once serialization and putString succeed; apply runs either
            // way, and after a failure nothing new was staged.
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        sp.apply();
        return flag;
    }

    /**
     * 获取：SharedPreferences 存储Map
     * @param context 上下文对象
     * @param cls value 的类型
     * @param <V> value
     * @return map
     */
    public static <V> HashMap<String, V> getHashMapData(Context context, Class<V> cls) {
        SharedPreferences sp = context.getSharedPreferences("SIGN", Context.MODE_PRIVATE);
        String json = sp.getString("recognizeUserMap", "");
        HashMap<String, V> map = new HashMap<>();
        Gson gson = new Gson();
        // With nothing stored, an empty map is returned.
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        // The stored JSON must be an object whose values are objects too, because each value is
        // cast to JsonObject before being mapped onto cls; for example {"a":{...}} yields one
        // entry with key "a".
        JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
        //遍历JSON对象的每个元素
        Iterator<Map.Entry<String, JsonElement>> itr = obj.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<String, JsonElement> entry = itr.next();
            map.put(entry.getKey(), gson.fromJson((JsonObject) entry.getValue(),cls));
        }
        return map;
    }

    public static HashMap<String, ProjectControlInfo.ContentBean.MoudleListBean> getSuppotModels(Context context){
        // Reads the "SIGN" map with every value deserialized as a MoudleListBean.
        return  AKUserUtils.getHashMapData(context, ProjectControlInfo.ContentBean.MoudleListBean.class);
    }

    public static void saveAuth(Context context,boolean isAuth) {
        // apply writes asynchronously, unlike the commit used for the user data.
        context.getSharedPreferences("auth_data", Context.MODE_PRIVATE).edit().putBoolean("auth_tag",isAuth).apply();
    }

    public static boolean isAuth(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("auth_data", Context.MODE_PRIVATE);
        // Stays false until saveAuth is first called.
        boolean isAuth = sharedPreferences.getBoolean("auth_tag",false);
        return isAuth;
    }


    public static void saveInputIp(Context context,String ip){
        context.getSharedPreferences("auth_data", Context.MODE_PRIVATE).edit().putString("input_ip",ip).apply();
    }

    public static String getInputIp(Context context){
        AKUser akUser = AKUserUtils.getUserInfo(context);
        String inputip = "";
        SharedPreferences sharedPreferences = context.getSharedPreferences("auth_data", Context.MODE_PRIVATE);
        // A stored input_ip always wins; only when none is stored does the user's platform IP
        // serve as the default, or "" when no user is saved.
        if(akUser != null){
            inputip = sharedPreferences.getString("input_ip",akUser.getPlatformIP());
        }else{
            inputip = sharedPreferences.getString("input_ip","");
        }
        return inputip;
    }


    public static Map<String,String> getDynamicHeader(Context context) {
        Map<String, String> paramsDynamic = new HashMap<>();
        AKUser userInfo = getUserInfo(context);
        // null rather than an empty map tells the caller that no user is saved.
        if(userInfo == null){
            return null;
        }
        // Spaces are stripped from the token, so "ab cd" is sent as "abcd".
        paramsDynamic.put("token", userInfo.getToken().replace(" ",""));

        return paramsDynamic;
    }

}
