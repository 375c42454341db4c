/*
 * Shows a Baidu map with a pin image, a list of places near the map centre and a keyword search
 * list, and records which place the user picked. Location fixes and finished map drags both send a
 * point to GeoCoder, and the reverse-geocode result refills the nearby list and selects its first
 * row. Typing sends SuggestionSearch requests in the last known city, and choosing a result moves
 * the map and drops a marker. showSearchViews and showNearbyViews swap between the two modes. The
 * host must register the view as a lifecycle observer so the MapView receives resume, pause and
 * destroy calls.
 */
package com.dranonix.bclmap;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.blankj.utilcode.util.KeyboardUtils;
import com.dranonix.bclmap.bean.BCLMapSearchItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own buttons through onClick, and forwards activity lifecycle events to the map
 * and location services through the annotated methods.
 */
public class BCLMapLocationView extends FrameLayout implements LifecycleObserver, View.OnClickListener {

    private static final String TAG = "BCLMap";

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private BCLMapSearchListAdapter mNearbyListAdapter;
    private BCLMapSearchListAdapter mSearchListAdapter;
    private RecyclerView mNearbyListRecyclerView;
    private RecyclerView mSearchListRecyclerView;
    private LocationClient mLocationClient;

    /**
     * Set to false on the first usable fix, so only that fix recentres the map and triggers a
     * nearby search; later fixes just move the location marker.
     */
    private boolean isFirstLocate = true;
    /**
     * Set by a drag beyond touch slop or by the location button, and consumed by
     * onMapStatusChangeFinish; without it, every map movement (including list clicks) would
     * trigger a new reverse geocode.
     */
    private boolean hasMoveMap = false;
    /**
     * Latest non-zero fix; stays null until the first one arrives, and the location button does
     * nothing until then.
     */
    private BDLocation myLocation;
    private GeoCoder mGeoCoder;
    /**
     * Taken from the last reverse-geocode result and used as the city for suggestion searches.
     */
    private String mCity;
    private SuggestionSearch mSuggestionSearch;
    /**
     * The single marker added by addMark; kept so the previous marker can be removed before a new
     * one is added, and so it can be cleared when leaving search mode.
     */
    private Overlay mPinOverlay;

    private EditText mSearchEt;
    private TextView mCancelTv;
    private ImageView mSearchClearIv;
    private ImageView hideKeyboardIv;
    private ImageView pinIv;

    /**
     * Minimum finger travel in pixels, from the platform, before a touch on the map counts as a
     * drag.
     */
    private int touchSlop;

    /**
     * Place returned by getCheckedData; set by list clicks and reverse-geocode results, and reset
     * to null whenever either list's contents or mode change.
     */
    private BCLMapSearchItem mCheckedData;

    public BCLMapLocationView(Context context) {
        super(context);
        init(context);
    }

