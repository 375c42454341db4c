/*
 * Drives the alarm judgement module through its screens under Robolectric against the shared
 * TestServer. Each test starts signed in, opens activities through ARouter or explicit intents,
 * clicks views, and waits for the network-backed UI to settle. Expected row counts are not fixed
 * numbers. count() computes them from the server's "alarm" data, filtered to missions whose
 * alarmTime starts with today's date, so the assertions follow whatever that data holds. The judge
 * test changes that data (judge-004 becomes status "3"). The permission test checks that a guest's
 * attempt leaves judge-005 at "1".
 */
package com.example.hydrology_judgement;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.example.hydrology_judgement.business.detail.view.HJAlarmJudgementDetailActivity;
import com.example.hydrology_judgement.business.list.view.HJAlarmJudgementListActivity;
import com.example.hydrology_judgement.business.success.view.HJJudgeCommitSuccessActivity;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.hydrology.testsupport.TestServer;
import com.mobile.hydrology_alarm.AlarmTestSupport;
import com.mobile.router_manager.arouterservice.IAlarmJudgementService;
import com.mobile.router_manager.response_listener.HCBaseResponseListener;
import com.mobile.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.mobile.hydrology_alarm.AlarmTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Alarm judgement list with its filters and paging, the judge form, the success screen, the service. */
@RunWith(RobolectricTestRunner.class)
public class HJAlarmJudgementTest {
    /**
     * Milliseconds given to waitUntil for view updates that depend on a network reply.
     */
    private static final long WAIT = 10000;
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * The same server instance the app talks to; count() and judgement() read its live data, so
     * changes the app makes show up here.
     */
    private final StubServer server = TestServer.get();

    @Before
    public void login() throws Exception {
        // Runs before every test, so each starts as admin; the permission test signs in again as
        // guest on top of this.
        AlarmTestSupport.login("admin", "Admin123");
    }

    @Test
    public void listPagesAndFiltersByStatusTypeAndTime() throws Exception {
        // Navigating by route path checks the ARouter mapping. Robolectric only records the
        // started intent, so that intent is then used to build the activity.
        ARouter.getInstance().build("/JUDGEMENT/HJAlarmJudgementListActivity").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HJAlarmJudgementListActivity.class.getName(), intent.getComponent().getClassName());
        HJAlarmJudgementListActivity list = Robolectric.buildActivity(HJAlarmJudgementListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);

        // today's missions, 20 a page, newest first
        AlarmTestSupport.assertEventually("rows", 20, () -> shown(rows));
        // Every mission from today, whatever its status and type. After onLoadMore the list is
        // expected to show this full total.
        int today = count(null, null);
        list.onLoadMore(null);
        AlarmTestSupport.assertEventually("rows", today, () -> shown(rows));

        // judgement status "已研判"
        pick(list, R.id.ll_judgement_type, "已研判");
        // Status code "2" in the data is the one the picked caption filters on.
        AlarmTestSupport.assertEventually("rows", count("2", null), () -> shown(rows));
        assertEquals("已研判", ((TextView) list.findViewById(R.id.tv_judgement_type)).getText().toString());

        // alarm type "水位超限" on top of it, then the status filter reset
        pick(list, R.id.ll_alarm_type, "水位超限");
        // Filters combine, so the list now needs status "2" and stationAlarmTypeId "t-water"
        // together.
        AlarmTestSupport.assertEventually("rows", count("2", "t-water"), () -> shown(rows));
        // Reset clears only the status tab with no confirm click, and the list is expected to
        // reload with the type filter alone.
        reset(list, R.id.ll_judgement_type);
        AlarmTestSupport.assertEventually("rows", count(null, "t-water"), () -> shown(rows));

        // the time range from yesterday brings yesterday's mission in too
        list.findViewById(R.id.ll_select_time).performClick();
        View window = latestPopup();
        ((TextView) window.findViewById(com.mobile.hydrology_common.R.id.wheel_tv_start_time)).performClick();
        android.widget.DatePicker date = window.findViewById(com.mobile.hydrology_common.R.id.wheel_date_picker);
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.add(java.util.Calendar.DATE, -1);
        date.updateDate(yesterday.get(java.util.Calendar.YEAR), yesterday.get(java.util.Calendar.MONTH), yesterday.get(java.util.Calendar.DAY_OF_MONTH));
        window.findViewById(com.mobile.hydrology_common.R.id.wheel_tv_confirm).performClick();
        // Moving the start date back one day is expected to add exactly one mission of type
        // t-water, which count() cannot see because it counts only today.
        AlarmTestSupport.assertEventually("rows", count(null, "t-water") + 1, () -> shown(rows));

