/*
 * STAND-IN: a small working replacement for the privacy server (the app's privacy kit asks
 * http://policy-host.example:7000/wsp2p/rest/system/..., which can't be had here), served by the
 * platform stand-in's HttpServer. The code's host stays: the run's Java HTTP proxy properties
 * (http.proxyHost/http.proxyPort, set where the stand-in starts) send requests for it here, and
 * the JDK HttpServer routes their absolute-form URIs by path.
 */
package com.mobile.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The privacy server's endpoints (data: stubserver/privacy.json, softType -> urlType -> document
 * with its title, one line and versionCode): a document's address, the documents' versions, and
 * the documents themselves as plain pages. The documents are in the app's one language: the
 * address keeps the language asked for. The app keeps the versions it got when the user agreed;
 * raising one in the data file shows the update dialog at the next start.
 */
final class PrivacyApi {
    static final String PAGE = "/wsp2p/privacy/page";

    private PrivacyApi() {
    }

    static JSONObject documents(StubServer s, String softType) {
        return s.data("privacy").getJSONObject(softType);
    }

    static void register(StubServer s) {
        // softType, urlType, language -> {"content": address of that document}; no content for a
        // document the server doesn't have (the app then uses the address it saved before)
        s.open("/wsp2p/rest/system/getPrivacyUrl", r -> {
            String softType = r.query.get("softType");
            String urlType = r.query.get("urlType");
            JSONObject documents = documents(s, softType);
            JSONObject out = new JSONObject();
            if (documents != null && documents.containsKey(urlType)) {
                String language = r.query.get("language");
                out.put("content", "http://" + r.header("host") + PAGE + "?softType=" + softType + "&urlType=" + urlType
                        + (language == null ? "" : "&language=" + language));
            }
            return out;
        });

        // softType, language -> {"content": [{"versionCode": n}, ...]}, item i for urlType i + 1
        s.open("/wsp2p/rest/system/getPrivacyVersion", r -> {
            JSONObject documents = documents(s, r.query.get("softType"));
            JSONObject out = new JSONObject();
            if (documents != null) {
                JSONArray versions = new JSONArray();
                for (int urlType = 1; documents.containsKey(String.valueOf(urlType)); urlType++) {
                    JSONObject version = new JSONObject();
                    version.put("versionCode", documents.getJSONObject(String.valueOf(urlType)).getIntValue("versionCode"));
                    versions.add(version);
                }
                out.put("content", versions);
            }
            return out;
        });

        // the document at an address given above, as a plain page
        s.open(PAGE, r -> {
            JSONObject documents = documents(s, r.query.get("softType"));
            JSONObject document = documents == null ? null : documents.getJSONObject(r.query.get("urlType"));
            if (document == null) {
                r.status = 404;
                return "";
            }
            r.responseHeaders.put("Content-Type", "text/html;charset=UTF-8");
            return "<html><head><meta charset=\"UTF-8\"><title>" + document.getString("title") + "</title></head><body><h1>"
                    + document.getString("title") + "</h1><p>" + document.getString("line") + "</p></body></html>";
        });
    }
}
