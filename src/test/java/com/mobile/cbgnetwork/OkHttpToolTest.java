/*
 * Sends requests through the tool held by a BaseModelContract subclass to a local stub server and
 * checks which callbacks they reach. The server() helper registers four paths on the shared
 * TestServer. One path echoes JSON body fields and the token header back as a one-row list. One
 * returns the sTag query value as plain text, one answers 301 with a Location header, and one
 * returns a body that is not JSON. Each test fires its requests and then calls await(), which
 * pumps the Robolectric main looper until the Calls recorder holds the expected number of
 * callbacks. Results are therefore read only after the callbacks have run on the main thread.
 */
package com.mobile.cbgnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.mobile.hydrology.testsupport.TestServer;
import com.mobile.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpToolTest {

    /**
     * Target of the generic parse: the parser fills name and level from the row keys that server()
     * writes, so these field names must match those keys.
     */
    public static class Item {
        String name;
        int level;
    }

    /** Records the callback that came (name, status, value) and whether it came on the main thread. */
    static class Calls {
        /**
         * Synchronized because callbacks may be added from whatever thread the tool delivers on.
         * Each entry is {label, response or null, value}.
         */
        final List<Object[]> list = Collections.synchronizedList(new ArrayList<>());
        /**
         * Starts true and is ANDed on every add, so a single callback off the main looper turns it
         * false for good.
         */
        boolean allOnMain = true;

        void add(String what, Response response, Object value) {
            // A worker thread without a looper gets null from myLooper(), so the comparison fails
            // for it as well.
            allOnMain &= Looper.myLooper() == Looper.getMainLooper();
            list.add(new Object[]{what, response, value});
        }
    }

    /**
     * Empty subclass. The tests only need its tool field, and they pass the instance itself as the
     * request tag.
     */
    static class Model extends BaseModelContract {
    }

    /**
     * Returns the shared TestServer after registering the handlers; the tests use only its port.
     */
    static StubServer server() {
        StubServer s = TestServer.get();
        // Echo for the POST test. With body {name:"n", levels:[a,b,c]} and header token "tk", the
        // row gets name "n/tk" and level 3, the number of levels.
        s.open("/cbgtest/list", r -> {
            JSONObject body = r.json();
            JSONObject item = new JSONObject();
            item.put("name", body.getString("name") + "/" + r.header("token"));
            item.put("level", body.getJSONArray("levels").size());
            List<Object> rows = new ArrayList<>();
            rows.add(item);
            return StubServer.ok(rows);
        });
        // Answers raw text rather than a BaseBean envelope, so only a String callback can take it.
        // With sTag X_Y the body is "raw:X_Y".
        s.open("/cbgtest/query", r -> "raw:" + r.query.get("sTag"));
        // Redirect whose Location points at the query path. The second test expects the tool not
        // to follow it but to hand the 301 to onError.
        s.open("/cbgtest/moved", r -> {
            r.status = 301;
            r.responseHeaders.put("Location", "http://127.0.0.1:" + s.port() + "/cbgtest/query");
            return "";
        });
        // A body that cannot be parsed as JSON; it drives the parse failure into onFailure.
        s.open("/cbgtest/garbage", r -> "<html>");
        return s;
    }

    /**
     * Polls for up to 5 s and idles the main looper every 10 ms so that posted callbacks run. A
     * timeout does not fail here; the assertions catch a missing callback. The last idle flushes
     * anything posted after the condition turned true.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void postsJsonWithHeaders_parsesGenericType_getSendsQueryAsString() throws Exception {
        String base = "http://127.0.0.1:" + server().port();
        Model model = new Model();
        Calls calls = new Calls();
        // Collects onBeforeRequest calls. Only the POST callback adds to it, so exactly one entry
        // is expected.
        List<Request> before = new ArrayList<>();

        Map<String, String> headers = new HashMap<>();
        headers.put("token", "tk");
        Map<String, Object> body = new HashMap<>();
        body.put("name", "n");
        // Three levels, so the echoed level count must be 3.
        body.put("levels", new String[]{"a", "b", "c"});
        model.tool.doPostByJsonType(base + "/cbgtest/list", headers, body, new MyHttpCallback<BaseBean<List<Item>>>() {
            @Override
            public void onBeforeRequest(Request request) {
                before.add(request);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                calls.add("failure", null, e);
            }

            @Override
            public void onSuccess(Response response, BaseBean<List<Item>> bean) {
                calls.add("success", response, bean);
            }

            @Override
            public void onError(Response response, int errorCode) {
                calls.add("error", response, errorCode);
            }
        }, model);
        // GET parameters travel in the query string, where the handler reads sTag.
        Map<String, String> query = new HashMap<>();
        query.put("sTag", "X_Y");
        model.tool.doGetByJsonType(base + "/cbgtest/query", headers, query, new StringCallback() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
                calls.add("failure", null, e);
            }

            @Override
            public void onSuccess(Response response, String s) {
                calls.add("string", response, s);
            }

            @Override
            public void onError(Response response, int errorCode) {
                calls.add("error", response, errorCode);
            }
        }, model);
        // One callback per request. Their order is not fixed, so the loop below branches on the
        // label rather than the position.
        await(() -> calls.list.size() == 2);

        assertEquals(1, before.size());
        // The model passed as the last argument becomes the OkHttp request tag.
        assertEquals(model, before.get(0).tag());
        assertTrue(calls.allOnMain);
        for (Object[] c : calls.list) {
            if (c[0].equals("success")) {
                @SuppressWarnings("unchecked")
                BaseBean<List<Item>> bean = (BaseBean<List<Item>>) c[2];
                // The status code comes from the envelope that StubServer.ok builds around the
                // rows.
                assertEquals(StubServer.OK, bean.getStatusCode());
                assertEquals("n/tk", bean.getContent().get(0).name);
                assertEquals(3, bean.getContent().get(0).level);
            } else {
                assertEquals("string", c[0]);
                assertEquals("raw:X_Y", c[2]);
            }
        }
    }

    @Test
    public void statusCodesReachOnError_redirectNotFollowed_parseErrorFails() throws Exception {
        String base = "http://127.0.0.1:" + server().port();
        Model model = new Model();
        Calls calls = new Calls();
        // Three paths: a 301, a path no handler serves (404 expected), and the non-JSON body. Each
        // gets its own callback instance, but all share one recorder.
        for (String path : new String[]{"/cbgtest/moved", "/cbgtest/none", "/cbgtest/garbage"}) {
            model.tool.doPostByJsonType(base + path, new HashMap<>(), new MyHttpCallback<BaseBean<Item>>() {
                @Override
                public void onBeforeRequest(Request request) {
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    // Labels failures with the request path so the check below can tell which
                    // request failed.
                    calls.add("failure:" + call.request().url().encodedPath(), null, e);
                }

                @Override
                public void onSuccess(Response response, BaseBean<Item> bean) {
                    calls.add("success", response, bean);
                }

                @Override
                public void onError(Response response, int errorCode) {
                    calls.add("error", response, errorCode);
                }
            }, model);
        }
        await(() -> calls.list.size() == 3);

        assertTrue(calls.allOnMain);
        int checked = 0;
        for (Object[] c : calls.list) {
            // The 301 arrives in onError together with a response that still carries its Location
            // header, which shows the redirect was not followed.
            if (c[0].equals("error") && c[2].equals(301)) {
                assertEquals(base + "/cbgtest/query", ((Response) c[1]).headers().get("Location"));
                checked++;
            } else if (c[0].equals("error")) {
                assertEquals(404, c[2]);
                assertEquals(404, ((Response) c[1]).code());
                checked++;
            } else {
                // The only failure allowed is the garbage path, where parsing the HTML body fails.
                assertEquals("failure:/cbgtest/garbage", c[0]);
                checked++;
            }
        }
        // With exactly three entries, this confirms that each one matched a branch.
        assertEquals(3, checked);
    }
}
