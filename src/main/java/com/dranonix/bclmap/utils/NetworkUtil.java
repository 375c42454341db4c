package com.dranonix.bclmap.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Calls of the Baidu web API that the location picker needs. They run on the caller's thread.
 */
public class NetworkUtil {
    /** The coordinate conversion service (GCJ-02 to BD-09LL). */
    public static String GEO_CONVERT_URL = "https://api.map.baidu.com/geoconv/v1/";
    private static final int TIMEOUT_MS = 10000;

    private NetworkUtil() {
    }

    /**
     * Converts one point and returns the service's JSON answer as it is ({"status":0,
     * "result":[{"x":lng,"y":lat}]} on success), or null when the service can't be reached.
     */
    public static String geoConvert(String lat, String lng, String ak, String mcode) {
        HttpURLConnection connection = null;
        try {
            String query = "coords=" + URLEncoder.encode(lng + "," + lat, "UTF-8")
                    + "&from=3&to=5"
                    + "&ak=" + URLEncoder.encode(ak, "UTF-8")
                    + "&mcode=" + URLEncoder.encode(mcode, "UTF-8");
            connection = (HttpURLConnection) new URL(GEO_CONVERT_URL + "?" + query).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("GET");
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
