/*
 * Wraps a Baidu map in a layout view that hosts code can drop into a screen, and exposes map type,
 * gestures, zoom, camera centre, lines, info windows and station markers. Water sites passed to
 * addMarkers are converted from GPS coordinates into MyItem objects kept in the markers map and
 * handed to a ClusterManager. The ClusterManager also receives the map's status-change and
 * marker-click events, so it re-clusters on pan and zoom and reports clicked item ids to the
 * delegate. Once initMyLocation starts the LocationClient, MyLocationListener stores each fix and
 * pushes it to the map with the latest heading from the orientation callbacks. The host screen
 * must forward onResume, onPause and onDestory to this view.
 */
package com.mobile.hydrology_map.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.blankj.utilcode.util.LogUtils;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_map.R;
import com.mobile.hydrology_map.bean.MyItem;
import com.mobile.hydrology_map.util.clusterutil.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Listens for sensor events only to refresh the heading of the my-location dot; see
 * onSensorChanged.
 */
public class TDMap extends RelativeLayout implements SensorEventListener {

    private final String TAG = "TDMap";
    /**
     * Site id to item, filled by addMarkers, whose task creates it as a ConcurrentHashMap and
     * empties it on every run; updateMarkers and resetMarker look items up here by site id.
     */
    private Map<String,MyItem> markers;
    private Map<String,MyItem> itemsMap;
    /**
     * Read by resetMarker: keys are site ids looked up in markers, values become the marker title
     * text; while it is null resetMarker does nothing.
     */
    private Map<String,String> alarmMarkers;
    private BaiduMap myBaiduMap;
    private MapView myMapView;
    private ClusterManager<MyItem> mClusterManager;
    BitmapDescriptor descriptor;
    BitmapDescriptor descriptorBlue;
    BitmapDescriptor descriptorRed;
    /**
     * Cached inflated marker layout that resetMarker reuses for every key instead of inflating a
     * new view each time.
     */
    View makerViewBlue;
    View makerViewRed;
    /**
     * Values accepted by setMapType, matching its switch cases.
     */
    public static final int NORMAL_MAP = 0, NONE_MAP = 1,
            SATELLITE_MAP = 2, TRAFFIC_MAP = 3;
    /**
     * Step directions for updateZoom.
     */
    public static final int ZOOM_ADD = 0, ZOOM_REDUCE = 1;
    private UiSettings uiSettings;
    /**
     * 中心点
     */
    private LatLng middleLocation;
    /***
     * 我的位置
     */
    private LatLng myLocationLatLng;
    private MyLocationListener myLocationListener = null;
    private LocationClient mLocClient = null;
    private LocationClientOption option = null;
    private BitmapDescriptor myLocationMarkerImg = null;
    /**
     * Zoom level used when the camera jumps to the first location fix.
     */
    private final int zoom = 18;
    /**
     * Values accepted by setMyLocationType, matching its switch cases.
     */
    public static final int LOCATION_MODE_FOLLOWING = 0,
            LOCATION_MODE_NORMAL = 1, LOCATION_MODE_COMPASS = 2,
            LOCATION_MODE_CUSTOM = 3;
    /**
     * Set by initMyLocation and cleared by the first fix that arrives afterwards, so the camera
     * jumps to the user only once per call.
     */
    private boolean firstLocation = false;
    /**
     * Resource id to descriptor cache, created lazily by findBitmap.
     */
    private Map<Integer, BitmapDescriptor> markerImgsMap = null;
    MyLocationData locationData;

    /**
     * Current heading in degrees, written by both myOrientationListener and onSensorChanged; it
     * stays 180 until one of them reports a value.
     */
    private float mCurrentX = 180;
    private float mCurrentAccracy;
    /**
     * Raw sensor reading from the previous event, the baseline for the one-degree threshold in
     * onSensorChanged.
     */
    private Double lastX = 0.0;
    private OrientationListener orientationListener;
    /**
     * Last fix coordinates, kept so onSensorChanged can rebuild the location data; both are 0.0
     * until the first fix.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;

    private MfrmTDMapDelegate delegate;

    /**
     * Callback receiving the id of a clicked cluster item.
     */
    public interface MfrmTDMapDelegate{
        void onClickMarket(String id);
    }