        // a row opens its detail
        rows.measure(0, 0);
        // A RecyclerView creates no child views until it is measured and laid out, and without
        // them findViewHolderForAdapterPosition(0) would return null.
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(HJAlarmJudgementDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen takes the mission id from the "id" extra, the same extra the
        // permission test sets by hand.
        assertNotNull(detail.getStringExtra("id"));
    }

    @Test
    public void judgingAnAlarmChecksTheFormPostsItAndShowsTheResult() throws Exception {
        // The service implementation is looked up by route path and cast to its interface.
        IAlarmJudgementService service = (IAlarmJudgementService) ARouter.getInstance().build("/JUDGEMENT/HJManagerImpl").navigation(app);
        // Read once here and again after the commit, to show that judging lowers it by one.
        int unhandled = unhandledCount(service);
        assertEquals(count("1", null) + 1, unhandled); // + yesterday's

        // a push opens the mission's detail
        service.goToJudgementDetailActivity("judge-004");
        Intent intent = AlarmTestSupport.nextStarted();
        assertEquals(HJAlarmJudgementDetailActivity.class.getName(), intent.getComponent().getClassName());
        HJAlarmJudgementDetailActivity detail = Robolectric.buildActivity(HJAlarmJudgementDetailActivity.class, intent).setup().get();
        TextView site = detail.findViewById(R.id.tv_value_site_name);
        assertTrue(waitUntil(() -> site.getText().length() > 0, WAIT));
        assertEquals("北河水位站", site.getText().toString());
        assertEquals("117.20,31.80", ((TextView) detail.findViewById(R.id.tv_value_alarm_location)).getText().toString());
        // The form area is visible for this unjudged mission. The final part of the test checks
        // that the same screen hides it once the mission is judged.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cl_handle_layout).getVisibility());
        RecyclerView levels = detail.findViewById(R.id.rv_alarm_judge_level);
        // The three levels load asynchronously. The first one is preselected, which is why
        // alarmRemark later reads "1".
        AlarmTestSupport.assertEventually("levels", 3, () -> levels.getAdapter().getItemCount());

        // form checks: punctuation in the new name, no new name for a false alarm, no opinion
        ((RadioButton) detail.findViewById(R.id.rb_judgement_status_false_alarm)).setChecked(true);
        EditText rename = detail.findViewById(R.id.et_alarm_rename);
        EditText opinion = detail.findViewById(R.id.et_alarm_judge_description);
        View commit = detail.findViewById(R.id.tv_judgement);
        // Each invalid form is submitted and the latest toast compared with its string resource.
        // Here the new name contains a comma, which the form rejects.
        rename.setText("水位,误报");
        commit.performClick();
        assertEquals(app.getString(R.string.hj_notice_true_reName), AlarmTestSupport.latestToast());
        // The new name is emptied while false alarm stays checked, so the form asks for a new name
        // even though an opinion is now given.
        rename.setText("");
        opinion.setText("浮子卡住");
        commit.performClick();
        assertEquals(app.getString(R.string.hj_notice_empty_reName), AlarmTestSupport.latestToast());
        rename.setText("浮子故障");
        // An opinion of spaces only counts as empty.
        opinion.setText("  ");
        commit.performClick();
        assertEquals(app.getString(R.string.hj_notice_empty_judge_description), AlarmTestSupport.latestToast());

        opinion.setText("浮子卡住");
        commit.performClick();
        // Array holder so the lambda can store the intent it finds, since a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, WAIT));
        assertEquals(HJJudgeCommitSuccessActivity.class.getName(), next[0].getComponent().getClassName());
        // The detail screen finishes itself when it moves on to the success screen.
        assertTrue(detail.isFinishing());
        // Reads the server's record directly, which the app's commit has changed in place.
        JSONObject kept = judgement("judge-004");
        assertEquals("3", kept.getString("alarmMissionStatus"));
        assertEquals("浮子故障", kept.getString("alarmRename"));
        assertEquals("1", kept.getString("alarmRemark")); // the first level, preselected
        assertEquals("浮子卡住", kept.getString("alarmJudgeDescription"));
        assertEquals(unhandled - 1, unhandledCount(service));

        // success screen: "see detail" shows the judged mission read-only
        HJJudgeCommitSuccessActivity success = Robolectric.buildActivity(HJJudgeCommitSuccessActivity.class, next[0]).setup().get();
        success.findViewById(R.id.tv_see_detail).performClick();
        // "See detail" starts a new detail activity for the same mission, built here from the
        // recorded intent.
        HJAlarmJudgementDetailActivity again = Robolectric.buildActivity(HJAlarmJudgementDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView result = again.findViewById(R.id.tv_value_alarm_judge_description);
        assertTrue(waitUntil(() -> result.getText().length() > 0, WAIT));
        assertEquals("浮子卡住", result.getText().toString());
        assertEquals("浮子故障", ((TextView) again.findViewById(R.id.tv_value_alarm_rename)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.cl_handle_layout).getVisibility());

        // "back home" closes the judgement screens
        success.findViewById(R.id.tv_back_home).performClick();
        // A condition that never holds turns waitUntil into a 100 ms pump of the main looper, so
        // the pending finish calls can run.
        AlarmTestSupport.waitUntil(() -> false, 100);
        assertTrue(success.isFinishing());
        // Going back home also finishes the detail screen opened from the success screen.
        assertTrue(again.isFinishing());
    }

    @Test
    public void judgingNeedsThePermission() throws Exception {
        // The guest login replaces the admin session set up in login().
        AlarmTestSupport.login("guest", "Guest123");
        Intent intent = new Intent(app, HJAlarmJudgementDetailActivity.class).putExtra("id", "judge-005");
        HJAlarmJudgementDetailActivity detail = Robolectric.buildActivity(HJAlarmJudgementDetailActivity.class, intent).setup().get();
        TextView site = detail.findViewById(R.id.tv_value_site_name);
        assertTrue(waitUntil(() -> site.getText().length() > 0, WAIT));
        ((RadioButton) detail.findViewById(R.id.rb_judgement_status_ignore)).setChecked(true);
        ((EditText) detail.findViewById(R.id.et_alarm_judge_description)).setText("无需处理");
        // Ignore is chosen with an opinion filled in, so the permission check is what stops this
        // commit.
        detail.findViewById(R.id.tv_judgement).performClick();
        assertEquals(app.getString(R.string.hj_notice_no_handle_permission), AlarmTestSupport.latestToast());
        // The server record is still unhandled after the refused commit.
        assertEquals("1", judgement("judge-005").getString("alarmMissionStatus"));
    }

    /** The rows the list shows (the adapter's item count holds its empty view too). */
    private static int shown(RecyclerView rows) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size();
    }

