/*
 * Shows one pager page for a RecodeFile: its image goes in a zoomable PhotoView, and type 0 files
 * show a video overlay instead. newInstance stores the file in the fragment arguments so it
 * survives recreation, and onCreate reads it back. The page reports whether the image is zoomed
 * and reports taps to its delegate. rotate reloads the image through a rotation transformation and
 * records the angle.
 */
package com.dranonix.hydrology_video.business.filemanage;

import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.mobile.common.vo.RecodeFile;
import com.dranonix.hydrology_video.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageFragment extends Fragment {
    /**
     * Set in onCreate from the arguments that newInstance supplies.
     */
    private RecodeFile url;
    private PhotoView img_fragment_item;

    /**
     * Set by the pager adapter, both on creation and on restore; every callback checks it for null
     * first.
     */
    private ImageFragmentDeleget onZoom;
    public void setOnZoom(ImageFragmentDeleget onZoom) {
        this.onZoom = onZoom;
    }

    public static ImageFragment newInstance(RecodeFile url) {
        ImageFragment imageFragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("url",url);
        imageFragment.setArguments(bundle);
        return imageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            url = (RecodeFile) getArguments().getSerializable("url");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item, container, false);
        img_fragment_item = view.findViewById(R.id.img_fragment_item);
        ImageView img_fragment_item_video = view.findViewById(R.id.img_fragment_item_video);
        // Type 0 shows the video overlay and its background and hides the photo view. The photo
        // view below is still loaded, just hidden. thumbnail(0.5f) shows a half-resolution image
        // first.
        if (url.getiFileType() == 0) {
            img_fragment_item_video.setVisibility(View.VISIBLE);
            img_fragment_item.setVisibility(View.GONE);
            ImageView img_fragment_item_video_bg = view.findViewById(R.id.img_fragment_item_video_bg);
            Glide.with(this).load(url.getStrImage()).thumbnail(0.5f).into(img_fragment_item_video_bg);
        }
        Glide.with(this).load(url.getStrImage()).thumbnail(0.5f).into(img_fragment_item);
        img_fragment_item.setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                if (onZoom != null) {
                    // Treats the image as not zoomed when the displayed rect spans the view's
                    // width to within 1 px. For example, a 1080 px view with rect 0..1080 calls
                    // zoomClose, and rect -200..1400 calls zoomOpen.
                    if (Math.abs(rect.left) < 1 && Math.abs(img_fragment_item.getWidth() - rect.right) < 1) {
                        onZoom.zoomClose();
                    } else {
                        onZoom.zoomOpen();
                    }
                }
            }
        });
        // A tap on the video overlay and a tap on the photo both report the same file to the
        // delegate.
        img_fragment_item_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onZoom != null) {
                    onZoom.onClick(url);
                }
            }
        });
        img_fragment_item.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (onZoom != null) {
                    onZoom.onClick(url);
                }
            }
        });
        return view;
    }

    /**
     * The last angle applied by rotate; it stays 0 until a rotation succeeds.
     */
    private float rotation = 0f;

    public float getRotation() {
        return rotation;
    }

    /**
     * Gets the RotateTransformation from getInstance and sets it to the new angle. It does nothing
     * if the view is not created yet or there is no file, and the angle is recorded only when the
     * image is reloaded.
     */
    public void rotate(Context context, float angle) {
        RotateTransformation rotateTransformation = RotateTransformation.getInstance(context);
        rotateTransformation.update(angle);
        if (img_fragment_item != null) {
            if (url != null) {
                Glide.with(this).load(url.getStrImage()).thumbnail(0.5f).transform(rotateTransformation).into(img_fragment_item);
                rotation = angle;
            }
        }

    }

    public interface ImageFragmentDeleget {
        void zoomOpen();

        void zoomClose();

        void onClick(RecodeFile url);
    }
}
