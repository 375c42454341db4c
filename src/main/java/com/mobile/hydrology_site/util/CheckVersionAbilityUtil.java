/*
 * Keeps two process-wide feature tables switched by the platform version string, and separately
 * turns a site's attribute JSON into a WaterAbilityBean. setAbilityByVersion fills abilityMap for
 * versions from 4.5.2 up and clears it below that. setNewAbilityByVersion does the same for
 * newAbilityMap at 4.5.1. isSupportAbility and isNewSupportAbility only read those maps, so until
 * a set method has run, or after one has cleared a map, every key reads as unsupported.
 * hasWaterQualityAbility does not touch the version state; it only matches attribute ids against
 * the id constants.
 */
package com.mobile.hydrology_site.util;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_site.bean.ResponseSiteList;
import com.mobile.hydrology_site.bean.WaterAbilityBean;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预留版本升级后，新旧功能和数据的判断
 */
public class CheckVersionAbilityUtil {

    /**
     * These ids are compared in hasWaterQualityAbility against each station attribute's id, and
     * each one turns on a single WaterAbilityBean flag.
     */
    public static final String EVAPORATION_KEY = "b7762928-b268-9d12-1986-2460826535a31";
    public static final String WATER_QUALITY_ABILITY_ID = "b7762928-b268-9d12-1986-2460826535a4";
    public static final String WATER_REAL_ABILITY_ID = "b7762928-b268-9d12-1986-2460826535a3";
    public static final String WATER_RAIN_ABILITY_ID = "708e4112-d07f-4383-9357-748395cdc2ed";
    public static final String WATER_WATER_SPEED_FLOW_ABILITY_ID = "708e4112-d07f-4383-9357-748395cdc2ec";
    public static final String WATER_WATER_LEVEL_ABILITY_ID = "81999441-fcac-4c90-ba3b-d5f232435a7f";
    public static final String PLATFORM_SL_VERSION_KEY = "TdServerSLBaseInfo";

    private static String TAG = CheckVersionAbilityUtil.class.getSimpleName();

    /**
     * Threshold 4.5.2 for abilityMap, compared part by part with the major part first.
     */
    private static final int VERSION_FIRST = 4; // 版本号(大版本)
    private static final int VERSION_SECOND = 5; // 版本号(中间版本)
    private static final int VERSION_THIRD = 2; // 版本号(小版本)
    /**
     * Threshold 4.5.1 for newAbilityMap, compared the same way.
     */
    private static final int VERSION_FIRST_NEW = 4; // 新能力版本号(大版本)
    private static final int VERSION_SECOND_NEW = 5; // 新能力版本号(中间版本)
    private static final int VERSION_THIRD_NEW = 1; // 新能力版本号(小版本)
    /**
     * Holds the ability keys written by initV4_5_2Ability. Only true values are ever stored, so a
     * key reads as supported exactly when it is present.
     */
    private static final Map<String, Boolean> abilityMap = new HashMap<>();

    /**
     * Holds the key written by initV4_5_1Ability, under the same present-means-true rule.
     */
    private static final Map<String, Boolean> newAbilityMap = new HashMap<>();

    public static final String ABILITY_HSRealSiteInfoFragment_WaterQuality = "WaterQuality";
    public static final String ABILITY_HSHistorySiteInfoFragment_WaterQualityChart = "WaterQualityChart";

    public static final String ABILITY_HSHistorySiteInfoFragment_HSHistoryPicture = "HSHistoryPicture";


    /**判断版本是否支持对应的能力并获取信息**/
    public static boolean isSupportAbility(String key){
        // An empty or null key gives false without logging. A key missing from the map also gives
        // false and logs the whole map.
        if (StringUtils.isEmpty(key)){
            return false;
        }

        if (abilityMap != null && abilityMap.containsKey(key)){
            return Boolean.TRUE.equals(abilityMap.get(key));
        }
        BCLLog.d(TAG,"能力及数据：" + GsonUtils.toJson(abilityMap));
        return false;
    }

    /**判断版本是否支持对应的能力**/
    public static boolean isNewSupportAbility(String key){
        if (StringUtils.isEmpty(key)){
            return false;
        }

        if (newAbilityMap != null && newAbilityMap.containsKey(key)){
            return Boolean.TRUE.equals(newAbilityMap.get(key));
        }
        BCLLog.d(TAG,"能力及数据：" + GsonUtils.toJson(newAbilityMap));
        return false;
    }

