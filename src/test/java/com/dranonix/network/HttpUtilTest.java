/*
 * Exercises HttpUtil's request builder against the shared StubServer under Robolectric. server()
 * registers four routes. Each test enqueues requests with a Recorder as callback, then await()
 * pumps the main looper until the recorders hold their results. Recorder lets ServerCallBack's own
 * handling run first, then records the outcome and whether it arrived on the main thread. The
 * tests cover header, query and body delivery, a 301 reported as HttpStatusException with its
 * Location not followed, a non-JSON body failing with fastjson's JSONException, and cancellation
 * by tag.
 */
package com.dranonix.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.datacenter.remote.request.JsonBuildUtil;
import com.mobile.hydrology.testsupport.TestServer;
import com.mobile.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUtilTest {

    /**
     * Model the echo route's JSON is parsed into; its four properties match the four keys the
     * route writes.
     */
    public static class Echo {
        private String method;
        private String token;
        private String query;
        private String body;

        public String getMethod() { return method; }
        public void setMethod(String method) { this.method = method; }
        public String getToken() { return token; }
        public void setToken(String token) { this.token = token; }
        public String getQuery() { return query; }
        public void setQuery(String query) { this.query = query; }
        public String getBody() { return body; }
        public void setBody(String body) { this.body = body; }
    }

    /** Records what reaches the callback, and on which thread; forwards nothing itself. */
    static class Recorder<T> extends ServerCallBack<T> {
        /**
         * Each entry is the parsed model on success or the Throwable on failure, so tests use
         * size() to know a call finished and a cast or instanceof to tell which way it went.
         */
        final List<Object> results = Collections.synchronizedList(new ArrayList<>());
        /**
         * Set only by onSuccess, so it stays 0 after a failure.
         */
        int code;
        /**
         * Overwritten by whichever callback ran; true when that callback ran on the main looper's
         * thread.
         */
        boolean onMain;

        Recorder(RequestSateListener<T> listener, DataModelParser<T> parser) {
            super(listener, parser);
        }

        @Override
        public void onSuccess(int code, T data) {
            // The super call comes first, so if ServerCallBack forwarded to its listener,
            // UNTOUCHED would throw before anything was recorded.
            super.onSuccess(code, data);
            this.code = code;
            onMain = Looper.myLooper() == Looper.getMainLooper();
            results.add(data);
        }

        @Override
        public void onFailure(Throwable t) {
            super.onFailure(t);
            onMain = Looper.myLooper() == Looper.getMainLooper();
            results.add(t);
        }
    }

    /**
     * Listener given to every Recorder; both methods fail the test, which checks that
     * ServerCallBack's own onSuccess and onFailure do not forward to it.
     */
    static final RequestSateListener<Echo> UNTOUCHED = new RequestSateListener<Echo>() {
        @Override
        public void onSuccess(int code, Echo data) {
            throw new AssertionError("ServerCallBack must not call the listener itself");
        }

        @Override
        public void onFailure(Throwable t) {
            throw new AssertionError("ServerCallBack must not call the listener itself");
        }
    };

    /**
     * Registers the routes on the shared TestServer instance and returns it. The echo route writes
     * back the method, the token header, the query parameter name and the raw body. The moved
     * route answers 301 pointing at echo. The garbage route returns HTML. The slow route sleeps
     * 400 ms so a cancel can land while the request is in flight.
     */
    static StubServer server() {
        StubServer s = TestServer.get();
        s.open("/nettest/echo", r -> {
            JSONObject o = new JSONObject();
            o.put("method", r.method);
            o.put("token", r.header("token"));
            o.put("query", r.query.get("name"));
            o.put("body", r.body);
            return o;
        });
        s.open("/nettest/moved", r -> {
            r.status = 301;
            // Absolute URL built from the server's own port, so the Location header equals exactly
            // base + "/nettest/echo", which the redirect test compares against.
            r.responseHeaders.put("Location", "http://127.0.0.1:" + s.port() + "/nettest/echo");
            return "";
        });
        s.open("/nettest/garbage", r -> "<html>not json</html>");
        s.open("/nettest/slow", r -> {
            Thread.sleep(400);
            return "{}";
        });
        return s;
    }

    /**
     * Polls for up to 5000 ms, idling the main looper every 10 ms round so that callbacks posted
     * to it can run. One last idle after the loop drains anything posted late. A timeout returns
     * quietly, leaving the following assertions to fail.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    private static Map<String, String> map(String k, String v) {
        Map<String, String> m = new HashMap<>();
        m.put(k, v);
        return m;
    }

    @Test
    public void sendsHeadersParamsAndBody_deliversParsedModelOnMainThread() throws Exception {
        String base = "http://127.0.0.1:" + server().port();

        Recorder<Echo> get = new Recorder<>(UNTOUCHED, new DataModelParser<Echo>(Echo.class) {});
        // The value "a b&c" holds a space and an ampersand, so getting it back intact from the
        // echo shows the parameter was encoded and not split into a second parameter.
        HttpUtil.get(base + "/nettest/echo").tag(this).headers(map("token", "t-1"))
                .params(map("name", "a b&c")).enqueue(get);
        JSONObject json = new JSONObject();
        json.put("userId", "u1");
        Recorder<Echo> post = new Recorder<>(UNTOUCHED, new DataModelParser<Echo>(Echo.class) {});
        HttpUtil.post(base + "/nettest/echo").tag(this).headers(map("token", "t-2"))
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(json)).enqueue(post);
        // Both requests are in flight at once; the wait ends when each recorder holds exactly one
        // entry.
        await(() -> get.results.size() == 1 && post.results.size() == 1);

        Echo g = (Echo) get.results.get(0);
        assertEquals(200, get.code);
        assertTrue(get.onMain);
        assertEquals("GET", g.getMethod());
        assertEquals("t-1", g.getToken());
        assertEquals("a b&c", g.getQuery());
        Echo p = (Echo) post.results.get(0);
        assertEquals("POST", p.getMethod());
        assertEquals("t-2", p.getToken());
        // The echo returns the request body as raw text, so it is parsed again to read userId.
        assertEquals("u1", JSONObject.parseObject(p.getBody()).getString("userId"));
    }

    @Test
    public void redirectIsNotFollowed_parseErrorFails() throws Exception {
        StubServer s = server();
        String base = "http://127.0.0.1:" + s.port();
        // Baseline count of echo hits, taken because the server log is shared across tests.
        int echoed = Collections.frequency(s.log, "/nettest/echo");

        Recorder<Echo> moved = new Recorder<>(UNTOUCHED, new DataModelParser<Echo>(Echo.class) {});
        HttpUtil.get(base + "/nettest/moved").tag(this).headers(new HashMap<>()).enqueue(moved);
        Recorder<Echo> garbage = new Recorder<>(UNTOUCHED, new DataModelParser<Echo>(Echo.class) {});
        HttpUtil.get(base + "/nettest/garbage").tag(this).headers(new HashMap<>()).enqueue(garbage);
        await(() -> moved.results.size() == 1 && garbage.results.size() == 1);

        HttpStatusException e = (HttpStatusException) moved.results.get(0);
        assertTrue(moved.onMain);
        assertEquals(301, e.code());
        assertEquals(base + "/nettest/echo", e.header("Location"));
        // An unchanged echo count shows the client never requested the Location target.
        assertEquals(echoed, Collections.frequency(s.log, "/nettest/echo"));
        // The message argument prints the actual result when it is not a JSONException.
        assertTrue(String.valueOf(garbage.results.get(0)), garbage.results.get(0) instanceof JSONException);
    }

    @Test
    public void cancelByTag_reportsNothing() throws Exception {
        String base = "http://127.0.0.1:" + server().port();
        // A fresh object as tag, so cancel(tag) targets only the first request; the second is
        // tagged with the test instance and must still complete.
        Object tag = new Object();
        Recorder<Echo> slow = new Recorder<>(UNTOUCHED, new DataModelParser<Echo>(Echo.class) {});
        HttpUtil.get(base + "/nettest/slow").tag(tag).headers(new HashMap<>()).enqueue(slow);
        Recorder<Echo> other = new Recorder<>(UNTOUCHED, new DataModelParser<Echo>(Echo.class) {});
        HttpUtil.get(base + "/nettest/slow").tag(this).headers(new HashMap<>()).enqueue(other);
        HttpUtil.cancel(tag);
        // Waiting on the uncancelled request, which is held about 400 ms by the server, gives the
        // cancelled one the same time in which it would have reported.
        await(() -> other.results.size() == 1);

        assertEquals(1, other.results.size());
        assertTrue(slow.results.isEmpty());
    }
}
