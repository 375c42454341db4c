/*
 * Two parallel lists drive the grid: uris feeds the tiles, and paths holds the cached copy of each
 * picked uri at the same index. A tap on the add tile calls pick(), which builds an album or
 * camera intent and registers a fresh result launcher. onPicked() copies each returned uri through
 * copyToCache() and checks count and size before appending it to both lists. The adapter builds
 * every cell in code and rebinds all cells on each change.
 */
package com.dranonix.bclphoto;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonix.bclphoto.image.BCLPhotoImage;
import com.mobile.hydrology_common.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A grid of pictures or videos (android:tag="video" in the layout makes it a video grid).
 * As a picker it shows an add tile while fewer than the max count are chosen: pictures come from
 * the album (only the album MIME types when set), videos from the camera, limited to the video
 * time (seconds) and file size (MB); each chosen item is copied into the app's cache and
 * getDataResult() answers those file paths; a chosen item can be removed again.
 * setDataSource() turns it into a read-only grid of the given Uris. A tap on an item opens it.
 * The hosting activity adds it as a lifecycle observer; a pending pick is dropped on destroy.
 */
public class BCLPhoto extends RecyclerView implements LifecycleEventObserver {

    /** Told when a chosen item can't be taken (too many, too large, unreadable). */
    public interface CallBack {
        void onError(String msg);
    }

    private static final int COLUMNS = 4;
    /**
     * Shared by all instances so that each launcher registered below gets a key no earlier pick in
     * the process used.
     */
    private static int keySeq;

    /**
     * While picking, the item at index i here was copied to paths at index i; after setDataSource
     * it holds the shown items and paths stays empty.
     */
    private final List<Uri> uris = new ArrayList<>();
    private final List<String> paths = new ArrayList<>();
    private final PhotoAdapter adapter = new PhotoAdapter();
    /**
     * Set to false by setDataSource, and nothing here sets it back, so the add tile and remove
     * buttons stay hidden from then on.
     */
    private boolean editable = true;
    private int maxCount = 9;
    private int videoTime;
    private int videoFileMaxSize;
    private String[] albumMimeTypes;
    private CallBack callBack;
    private ActivityResultLauncher<Intent> launcher;

    public BCLPhoto(Context context) {
        this(context, null);
    }