    /**
     * Enables the two water quality abilities when the parsed major.minor.patch is at least 4.5.2,
     * and clears them when it is lower or unreadable. For example, "V4.5.1" splits into 4, 5 and
     * 1: major and minor equal the threshold and patch 1 < 2, so the map is cleared. "V4.6.0" has
     * minor 6 > 5, so the abilities are enabled without reading the patch.
     */
    public static void setAbilityByVersion(String remoteVersion){
        BCLLog.d(TAG,"版本信息............................" + remoteVersion);
        // 没有获取到版本信息，按照4.5.2以下处理
        if(StringUtils.isEmpty(remoteVersion)){
            BCLLog.file(TAG,"没有获取到版本，按4.5.2以下处理");
            clearAbilityBelow4_5_2();
            return;
        }
        // Takes the digits and dots after the first 'V'. For example, "SL_V4.5.2_build" gives
        // "4.5.2".
        String ver = readVersion(remoteVersion);

        if(StringUtils.isEmpty(ver)){
            BCLLog.file(TAG,"版本信息不对，按4.5.2以下处理");
            clearAbilityBelow4_5_2();
            return;
        }

        String[] split = ver.split("\\.");
        if(split == null || split.length < 3){
            BCLLog.file(TAG,"版本信息不对，按4.5.2以下处理");
            clearAbilityBelow4_5_2();
            return;
        }

        // Parts are parsed only as far as the decision needs them. An empty part, as in "4..2", or
        // a number too large for int throws NumberFormatException. The catch then leaves the map
        // as it was, neither cleared nor filled.
        try {
            int firstCode = Integer.parseInt(split[0]);
            if (firstCode < VERSION_FIRST) {
                clearAbilityBelow4_5_2();
            } else if (firstCode > VERSION_FIRST) {
                // 直接支持4.5.2以上
                initV4_5_2Ability();
            } else {
                int secondCode = Integer.parseInt(split[1]);
                if (secondCode < VERSION_SECOND) {
                    clearAbilityBelow4_5_2();
                } else if (secondCode > VERSION_SECOND) {
                    // 直接支持4.5.2以上
                    initV4_5_2Ability();
                }else {
                    int thirdCode = Integer.parseInt(split[2]);
                    if (thirdCode < VERSION_THIRD) {
                        clearAbilityBelow4_5_2();
                    }else {
                        // 直接支持4.5.2以上
                        initV4_5_2Ability();
                    }
                }
            }
        } catch (Exception e) {
            BCLLog.file(TAG,"设置版本的能力及失败.............." + e);
            e.printStackTrace();
        }
    }

    /**
     * Makes the same decision as setAbilityByVersion, but against 4.5.1 and for newAbilityMap. For
     * example, "V4.5.1" reaches patch 1, which is not below 1, so HSHistoryPicture is enabled,
     * while setAbilityByVersion clears the water quality entries for the same string.
     */
    public static void setNewAbilityByVersion(String remoteVersion){
        BCLLog.d(TAG,"版本信息............................" + remoteVersion);
        // 没有获取到版本信息，按照4.5.1以下处理
        if(StringUtils.isEmpty(remoteVersion)){
            BCLLog.file(TAG,"没有获取到版本，按4.5.1以下处理");
            clearAbilityBelow4_5_1();
            return;
        }
        String ver = readVersion(remoteVersion);

        if(StringUtils.isEmpty(ver)){
            BCLLog.file(TAG,"版本信息不对，按4.5.1以下处理");
            clearAbilityBelow4_5_1();
            return;
        }

        String[] split = ver.split("\\.");
        if(split == null || split.length < 3){
            BCLLog.file(TAG,"版本信息不对，按4.5.1以下处理");
            clearAbilityBelow4_5_1();
            return;
        }

        try {
            int firstCode = Integer.parseInt(split[0]);
            if (firstCode < VERSION_FIRST_NEW) {
                clearAbilityBelow4_5_1();
            } else if (firstCode > VERSION_FIRST_NEW) {
                // 直接支持4.5.1以上
                initV4_5_1Ability();
            } else {
                int secondCode = Integer.parseInt(split[1]);
                if (secondCode < VERSION_SECOND_NEW) {
                    clearAbilityBelow4_5_1();
                } else if (secondCode > VERSION_SECOND_NEW) {
                    // 直接支持4.5.1以上
                    initV4_5_1Ability();
                }else {
                    int thirdCode = Integer.parseInt(split[2]);
                    if (thirdCode < VERSION_THIRD_NEW) {
                        clearAbilityBelow4_5_1();
                    }else {
                        // 直接支持4.5.1以上
                        initV4_5_1Ability();
                    }
                }
            }
        } catch (Exception e) {
            BCLLog.file(TAG,"设置版本的能力及失败.............." + e);
            e.printStackTrace();
        }
    }