    private Context context;
    /**
     * The inflate call attaches td_map_view to this layout, so the findViewById in initView can
     * resolve map_view. initView must run before addListener, because it creates the client,
     * option and orientation listener that addListener wires together.
     */
    public TDMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.td_map_view, this);
        initView();
        addListener();
    }

    private void initView() {
        myMapView = (MapView) findViewById(R.id.map_view);
        myBaiduMap = myMapView.getMap();
        uiSettings = myBaiduMap.getUiSettings();
        // Limits zoom to levels 3 through 21; updateZoom relies on 21 as its upper bound.
        myBaiduMap.setMaxAndMinZoomLevel(21,3);


        // Remove BaiduMap logo
        myMapView.removeViewAt(1);

        // location
        mLocClient = new LocationClient(context);
        myLocationListener = new MyLocationListener();
        option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setAddrType("all");
        // A 1000 ms scan span asks the client for a fix every second, so onReceiveLocation keeps
        // firing while the client runs.
        option.setScanSpan(1000);
        // 方向传感器监听
        orientationListener = new OrientationListener(context);

        // Registering the cluster manager as both status-change and marker-click listener lets it
        // re-cluster on every camera change and route marker taps to its item-click listener.
        // Calling setMarkerClick or setOnMapStatusChangeListener later replaces these
        // registrations.
        mClusterManager = new ClusterManager<MyItem>(context, myBaiduMap);
        myBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        myBaiduMap.setOnMarkerClickListener(mClusterManager);
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyItem>() {
            @Override
            public boolean onClusterItemClick(MyItem item) {
                if (delegate != null){
                    delegate.onClickMarket(item.getId());
                }
                return false;
            }
        });

    }

    /**
     * Only wires the listener and options; no fixes arrive until initMyLocation starts the client.
     */
    private void addListener() {
        mLocClient.registerLocationListener(myLocationListener);
        orientationListener.setmOnOrientationListener(myOrientationListener);
        mLocClient.setLocOption(option);
    }

    // 方向传感器回调
    OrientationListener.OnOrientationListener myOrientationListener = new OrientationListener.OnOrientationListener() {

        @Override
        public void onOrientationChanged(float x) {
            mCurrentX = x;
        }
    };


    /**
     * Replaces the cluster manager as the map's marker-click listener; a null listener is logged
     * and ignored.
     */
    public void setMarkerClick(
            BaiduMap.OnMarkerClickListener onMarkerClickListener) {
        if (myBaiduMap == null || onMarkerClickListener == null) {
            Log.e(TAG, "myBaiduMap == null || listener == null");
            return;
        }
        myBaiduMap.setOnMarkerClickListener(onMarkerClickListener);
    }
    /**
     * Replaces the cluster manager as the map's status listener, which stops re-clustering on
     * camera changes; a null listener is ignored.
     */
    public void setOnMapStatusChangeListener(
            BaiduMap.OnMapStatusChangeListener onMapStatusChangeListener) {
        if (myBaiduMap == null || onMapStatusChangeListener == null) {
            Log.e(TAG, "myBaiduMap == null || listener == null");
            return;
        }
        myBaiduMap.setOnMapStatusChangeListener(onMapStatusChangeListener);
    }

    /**
     * mode =
     * <ul>
     * <li>0普通地图</li>
     * <li>1空白地图</li>
     * <li>2卫星地图</li>
     * <li>3交通地图</li>
     *
     * <ul/>
     *
     * @param mode
     */
    public void setMapType(int mode) {
        if (myBaiduMap == null) {
            Log.e(TAG, "myBaiduMap == null");
            return;
        }
        switch (mode) {
            case 0:
                myBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                break;
            case 1:
                myBaiduMap.setMapType(BaiduMap.MAP_TYPE_NONE);
                break;
            case 2:
                myBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                break;
            case 3:
                myBaiduMap.setTrafficEnabled(true);
                break;
            default:
                myBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                break;
        }
    }

    /**
     * 显示地方地图的定位位置
     * <ul>
     * <li>0 跟随模式</li>
     * <li>1普通模式</li>
     * <li>2指南针模式</li>
     * <li>3默认模式（自定义）</li>
     *
     * <ul/>
     *
     * @param mode
     */
    public void setMyLocationType(int mode) {
        if (myBaiduMap == null) {
            Log.e(TAG, "myBaiduMap == null");
            return;
        }
        // 开启定位图层
        myBaiduMap.setMyLocationEnabled(true);
        switch (mode) {
            case 0:
                myBaiduMap
                        .setMyLocationConfigeration(new MyLocationConfiguration(
                                MyLocationConfiguration.LocationMode.FOLLOWING,
                                true, null));
                break;
            case 1:
                myBaiduMap
                        .setMyLocationConfigeration(new MyLocationConfiguration(
                                MyLocationConfiguration.LocationMode.NORMAL,
                                true, null));
                break;
            case 2:
                myBaiduMap
                        .setMyLocationConfigeration(new MyLocationConfiguration(
                                MyLocationConfiguration.LocationMode.COMPASS,
                                true, null));
                break;
            case 3:
                if (myLocationMarkerImg != null) {
                    myBaiduMap
                            .setMyLocationConfigeration(new MyLocationConfiguration(
                                    MyLocationConfiguration.LocationMode.NORMAL,
                                    true, myLocationMarkerImg));
                }
                break;
            default:
                myBaiduMap
                        .setMyLocationConfigeration(new MyLocationConfiguration(
                                MyLocationConfiguration.LocationMode.NORMAL,
                                true, null));
                break;
        }
    }

    /**
     * 控制比例尺控件是否可见
     *
     * @param visible
     *            true：可见；false：不可见
     */
    public void showScaleControl(boolean visible) {
        if (myMapView == null) {
            Log.e(TAG, "myMapView == null");
            return;
        }
        myMapView.showScaleControl(visible);
    }

    /**
     * 缩放控件是否可见
     *
     * @param visible
     *            true：可见；false：不可见
     */
    public void showDefaultZoomControls(boolean visible) {
        if (myMapView == null) {
            Log.e(TAG, "myMapView == null");
            return;
        }
        myMapView.showZoomControls(visible);
    }

    /**
     * 设置地图手势旋转是否可用
     *
     * @param enabled
     *            true：可用；false：不可用
     */
    public void setRotateGesturesEnabled(boolean enabled) {
        if (uiSettings == null) {
            Log.e(TAG, "uiSettings == null");
            return;
        }
        uiSettings.setRotateGesturesEnabled(enabled);
    }

    /**
     * 设置指南针是否可用
     *
     * @param enabled
     *            true：可用；false：不可用
     */
    public void setCompassEnabled(boolean enabled) {
        if (uiSettings == null) {
            Log.e(TAG, "uiSettings == null");
            return;
        }
        uiSettings.setCompassEnabled(enabled);
    }

    public void setAllGesturesEnabled(boolean enabled) {
        if (uiSettings == null) {
            Log.e(TAG, "uiSettings == null");
            return;
        }
        uiSettings.setAllGesturesEnabled(enabled);
    }

    public void setScrollEnabled(boolean enabled) {
        if (uiSettings == null) {
            Log.e(TAG, "uiSettings == null");
            return;
        }
        uiSettings.setScrollGesturesEnabled(enabled);
    }

    /**
     * 设置俯仰是否可用
     *
     * @param enabled
     *            true：可用；false：不可用
     */
    public void setOverlookingGesturesEnabled(boolean enabled) {
        if (uiSettings == null) {
            Log.e(TAG, "uiSettings == null");
            return;
        }
        uiSettings.setOverlookingGesturesEnabled(enabled);
    }

    /**
     *
     * @param zoom
     *            级别 3--21级 级别越高，比例尺越小
     */
    public void setMapZoom(int zoom) {
        if (myBaiduMap == null) {
            Log.e(TAG, "myBaiduMap == null");
            return;
        }
        MapStatusUpdate u = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().zoom(zoom).build());
        myBaiduMap.setMapStatus(u);
    }

    public int getMapZoom() {
        if (myBaiduMap == null) {
            Log.e(TAG, "myBaiduMap == null");
        }
        // The cast truncates fractional zoom, for example 15.7 becomes 15.
        return (int) myBaiduMap.getMapStatus().zoom;
    }

    /**
     * Animates out by one level from the truncated current zoom, for example from 15.7 to 14.
     */
    public void setMaxMyMapZoom(){
        MapStatusUpdate u = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().zoom(getMapZoom()-1).build());
        myBaiduMap.animateMapStatus(u);
    }

    /**
     *
     * @param type
     *            加/减
     */
    public void updateZoom(int type) {
        if (myBaiduMap == null) {
            Log.e(TAG, "myBaiduMap == null");
            return;
        }
        // Works from the truncated level: 20.4 with ZOOM_ADD gives 21, and 21 with ZOOM_ADD gives
        // 22, which is clamped back to 21. Any other type value re-applies the truncated level, so
        // 20.4 snaps to 20.
        int zoom = getMapZoom();
        if (type == ZOOM_ADD) {
            zoom++;
        } else if (type == ZOOM_REDUCE) {
            zoom--;
        }
        if (zoom > 21) {
            zoom = 21;
        }
        setMapZoom(zoom);
    }
    /**
     * 把地图中心点移动到指定的经纬度
     *
     * @param log
     *            经度
     * @param lat
     *            纬度
     * @param zoom
     *            缩放级别
     */

    public void updateMiddleLocation(double log, double lat,int zoom) {

        // The longitude comes first in the parameter list, but LatLng takes latitude first.
        // middleLocation is stored even when the map is null.
        middleLocation = new LatLng(lat,log);
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(middleLocation).zoom(zoom).build());
        if (myBaiduMap == null) {
            Log.e(TAG, "myBaiduMap == null");
            return;
        }
        myBaiduMap.setMapStatus(u);
    }

    /**
     * Caches descriptors by resource id. A failed load is not cached, so the next call for that id
     * tries again.
     */
    private BitmapDescriptor findBitmap(int resId) {
        BitmapDescriptor markerImg = null;
        if (markerImgsMap == null) {
            markerImgsMap = new HashMap<Integer, BitmapDescriptor>();
        }
        if (markerImgsMap.get(resId) != null) {
            markerImg = markerImgsMap.get(resId);
        } else {
            markerImg = BitmapDescriptorFactory.fromResource(resId);
            if (markerImg == null) {
                Log.e(TAG, "markerImg == null");
                return null;
            }
            markerImgsMap.put(resId, markerImg);
        }
        return markerImg;
    }
    /**
     * Synchronized on this view, like the addMarkers task and updateMarkers, so clearing cannot
     * interleave with a rebuild. It drops the cluster items and then every overlay on the map.
     */
    public synchronized void clearALL() {
        mClusterManager.clearItems();
        removeAll();
    }
    /**
     * The work runs on a one-shot Timer thread with zero delay, so the call returns before the
     * markers exist. The task cancels its own timer first so that thread ends after this single
     * run.
     */
    public void addMarkers(final List<WaterSite> mapPoints) {
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                synchronized (TDMap.this) {
                // A null or empty list leaves the existing items and markers untouched.
                if (mapPoints == null || mapPoints.size() <= 0) {
                    Log.e("setMarkers", "latLngs == null");
                    return;
                }
                if (myBaiduMap == null) {
                    Log.e(TAG, "myBaiduMap == null");
                    return;
                }

                //step 1, 清除所有的item
                mClusterManager.clearItems();

                //step 2, 重新加载
                if (markers == null) {
                    markers = new ConcurrentHashMap<>();
                } else
                    markers.clear();

                LogUtils.e("mapPoints的数量：" + mapPoints.size());
                List<MyItem> allItems = new ArrayList<>();
                for (WaterSite s : mapPoints) {
                    // The site's y is used as latitude and x as longitude; each point is then
                    // converted from GPS coordinates into the map's own system.
                    LatLng latLng = new LatLng(s.getY(), s.getX());

                    CoordinateConverter converter  = new CoordinateConverter();
                    converter.from(CoordinateConverter.CoordType.GPS);
                    // sourceLatLng待转换坐标
                    converter.coord(latLng);
                    LatLng desLatLng = converter.convert();


                    MyItem item = new MyItem();
                    // Items start without a custom bitmap. With duplicate site ids, the later site
                    // replaces the earlier one in markers, but both stay in allItems.
                    item.setBitmapDescriptor(null);
                    item.setLatLng(desLatLng);
                    item.setId(s.getStrId());
                    item.setTitle(s.getStrCaption());

                    boolean isApterm = s.isAlarm();
                    item.setAlarm(isApterm);
                    markers.put(s.getStrId(),item);


                    allItems.add(item);

                }
                //step 3, 绘制marker
                mClusterManager.addItems(allItems);
                mClusterManager.cluster();
                }

            }
        };
        timer.schedule(timerTask,0);
    }


    /**
     * 根据报警站点更新 marker 的报警状态
     * @param mapPoints
     */
    public synchronized void updateMarkers(List<WaterSite> mapPoints) {
        if (mapPoints == null) {
            Log.e("setMarkers", "latLngs == null");
            return;
        }
        if (myBaiduMap == null) {
            Log.e(TAG, "myBaiduMap == null");
            return;
        }
        // The empty branch means the method continues only when markers has at least one entry.
        if(markers != null && markers.size()!=0){

        }else
            return;


        if(mClusterManager == null) return;

        //重置所有的内容
        for (Map.Entry<String, MyItem> entry : markers.entrySet()) {
            MyItem item =entry.getValue();
            item.setAlarm(false);
            item.setFromPush(false);
        }

        //step 2, 更新报警信息
        for (WaterSite s : mapPoints) {

            MyItem item = markers.get(s.getStrId());
            if(item == null || item.getId() == null) continue;

            item.setAlarm(true);
            item.setFromPush(s.isPushAlarm());
        }
        mClusterManager.cluster();
    }

    /**
     * Looks up the icon through the findBitmap cache, so repeated calls with one resource share a
     * descriptor.
     */
    public void updateMarkerImg(Marker marker, int resId) {
        BitmapDescriptor markerImg = findBitmap(resId);
        if (markerImg == null) {
            Log.e(TAG, "markerImg == null");
            return;
        }
        marker.setIcon(markerImg);
    }

    public void removeMarker(Marker maker) {
        if (maker == null) {
            Log.e(TAG, "maker == null");
            return;
        }
        maker.remove();
    }

    /**
     * Null entries in the list are skipped.
     */
    public void removeMarkers(List<Marker> markers) {
        if (markers == null) {
            Log.e(TAG, "markers == null");
            return;
        }
        for (Marker marker : markers) {
            if (marker == null) {
                continue;
            }
            marker.remove();
        }
    }

    /**
     * Removes every overlay, including cluster markers and lines, but leaves the ClusterManager's
     * items; clearALL clears both.
     */
    public void removeAll() {
        if (myBaiduMap == null) {
            Log.e(TAG, "myBaiduMap == null");
            return;
        }
        myBaiduMap.clear();
    }

    /**
     * 添加线
     *
     * @param mPoints
     * @param color
     * @param width
     * @return 添加的线，失败为 null
     */
    public Polyline drawLine(List<LatLng> mPoints, int color, int width) {
        // Fewer than two points cannot form a line, so this returns null; the same log text is
        // used for a null list and for a short one.
        if (mPoints == null || mPoints.size() < 2) {
            Log.e(TAG, "mPoints == null");
            return null;
        }
        if (myBaiduMap == null) {
            Log.e(TAG, "myBaiduMap == null");
            return null;
        }
        // 添加
        PolylineOptions ooPolyline = new PolylineOptions().width(width)
                .color(color).points(mPoints);
        return (Polyline) myBaiduMap.addOverlay(ooPolyline);
    }

    /**
     * 删除线
     *
     * @param polyline
     */
    public void removeLine(Polyline polyline) {
        if (polyline == null) {
            Log.i(TAG, "polyline == null");
            return;
        }
        polyline.remove();
    }




    /**
     * 启动定位
     *
     * @param firstLocation
     *            true：首次定位成功后移动到我的位置
     */
    public void initMyLocation(boolean firstLocation) {
        if (mLocClient == null) {
            Log.e(TAG, "mLocClient == null");
            return;
        }
        // Starts the client only if it is not already running, so repeated calls just update the
        // first-location flag.
        if (!mLocClient.isStarted()) {
            mLocClient.start();
        }
        this.firstLocation = firstLocation;
    }

    public void toMyLocation(){
        // Needs at least one received fix. It centres the camera at level 18, the same value as
        // the zoom field.
        if(mLocClient == null || myLocationLatLng == null){
            Log.e(TAG, "mLocClient == null");
            return;
        }
        updateMiddleLocation(myLocationLatLng.longitude,myLocationLatLng.latitude,18);
    }

    /**
     * Heading values then flow into mCurrentX through myOrientationListener; onDestory stops the
     * listener.
     */
    public void startMyLocationOrientation() {
        orientationListener.start();
    }

    /**
     * 在此BaiduMap的MapView上显示一个InfoWindow
     *
     * @param view
     *            展示的 View
     * @param latLng
     *            地理坐标
     * @param yOffset
     */
    public void showInfoWindow(View view, LatLng latLng, int yOffset) {
        if (view == null) {
            Log.e(TAG, "view == null");
            return;
        }
        if (myBaiduMap == null) {
            Log.e(TAG, "myBaiduMap == null");
            return;
        }
        InfoWindow mInfoWindow = new InfoWindow(view, latLng, yOffset);
        myBaiduMap.showInfoWindow(mInfoWindow);
    }

    public LatLng getMyLocationLatLng() {
        return myLocationLatLng;
    }

    /**
     * For each alarm id found in markers, it fills the one cached view with the title and flash
     * image and snapshots it into a descriptor with fromView. The snapshot is taken inside the
     * loop because the next key overwrites the same view. descriptorBlue ends up holding the last
     * snapshot, which onDestory recycles.
     */
    public void resetMarker() {
        if(alarmMarkers == null) return;
        for (String key : alarmMarkers.keySet()) {
            MyItem item = markers.get(key);
            if(item == null || item.getId() == null) continue;
            LayoutInflater inflater = LayoutInflater.from(context);
            View view_blue;
            if (makerViewBlue == null) {
                view_blue = inflater.inflate(R.layout.maker_view, null);
                makerViewBlue = view_blue;
            } else
                view_blue = makerViewBlue;
            TextView txtTitle = (TextView) view_blue.findViewById(R.id.txt_maker_title);
            txtTitle.setTextColor(context.getResources().getColor(R.color.black));
            txtTitle.setText(alarmMarkers.get(key));

            ImageView img = (ImageView) view_blue.findViewById(R.id.img_map_alarm_flash);
            img.setImageResource(R.mipmap.map_alarm_flash);


            item.setBitmapDescriptor( descriptorBlue = BitmapDescriptorFactory.fromView(view_blue));
        }

    }

    /**
     * 返回我的位置纬度，没有则为0
     *
     * @return
     */
    public double getMyLocationLatitude() {
        // Returns 0 before the first fix, which cannot be told apart from a real latitude of 0.
        return myLocationLatLng != null ? myLocationLatLng.latitude : 0;
    }

    /**
     * 返回我的位置经度，没有则为0
     *
     * @return
     */
    public double getMyLocationLongitude() {
        return myLocationLatLng != null ? myLocationLatLng.longitude : 0;
    }

    /**
     * Activity onPause
     */
    public void onPause() {
        if (myMapView == null) {
            return;
        }
        myMapView.onPause();
    }

    /**
     * Activity onResume
     */
    public void onResume() {
        if (myMapView == null) {
            return;
        }
        myMapView.onResume();
    }

    /**
     * Activity destroy
     */
    public void onDestory() {
        // The location layer is turned off before the map view is destroyed. The client is stopped
        // and nulled, so a later initMyLocation only logs and returns. The cluster manager is
        // released and nulled.
        firstLocation = false;
        if (myBaiduMap != null) {
            // 关闭定位图层
            myBaiduMap.setMyLocationEnabled(false);
        }
        if (myMapView != null) {
            myMapView.onDestroy();
        }
        if (mLocClient != null) {
            // 退出时销毁定位
            mLocClient.stop();
            mLocClient = null;
        }
        if (orientationListener != null) {
            orientationListener.stop();
        }

        // Frees the marker bitmaps and drops the cached marker views.
        if(descriptorRed != null)
            descriptorRed.recycle();
        if(descriptorBlue != null)
            descriptorBlue.recycle();
        if(descriptor != null)
            descriptor.recycle();

        if (makerViewRed != null)
            makerViewRed = null;
        if (makerViewBlue != null)
            makerViewBlue = null;

        if(mClusterManager != null){
            mClusterManager.onDestory();
            mClusterManager = null;
        }

    }

    /**
     * Each fix updates the cached position, pushes data with accuracy 0 and the current heading,
     * and stores myLocationLatLng for toMyLocation and the getters. The first fix after
     * initMyLocation(true) also moves the camera there at level 18.
     */
    public class MyLocationListener implements BDLocationListener {   // 定位结果
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || myBaiduMap == null) {
                Log.e(TAG, "myBaiduMap == null");
                return;
            }
            // The real accuracy radius is kept only for onSensorChanged, which sends it, while
            // this callback sends 0.
            mCurrentAccracy = location.getRadius();
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            locationData = new MyLocationData.Builder()
                    .accuracy(0)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentX)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            myLocationLatLng = new LatLng(location.getLatitude(),
                    location.getLongitude());
            myBaiduMap.setMyLocationData(locationData);
            if (firstLocation) {
                // 第一次定位成功
                firstLocation = false;
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newMapStatus(new MapStatus.Builder()
                                .target(myLocationLatLng).zoom(zoom).build());

                myBaiduMap.setMapStatus(u);
            }
        }


    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * values[0] is treated as the heading. An update is pushed only when it differs from the
     * previous event by more than one degree: with lastX 10.0, a reading of 10.8 is ignored, while
     * 11.5 sets mCurrentX to 11 after the int cast. lastX is replaced on every event, so a drift
     * of under one degree per event never triggers an update.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        double x = event.values[0];
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentX = (int) x;
            locationData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                    .direction(mCurrentX)
                    .latitude(mCurrentLat)
                    .longitude(mCurrentLon)
                    .build();
            myBaiduMap.setMyLocationData(locationData);
        }
        lastX = x;
    }

    /**
     * While no delegate is set, cluster item clicks are not reported.
     */
    public void setTDMapDelegate(MfrmTDMapDelegate delegate){
        this.delegate = delegate;
    }
}
