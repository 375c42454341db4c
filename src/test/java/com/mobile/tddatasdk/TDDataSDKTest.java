/*
 * Exercises the data SDK's local database. Before each test, the database shipped as a raw
 * resource is copied into the app's files directory and the SDK is opened on it, so each test
 * starts from the shipped contents. One test adds, lists, searches and deletes record files. One
 * writes the system configuration and reads it back. One adds hosts and channels through
 * TDDataSDKManager and reads them back through TDDataSDK, so both singletons work on the database
 * opened here.
 */
package com.mobile.tddatasdk;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.common.vo.RecodeFile;
import com.mobile.common.vo.SystemConfig;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.business.TDDataSDKManager;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.mobile.wiget.BusinessController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The data SDK's local database, opened on the shipped easycloud.db as the app's start copies it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TDDataSDKTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void openShippedDatabase() throws Exception {
        File db = new File(app.getFilesDir(), "database/easycloud.db");
        // The parent directory is created first because FileOutputStream does not create missing
        // directories.
        db.getParentFile().mkdirs();
        try (InputStream in = app.getResources().openRawResource(com.mobile.basesdk.R.raw.easycloud);
             FileOutputStream out = new FileOutputStream(db)) {
            // Copies in 2048-byte chunks and writes only the n bytes each read returned; read
            // gives -1 at the end, which ends the loop.
            byte[] buffer = new byte[2048];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        // The SDK is opened only after try-with-resources has finished and closed the copied file.
        TDDataSDK.getInstance().initDataSDk(db.getPath(), app.getFilesDir().getPath() + "/");
    }

    @Test
    public void recordsAndSnapshotsAreAddedListedSearchedAndDeleted() {
        TDDataSDK sdk = TDDataSDK.getInstance();
        Client_DVR_TIME morning = new Client_DVR_TIME("2024-05-01 08:00:00");
        Client_DVR_TIME evening = new Client_DVR_TIME("2024-05-01 20:30:05");
        // Adds return 0 on success: first a file of type 0 with an end time after its start, then
        // a snapshot of type 1 whose start and end are the same.
        assertEquals(0, sdk.addRecordFile("Gate-1", "/sdcard/a.mp4", morning, new Client_DVR_TIME("2024-05-01 08:05:00"), 2048, "ch1", 0, "/sdcard/a.jpg"));
        assertEquals(0, sdk.addRecordFile("Gate-2", "/sdcard/b.jpg", evening, evening, 512, "ch2", 1, "/sdcard/b.jpg"));

        ArrayList<RecodeFile> all = sdk.getAllRecordFiles();
        assertEquals(2, all.size());
        // The listing is newest first, so the evening snapshot comes before the morning record.
        RecodeFile snapshot = all.get(0); // newest first
        assertEquals("/sdcard/b.jpg", snapshot.getStrSavePath());
        // The stored start time comes back split into a date field and a time field.
        assertEquals("2024-05-01", snapshot.getStrStartDate());
        assertEquals("20:30:05", snapshot.getStrStartTime());
        assertEquals(1, snapshot.getiFileType());
        assertEquals("ch2", snapshot.getStrChannelId());
        // BusinessController reads the same records, so its count agrees with the SDK's.
        assertEquals(2, BusinessController.getInstance().getAllRecordFiles().size()); // the album screens read it here

        // search: the time range and the channel list both filter
        assertEquals(1, sdk.getSeniorSearch("2024-05-01 00:00:00", "2024-05-01 12:00:00", null).size());
        // A range covering the morning alone matched one record; over the whole day, the channel
        // list narrows the result to the ch2 snapshot.
        List<RecodeFile> ofCh2 = sdk.getSeniorSearch("2024-05-01 00:00:00", "2024-05-01 23:59:59", new String[]{"ch2"});
        assertEquals(1, ofCh2.size());
        assertEquals("Gate-2", ofCh2.get(0).getStrFileName());
        // A range with no records gives an empty list, not null.
        assertEquals(0, sdk.getSeniorSearch("2024-05-02 00:00:00", "2024-05-02 23:59:59", null).size());

        // delete by id (the albums pass the record's id) and by path
        assertEquals(0, sdk.deleteRecordFile(Integer.parseInt(snapshot.getStrId())));
        // A second delete of the same id returns -1 because no row is left.
        assertEquals(-1, sdk.deleteRecordFile(Integer.parseInt(snapshot.getStrId())));
        // Deleting by path removes the remaining morning record, which leaves the table empty.
        assertEquals(0, sdk.deleteRecordFileByPath("/sdcard/a.mp4"));
        assertEquals(0, sdk.getAllRecordFiles().size());
    }

    @Test
    public void systemConfigIsSavedAndReadBack() {
        SystemConfig config = TDDataSDK.getInstance().getSystemConfig();
        assertEquals(1, config.getAlarm_push()); // the shipped default
        config.setAlarm_push(0);
        config.setScreenshots_number(3);
        // setSystemConfig returns 0 once the row is written, and the read that follows shows both
        // changed fields.
        assertEquals(0, TDDataSDK.getInstance().setSystemConfig(config));

        SystemConfig read = TDDataSDK.getInstance().getSystemConfig();
        assertEquals(0, read.getAlarm_push());
        assertEquals(3, read.getScreenshots_number());
    }

    @Test
    public void hostsAndTheirChannelsAreListedInTheAskedOrder() {
        TDDataSDKManager manager = TDDataSDKManager.getInstance();
        // Create times 100 and 200 decide the order when sorting by time.
        assertEquals(0, manager.addLocalP2pDevice(host("h1", "Zeta", 100)));
        assertEquals(0, manager.addLocalP2pDevice(host("h2", "Alpha", 200)));
        // A second host with id h1 is refused with -1, and no third host is added, as the count of
        // two below shows.
        assertEquals(-1, manager.addLocalP2pDevice(host("h1", "again", 300))); // ids are unique
        Channel c1 = new Channel();
        c1.setStrId("h1-1");
        c1.setiNum(1);
        c1.setStrCaption("Inlet");
        // The channel is tied to host h1 through the id passed here.
        assertEquals(0, manager.addChannels("h1", new Channel[]{c1}));

        // Sort type 0 orders by create time, earliest first: h1 (100) before h2 (200).
        List<Host> byTime = TDDataSDK.getInstance().getAllHostsBySortType(0);
        assertEquals("h1", byTime.get(0).getStrId());
        // Sort type 2 orders by caption: Alpha before Zeta.
        List<Host> byName = TDDataSDK.getInstance().getAllHostsBySortType(2);
        assertEquals("Alpha", byName.get(0).getStrCaption());

        Host h1 = TDDataSDK.getInstance().getHostById("h1");
        assertEquals(TDEnumeration.ConnType.MS.getValue(), h1.getiConnType());
        assertEquals(1, h1.getChannels().size());
        assertEquals("Inlet", TDDataSDK.getInstance().getAllChannels("h1").get(0).getStrCaption());
        // An unknown id yields null rather than an exception.
        assertNull(TDDataSDK.getInstance().getHostById("nope"));
        assertNotNull(TDDataSDK.getInstance().getHosts());
        assertEquals(2, TDDataSDK.getInstance().getHosts().size());
    }

    /**
     * Sets only the id, the caption, the connection type and the create time; the other fields
     * keep their Host defaults.
     */
    private static Host host(String id, String caption, long createTime) {
        Host host = new Host();
        host.setStrId(id);
        host.setStrCaption(caption);
        host.setiConnType(TDEnumeration.ConnType.MS.getValue());
        host.setCreateTime(createTime);
        return host;
    }
}