    /**
     * 4.5.2版本以下的能力处理
     */
    private static void clearAbilityBelow4_5_2(){
        if (abilityMap != null){
            abilityMap.clear();
        }
    }

    /**
     * 初始化版本的信息
     */
    private static void initV4_5_2Ability(){
        // Only adds entries and never removes any, so repeated calls leave the same two keys.
        if (abilityMap != null){
            abilityMap.put(ABILITY_HSRealSiteInfoFragment_WaterQuality,true);
            abilityMap.put(ABILITY_HSHistorySiteInfoFragment_WaterQualityChart,true);
        }
    }

    /**
     * 4.5.1版本以下的能力处理
     */
    private static void clearAbilityBelow4_5_1(){
        if (newAbilityMap != null){
            newAbilityMap.clear();
        }
    }

    /**
     * 初始化版本的信息
     */
    private static void initV4_5_1Ability(){
        if (newAbilityMap != null){
            newAbilityMap.put(ABILITY_HSHistorySiteInfoFragment_HSHistoryPicture,true);
        }
    }

    /**
     * 取第一个'V'之后连续的数字和点作为版本号
     */
    private static String readVersion(String remoteVersion){
        // With no 'V', indexOf returns -1 and start becomes 0, so the leading digits are read from
        // the beginning: "4.5.2" returns "4.5.2". If the character after 'V' is neither a digit
        // nor a dot, start equals end and the result is empty. The input must be non-null; both
        // callers check for empty first.
        int start = remoteVersion.indexOf('V') + 1;
        int end = start;
        while (end < remoteVersion.length()
                && (Character.isDigit(remoteVersion.charAt(end)) || remoteVersion.charAt(end) == '.')){
            end++;
        }
        return remoteVersion.substring(start, end);
    }

    /**
     * 根据站点属性判断站点具备的能力（水质、实时、雨量、流量、水位、蒸发）
     */
    public static WaterAbilityBean hasWaterQualityAbility(WaterSite waterSite){
        // waterSite must be non-null. A null or empty attribute string returns null, but a parsed
        // list with no known ids returns a bean whose flags are all left untouched.
        String stationAttributes = waterSite.getStationAttributes();

        if (StringUtils.isEmpty(stationAttributes)){
            return null;
        }

        WaterAbilityBean waterAbilityBean = new WaterAbilityBean();

        // The attribute string must be a JSON array of attribute objects. Null elements and
        // elements without an id are skipped, unknown ids match no case, and a repeated id just
        // sets the same flag again.
        List<ResponseSiteList.ContentBean.StationAttributesBean> statusBeans = GsonUtils.fromJson(stationAttributes, new TypeToken<List<ResponseSiteList.ContentBean.StationAttributesBean>>() {
        }.getType());

        if (statusBeans != null && !statusBeans.isEmpty()){
            for(ResponseSiteList.ContentBean.StationAttributesBean bean : statusBeans){
                if (bean == null){
                    continue;
                }
                String id = bean.getId();
                if (StringUtils.isEmpty(id)){
                    continue;
                }
                switch (id){
                    case WATER_RAIN_ABILITY_ID:
                        waterAbilityBean.setWaterRain(true);
                        break;
                    case WATER_WATER_SPEED_FLOW_ABILITY_ID:
                        waterAbilityBean.setWaterFlow(true);
                        break;
                    case WATER_REAL_ABILITY_ID:
                        waterAbilityBean.setWaterReal(true);
                        break;
                    case WATER_QUALITY_ABILITY_ID:
                        waterAbilityBean.setWaterQuality(true);
                        break;
                    case WATER_WATER_LEVEL_ABILITY_ID:
                        waterAbilityBean.setWaterLevel(true);
                        break;
                    case EVAPORATION_KEY:
                        waterAbilityBean.setWaterEvaporation(true);
                        break;
                }
            }
        }
        return waterAbilityBean;
    }
}
