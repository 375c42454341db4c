/*
 * Holds the table of menu type codes and turns a stored menu configuration into lists, titles and
 * icons. The configuration is kept as Gson JSON under one key of the private "menuList"
 * SharedPreferences file; getLocalMenuList reads it and saveLocalMenuList writes it.
 * getLeftMenuShow, getLeftMenuAllItems and getSelectMenu each read that stored list and fall back
 * to a hard-coded default when it is null or empty. The last two also save their default, so
 * whichever runs first on empty storage decides what all three read afterwards. getTitle and
 * getImageRes map a Menu's integer type to a string and to a mipmap resource.
 */
package com.mobile.hydrology_home.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobile.hydrology_home.R;
import com.mobile.hydrology_home.bean.Menu;
import com.mobile.hydrology_home.web_manager.HHWebMacro;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.ArrayList;
import java.util.List;

public class SlidingMenuUtil {

    public static final int VIDEO_PLAY = 1001;
    public static final int REMOTE_PLAY = 1007;

    public static final int FACE_RECOGNITION = 1002;
    public static final int FACE_COMPARSION = 1003;
    public static final int FACE_CONTROL = 1004;

    public static final int PERSON_TRACK = 1011;
    public static final int VIDEO_COLLECTION = 1009;

    public static final int ALARM_MANAGER = 1005;
    public static final int FILE_MANAGER = 1006;
    public static final int LOCAL_SETTING = 1008;

    public static final int HELP_ABOUT = 1010;

    public static final int MENU_VISITER = 1020;      //Easy7-访客
    public static final int MENU_DOOR_MANAGE = 1021;
    public static final int MENU_ORDER_REPORT = 1022;      //巡视上报
    public static final int MENU_ORDER_DISPATCH = 1023;      //巡视调度
    public static final int MENU_ORDER_DEAL = 1024;      //巡视处理
    public static final int MENU_ALARM_JUDGEMENT = 1025;      //数据巡检告警研判

    /* title :Easy7-自定义 */
    public static final int MENU_REMOTE_PLAY = 1002; //远程播放
    /**
     * These codes overlap the group above. For example, 1002 is both FACE_RECOGNITION and
     * MENU_REMOTE_PLAY, and 1007 is both REMOTE_PLAY and MENU_PERSON_TRACK. getTitle and
     * getImageRes switch on these MENU_ names, so a stored type resolves to the name listed here;
     * PERSON_TRACK and HELP_ABOUT, whose codes no MENU_ name uses, have cases of their own.
     * Switch case labels must stay distinct, so a new code cannot reuse a value already used in
     * those switches.
     */
    public static final int MENU_VIDEO_PLAY = 1001;  //视频播放
    public static final int MENU_VIDEO_COLLECTION = 1003;//视频采集
    public static final int MENU_PERSON_TRACK = 1007; //人员轨迹
    public static final int MENU_FACE_RECOGNITION = 1004;//人脸识别
    public static final int MENU_FACE_COMPARSION = 1005;  //人脸比对
    public static final int MENU_FACE_CONTROL = 1006; //人脸布控
    public static final int MENU_PERSON_MANAGE = 1008;  //人员管理
    public static final int MENU_CAR_MANAGE = 1009;  //车辆管理
    public static final int MENU_MORE = 2000; //更多
    public static final int MENU_SL_MAP = 3000; //水利地图
    public static final int MENU_SL_Manage = 3001; //水利站点
    public static final int MENU_SL_Regime = 3002; //水利水情

    /**
     * One Gson instance is reused for every read and write; Gson instances can be shared across
     * threads.
     */
    private static Gson gson = new Gson();

    /**
     * 获取显示在侧滑界面上的选项
     *
     * @param context
     * @return
     */

    public static List<Integer> getLeftMenuShow(Context context) {
        // Returns only the types of selected entries, in stored order. The fallback is built fresh
        // on each call and is not saved, so with empty storage this returns six codes without
        // writing anything.
        List<Menu> menuList = getLocalMenuList(context);
        List<Integer> menus = new ArrayList<>();
        if (menuList == null || menuList.size() == 0) {
            menus.add(VIDEO_PLAY);
            menus.add(MENU_VIDEO_COLLECTION);
            menus.add(MENU_FACE_CONTROL);//人脸布控
            menus.add(MENU_FACE_RECOGNITION);//人脸识别
            menus.add(MENU_FACE_COMPARSION);//人脸比对
            menus.add(LOCAL_SETTING);//系统设置
        } else {
            for (Menu menu : menuList) {
                if (menu.isSelect()) {
                    menus.add(menu.getType());
                }
            }
        }
        return menus;
    }

    /**
     * 获取易7侧滑界面上的选项(固定)
     *
     * @param context
     * @return
     */

