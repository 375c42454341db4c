/*
 * Keeps a list of LoginInfo records as one Gson JSON array in the "PT_LOGIN_INFO_KEY" preferences
 * file, under the key of the same name. Every change reads the whole list through
 * getAllPTLoginInfos, edits it in memory and writes it all back with savePTLoginInfos, so each
 * save replaces the entire stored list. The record whose isUse is true counts as the current one.
 */
package com.dranonix.pgauthkit.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dranonix.pgauthkit.bean.LoginInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoginUtils {

    private static Gson gson = new Gson();

    public static void savePTLoginInfos(List<LoginInfo> infos, Context con) {
        SharedPreferences sharedPreferences = con.getSharedPreferences("PT_LOGIN_INFO_KEY", Context.MODE_MULTI_PROCESS);
        sharedPreferences.edit().putString("PT_LOGIN_INFO_KEY", gson.toJson(infos)).apply();
    }

    public static void addPTLoginInfo(LoginInfo loginInfo, Context con) {
        // Null means nothing is stored yet or the context is null; start from an empty list then.
        List<LoginInfo> loginInfoList = getAllPTLoginInfos(con);
        if(loginInfoList==null){
            loginInfoList = new ArrayList<>();
        }
        // Type 0 appends; any other type replaces the first entry with the same id, and if none
        // matches, the list is saved unchanged.
        if(loginInfo.getType()!=0){//更新
            for (int i=0;i<loginInfoList.size();i++){
                final LoginInfo info = loginInfoList.get(i);
                if(loginInfo.getId().equals(info.getId())){
                    loginInfoList.set(i,loginInfo);
                    break;
                }
            }
        }else{//新增
            loginInfoList.add(loginInfo);
        }
        savePTLoginInfos(loginInfoList, con);
    }

    public static List<LoginInfo> getAllPTLoginInfos(Context con) {
        if (con == null) {
            return null;
        }
        SharedPreferences sharedPreferences = con.
                getSharedPreferences("PT_LOGIN_INFO_KEY", Context.MODE_MULTI_PROCESS);
        // Empty storage parses to null, not to an empty list.
        return gson.fromJson(sharedPreferences.getString("PT_LOGIN_INFO_KEY", ""), new TypeToken<List<LoginInfo>>() {
        }.getType());
    }

    public static void deletePTLogininfos(List<LoginInfo> loginInfos, Context con) {
        List<LoginInfo> loginInfoList = getAllPTLoginInfos(con);
        if (loginInfoList == null) return;
        // Removing through the iterator lets entries be dropped during the scan without a
        // ConcurrentModificationException; every stored entry whose id equals any given id is
        // removed.
        Iterator<LoginInfo> it = loginInfoList.iterator();
        while (it.hasNext()) {
            LoginInfo info = it.next();
            for (LoginInfo loginInfo : loginInfos) {
                if (info.getId().equals(loginInfo.getId())) {
                    it.remove();
                    break;
                }
            }
        }
        savePTLoginInfos(loginInfoList, con);
    }

    public static void deleteCurrentPTLogininfo(Context context) {
        List<LoginInfo> loginInfos = getAllPTLoginInfos(context);
        if (loginInfos == null) return;
        Iterator<LoginInfo> it = loginInfos.iterator();
        while (it.hasNext()) {
            LoginInfo loginInfo = it.next();
            // Only the first entry in use is removed, even if more are flagged.
            if (loginInfo.isUse()) {
                it.remove();
                break;
            }
        }
        savePTLoginInfos(loginInfos, context);
    }


    public static LoginInfo getCurrentPTLogininfo(Context context) {
        List<LoginInfo> loginInfos = getAllPTLoginInfos(context);
        if (loginInfos == null) return null;
        Iterator<LoginInfo> it = loginInfos.iterator();
        while (it.hasNext()) {
            LoginInfo loginInfo = it.next();
            // Returns the first flagged entry, or null when none is in use.
            if (loginInfo.isUse()) {
                return loginInfo;
            }
        }
        return null;
    }
}
