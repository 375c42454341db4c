/*
 * Stores the signed-in user's id, name and token as separate strings in the private ak_user_login
 * preferences file, apart from the JSON kept by PT_LoginUtils.
 */
package com.mobile.cbgauthkit.ptloginutils;

import android.content.Context;
import android.content.SharedPreferences;

public class UserUtils {

	public static String getUserId(Context context) {
	        SharedPreferences sp = context.getSharedPreferences("ak_user_login", Context.MODE_PRIVATE);
	        // Returns an empty string, not null, when nothing was saved; the name and token
	        // getters do the same.
	        return sp.getString("user_id", "");
    }

	public static void saveUserId(Context context, String userId) {
		SharedPreferences sp = context.getSharedPreferences("ak_user_login", Context.MODE_PRIVATE);
		// commit blocks until the value is written to disk and returns a success flag that is
		// ignored here; the other save methods behave the same.
		sp.edit().putString("user_id", userId).commit();
	}

	public static String getUserName(Context context) {
		SharedPreferences sp = context.getSharedPreferences("ak_user_login", Context.MODE_PRIVATE);
		return sp.getString("user_name", "");
	}

	public static void saveUserName(Context context, String userName) {
		SharedPreferences sp = context.getSharedPreferences("ak_user_login", Context.MODE_PRIVATE);
		sp.edit().putString("user_name", userName).commit();
	}

	public static String getUserToken(Context context) {
		SharedPreferences sp = context.getSharedPreferences("ak_user_login", Context.MODE_PRIVATE);
		return sp.getString("user_token", "");
	}

	public static void saveUserToken(Context context, String token) {
		SharedPreferences sp = context.getSharedPreferences("ak_user_login", Context.MODE_PRIVATE);
		sp.edit().putString("user_token", token).commit();
	}
}
