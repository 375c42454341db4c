/*
 * Builds a PT_DeviceDetails from one device JSON object, choosing what to read by typeId. For
 * typeId 5 it reads the item's own fields, then its parentItem when that parent has typeId 4, then
 * the parent's own parentItem when that has typeId 3, filling the host and sub fields in turn. For
 * typeId 4 only the authority list is read. Any JSON error is swallowed, so the caller gets the
 * details filled up to the failing point.
 */
package com.dranonix.hydrology_video.util;

import com.mobile.hydrology_common.bean.PT_DeviceDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PT_DeviceDetailsFormatUtils {

    /**
     * 功能: 解析某个DeviceItem具体的信息
     * @param jsonObject
     * @return
     */
    public static PT_DeviceDetails formatDetailsFromJson(JSONObject jsonObject){
        PT_DeviceDetails details = null;
        try {
            details = new PT_DeviceDetails();
            // Without typeId, or with a typeId other than 5 or 4, the returned details has no
            // fields set.
            if(jsonObject.has("typeId")){
                int type = jsonObject.getInt("typeId");
                if (type == 5) {
                    //设置通道类型
                    details.setTypeId(5);
                    if (jsonObject.has("authority")) {
                        // Codes are copied in order; an empty array leaves authority unset rather
                        // than storing an empty list.
                        JSONArray authority = jsonObject.getJSONArray("authority");
                        if (authority != null && authority.length() > 0) {
                            List<Integer> list = new ArrayList<>();
                            for (int i = 0; i < authority.length(); i++) {
                                list.add(authority.getInt(i));
                            }
                            details.setAuthority(list);
                        }
                    }
                    if(jsonObject.has("cameraType")){
                        details.setCameraType(jsonObject.getInt("cameraType"));
                    }
                    if(jsonObject.has("caption")){
                        String caption = jsonObject.getString("caption");
                        // Empty strings are skipped, so the setter is not called and the field
                        // keeps its default.
                        if (!isEmpty(caption)){
                            details.setCaption(caption);
                        }
                    }
                    if(jsonObject.has("ch")){
                        // getInt also accepts numeric strings; a non-numeric value throws and ends
                        // parsing with the fields set so far.
                        details.setCh(jsonObject.getInt("ch"));
                    }
                    if (jsonObject.has("comPort")) {
                        details.setComPort(jsonObject.getInt("comPort"));
                    }
                    if (jsonObject.has("id")) {
                        String id = jsonObject.getString("id");
                        if (!isEmpty(id)) {
                            details.setId(id);
                        }
                    }
                    if (jsonObject.has("parentId")) {
                        String parentId = jsonObject.getString("parentId");
                        if (!isEmpty(parentId)) {
                            details.setParentId(parentId);
                        }
                    }

                    // has guards the lookups, and the "null" comparison skips a parent stored as
                    // JSON null, whose getString reads back as "null".
                    if (jsonObject.has("parentItem") && jsonObject.get("parentItem")!=null
                            && !jsonObject.getString("parentItem").equals("null")) {
                        //设置通道的父亲信息
                        JSONObject parentItem = jsonObject.getJSONObject("parentItem");
                        // typeId is read without a has check, so if it is missing getInt throws
                        // and only the channel fields stay set.
                        int host_typeId = parentItem.getInt("typeId");
                        // A parent of any other type is ignored, leaving all host and sub fields
                        // unset.
                        if(host_typeId == 4){
                            details.setHost_TypeId(4);
                            if (parentItem.has("caption")) {
                                String caption = parentItem.getString("caption");
                                if (!isEmpty(caption)) {
                                    details.setHost_Caption(caption);
                                }
                            }

                            if (parentItem.has("id")) {
                                String id = parentItem.getString("id");
                                if (!isEmpty(id)) {
                                    details.setHost_Id(id);
                                }
                            }

                            if (parentItem.has("ip")) {
                                String ip = parentItem.getString("ip");
                                if (!isEmpty(ip)) {
                                    details.setHost_Ip(ip);
                                }
                            }

                            if (parentItem.has("parentId")) {
                                String parentId = parentItem.getString("parentId");
                                if (!isEmpty(parentId)) {
                                    details.setHost_ParentId(parentId);
                                }
                            }

                            if (parentItem.has("username")) {
                                String username = parentItem.getString("username");
                                if (!isEmpty(username)) {
                                    details.setHost_Username(username);
                                }
                            }

                            if (parentItem.has("password")) {
                                String password = parentItem.getString("password");
                                if (!isEmpty(password)) {
                                    details.setHost_Password(password);
                                }
                            }

                            if (parentItem.has("port")) {
                                details.setHost_Port(parentItem.getInt("port"));
                            }
                            if (parentItem.has("parentItem") && parentItem.get("parentItem")!=null
                                    && !parentItem.getString("parentItem").equals("null")) {
                                //设置Host的父亲信息
                                JSONObject sub_parentItem = parentItem.getJSONObject("parentItem");
                                // The same rule one level up: a missing typeId here stops parsing
                                // after the host fields.
                                int sub_typeId = sub_parentItem.getInt("typeId");
                                // Only a grandparent with typeId 3 fills the sub fields, and
                                // username and password are not read at this level.
                                if (sub_typeId == 3) {
                                    details.setSub_TypeId(3);

                                    if (sub_parentItem.has("caption")) {
                                        String caption = sub_parentItem.getString("caption");
                                        if (!isEmpty(caption)) {
                                            details.setSub_Caption(caption);
                                        }
                                    }
                                    if (sub_parentItem.has("id")) {
                                        String id = sub_parentItem.getString("id");
                                        if (!isEmpty(id)) {
                                            details.setSub_Id(id);
                                        }
                                    }

                                    if (sub_parentItem.has("ip")) {
                                        String ip = sub_parentItem.getString("ip");
                                        if (!isEmpty(ip)) {
                                            details.setSub_Ip(ip);
                                        }
                                    }

                                    if (sub_parentItem.has("parentId")) {
                                        String parentId = sub_parentItem.getString("parentId");
                                        if (!isEmpty(parentId)) {
                                            details.setSub_ParentId(parentId);
                                        }
                                    }

                                    if (sub_parentItem.has("port")) {
                                        details.setSub_Port(sub_parentItem.getInt("port"));
                                    }

                                }
                            }
                        }
                    }

                }else if (type == 4) {
                    //设置主机类型
                    details.setTypeId(4);
                    // This branch reads only authority; caption, id and address fields of such an
                    // item stay unset.
                    if (jsonObject.has("authority")) {
                        JSONArray authority = jsonObject.getJSONArray("authority");
                        if (authority != null && authority.length() > 0) {
                            List<Integer> list = new ArrayList<>();
                            for (int i = 0; i < authority.length(); i++) {
                                list.add(authority.getInt(i));
                            }
                            details.setAuthority(list);
                        }
                    }
                }
            }

            return details;
        } catch (Exception e) {
        }
        // Reached only after an exception; details holds whatever was filled before it, or null if
        // construction itself failed.
        return details;
    }

    /**
     * null and "" count as empty; whitespace-only strings count as non-empty.
     */
    public static boolean isEmpty(String str){
        if(str == null || "".equals(str)){
            return true;
        }
        return false;
    }
}
