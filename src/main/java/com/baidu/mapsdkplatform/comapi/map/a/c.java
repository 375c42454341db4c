/*
 * Draws a trace line on a Baidu map view and passes the engine's trace animation messages on to a
 * TraceAnimationListener. The constructor records in c_3 whether it got a MapSurfaceView or a
 * MapTextureView, and adds the overlay object a to that view; every later removal picks the view
 * by that mode. c(TraceOverlay) converts the overlay's points with CoordUtil.ll2mc and hands a
 * styled line and its animation settings to a. Call a() before a(TraceOptions): it creates f,
 * which becomes each overlay's listener, and it registers the inner handler for message ids 65302
 * and 65303. c() unregisters that handler, detaches a and drops the listener.
 */
package com.baidu.mapsdkplatform.comapi.map.a;

import android.os.Looper;
import android.os.Message;

import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.MapSurfaceView;
import com.baidu.platform.comapi.map.MapTextureView;
import com.baidu.platform.comapi.map.af;
import com.baidu.platform.comapi.map.ao;
import com.baidu.platform.comapi.map.aq;
import com.baidu.platform.comapi.util.h;
import com.baidu.platform.comapi.util.i;
import com.baidu.platform.comjni.engine.MessageProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class c {
    /**
     * Which view this instance is bound to: 1 means the surface view in g and 2 the texture view
     * in h. It stays 1 when a null view is passed.
     */
    private int c_3 = 1;
    private MapSurfaceView g;
    private MapTextureView h;
    com.baidu.mapsdkplatform.comapi.map.c b;
    com.baidu.mapsdkplatform.comapi.map.a.a a;
    private b f;
    private TraceAnimationListener d;
    private c.a e = new c.a();

    /**
     * With a null view, a, g and b stay null, so every method that checks a then does nothing.
     */
    public c(MapSurfaceView surfaceView) {
        if (surfaceView != null) {
            this.a = new com.baidu.mapsdkplatform.comapi.map.a.a();
            this.g = surfaceView;
            this.b = surfaceView.getBaseMap();
            surfaceView.addOverlay(this.a);
            this.a.SetOverlayShow(true);
            this.c_3 = 1;
        }
    }

    public c(MapTextureView textureView) {
        if (textureView != null) {
            this.a = new com.baidu.mapsdkplatform.comapi.map.a.a();
            this.h = textureView;
            this.b = textureView.getBaseMap();
            textureView.addOverlay(this.a);
            this.a.SetOverlayShow(true);
            this.c_3 = 2;
        }
    }

    /**
     * Returns false when either argument is null or the view for the current mode is missing. The
     * TraceOverlay is only null-checked.
     */
    private boolean a(TraceOverlay overlay) {
        if (overlay != null && this.a != null) {
            if (this.c_3 == 1 && this.g != null) {
                return this.g.removeOverlay(this.a);
            }

            if (this.c_3 == 2 && this.h != null) {
                return this.h.removeOverlay(this.a);
            }
        }

        return false;
    }

    /**
     * Clears a before passing this instance and the overlay to f and handing the result to
     * i.b().execute.
     */
    final void b(TraceOverlay overlay) {
        if (overlay != null && this.a != null) {
            this.a.clear();
            i.b().execute(new f(this, overlay));
        }

    }

    final void c(TraceOverlay overlay) {
        if (this.a != null && overlay != null) {
            boolean animate = true;
            // Only an animation time of exactly 0 turns animation off; any other value counts as
            // animated.
            if (overlay.getAnimationTime() == 0) {
                animate = false;
            }

            this.a.a(animate, overlay.getAnimationTime());
            ao baseStyle = (new ao()).a(-15794282).b(14);
            af traceLine = new af(baseStyle);
            traceLine.a(this.d(overlay));
            aq lineStyle = (new aq()).d(1032).a(overlay.getColor()).b(overlay.getWidth());
            traceLine.a(lineStyle);
            // The same animate flag is passed to a above and also set on the line itself.
            traceLine.c = animate;
            this.a.a(traceLine);
        }

    }

    /**
     * Keeps the order of the points. Returns null when the overlay or its point list is null, and
     * an empty list when the point list is empty.
     */
    private List<GeoPoint> d(TraceOverlay overlay) {
        if (overlay != null && overlay.getPoints() != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            List<GeoPoint> geoPoints = new ArrayList<>();
            Iterator<LatLng> iterator = overlay.getPoints().iterator();

            while (iterator.hasNext()) {
                LatLng point = iterator.next();
                geoPoints.add(CoordUtil.ll2mc(point));
                builder.include(point);
            }

            return geoPoints;
        } else {
            return null;
        }
    }

    /**
     * Converts only the first point. A non-null but empty point list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    final GeoPoint e(TraceOverlay overlay) {
        return overlay != null && overlay.getPoints() != null ? CoordUtil.ll2mc((LatLng) overlay.getPoints().get(0)) : null;
    }

    /**
     * Returns the overlay at once, without waiting for e to run. If a() has not run yet, f is null
     * and the overlay gets a null listener.
     */
    public TraceOverlay a(TraceOptions options) {
        if (options == null) {
            return null;
        } else {
            TraceOverlay overlay = options.getOverlay();
            overlay.mListener = this.f;
            i.b().execute(new e(this, overlay));
            return overlay;
        }
    }

    /**
     * Registers one handler for both message ids, so it must be matched by c() to unregister them.
     */
    public void a() {
        this.f = new d(this);
        MessageProxy.registerMessageHandler(65302, this.e);
        MessageProxy.registerMessageHandler(65303, this.e);
    }

    public void a(TraceAnimationListener listener) {
        this.d = listener;
    }

    /**
     * Clears only what a holds. The overlay stays attached and the handlers stay registered.
     */
    public void b() {
        if (this.a != null) {
            this.a.clear();
        }
    }

    /**
     * Removes from the view chosen by c_3, mirroring the constructor that attached a.
     */
    public void c() {
        MessageProxy.unRegisterMessageHandler(65302, this.e);
        MessageProxy.unRegisterMessageHandler(65303, this.e);
        if (this.c_3 == 1 && this.g != null) {
            this.g.removeOverlay(this.a);
        } else if (this.c_3 == 2 && this.h != null) {
            this.h.removeOverlay(this.a);
        }

        if (this.d != null) {
            this.d = null;
        }

    }

    // Handles engine messages: 65302 reports animation progress or finish, 65303 the current trace position.
    private class a extends h {
        a() {
            super(Looper.getMainLooper());
        }

        @Override
        public void a(Message message) {
            // For 65302, arg2 == 1 marks the finish, and the method returns before any progress is
            // handled.
            if (message.what == 65302) {
                if (message.arg2 == 1) {
                    if (c.this.d != null) {
                        c.this.d.onTraceAnimationFinish();
                    }

                    return;
                }

                // arg1 is progress from 1 to 1000, and integer division gives whole percent: 555
                // becomes 55 and 5 becomes 0. Values outside that range are dropped.
                if (message.arg1 > 0 && message.arg1 <= 1000 && c.this.d != null) {
                    c.this.d.onTraceAnimationUpdate(message.arg1 / 10);
                }
            } else if (message.what == 65303 && c.this.d != null) {
                // arg2 and arg1 go in that order into the GeoPoint and are mapped back to a LatLng
                // with mc2ll.
                GeoPoint geoPoint = new GeoPoint(message.arg2, message.arg1);
                LatLng position = CoordUtil.mc2ll(geoPoint);
                c.this.d.onTraceUpdatePosition(position);
            }

        }
    }
}
