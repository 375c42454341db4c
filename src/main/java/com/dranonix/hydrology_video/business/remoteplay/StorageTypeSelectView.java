/*
 * Provides a panel where the user picks a storage location (default, storage server or device) and
 * a stream type, and passes the choice to a delegate. The constructor inflates a landscape or
 * portrait layout and builds both option lists, selecting the first item of each. Tapping a
 * selector row sets clickType, loads the matching list into one shared popup and shows it. The
 * popup reports the pick through onClickTypeDissmiss, which reads clickType to decide which list,
 * caption and extra row to update. setSelectPopWidth creates that popup, so it must run before any
 * selector tap or popup callback.
 */
package com.dranonix.hydrology_video.business.remoteplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranonix.baselibrary.baseutil.BCLScreenUtils;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.business.remoteplay.model.StorageServerInfo;
import com.dranonix.hydrology_video.model.EventReportType;
import com.dranonix.hydrology_video.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the popup's delegate and forwards user actions to its own StorageTypeSelectViewDelegate.
 */
public class StorageTypeSelectView extends LinearLayout implements MdlgReportSelectTypeView.MdlgReportSelectTypeViewDelegate {

    private Context context;

    private LinearLayout rlSelectStorageServer;

    /// 存储位置界面
    private RelativeLayout rlSelectStorageLocation;

    private TextView txtStorageLocation;
    private ImageView imgStorageLocation;
    private RelativeLayout llStorageSetver;

    /// 码流类型界面
    private RelativeLayout llSelectStreamType;

    private RelativeLayout rlSelectStreamType;
    private TextView txtStreamType;

    private ImageView imgSelectStorageServer;
    private TextView txtStorageServer;

    private ImageView imgCloseStorageServer;


    private TextView txtSeatchFile;

    /// 列表
    private MdlgReportSelectTypeView mdlgReportSelectTypeView;
    /**
     * Written by the click handler just before the popup opens, so the popup callback knows which
     * list the chosen index belongs to.
     */
    private int clickType = -1;  //点击类型 （0表示 选择存储位置  1表示 选择码流类型）

    ///选取类型数据
    private List<EventReportType>  storageCollectionList ;  /// 存储位置选择
    private List<EventReportType>  streamTypeList;                   /// 码流类型选择
    /**
     * Holds the current location; the search button sends its id to the delegate.
     */
    private EventReportType stroageLocation;      /// 存储位置默认选项
    private EventReportType streamType;                                 /// 码流类型默认选项

    private static final int DefaultStorageType = 0;
    private static final int ServiceStorageType = 1;
    private static final int DeviceStorageType = 2;

    public StorageTypeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // A screen wider than it is tall counts as landscape and gets the horizontal layout. The
        // same test sizes the search button in setSelectPopWidth.
        if (BCLScreenUtils.getScreenWidth(context) > BCLScreenUtils.getScreenHeight(context)){
            layoutInflater.inflate(R.layout.include_hor_remoteplay_storagetype_view, this, true);
        }else {
            layoutInflater.inflate(R.layout.include_remoteplay_storagetype_view, this, true);
        }
        // Views must be looked up before listeners are attached and before txtStreamType gets its
        // caption below.
        initView();
        addListener();
        setStorageLocation(DefaultStorageType);

    storageCollectionList = new ArrayList<>();
    // Each item's id equals its position in the list, so positions and ids can be used
    // interchangeably. For example, storageCollectionList.get(DefaultStorageType) is item 0.
    storageCollectionList.add(new EventReportType(DefaultStorageType, context.getResources().getString(R.string.pt_remoteplay_storagetype_default),true));
    storageCollectionList.add(new EventReportType(ServiceStorageType, context.getResources().getString(R.string.pt_remoteplay_storagetype_service)));
    storageCollectionList.add(new EventReportType(DeviceStorageType, context.getResources().getString(R.string.pt_remoteplay_storagetype_device)));
        stroageLocation = storageCollectionList.get(DefaultStorageType);


