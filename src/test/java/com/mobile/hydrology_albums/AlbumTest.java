/*
 * Exercises the album screens over records kept in TDDataSDK's local database. Helpers write small
 * files under the app's files folder and add records dated a given number of days back. The first
 * test checks the photo and video tabs' day groups, the search screen's filtering, deleting from
 * the detail pager, and opening a recording in the local player. The other two tests press
 * HSLocalPlayActivity's picture button: once on a recording whose name has no dash, and once with
 * a screenshot count of 3, where each picture must get its own path and file. Screens started by
 * clicks are picked up with nextStarted and launched by hand.
 */
package com.mobile.hydrology_albums;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.common.vo.RecodeFile;
import com.mobile.common.vo.SystemConfig;
import com.mobile.hydrology_common.constant.CommonMacro;
import com.mobile.hydrology_set.R;
import com.mobile.hydrology_set.SetTestSupport;
import com.mobile.hydrology_set.business.album.view.HSAlbumActivity;
import com.mobile.hydrology_set.business.album.view.HSImgDetailsActivity;
import com.mobile.hydrology_set.business.album.view.HSLocalPlayActivity;
import com.mobile.hydrology_set.business.album.view.HSSearchActivityActivity;
import com.mobile.hydrology_set.business.album.view.TabFileManagerFragment;
import com.mobile.hydrology_set.wiget.CommomDialog;
import com.mobile.tddatasdk.sdk.TDDataSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.mobile.hydrology_set.SetTestSupport.app;
import static com.mobile.hydrology_set.SetTestSupport.await;
import static com.mobile.hydrology_set.SetTestSupport.click;
import static com.mobile.hydrology_set.SetTestSupport.launch;
import static com.mobile.hydrology_set.SetTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The album's photo and video tabs from the local database, grouped by day; search; the detail pager's delete. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    /**
     * Builds a DVR time at an exact hour on the day daysAgo days before now. Calendar.add rolls
     * month and year back as needed, so one day back from the first of a month lands on the
     * previous month's last day. Calendar months start at 0, so a Calendar month of 2 is stored as
     * 3; minutes and seconds are always zero.
     */
    private static Client_DVR_TIME time(int daysAgo, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        Client_DVR_TIME t = new Client_DVR_TIME();
        t.year = c.get(Calendar.YEAR);
        t.month = c.get(Calendar.MONTH) + 1;
        t.day = c.get(Calendar.DAY_OF_MONTH);
        t.hour = hour;
        t.minute = 0;
        t.second = 0;
        return t;
    }

    /**
     * Writes a three-byte file under files/album so the record points at a file that exists, and
     * returns its path.
     */
    private static String file(String name) throws Exception {
        File f = new File(app().getFilesDir(), "album/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        return f.getPath();
    }

    /**
     * Adds a picture record whose start and end are the same moment; the type argument is 1, as
     * for the lost .jpg below, while recordings pass 0.
     */
    private static void snapshot(String name, int daysAgo, int hour) throws Exception {
        String path = file(name + ".jpg");
        TDDataSDK.getInstance().addRecordFile(name, path, time(daysAgo, hour), time(daysAgo, hour), 3, "ch-" + name, 1, path);
    }

    /**
     * Collects the tab fragments in the manager's order; the test reads index 0 as the photo tab
     * and 1 as the video tab. get throws if fewer tabs exist, which is why callers first wait for
     * two.
     */
    private static TabFileManagerFragment tab(HSAlbumActivity album, int index) {
        List<TabFileManagerFragment> tabs = new ArrayList<>();
        for (Object f : album.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabFileManagerFragment) {
                tabs.add((TabFileManagerFragment) f);
            }
        }
        return tabs.get(index);
    }

    /**
     * Inflates a fresh group header without a convertView and reads its title text.
     */
    private static String groupTitle(ExpandableListAdapter adapter, int group, ExpandableListView parent) {
        View header = adapter.getGroupView(group, true, null, parent);
        return ((TextView) header.findViewById(R.id.text_item_filemanager_group)).getText().toString();
    }

    @Test
    public void filesAreSplitByTypeGroupedByDaySearchedAndDeletedFromThePager() throws Exception {
        SetTestSupport.startAndLogin();
        // Every record left by earlier tests is removed, so the counts below cover only this
        // test's records.
        for (RecodeFile old : TDDataSDK.getInstance().getAllRecordFiles()) {
            TDDataSDK.getInstance().deleteRecordFile(Integer.parseInt(old.getStrId()));
        }
        // four pictures today, one yesterday; one recording; one picture whose file is gone
        for (int i = 1; i <= 4; i++) {
            // Hours 9 to 12 today, so Gate4 is the newest picture.
            snapshot("Gate" + i, 0, 8 + i);
        }
        snapshot("River", 1, 9);
        String video = file("rec.mp4");
        TDDataSDK.getInstance().addRecordFile("rec", video, time(0, 7), time(0, 8), 3, "ch-rec", 0, video);
        // Its file path does not exist on disk.
        TDDataSDK.getInstance().addRecordFile("lost", "/nowhere/lost.jpg", time(0, 6), time(0, 6), 3, "ch-lost", 1, "/nowhere/lost.jpg");

        // setup runs create, start and resume, which attaches the tab fragments.
        ActivityController<HSAlbumActivity> screen = Robolectric.buildActivity(HSAlbumActivity.class, new Intent(app(), HSAlbumActivity.class)).setup();
        HSAlbumActivity album = screen.get();
        // Waits until both tab fragments exist and each has an adapter, because tab() fails before
        // two are present.
        await("the tabs' lists", () -> album.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TabFileManagerFragment).count() == 2
                && tab(album, 0).getListViewAdapter() != null && tab(album, 1).getListViewAdapter() != null);
        // the first loads may land before the tabs' lists exist; a snapshot taken elsewhere asks
        // for a reload, which runs when the album shows again
        Intent refresh = new Intent(HSLocalPlayActivity.class.getSimpleName());
        // Sent under HSLocalPlayActivity's simple name as the action, with the refresh flag set.
        refresh.putExtra("isNeedRefresh", true);
        LocalBroadcastManager.getInstance(app()).sendBroadcast(refresh);
        ShadowLooper.idleMainLooper();
        // Pausing and resuming makes the album show again, which runs the reload the broadcast
        // asked for.
        screen.pause().resume();
        // Two day groups in the photo tab mean both today's and yesterday's pictures have loaded.
        await("the album's files", () -> {
            TabFileManagerFragment photos = tab(album, 0);
            return photos.getListViewAdapter() != null && photos.getListViewAdapter().getGroupCount() == 2;
        });
        ExpandableListView photoList = tab(album, 0).getExPandListView();
        ExpandableListAdapter photos = photoList.getExpandableListAdapter();
        // today first, in rows of three; then yesterday
        assertEquals(app().getString(R.string.mm_filemanage_today), groupTitle(photos, 0, photoList));
        // Children are rows, not files: today's four Gate pictures need two rows of three, and
        // yesterday's one picture needs one row.
        assertEquals(2, photos.getChildrenCount(0));
        assertEquals(app().getString(R.string.mm_filemanage_yesterday), groupTitle(photos, 1, photoList));
        assertEquals(1, photos.getChildrenCount(1));
        // The recording forms one group with one row in the video tab.
        await("the video tab", () -> tab(album, 1).getListViewAdapter() != null && tab(album, 1).getListViewAdapter().getGroupCount() == 1);
        assertEquals(1, tab(album, 1).getListViewAdapter().getChildrenCount(0));

        // search within the photos, by part of the name, in any case
        click(album.findViewById(R.id.tv_filemanage_search));
        Intent searchIntent = nextStarted();
        assertEquals(HSSearchActivityActivity.class.getName(), searchIntent.getComponent().getClassName());
        // launch builds and shows the activity the captured intent names.
        HSSearchActivityActivity search = launch(searchIntent);
        ((EditText) search.findViewById(R.id.edt_filemanage_search_input)).setText("gate");
        ExpandableListView results = search.findViewById(R.id.listView);
        await("the search results", () -> results.getExpandableListAdapter() != null
                && results.getExpandableListAdapter().getGroupCount() == 1
                && results.getExpandableListAdapter().getChildrenCount(0) == 2);
        ((EditText) search.findViewById(R.id.edt_filemanage_search_input)).setText("river");
        await("the narrowed results", () -> results.getExpandableListAdapter().getGroupCount() == 1
                && results.getExpandableListAdapter().getChildrenCount(0) == 1);
        // a name no file has: the "no data" note shows
        ((EditText) search.findViewById(R.id.edt_filemanage_search_input)).setText("dam");
        await("the no-data note", () -> search.findViewById(R.id.img_file_no_data).getVisibility() == View.VISIBLE);

        // the first picture opens in the pager, and is deleted there
        View row = photos.getChildView(0, 0, false, null, photoList);
        row.findViewById(R.id.img_item_listview_filemanager_child1).performClick();
        Intent detailIntent = nextStarted();
        assertEquals(HSImgDetailsActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals(0, detailIntent.getIntExtra("index", -1));
        HSImgDetailsActivity detail = launch(detailIntent);
        // Count taken before deleting, so exactly one removal can be checked.
        int before = TDDataSDK.getInstance().getAllRecordFiles().size();
        click(detail.findViewById(R.id.img_showimgview_bottom_delete));
        // Delete asks for confirmation in a CommomDialog; its OK button carries out the delete.
        CommomDialog confirm = (CommomDialog) ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.dialog_ok));
        assertEquals(before - 1, TDDataSDK.getInstance().getAllRecordFiles().size());
        // Gate4, the newest picture, is the one removed, so index 0 of today's group is the newest
        // picture.
        for (RecodeFile left : TDDataSDK.getInstance().getAllRecordFiles()) {
            assertTrue(!"Gate4".equals(left.getStrFileName()));
        }

        // the recording: from the video tab through the pager to the local player
        detail.finish();
        ((androidx.viewpager.widget.ViewPager) album.findViewById(R.id.filemanager_viewpager)).setCurrentItem(1);
        // Lets the page change settle on the main looper before the video tab's list is read.
        ShadowLooper.idleMainLooper();
        ExpandableListView videoList = tab(album, 1).getExPandListView();
        // The only row of the video tab's only group; its first cell holds the recording.
        videoList.getExpandableListAdapter().getChildView(0, 0, false, null, videoList)
                .findViewById(R.id.img_item_listview_filemanager_child1).performClick();
        HSImgDetailsActivity videoDetail = launch(nextStarted());
        // The video button on the detail page starts the local player with the record.
        click(videoDetail.findViewById(R.id.img_fragment_item_video));
        Intent play = nextStarted();
        assertEquals(HSLocalPlayActivity.class.getName(), play.getComponent().getClassName());
        // The record handed to the player keeps rec.mp4's save path.
        assertEquals(video, ((RecodeFile) play.getSerializableExtra("bundleRecord")).getStrSavePath());
        HSLocalPlayActivity player = launch(play);
        // The player must stay open on a three-byte file.
        assertTrue(!player.isFinishing());

        // the route the site and video parts use to show pictures
        ARouter.getInstance().build("/hydrology_set/HSImgDetailsActivity").withInt("tag", 2).navigation();
        assertEquals(HSImgDetailsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void thePlayerTakesAPictureOfARecordingNamedWithoutADash() throws Exception {
        SetTestSupport.startAndLogin();
        HSLocalPlayActivity player = playerOf(recording("clip"));
        // Pressing capture on a recording named "clip", which has no dash, must leave the player
        // open.
        click(player.findViewById(R.id.img_localPlay_catchPicture));
        assertTrue(!player.isFinishing());
    }

    @Test
    public void eachPictureOfOneTapGetsItsOwnFileAndRecord() throws Exception {
        SetTestSupport.startAndLogin();
        // Pictures go to a folder inside the app's files folder; the static path is set before any
        // capture.
        CommonMacro.PICTURE_PATH = app().getFilesDir() + "/Picture/";
        new File(CommonMacro.PICTURE_PATH).mkdirs();
        // The screenshot count is read, set to 3 and written back, so one tap should make three
        // pictures.
        SystemConfig config = TDDataSDK.getInstance().getSystemConfig();
        config.setScreenshots_number(3);
        TDDataSDK.getInstance().setSystemConfig(config);
        // This name has dashes, unlike "clip".
        File clip = recording("gate-1-20240101120000");
        HSLocalPlayActivity player = playerOf(clip);
        // the clip's player gets ready (the shadow player keeps no speed), with a frame at its start
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        // This player is handed to the VideoView's prepared listener below, so the player screen's
        // prepared code runs with it.
        MediaPlayer ready = new MediaPlayer() {
            @Override
            public PlaybackParams getPlaybackParams() {
                return new PlaybackParams();
            }
        };
        ready.setDataSource(clip.getPath());
        ready.prepare();
        ViewGroup frame = player.findViewById(R.id.frame_localPlay_surfaceView);
        // The VideoView is added to the frame later, hence the wait before reading child 0.
        await("the clip's player", () -> frame.getChildCount() > 0);
        VideoView video = (VideoView) frame.getChildAt(0);
        // The prepared callback is fired by hand with the ready player.
        shadowOf(video).getOnPreparedListener().onPrepared(ready);
        // A 4x4 bitmap at time 0 gives the metadata retriever a frame to return for captures at
        // the clip's start.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        click(player.findViewById(R.id.img_localPlay_catchPicture));
        Set<String> pictures = new HashSet<>();
        for (RecodeFile f : TDDataSDK.getInstance().getAllRecordFiles()) {
            if (f.getStrSavePath().startsWith(CommonMacro.PICTURE_PATH)) {
                // add returns false on a repeated path and fails the assertion, so each picture
                // record has its own path.
                assertTrue(pictures.add(f.getStrSavePath()));
            }
        }
        assertEquals(3, pictures.size());
        // The folder must hold exactly three files, one for each record.
        assertEquals(3, new File(CommonMacro.PICTURE_PATH).list().length);
    }

    /** A recording file in the record folder, with its record in the local database. */
    private static File recording(String name) throws Exception {
        // The static record folder is set before the clip's path is built from it.
        CommonMacro.RECORDFILE_PATH = app().getFilesDir() + "/RecordFile/";
        File clip = new File(CommonMacro.RECORDFILE_PATH + name + ".mp4");
        clip.getParentFile().mkdirs();
        // Creates an empty file; nothing fails if it already exists.
        clip.createNewFile();
        // Type 0, the same as the rec.mp4 recording.
        TDDataSDK.getInstance().addRecordFile(name, clip.getPath(), time(0, 7), time(0, 8), 3, "ch-" + name, 0, clip.getPath());
        return clip;
    }

    private static HSLocalPlayActivity playerOf(File clip) throws Exception {
        RecodeFile record = null;
        // Finds the record whose save path is the clip's; the loop keeps the last match, and
        // record stays null if none matches.
        for (RecodeFile f : TDDataSDK.getInstance().getAllRecordFiles()) {
            record = clip.getPath().equals(f.getStrSavePath()) ? f : record;
        }
        // The record travels in the "bundleRecord" extra, the same one the album's video button
        // sends.
        return launch(new Intent(app(), HSLocalPlayActivity.class).putExtra("bundleRecord", record));
    }
}