    public static List<Integer> getEasy7LeftMenuShow(Context context) {
        // Ignores both context and storage and returns these seven codes in this order on every
        // call.
        List<Integer> menus = new ArrayList<>();
        menus.add(VIDEO_PLAY);
        menus.add(ALARM_MANAGER);
        menus.add(FILE_MANAGER);
        menus.add(REMOTE_PLAY);
        menus.add(LOCAL_SETTING);
        menus.add(VIDEO_COLLECTION);
        menus.add(HELP_ABOUT);

        return menus;
    }

    /**
     * 获取自定义侧滑界面上的所有选项，并排序
     *
     * @param context
     * @return
     */

    public static List<Menu> getLeftMenuAllItems(Context context) {
        List<Menu> menuList = getLocalMenuList(context);
        // On empty storage this eleven-entry default, seven selected and four not, is written
        // back, so later reads by getLeftMenuShow and getSelectMenu see it instead of their own
        // defaults.
        if (menuList == null || menuList.size() == 0) {
            menuList = new ArrayList<Menu>();
            menuList.add(new Menu(VIDEO_PLAY, true));
            menuList.add(new Menu(MENU_VIDEO_COLLECTION, true));//视频采集
            menuList.add(new Menu(MENU_FACE_CONTROL, true));//人脸布控
            menuList.add(new Menu(MENU_FACE_RECOGNITION, true));//人脸识别
            menuList.add(new Menu(PERSON_TRACK, true));//人员轨迹v
            menuList.add(new Menu(MENU_FACE_COMPARSION, true));//人脸比对
            menuList.add(new Menu(LOCAL_SETTING, true));//系统设置
            menuList.add(new Menu(FILE_MANAGER, false));//文件管理
            menuList.add(new Menu(REMOTE_PLAY, false));//远程播放v
            menuList.add(new Menu(VIDEO_COLLECTION, false));//视频采集
            menuList.add(new Menu(HELP_ABOUT, false));//帮助与关于

            saveLocalMenuList(menuList, context);
        }
        return menuList;
    }

    public static ArrayList<Menu> getSelectMenu(Context context) {
        // A null context gives a null result instead of a list, so callers must handle null.
        if (context == null) {
            BCLLog.e("e", "context == null");
            return null;
        }
        // The cast relies on Gson building a List type as an ArrayList, which it does by default.
        ArrayList<Menu> menuList = (ArrayList<Menu>) getLocalMenuList(context);
        if (menuList == null || menuList.size() == 0) {
            // This fallback is getMenuAll's six entries, which differ from getLeftMenuAllItems'
            // default even though both are saved under the same key.
            menuList = getMenuAll();
            /*save*/
            saveLocalMenuList(menuList, context);
        }
        return menuList;
    }

    /**
     * Builds a new list on every call, so callers may change it freely. The first two entries use
     * the four-argument Menu constructor with a page constant from HHWebMacro; the last four pass
     * a permission string instead.
     */
    public static ArrayList<Menu> getMenuAll() {
        ArrayList<Menu> list = new ArrayList<>();
        list.add(new Menu(MENU_SL_MAP, true, false, HHWebMacro.TdPluginHomePage));
        list.add(new Menu(MENU_SL_Manage, true, false, HHWebMacro.TdPluginSLManage));
        /*
         * 以下需要判断有无权限
         * */
        list.add(new Menu(MENU_ORDER_REPORT, true, "inspection_process:apply"));
        list.add(new Menu(MENU_ORDER_DISPATCH, true, "inspection_process:dispatch"));
        list.add(new Menu(MENU_ORDER_DEAL, true, "inspection_process:handle"));
        list.add(new Menu(MENU_ALARM_JUDGEMENT, true, "alarm_investigation"));
        return list;
    }

