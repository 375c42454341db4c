/*
 * Builds the request body for the push configuration query as a JSON object string holding the two
 * fixed fields stag and sid.
 */
package com.mobile.hydrology_main.business.main.bean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PushConfigRequestBean {
    private String stag =  "Easy7App";
    private String sid = "1";

    public String getParam(){
        Map<String,String> map = new HashMap<String,String>();
        map.put("stag",stag);
        map.put("sid",sid);

        JSONObject jsonObject = new JSONObject(map);

        return jsonObject.toString();
    }
}
