/*
 * Shows one recording at full size in a zoomable PhotoView. newInstance stores the RecodeFile in
 * the fragment arguments, and onCreate reads it back before the view is built. For file type 0 a
 * video overlay with a background thumbnail is shown and the photo view is hidden. Zoom changes,
 * photo taps and video clicks go to an optional ImageFragmentDeleget, and rotate turns the image a
 * quarter turn each time it is called.
 */
package com.mobile.hydrology_set.business.album.view;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.photoview.OnMatrixChangedListener;
import com.lxj.xpopup.photoview.OnPhotoTapListener;
import com.lxj.xpopup.photoview.PhotoView;
import com.mobile.common.vo.RecodeFile;
import com.mobile.hydrology_set.R;

/**
 * 类描述: 查看大图缩放页面
 */

public class HSImageFragment extends Fragment {

    /**
     * Looked up in onCreateView each time the view is created.
     */
    public PhotoView img_fragment_item;

    /**
     * Stays null without arguments, and onCreateView reads it without a check, so the fragment
     * must be created through newInstance.
     */
    private RecodeFile url;

    /**
     * Rotation in degrees, taken from the view and updated by rotate.
     */
    private float rotation = 0;
    private ImageFragmentDeleget onZoom ;

    /**
     * 设置放大缩小监听
     */
    public void setOnZoom(ImageFragmentDeleget onZoom) {
        this.onZoom = onZoom;
    }

    /**
     * 实例化
     */
    public static HSImageFragment newInstance(RecodeFile url) {
        HSImageFragment newFragment = new HSImageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("url", url);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * 用于接收newInstance方法传过来的文件
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = (RecodeFile) getArguments().getSerializable("url");
        }
    }

    /**
     * 用于返回含有图片的fragment的view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_mm_photo, container, false);
        //初始化控件
        img_fragment_item=view.findViewById(R.id.img_fragment_item);
        ImageView img_video = view.findViewById(R.id.img_fragment_item_video);


        if(url.getiFileType() ==0){//视频
            img_video.setVisibility(View.VISIBLE);
            img_fragment_item.setVisibility(View.GONE);
            ImageView img_video_bg = view.findViewById(R.id.img_fragment_item_video_bg);
            // A null image or the value "HW" loads the bundled default picture as the video
            // background.
            if(null == url.getStrImage() || "HW".equals(url.getStrImage())){
                Glide.with(this).load(R.mipmap.mm_img_default_file).thumbnail(0.5f).into(img_video_bg);
            }else {
                Glide.with(this).load(url.getStrImage()).thumbnail(0.5f).into(img_video_bg);
            }
        }

        //加载缩略图，加载失败显示空图
        Glide.with(this).load(url.getStrImage()).thumbnail(0.5f).error(R.drawable.history_picture_empty).into(img_fragment_item);

        img_fragment_item.setOnMatrixChangeListener(new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                if(onZoom != null){
                    // Counts as not zoomed when both horizontal edges, or both vertical edges, lie
                    // within 1 px of the view's bounds. For a view 1080 wide, left 0.4 and right
                    // 1079.8 calls zoomClose; left -200 calls zoomOpen.
                    if((Math.abs(rect.left)<1 && Math.abs(img_fragment_item.getWidth()-rect.right)<1)
                            ||
                            (Math.abs(rect.top)<1 && Math.abs(img_fragment_item.getHeight()-rect.bottom)<1)){
                        onZoom.zoomClose();
                    }else{
                        onZoom.zoomOpen();
                    }
                }
            }
        });
        img_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onZoom != null){
                    onZoom.onClick(url);
                }
            }
        });

        img_fragment_item.setOnPhotoTapListener( new OnPhotoTapListener(){
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if(onZoom != null){
                    onZoom.onClick(url);
                }
            }
        });

        return view;
    }

    public float getRotation() {
        return rotation;
    }

    public void rotate() {
        // Reads the rotation from the view and maps 0 to 360 before subtracting 90. Successive
        // calls therefore give 270, 180, 90, 0 and never a negative angle.
        rotation = img_fragment_item.getRotation();
        if(rotation == 0){
            rotation = 360;
        }
        rotation = rotation - 90;
        // Rotates about the view's center, with the pivot computed by integer division of its
        // size.
        img_fragment_item.setPivotX(img_fragment_item.getWidth()/2);
        img_fragment_item.setPivotY(img_fragment_item.getHeight()/2);
        img_fragment_item.setRotation(rotation);
    }


    /**
     * Callback that receives zoom state changes and clicks on the shown file.
     */
    public interface ImageFragmentDeleget{
        void zoomOpen();
        void zoomClose();
        void onClick(RecodeFile url);
    }
}
