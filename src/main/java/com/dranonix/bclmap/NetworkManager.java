/*
 * Runs coordinate conversion requests on a pool of three background threads and reports the
 * outcome to a callback. geoConvert wraps its arguments in a GeoConvertTask and queues it. The
 * task calls NetworkUtil.geoConvert, parses the JSON reply and turns the first result into a
 * corrected point. onSuccess and onFailed both run on the pool thread that ran the task, not on
 * the caller's thread.
 */
package com.dranonix.bclmap;

import com.dranonix.bclmap.utils.NetworkUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkManager {

    private ExecutorService executor;

    public NetworkManager() {
        // At most three conversions run at once; further tasks wait in the pool's queue.
        executor = Executors.newFixedThreadPool(3);
    }

    public void geoConvert(double longitude, double latitude, String ak, String mcode, GeoConvertCallback callback) {

        GeoConvertTask task = new GeoConvertTask(longitude, latitude, ak, mcode, callback);
        executor.execute(task);
    }

    public interface GeoConvertCallback {

        void onSuccess(double latitude, double longitude);

        void onFailed(Throwable t);
    }

    class GeoConvertTask implements Runnable {

        private GeoConvertCallback callback;
        private double longitude;
        private double latitude;
        private String ak;
        private String mcode;

        public GeoConvertTask(double longitude, double latitude, String ak, String mcode, GeoConvertCallback callback) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.ak = ak;
            this.mcode = mcode;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                // Coordinates are passed to NetworkUtil as strings, latitude first.
                String response = NetworkUtil.geoConvert("" + latitude, "" + longitude, ak, mcode);
                if (response != null) {
                    JSONObject json = new JSONObject(response);
                    // A missing status reads as 0 via optInt, so such a reply is treated as
                    // success and falls through to the result check.
                    if (json.optInt("status") == 0) {
                        JSONArray array = json.optJSONArray("result");
                        // With status 0 but a missing or empty result array, the response body is
                        // reported through onFailed.
                        if (array != null && array.length() > 0) {
                            JSONObject result = array.optJSONObject(0);
                            double x = result.optDouble("x");
                            double y = result.optDouble("y");

                            // Reflects the converted point about the input, undoing the offset the
                            // conversion added: longitude 116.40 with x 116.41 gives 116.39, and
                            // the same applies to latitude with y.
                            double fixLongitude = longitude * 2 - x;
                            double fixLatitude = latitude * 2 - y;
                            callback.onSuccess(fixLatitude, fixLongitude);
                        } else {
                            callback.onFailed(new Throwable("empty result : " + response));
                        }
                    } else {
                        callback.onFailed(new Throwable("response error : " + response));
                    }
                } else {
                    callback.onFailed(new Throwable("response is null"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailed(e);
            }
        }
    }
}