    streamTypeList = new ArrayList<>();
    streamTypeList.add(new EventReportType(0, context.getResources().getString(R.string.main_stream),true));
    streamTypeList.add(new EventReportType(1, context.getResources().getString(R.string.sub_stream)));
        // Main stream (id 0) starts selected, and its caption is shown in the stream row.
        streamType = streamTypeList.get(0);
        txtStreamType.setText(streamType.getsCaption());
}

    public void setSelectPopWidth(int viewWidth){
        // The popup is created here only once. Later calls only resize it.
        if (mdlgReportSelectTypeView == null) {
            mdlgReportSelectTypeView = new MdlgReportSelectTypeView(context);
            mdlgReportSelectTypeView.setDelegate(this);
        }
        mdlgReportSelectTypeView.setPopupWidth(viewWidth);
        ViewGroup.LayoutParams v1 = txtSeatchFile.getLayoutParams();
        if (BCLScreenUtils.getScreenWidth(context) > BCLScreenUtils.getScreenHeight(context)){
            // The search button is 100dp wide in landscape and 215dp in portrait.
            v1.width = DensityUtil.dip2px(context,100);
        }else {
            v1.width = DensityUtil.dip2px(context, 215);
        }
        txtSeatchFile.setLayoutParams(v1);
    }

    /// 绑定点击事件
    private void addListener() {
        rlSelectStorageLocation.setOnClickListener(new OnClickEvent());
        rlSelectStreamType.setOnClickListener(new OnClickEvent());
        rlSelectStorageServer.setOnClickListener(new OnClickEvent());
        txtSeatchFile.setOnClickListener(new OnClickEvent());
        imgCloseStorageServer.setOnClickListener(new OnClickEvent());
    }

    /// 初始化控件
    private void initView() {
        rlSelectStorageLocation = (RelativeLayout)findViewById(R.id.rl_select_storage_location);
        txtStorageLocation = (TextView)findViewById(R.id.txt_storage_location);
        imgStorageLocation = (ImageView) findViewById(R.id.img_storage_location);

        rlSelectStorageServer = (LinearLayout)findViewById(R.id.rl_select_storage_server);
        txtStorageServer = (TextView)findViewById(R.id.txt_storage_server);
        imgSelectStorageServer = (ImageView)findViewById(R.id.img_select_storage_server);

        llSelectStreamType = (RelativeLayout)findViewById(R.id.ll_stream_type);
        llStorageSetver = (RelativeLayout)findViewById(R.id.ll_storage_server);
        rlSelectStreamType = (RelativeLayout)findViewById(R.id.rl_select_stream_type);
        txtStreamType = (TextView)findViewById(R.id.txt_stream_type);

        txtSeatchFile = (TextView) findViewById(R.id.txt_seatch_file);

        imgCloseStorageServer = (ImageView) findViewById(R.id.img_clear_storage_server);

        /// 隐藏所有布局
        llSelectStreamType.setVisibility(GONE);
        // Both extra rows start hidden, matching the default storage location. onClickTypeDissmiss
        // shows one of them once another location is picked.
        llStorageSetver.setVisibility(GONE);
    }


    /// 委托
    @Override
    public void onClickTypeDissmiss(EventReportType workType , int stroageLocationId) {
        if(clickType ==0) {  /// 选择存储位置
            stroageLocation = workType;
            // The index from the popup is used as a list position. Because ids equal positions,
            // this marks the picked item. The loop then clears every other item, so exactly one
            // stays chosen; picking index 2 clears items 0 and 1.
            storageCollectionList.get(stroageLocationId).setChoose(true);
            for (int i = 0; i < storageCollectionList.size(); i++) {
                if ( i != stroageLocationId ){
                    storageCollectionList.get(i).setChoose(false);
                }
            }
            txtStorageLocation.setText(workType.getsCaption());


            // Only one extra row is shown per location: none for default, the server row for
            // server storage, and the stream-type row for device storage.
            if(stroageLocation.getId() ==  DefaultStorageType) {
                llSelectStreamType.setVisibility(GONE);
                llStorageSetver.setVisibility(GONE);
            } else if (stroageLocation.getId() == ServiceStorageType){
                   // 选择存储服务器
                llSelectStreamType.setVisibility(GONE);
                llStorageSetver.setVisibility(VISIBLE);
            }else if (stroageLocation.getId() == DeviceStorageType){  /// 选择设备存储
                llSelectStreamType.setVisibility(VISIBLE);
                llStorageSetver.setVisibility(GONE);
            }
        }else {
            streamType = workType;
            streamTypeList.get(stroageLocationId).setChoose(true);
            for (int i = 0; i < streamTypeList.size(); i++) {
                if ( i != stroageLocationId ){
                    streamTypeList.get(i).setChoose(false);
                }
            }
            txtStreamType.setText(workType.getsCaption());
        }
        // The popup closes after the selection and the captions are updated.
        mdlgReportSelectTypeView.hidePopupWindow();
    }

    public void setStorageServerCaption(StorageServerInfo storageServerInfo){
        // A null server is ignored, so the current caption and clear icon stay unchanged.
        if(storageServerInfo == null){
            return;
        }

        // The clear icon appears only while a server name is shown. updateStorageServerView hides
        // it again.
        imgCloseStorageServer.setVisibility(VISIBLE);
        txtStorageServer.setText(storageServerInfo.getsName());

    }

    @Override
    public void onDissmiss() {
            mdlgReportSelectTypeView.hidePopupWindow();
    }

    public int getStreamType(){
        // Returns 0 for the main stream or 1 for the sub stream, from the ids assigned in the
        // constructor.
        return streamType.getId();
    }

    public void updateStorageServerView() {
        // Empties the server caption and hides its clear icon. This is the reverse of
        // setStorageServerCaption.
        txtStorageServer.setText("");
        imgCloseStorageServer.setVisibility(GONE);
    }


    public interface StorageTypeSelectViewDelegate {
        void clearStorage();
        void hideStorageTypeListView();
        void setStorageType(int storageType);
        void showStorageServerDialog();
    }

    private StorageTypeSelectViewDelegate delegate;

    public void setStorageLocation(int storageType){
        // This does nothing until a delegate is set. The delegate first gets the storage type,
        // then is asked to hide the list view.
        if(delegate != null){
            delegate.setStorageType(storageType);
            delegate.hideStorageTypeListView();
        }
    }

    public void setDelegate(StorageTypeSelectViewDelegate delegate) {
        this.delegate = delegate;
    }

    /// 点击事件
    private class OnClickEvent implements OnClickListener{
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.rl_select_storage_location) {
                if (storageCollectionList == null) {
                    return;
                }
                clickType = 0;
                // Any open popup is closed before the other list is loaded into it, so only one
                // list is ever visible.
                mdlgReportSelectTypeView.hidePopupWindow();
                mdlgReportSelectTypeView.updatelist(storageCollectionList);
                // The popup is anchored to the tapped row with a zero offset.
                mdlgReportSelectTypeView.showPopupWindow(rlSelectStorageLocation, DensityUtil.dip2px(context,0));
            } else if (id == R.id.rl_select_stream_type) {
                if (streamTypeList == null) {
                    return;
                }
                clickType = 1;
                mdlgReportSelectTypeView.hidePopupWindow();
                mdlgReportSelectTypeView.updatelist(streamTypeList);
                mdlgReportSelectTypeView.showPopupWindow(rlSelectStreamType, DensityUtil.dip2px(context,0));
            } else if (id == R.id.rl_select_storage_server) {
                if(delegate != null){
                    delegate.showStorageServerDialog();
                }
            } else if (id == R.id.txt_seatch_file) {
                // The search button only reports the chosen location's id (0, 1 or 2) to the
                // delegate. The stream type is read separately through getStreamType.
                setStorageLocation(stroageLocation.getId());
            } else if (id == R.id.img_clear_storage_server) {
                if(delegate != null){
                    // The view does not clear its own caption here. The delegate can call
                    // updateStorageServerView to do that.
                    delegate.clearStorage();
                }
            }

        }
    }
}