    /**
     * Calls the service's asynchronous count and waits up to WAIT for it. On failure the Throwable
     * is stored instead, and the Integer cast then throws, failing the test.
     */
    private int unhandledCount(IAlarmJudgementService service) throws InterruptedException {
        List<Object> answer = new ArrayList<>();
        service.getAlarmJudgementUnhandledCount(new HCBaseResponseListener<BaseBean<Integer>>() {
            @Override
            public void onSuccess(int code, BaseBean<Integer> bean) {
                answer.add(bean.getContent());
            }

            @Override
            public void onFailure(Throwable e) {
                answer.add(e);
            }
        });
        assertTrue(waitUntil(() -> !answer.isEmpty(), WAIT));
        return (Integer) answer.get(0);
    }

    /** Today's missions in the stand-in's data with the given status and type (null: any). */
    private int count(String status, String type) {
        // Formatted in the default time zone and matched as a prefix of alarmTime, so only records
        // whose alarmTime starts with today's yyyy-MM-dd count. A null status or type puts no
        // limit on that field.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        int n = 0;
        for (Object o : server.data("alarm").getJSONArray("judgements")) {
            JSONObject j = (JSONObject) o;
            if (j.getString("alarmTime").startsWith(today) && (status == null || status.equals(j.getString("alarmMissionStatus")))
                    && (type == null || type.equals(j.getString("stationAlarmTypeId")))) {
                n++;
            }
        }
        return n;
    }

    /**
     * Returns the live object from the server's data, so the app's changes show through; null when
     * no record has that id.
     */
    private JSONObject judgement(String id) {
        for (Object o : server.data("alarm").getJSONArray("judgements")) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * Thin wrapper so pick(), reset() and the time-range step all read the popup the same way.
     */
    private static View latestPopup() {
        return AlarmTestSupport.latestPopupView();
    }

    /** Opens a filter tab's popup, picks the row with the caption and confirms. */
    private static void pick(Activity activity, int tab, String caption) {
        activity.findViewById(tab).performClick();
        View window = latestPopup();
        ListView options = window.findViewById(R.id.carinquirykit_listview);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (caption.equals(((com.example.hydrology_judgement.weiget.HJSelectPopWindowBean) options.getAdapter().getItem(i)).getValue())) {
                options.performItemClick(null, i, i);
            }
        }
        window.findViewById(R.id.carinquirykit_confirm).performClick();
    }

    /**
     * Presses only reset in the popup; no confirm is clicked afterwards.
     */
    private static void reset(Activity activity, int tab) {
        activity.findViewById(tab).performClick();
        latestPopup().findViewById(R.id.carinquirykit_reset).performClick();
    }
}