    public BCLMapLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BCLMapLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Views are looked up before initMap, initLocation and initSearch run, because those use
     * mMapView and the adapters. Search listeners reach mGeoCoder only through callbacks, which
     * fire after initSearch has created it.
     */
    private void init(Context context) {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        LayoutInflater.from(context).inflate(R.layout.bclmap_view_location, this);

        pinIv = findViewById(R.id.iv_pin);

        mCancelTv = findViewById(R.id.tv_cancel);
        mCancelTv.setOnClickListener(this);

        mSearchEt = findViewById(R.id.et_search);
        mSearchClearIv = findViewById(R.id.iv_clear);
        mSearchClearIv.setOnClickListener(this);
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty edit sends a new suggestion request; the reply replaces the
                // search list in onGetSuggestionResult. Clearing the text only hides the clear
                // button and leaves the old list shown.
                if (s.length() > 0) {
                    if (mSearchClearIv != null) {
                        mSearchClearIv.setVisibility(VISIBLE);
                    }
                    if (mSuggestionSearch != null) {
                        // Falls back to a fixed city name when no reverse-geocode result has set
                        // mCity yet, since the request needs a city.
                        if (TextUtils.isEmpty(mCity)) {
                            mCity = "北京";
                        }
                        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                                .city(mCity)
                                .keyword(s.toString()));
                    }
                } else {
                    if (mSearchClearIv != null) {
                        mSearchClearIv.setVisibility(GONE);
                    }
                }
            }
        });

        // Only gaining focus is handled; leaving search mode goes through showNearbyViews, called
        // by cancel and hide-keyboard.
        mSearchEt.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSearchViews();
                    mCancelTv.setVisibility(VISIBLE);
                }
            }
        });

        mMapView = findViewById(R.id.bmapView);
        mNearbyListRecyclerView = findViewById(R.id.rv_nearby_list);
        mSearchListRecyclerView = findViewById(R.id.rv_search_list);

        // A search pick centres the map on the place and marks it with a pin. It then hides the
        // keyboard and drops focus while staying in search mode. moveMap leaves hasMoveMap
        // unchanged, so this does not refresh the nearby list.
        mSearchListAdapter = new BCLMapSearchListAdapter(new BCLMapSearchListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BCLMapSearchItem item, int position) {

                moveMap(item);
                addMark(item.getLatitude(), item.getLongitude());

                KeyboardUtils.hideSoftInput(mSearchEt);
                mSearchEt.clearFocus();

                mCheckedData = item;
            }
        });
        // A nearby pick only recentres the map; the pin image already marks the centre, so no
        // marker is added.
        mNearbyListAdapter = new BCLMapSearchListAdapter(new BCLMapSearchListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BCLMapSearchItem item, int position) {
                moveMap(item);

                mCheckedData = item;
            }
        });

        mNearbyListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSearchListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mNearbyListRecyclerView.setAdapter(mNearbyListAdapter);
        mSearchListRecyclerView.setAdapter(mSearchListAdapter);

        findViewById(R.id.iv_location).setOnClickListener(this);

        hideKeyboardIv = findViewById(R.id.iv_hide_keyboard);
        hideKeyboardIv.setOnClickListener(this);

        initMap();
        initLocation();
        initSearch();
    }


    private void initMap() {
        mBaiduMap = mMapView.getMap();

        //BaiduMap地图状态类，可通过updateMapStatus方法更新到百度地图上
        MapStatus.Builder builder = new MapStatus.Builder();
        //MapStatusUpdate 描述地图状态将要发生的变化，
        //通过MapStatusUpdateFactory生成MapStatusUpdate
        //setMapStatus 更新地图状态
        builder.zoom(18.0f);
        // Starts the map at zoom level 18 before any location is known.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                Log.d(TAG, "onMapStatusChangeStart");
            }

            /**
             * 地图状态开始改变时触发
             * @param mapStatus 地图当前的状态信息
             */
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
                Log.d(TAG, "onMapStatusChangeStart");
            }

            //地图状态改变结束，获取当前地图中心点的地址，搜索好后，更新选项列表
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                Log.d(TAG, "onMapStatusChangeFinish");
                // Only a drag or the location button leads to a reverse geocode here; the flag is
                // cleared first so the next animation without a drag does not repeat it.
                if (hasMoveMap) {
                    //这里进行逆地理编码
                    hasMoveMap = false;
                    LatLng target = mapStatus.target;
                    // Asks for up to 20 places within 1000 m of the new map centre; the reply
                    // arrives in geoResultListener.
                    mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(target).newVersion(1).radius(1000).pageSize(20));
                }
            }

            /**
             * 地图状态变化中
             * @param mapStatus 当前地图状态
             */
            public void onMapStatusChange(MapStatus mapStatus) {
            }
        });

        // Tracks each gesture from its down event to decide whether the map was dragged; it only
        // sets hasMoveMap and never moves the map itself.
        BaiduMap.OnMapTouchListener onMapTouchListener = new BaiduMap.OnMapTouchListener() {

            private float startX;
            private float startY;

            @Override
            public void onTouch(MotionEvent motionEvent) {
                Log.d(TAG, "onTouch " + motionEvent.toString());

                int action = motionEvent.getAction();
                // A new touch clears any earlier drag flag and records the start point that later
                // moves are measured against.
                if (action == MotionEvent.ACTION_DOWN) {
                    hasMoveMap = false;
                    startX = motionEvent.getX();
                    startY = motionEvent.getY();
                } else if (action == MotionEvent.ACTION_MOVE) {
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    // Either axis must exceed the slop, measured from ACTION_DOWN. With a slop of 8
                    // px, a move of 40 px right and 3 px down counts as a drag.
                    if ((Math.abs(x - startX) > touchSlop) || (Math.abs(y - startY) > touchSlop)) {
                        hasMoveMap = true;
                    }
                }
            }
        };
        mBaiduMap.setOnMapTouchListener(onMapTouchListener);

        mSuggestionSearch = SuggestionSearch.newInstance();
        OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // Converts suggestions to list items and replaces the search list, unchecked; a
                // null suggestion list gives an empty search list.
                List<com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo> allSuggestions = suggestionResult.getAllSuggestions();
                List<BCLMapSearchItem> list = new ArrayList<>();
                BCLMapSearchItem item;
                if (allSuggestions != null) {
                    for (SuggestionResult.SuggestionInfo info : allSuggestions) {
                        // Suggestions without a coordinate cannot be shown on the map, so they are
                        // left out; e.g. 5 suggestions with 2 lacking a point give 3 rows.
                        if (info.getPt() == null) {
                            continue;
                        }
                        item = new BCLMapSearchItem();
                        item.setName(info.getKey());
                        item.setAddress(info.getAddress());
                        item.setLatitude(info.getPt().latitude);
                        item.setLongitude(info.getPt().longitude);
                        list.add(item);
                    }
                }
                // New results clear the current pick, so getCheckedData returns null until the
                // user taps a row.
                mCheckedData = null;
                mSearchListAdapter.setCheckedIndex(-1);
                mSearchListAdapter.setData(list);
            }
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
    }


    private void initLocation() {
        // Location updates go to MyLocationListener, which feeds the map's location layer and the
        // first reverse geocode.
        mLocationClient = new LocationClient(getContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Requests repeated fixes with a 1000 ms span rather than a single fix.
        option.setScanSpan(1000);
        mLocationClient.setLocOption(option);
        MyLocationListener listener = new MyLocationListener();
        mLocationClient.registerLocationListener(listener);
        mLocationClient.start();
    }


    /**
     * 初始化地理编码
     */
    private void initSearch() {
        //地理编码
        mGeoCoder = GeoCoder.newInstance();
        //注册回调监听器
        mGeoCoder.setOnGetGeoCodeResultListener(geoResultListener);
    }

    //反编码回调
    OnGetGeoCoderResultListener geoResultListener = new OnGetGeoCoderResultListener() {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            //地理编码回调 不用管
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // On a failed or empty reverse geocode the nearby list and checked place are left
            // unchanged.
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {//没找到检索结果
                return;
            }
            //获取位置描述信息
            String addressResult = reverseGeoCodeResult.getAddress();
            String cityCode = reverseGeoCodeResult.getCityCode();

            // Kept for later suggestion searches, so typing searches in the city of the last map
            // centre.
            mCity = reverseGeoCodeResult.getAddressDetail().city;

            List<PoiInfo> list = reverseGeoCodeResult.getPoiList();//获取周围poi点集合
            List<BCLMapSearchItem> mapPositionModels = new ArrayList<>();

            //把当前位置设置为 第一个数据
            BCLMapSearchItem locationModel = new BCLMapSearchItem();
            // Row 0 is always the reverse-geocoded address itself, with an empty address line,
            // placed at the result's location; nearby places follow it.
            locationModel.setName(reverseGeoCodeResult.getAddress());
            locationModel.setAddress("");

            LatLng location = reverseGeoCodeResult.getLocation();
            locationModel.setLatitude(location.latitude);
            locationModel.setLongitude(location.longitude);
            mapPositionModels.add(locationModel);

            //把周围集合赋值给本地集合 这里是最主要的赋值集合
            if (list != null) {
                for (PoiInfo item : list) {
                    BCLMapSearchItem locationModelNearby = new BCLMapSearchItem();
                    locationModelNearby.setName(item.getName());
                    locationModelNearby.setAddress(item.getAddress());
                    locationModelNearby.setLatitude(item.getLocation().latitude);
                    locationModelNearby.setLongitude(item.getLocation().longitude);
                    mapPositionModels.add(locationModelNearby);
                }
            }

            // Row 0 is preselected and becomes the checked place, so getCheckedData returns the
            // centre address as soon as results arrive; e.g. 20 places give 21 rows with the
            // address first.
            mNearbyListAdapter.setCheckedIndex(0);
            mCheckedData = mapPositionModels.get(0);

            mNearbyListAdapter.setData(mapPositionModels);
        }
    };

    private void clearSearchEditText() {
        if (mSearchEt != null) {
            mSearchEt.setText("");
        }
    }

    /**
     * Entering search mode clears the pick and empties the search list, then hides the nearby list
     * and pin and shows the cancel and hide-keyboard buttons.
     */
    private void showSearchViews() {
        mCheckedData = null;
        mSearchListRecyclerView.setVisibility(View.VISIBLE);
        mSearchListAdapter.setCheckedIndex(-1);
        mSearchListAdapter.setData(new ArrayList<BCLMapSearchItem>());
        mNearbyListRecyclerView.setVisibility(View.GONE);
        mCancelTv.setVisibility(VISIBLE);
        pinIv.setVisibility(GONE);
        hideKeyboardIv.setVisibility(VISIBLE);
    }

    /**
     * Leaving search mode removes the search marker, clears the text, focus and keyboard, and
     * shows the pin again. It then restores the nearby row that was checked before and recentres
     * on it.
     */
    private void showNearbyViews() {
        mCheckedData = null;
        if (mPinOverlay != null) {
            mPinOverlay.remove();
        }
        mSearchListRecyclerView.setVisibility(View.GONE);
        mNearbyListRecyclerView.setVisibility(View.VISIBLE);
        mCancelTv.setVisibility(GONE);
        mSearchEt.setText("");
        mSearchEt.clearFocus();
        KeyboardUtils.hideSoftInput(mSearchEt);
        pinIv.setVisibility(VISIBLE);

        // Null when the nearby list is empty or nothing is checked; then getCheckedData stays
        // null.
        BCLMapSearchItem nearbyItem = mNearbyListAdapter.getCheckedItem();
        if (nearbyItem != null) {
            mCheckedData = nearbyItem;
            moveMap(nearbyItem);
        }

        hideKeyboardIv.setVisibility(GONE);
    }

    /**
     * Animates only the centre; the zoom level is kept. A null item is ignored.
     */
    private void moveMap(BCLMapSearchItem item) {
        if (item == null) {
            return;
        }
        LatLng target = new LatLng(item.getLatitude(), item.getLongitude());
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(target));
    }

    /**
     * Removes the previous marker first, so at most one search marker is on the map.
     */
    private void addMark(double latitude, double longitude) {
        if (mPinOverlay != null) {
            mPinOverlay.remove();
        }
        //定义Maker坐标点
        LatLng point = new LatLng(latitude, longitude);//Sets the geographical coordinates for the marker. 设置 marker 的地理坐标。
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.bclmap_ic_pin);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(point)//Sets the geographical coordinates for the marker. 设置 marker 的地理坐标。
                .icon(bitmap);//Sets the icon for the marker. 设置 marker 的 Icon。
        //在地图上添加Marker，并显示
        mPinOverlay = mBaiduMap.addOverlay(option);
    }

    /**
     * 定位SDK监听功能
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        /**
         * Every periodic fix passes through here; the checks below drop fixes that arrive after
         * onDestroy has nulled mMapView or that carry no usable position.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mMapView == null) {
                return;
            }

            // A fix at latitude and longitude both zero is treated as no fix and skipped.
            if (location.getLatitude() == 0 && location.getLongitude() == 0) {
                return;
            }

            // Saved so the location button can return to the latest fix.
            myLocation = location;

            //MyLocationData.Builder定位数据建造器
            //设置定位数据
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())   // 此处设置开发者获取到的方向信息，顺时针0-360
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            // Updates the blue location marker on every fix, with accuracy radius and direction,
            // without moving the map.
            mBaiduMap.setMyLocationData(locationData);

            //获取定位的经纬度
            LatLng latLng = new LatLng(location.getLatitude(),
                    location.getLongitude());

            // 第一次定位时，将地图位置移动到当前位置
            if (isFirstLocate) {
                // The first fix centres the map and asks for places near it, which fills the
                // nearby list before the user moves the map.
                isFirstLocate = false;
                //MapStatusUpdateFactory生成地图将要反映的地图状态
                //animateMapStatus以动画方式更新地图状态
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));

                //调用逆地理编码,这里还需要处理一下 根据周围位置生成一个选项列表
                mGeoCoder.reverseGeoCode((new ReverseGeoCodeOption())
                        .location(latLng)
                        .newVersion(1)//有geoPoint对象时必须设置 0代表旧版，1代表新版
                        .radius(1000)
                        .pageSize(20));//设定单页的检索数目
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        Log.d(TAG, "onCreate");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.d(TAG, "onStart");
    }

    /**
     * The MapView needs onResume and onPause forwarded from the host lifecycle; this only happens
     * if the view is registered as an observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Log.d(TAG, "onResume");
        mMapView.onResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Log.d(TAG, "onPause");
        mMapView.onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Log.d(TAG, "onStop");
    }

    /**
     * Stops location updates, turns off the location layer and releases the map, geocoder and
     * suggestion search.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Log.d(TAG, "onDestroy");

        //关闭定位 释放内存
        mLocationClient.stop();
        //关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Cleared so late location callbacks return early in onReceiveLocation.
        mMapView = null;
        //销毁地理编码实例
        mGeoCoder.destroy();
        //销毁建议检索实例
        mSuggestionSearch.destroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Returns to the latest fix. Setting hasMoveMap makes the end of the animation
        // reverse-geocode that point and refresh the nearby list.
        if (id == R.id.iv_location) {
            // 尚未定位成功时无法回到当前位置
            if (myLocation != null) {
                hasMoveMap = true;
                LatLng latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                //以动画方式更新地图状态
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            }
        } else if (id == R.id.iv_clear) {
            clearSearchEditText();
        } else if (id == R.id.tv_cancel) {
            // Cancel and hide-keyboard both leave search mode the same way.
            showNearbyViews();
        } else if (id == R.id.iv_hide_keyboard) {
            showNearbyViews();
        }
    }

    /**
     * Returns null after a mode switch or new search results until a row is picked or a reverse
     * geocode completes.
     */
    public BCLMapSearchItem getCheckedData() {
        return mCheckedData;
    }
}
