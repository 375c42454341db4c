/*
 * Persists login data in SharedPreferences as Gson JSON: a single PTUser, two settings flags, and
 * a list of point-to-point PTLoginInfo entries. Every list operation reads the whole list with
 * getAllPTLoginInfos, changes it in memory, and writes the whole list back through
 * savePTLoginInfos.
 */
package com.mobile.cbgauthkit.ptloginutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PT_LoginUtils {
	private static Gson gson = new Gson();
	public static PTUser getUserInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_login", Context.MODE_MULTI_PROCESS);
        String json = sp.getString("user_info", ""); 
        // When no user was saved, Gson gets empty input and returns null, so callers must handle a
        // null PTUser.
        PTUser u = gson.fromJson(json, PTUser.class); 
        return u;
    }
    public static void saveUserInfo(Context context, PTUser user) {
        SharedPreferences sp = context.getSharedPreferences("user_login", Context.MODE_MULTI_PROCESS); 
        // commit writes synchronously and returns a success flag, which is ignored here.
        sp.edit().putString("user_info", gson.toJson(user)).commit();

    }
    public static void saveUserSettings(Context context,boolean rememberPwd,boolean autoLogin){
    	
    	SharedPreferences sp = context.getSharedPreferences("RememberPwd", Context.MODE_MULTI_PROCESS); 
        sp.edit().putBoolean("RememberPwd", rememberPwd).commit(); 
    	
    	SharedPreferences autoLoginSp = context.getSharedPreferences("AutoLogin", Context.MODE_MULTI_PROCESS); 
        autoLoginSp.edit().putBoolean("AutoLogin", autoLogin).commit(); 
    }

	public static void savePTLoginInfos(List<PTLoginInfo> infos, Context context) {
		SharedPreferences sp = context.getSharedPreferences("PT_LOGIN_INFO_KEY", Context.MODE_MULTI_PROCESS);
		// apply queues the disk write without blocking, unlike the commit calls elsewhere in this
		// class.
		sp.edit().putString("PT_LOGIN_INFO_KEY", gson.toJson(infos)).apply();
	}

	/**
	 * 保存点对点登录的用户，如果当前用户存在，则覆盖
	 * @param info
	 * @param context
	 */
	public static void addPTLoginInfo(PTLoginInfo info, Context context) {
		List<PTLoginInfo> infos = getAllPTLoginInfos(context);
		if(infos==null){
			infos = new ArrayList<PTLoginInfo>();
		}
		// Type 0 always appends, even if an entry with the same id exists. Any other type replaces
		// the first entry with a matching id, and if none matches it saves the list unchanged.
		if(info.getType() == 0){
			infos.add(info);
		}else{
			for(int i = 0;i<infos.size();i++){
				if(info.getId().equals(infos.get(i).getId())){
					infos.set(i,info);
					break;
				}
			}
		}
		savePTLoginInfos(infos, context);
	}

	public static List<PTLoginInfo> getAllPTLoginInfos(Context context) {
		SharedPreferences sp = context.getSharedPreferences("PT_LOGIN_INFO_KEY", Context.MODE_MULTI_PROCESS);
		String json = sp.getString("PT_LOGIN_INFO_KEY", "");
		// The anonymous TypeToken subclass keeps the List<PTLoginInfo> element type at runtime, so
		// Gson builds PTLoginInfo objects rather than maps.
		TypeToken<List<PTLoginInfo>> token = new TypeToken<List<PTLoginInfo>>() {
		};
		List<PTLoginInfo> list = gson.fromJson(json, token.getType());
		return list;
	}

	/**
	 * 删除所选择的用户
	 * @param selectList
	 * @param context
	 */
	public static void deletePTLogininfos(List<PTLoginInfo> selectList, Context context) {
		List<PTLoginInfo> allList = getAllPTLoginInfos(context);
		if (allList == null) {
			return;
		}
		// Removing through the iterator avoids ConcurrentModificationException. A stored entry is
		// dropped if its id equals the id of any selected entry.
		for (Iterator<PTLoginInfo> iterator = allList.iterator(); iterator.hasNext();){
			PTLoginInfo userInfo = iterator.next();
			for (PTLoginInfo info : selectList) {
				if(userInfo.getId().equals(info.getId())){
					iterator.remove();
					break;
				}
			}
		}
		savePTLoginInfos(allList, context);
	}

	/**
	 * 删除当前用户
	 * @param context
	 */
	public static void deleteCurrentPTLogininfo(Context context) {
		List<PTLoginInfo> allList = getAllPTLoginInfos(context);
		if (allList == null) {
			return;
		}
		for (Iterator<PTLoginInfo> iterator = allList.iterator(); iterator.hasNext();){
			PTLoginInfo info = iterator.next();
			// Only the first entry marked in use is removed, the same one getCurrentPTLogininfo
			// returns.
			if(info.isUse()){
				iterator.remove();
				break;
			}
		}
		savePTLoginInfos(allList, context);

	}

	public static PTLoginInfo getCurrentPTLogininfo(Context context) {
		List<PTLoginInfo> allList = getAllPTLoginInfos(context);
		if (allList == null) {
			return null;
		}
		for (PTLoginInfo info : allList) {
			if(info.isUse()){
				return info;
			}
		}
		return null;
	}
}