    public BCLPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        setNestedScrollingEnabled(false);
        setAdapter(adapter);
    }

    public boolean isVideo() {
        // Any tag other than the exact string video means a picture grid.
        return "video".equals(getTag());
    }

    public void setBCLPhotoCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        // The add tile depends on maxCount, so the grid is redrawn.
        adapter.notifyDataSetChanged();
    }

    public void setVideoTime(int seconds) {
        this.videoTime = seconds;
    }

    public void setVideoFileMaxSize(int megabytes) {
        this.videoFileMaxSize = megabytes;
    }

    public void setAlbumMimeTypes(String[] mimeTypes) {
        this.albumMimeTypes = mimeTypes;
    }

    /** Shows these items read-only. */
    public void setDataSource(List<Uri> dataSource) {
        editable = false;
        uris.clear();
        paths.clear();
        if (dataSource != null) {
            uris.addAll(dataSource);
        }
        adapter.notifyDataSetChanged();
    }

    /** Local paths of the chosen items, in the order chosen. */
    public List<String> getDataResult() {
        // A new list, so callers can't change the list the grid reads.
        return new ArrayList<>(paths);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // The launcher is registered straight on the activity's registry, not bound to a
        // lifecycle, so it has to be let go here.
        if (event == Lifecycle.Event.ON_DESTROY && launcher != null) {
            launcher.unregister();
            launcher = null;
        }
    }

    private void pick() {
        ComponentActivity activity = findActivity();
        // Without a ComponentActivity in the context chain there is no registry to launch from,
        // and the tap does nothing.
        if (activity == null) {
            return;
        }
        Intent intent;
        if (isVideo()) {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            if (videoTime > 0) {
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, videoTime);
            }
            if (videoFileMaxSize > 0) {
                // Megabytes to bytes in long arithmetic so large values don't overflow int: 10 MB
                // gives 10 * 1024 * 1024 = 10485760.
                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, videoFileMaxSize * 1024L * 1024L);
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Multiple selection is allowed only while more than one slot is free: with maxCount 9
            // and 8 chosen, 9 - 8 = 1, so only one item can be picked.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount - paths.size() > 1);
            if (albumMimeTypes != null && albumMimeTypes.length > 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, albumMimeTypes);
            }
        }
        // Only the latest launcher stays registered, so a result reaches just one callback.
        if (launcher != null) {
            launcher.unregister();
        }
        launcher = activity.getActivityResultRegistry().register("bclphoto_" + (keySeq++),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // A cancelled pick or an empty result adds nothing.
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        onPicked(result.getData());
                    }
                });
        launcher.launch(intent);
    }

    void onPicked(Intent data) {
        List<Uri> picked = new ArrayList<>();
        // Several items arrive as ClipData; otherwise the single Uri in getData() is taken.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                picked.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        for (Uri uri : picked) {
            // Once full, the rest of the batch is dropped with one error: with 7 of 9 chosen and 3
            // picked, 2 are added and then the max count is reported.
            if (paths.size() >= maxCount) {
                error(getContext().getString(R.string.common_bclphoto_max_count, maxCount));
                break;
            }
            File file = copyToCache(uri);
            if (file == null) {
                error(getContext().getString(R.string.common_bclphoto_read_failed));
                continue;
            }
            // Checked on the copied file, since its size is only known after reading; an oversized
            // copy is deleted so it doesn't stay in the cache.
            if (isVideo() && videoFileMaxSize > 0 && file.length() > videoFileMaxSize * 1024L * 1024L) {
                file.delete();
                error(getContext().getString(R.string.common_bclphoto_video_too_large, videoFileMaxSize));
                continue;
            }
            // Both lists grow together, keeping their indexes aligned for removal.
            uris.add(uri);
            paths.add(file.getAbsolutePath());
        }
        adapter.notifyDataSetChanged();
    }

    private void error(String msg) {
        if (callBack != null) {
            callBack.onError(msg);
        }
    }

    private File copyToCache(Uri uri) {
        ContentResolver resolver = getContext().getContentResolver();
        // The extension comes from the reported MIME type; when none is found, the grid kind picks
        // mp4 or jpg.
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        if (ext == null) {
            ext = isVideo() ? "mp4" : "jpg";
        }
        File dir = new File(getContext().getCacheDir(), "bclphoto");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The current count added to the time keeps copies made in the same millisecond of one
        // batch apart.
        File file = new File(dir, System.currentTimeMillis() + "_" + paths.size() + "." + ext);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException | SecurityException e) {
            // A partly written file is removed so a failed pick leaves nothing in the cache.
            file.delete();
            return null;
        }
    }

    private void open(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, isVideo() ? "video/*" : "image/*");
        // Lets the viewer read content Uris this app was granted.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Without an app that can show the item, the tap is ignored rather than throwing.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(intent);
        }
    }

    private ComponentActivity findActivity() {
        Context context = getContext();
        // Unwraps wrappers such as a themed context until the activity is found; reaching a
        // context that is not a wrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private boolean showAddTile() {
        // The add tile appears only in picker mode with a free slot.
        return editable && paths.size() < maxCount;
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // One extra position at the end for the add tile.
            return uris.size() + (showAddTile() ? 1 : 0);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // 4 dp of padding, converted to pixels by the screen density.
            int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
            FrameLayout cell = new FrameLayout(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Passing the width spec as the height spec makes each cell as tall as its
                    // column is wide.
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec); // square cells
                }
            };
            cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.setPadding(pad, pad, pad, pad);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFFE0E0E0);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView label = new TextView(context);
            label.setTextColor(0xFF616161);
            label.setTextSize(28);
            label.setGravity(Gravity.CENTER);
            cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView remove = new TextView(context);
            remove.setText("×");
            remove.setTextColor(Color.WHITE);
            remove.setBackgroundColor(0xCCD32F2F);
            remove.setGravity(Gravity.CENTER);
            remove.setContentDescription(context.getString(R.string.common_bclphoto_remove));
            int removeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
            // A 20 dp square in the top-right corner.
            cell.addView(remove, new FrameLayout.LayoutParams(removeSize, removeSize, Gravity.TOP | Gravity.END));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            // Children come in the order onCreateViewHolder added them: image, label, remove
            // button.
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView label = (TextView) cell.getChildAt(1);
            TextView remove = (TextView) cell.getChildAt(2);
            // Positions past the last uri can only be the add tile.
            if (position >= uris.size()) {
                image.setImageDrawable(null);
                label.setText("+");
                label.setContentDescription(getContext().getString(R.string.common_bclphoto_add));
                remove.setVisibility(View.GONE);
                // Listeners and visibility are set on every bind because recycled cells keep the
                // previous item's state.
                cell.setOnClickListener(v -> pick());
                return;
            }
            final Uri uri = uris.get(position);
            // Drawn by the app's registered loader with corner radius 8; without a loader the cell
            // shows only its background.
            BCLPhotoImage.displayImage(getContext(), image, uri, 8);
            label.setText(isVideo() ? "▶" : "");
            label.setContentDescription(null);
            remove.setVisibility(editable ? View.VISIBLE : View.GONE);
            remove.setOnClickListener(v -> {
                // Looked up at click time because earlier removals shift positions; with duplicate
                // Uris the first match is removed.
                int index = uris.indexOf(uri);
                if (index >= 0) {
                    uris.remove(index);
                    // The matching cached copy is taken out of paths and deleted from disk.
                    new File(paths.remove(index)).delete();
                    notifyDataSetChanged();
                }
            });
            // Opens the original Uri, not the cached copy.
            cell.setOnClickListener(v -> open(uri));
        }
    }
}