    /**
     * Maps a type to a localized string; null arguments and any type without a case return an
     * empty string rather than null. Because codes overlap, the case taken is the one whose value
     * matches: LOCAL_SETTING (1008) from the fallback lists is titled by the MENU_PERSON_MANAGE
     * case, and VIDEO_PLAY (1001) by MENU_VIDEO_PLAY.
     */
    public static String getTitle(Menu menu, Context context) {
        if (menu == null || context == null) {
            BCLLog.e("e", "menu == null || context == null");
            return "";
        }
        switch (menu.getType()) {
            case MENU_CAR_MANAGE:
                return context.getResources().getString(R.string.easy7_car_manage_title);
            case MENU_FACE_CONTROL:
                return context.getResources().getString(R.string.face_deployment);
            case MENU_FACE_COMPARSION:
                return context.getResources().getString(R.string.face_comparison);
            case MENU_FACE_RECOGNITION:
                return context.getResources().getString(R.string.device_face_recognition);
            case MENU_MORE:
                return context.getResources().getString(R.string.easy7_home_more);
            case MENU_PERSON_MANAGE:
                return context.getResources().getString(R.string.easy7_preson_manage_title);
            // Two codes share one title here: 1007 (MENU_PERSON_TRACK, equal to REMOTE_PLAY) and
            // 1011 (PERSON_TRACK).
            case MENU_PERSON_TRACK:
            case PERSON_TRACK:
                return context.getResources().getString(R.string.face_person_track_title);
            case HELP_ABOUT:
                return context.getResources().getString(R.string.mainframe_main_helpabout);
            case MENU_REMOTE_PLAY:
                return context.getResources().getString(R.string.device_remoteplay_title);
            case MENU_VIDEO_COLLECTION:
                return context.getResources().getString(R.string.device_video_collection_title);
            case MENU_VIDEO_PLAY:
                return context.getResources().getString(R.string.mainframe_main_livePreview);

            case MENU_SL_MAP:
                return context.getResources().getString(R.string.easy7_hydrology_map);
            case MENU_SL_Manage:
                return context.getResources().getString(R.string.easy7_hydrology_site);
            case MENU_SL_Regime:
                return context.getResources().getString(R.string.easy7_hydrology_sq);

            case MENU_VISITER:
                return context.getResources().getString(R.string.easy7_visiter_title);
            case MENU_DOOR_MANAGE:
                return context.getResources().getString(R.string.easy7_door_manage);

            case MENU_ORDER_REPORT:
                return context.getResources().getString(R.string.easy7_hydrology_inspection);
            case MENU_ORDER_DISPATCH:
                return context.getResources().getString(R.string.easy7_hydrology_inspection_dispatch);
            case MENU_ORDER_DEAL:
                return context.getResources().getString(R.string.easy7_hydrology_inspection_deal);
            case MENU_ALARM_JUDGEMENT:
                return context.getResources().getString(R.string.hh_menu_alarm_judgement);

            default:
                return "";
        }
    }

    /**
     * Same type mapping as getTitle but to a mipmap id; -1 marks null arguments or a type with no
     * case. Every case other than the MENU_SL_, MENU_ORDER_ and MENU_ALARM_JUDGEMENT codes returns
     * the launcher icon.
     */
    public static int getImageRes(Menu menu, Context context) {
        if (menu == null || context == null) {
            BCLLog.e("e", "menu == null || context == null");
            return -1;
        }
        switch (menu.getType()) {
            case MENU_CAR_MANAGE:
                return R.mipmap.ic_launcher;
            case MENU_FACE_CONTROL:
                return R.mipmap.ic_launcher;
            case MENU_FACE_COMPARSION:
                return R.mipmap.ic_launcher;
            case MENU_FACE_RECOGNITION:
                return R.mipmap.ic_launcher;
            case MENU_MORE:
                return R.mipmap.ic_launcher;
            case MENU_PERSON_MANAGE:
                return R.mipmap.ic_launcher;
            // 1007, 1011 and HELP_ABOUT (1010) fall through to one shared return.
            case MENU_PERSON_TRACK:
            case PERSON_TRACK:
            case HELP_ABOUT:
                return R.mipmap.ic_launcher;
            case MENU_REMOTE_PLAY:
                return R.mipmap.ic_launcher;
            case MENU_VIDEO_COLLECTION:
                return R.mipmap.ic_launcher;
            case MENU_VIDEO_PLAY:
                return R.mipmap.ic_launcher;

            case MENU_SL_MAP:
                return R.mipmap.img_function_map;
            case MENU_SL_Manage:
                return R.mipmap.img_function_site;
            case MENU_SL_Regime:
                return R.mipmap.img_function_state;
            case MENU_VISITER:
                return R.mipmap.ic_launcher;
            case MENU_DOOR_MANAGE:
                return R.mipmap.ic_launcher;

            case MENU_ORDER_REPORT:
                return R.mipmap.img_function_inspection;
            case MENU_ORDER_DISPATCH:
                return R.mipmap.img_function_inspection_dispatch;
            case MENU_ORDER_DEAL:
                return R.mipmap.img_function_inspection_deal;

            case MENU_ALARM_JUDGEMENT:
                return R.mipmap.hh_icon_menu_alarm_judgement;

            default:
                return -1;
        }
    }

    /**
     * 获取自定义的Menu列表
     *
     * @param context
     * @return
     */
    private static List<Menu> getLocalMenuList(Context context) {
        // The file name and key must match the ones in saveLocalMenuList. A missing key yields the
        // empty-string default, and callers treat a null or empty result alike as nothing stored.
        SharedPreferences sp = context.getSharedPreferences("menuList", Context.MODE_PRIVATE);
        String json = sp.getString("menuList_new", "");
        return gson.fromJson(json, new TypeToken<List<Menu>>() {
        }.getType());
    }

    /**
     * 保存自定义的Menu列表
     *
     * @param menuList
     * @param context
     */
    public static void saveLocalMenuList(List<Menu> menuList, Context context) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this call already sees the new list.
        context.getSharedPreferences("menuList", Context.MODE_PRIVATE).edit().putString("menuList_new", gson.toJson(menuList)).apply();
    }

}
