/*
 * Exercises the Me tab's rows under Robolectric against the test server, using a separate phone
 * number in each test so that server records do not mix. Most tests reach the tab through meTab,
 * which signs in, starts the app and waits for the profile ID. The settings test instead keeps its
 * ActivityController so it can pause and resume the main screen around the settings screen. Server
 * replies land on the main looper later, so checks wait on a visible result such as a toast, the
 * badge or a finished activity. Some tests change server.data values or stop the server to reach
 * other branches.
 */
package com.talvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvaria.base.MyApplication;
import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.standin.Order;
import com.talvaria.standin.User;
import com.talvaria.ui.LoginActivity;
import com.talvaria.ui.MainActivity;
import com.talvaria.ui.me.FeedBackActivity;
import com.talvaria.ui.me.FeedBackMsgActivity;
import com.talvaria.ui.me.HelpCenterActivity;
import com.talvaria.ui.me.InviteActivity;
import com.talvaria.ui.me.OpenMembersActivity;
import com.talvaria.ui.me.RelationActivity;
import com.talvaria.ui.me.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Membership purchase, settings, help, invite, contact and feedback from the Me tab. */
public class MemberAreaTest extends AppTestBase {

    @After
    public void settle() {
        // Runs whatever the last click queued on the main looper, so its follow-up work completes
        // before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signed in, the app started from its launcher, on the loaded Me tab. */
    private MainActivity meTab(String phone) throws Exception {
        // signIn comes before startApp so the app starts with the user's ID already stored.
        String userId = signIn(phone);
        return onMeTab(startApp(), userId);
    }

    /** The Me tab shown, loaded for the signed-in user. */
    private MainActivity onMeTab(MainActivity main, String userId) {
        main.findViewById(R.id.tab_me).performClick();
        // The tab switch is run first; the ID label then reading the prefix plus this user's ID is
        // the sign that the profile has loaded.
        settle();
        TextView id = main.findViewById(R.id.my_id);
        waitFor(() -> id.getText().toString().equals("ID：" + userId));
        return main;
    }

    private String toast(String expected) {
        // Toasts here follow server replies, so the text is waited for; returning the expected
        // text lets a caller use it as a value.
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        return expected;
    }

    @Test
    public void buyingAPlanEndsUnpaid() throws Exception {
        MainActivity main = meTab("13800000011");
        main.findViewById(R.id.open_vip).performClick();
        OpenMembersActivity vip = startedFrom(main, OpenMembersActivity.class);
        RadioGroup plans = vip.findViewById(R.id.vip_plans_rg);
        // Plan buttons are built from the server's plan list, so a child count equal to the list
        // size marks loading as done.
        waitFor(() -> plans.getChildCount() == server.data.getJSONArray("plans").size());
        // Picking index 1 rather than the first plan lets the order check below show that the
        // chosen plan, not a default, reached the server.
        plans.getChildAt(1).performClick();
        vip.findViewById(R.id.vip_pay_tv).performClick();
        // The payment never completes here, and the screen must say so.
        toast("支付未完成，会员未开通");

        // The newest order is the last one in the server's list.
        Order order = server.orders.get(server.orders.size() - 1);
        String userId = SharedPreferenceHelper.getUerID(vip);
        assertEquals(userId, order.userId);
        assertEquals(server.data.getJSONArray("plans").getJSONObject(1).getIntValue("id"), order.planId);
        // Both the server's user record and the app-wide IsVip flag must still show a non-member.
        assertEquals(0, server.users.get(userId).isVip);
        assertEquals(false, MyApplication.IsVip);
    }

    @Test
    public void feedbackIsSentAndTheReplyShownFromTheBadge() throws Exception {
        MainActivity main = meTab("13800000012");
        String userId = SharedPreferenceHelper.getUerID(main);
        User user = server.users.get(userId);
        main.findViewById(R.id.my_feedback_layout).performClick();
        FeedBackActivity feedback = startedFrom(main, FeedBackActivity.class);
        // An empty submission is refused on the device, so the user's feedback list stays empty.
        feedback.findViewById(R.id.feedback_submit_tv).performClick();
        toast("请输入反馈内容");
        assertEquals(0, user.feedback.size());
        ((EditText) feedback.findViewById(R.id.feedback_et)).setText("导出的文件在哪里？");
        feedback.findViewById(R.id.feedback_submit_tv).performClick();
        // The feedback screen closes only after the server has accepted the text.
        waitFor(feedback::isFinishing);
        assertEquals("导出的文件在哪里？", user.feedback.get(0).content);

        Map<String, Object> reply = new HashMap<>();
        reply.put("userId", userId);
        reply.put("content", "在文件库里");
        // Posting to the operator route adds a staff reply that the user has not read yet.
        post("operator/reply", reply);
        ((SmartRefreshLayout) main.findViewById(R.id.my_smart)).autoRefresh();
        TextView badge = main.findViewById(R.id.red_count_tv);
        waitFor(() -> {
            // The badge changes through delayed main-thread work, so each poll moves the clock 100
            // ms ahead before it looks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return badge.getVisibility() == View.VISIBLE;
        });
        assertEquals("1", badge.getText().toString());

        main.findViewById(R.id.my_feedback_layout).performClick();
        FeedBackMsgActivity messages = startedFrom(main, FeedBackMsgActivity.class);
        LinearLayout list = messages.findViewById(R.id.feedback_msg_ll);
        // Two rows appear: the user's message and then the reply.
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(((TextView) list.getChildAt(1)).getText().toString().startsWith("客服回复：在文件库里"));
        // Opening the messages screen marks the reply as read on the server.
        assertEquals(0, user.unreadReplies());
    }

    @Test
    public void settingsCheckTheVersionAndSignOut() throws Exception {
        String userId = signIn("13800000013");
        // The controller is kept so the main screen can be paused while settings is in front and
        // resumed afterwards, as on a real return.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = onMeTab(app.get(), userId);
        main.findViewById(R.id.my_setting_layout).performClick();
        app.pause();
        SettingActivity setting = startedFrom(main, SettingActivity.class);
        TextView version = setting.findViewById(R.id.setting_version_tv);
        setting.findViewById(R.id.setting_update_layout).performClick();
        waitFor(() -> version.getText().toString().equals("已是最新版本"));
        // A verStatus of 1 makes the server report a newer version; the finally block sets it back
        // to 0 even if the wait fails.
        server.data.put("verStatus", 1);
        try {
            setting.findViewById(R.id.setting_update_layout).performClick();
            waitFor(() -> version.getText().toString().equals("发现新版本"));
        } finally {
            server.data.put("verStatus", 0);
        }

        setting.findViewById(R.id.setting_logout_tv).performClick();
        // Signing out finishes settings at once and resets the stored ID to "0".
        assertTrue(setting.isFinishing());
        assertEquals("0", SharedPreferenceHelper.getUerID(main));
        // back on the Me tab, no trace of the user who left
        app.resume();
        settle();
        // After resuming, the ID label holds only its prefix.
        assertEquals("ID：", ((TextView) main.findViewById(R.id.my_id)).getText().toString());
        main.findViewById(R.id.my_setting_layout).performClick();
        // Signed out, the settings row now leads to the login screen.
        startedFrom(main, LoginActivity.class);
    }

    @Test
    public void helpInviteAndServiceRowsShowTheUsersLinks() throws Exception {
        // asrSwitch 1 makes the invite row visible so that it can be tapped.
        server.data.put("asrSwitch", 1);
        MainActivity main = meTab("13800000014");
        main.findViewById(R.id.my_help_layout).performClick();
        HelpCenterActivity help = startedFrom(main, HelpCenterActivity.class);
        assertEquals("帮助中心", ((TextView) help.findViewById(R.id.title_tv_title)).getText().toString());
        // The help page loads the URL the server supplied.
        assertEquals(server.data.getString("helpCenter"),
                shadowOf((WebView) help.findViewById(R.id.help_web)).getLastLoadedUrl());

        main.findViewById(R.id.my_invite_friends_layout).performClick();
        InviteActivity invite = startedFrom(main, InviteActivity.class);
        invite.findViewById(R.id.invite_share_tv).performClick();
        // Sharing starts a chooser; the real send intent sits in its EXTRA_INTENT, and its text
        // must carry the server's share URL.
        Intent share = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(server.data.getString("shareUrl")));

        main.findViewById(R.id.my_service_layout).performClick();
        RelationActivity relation = startedFrom(main, RelationActivity.class);
        relation.findViewById(R.id.relation_qq_tv).performClick();
        // The contact row opens a URI that ends with "uin=" plus the server's qq value.
        assertTrue(shadowOf(relation).getNextStartedActivity().getDataString().endsWith("uin=" + server.data.getString("qq")));

        // 给个好评 on a phone without an app market
        shadowOf(main.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that no activity resolves throws, as on a
        // phone with no app market, so the app must catch the error, show the toast and stay open.
        main.findViewById(R.id.my_good_layout).performClick();
        toast("请先安装应用市场");
        assertTrue(!main.isFinishing());

        // started without the back end, the profile never loads: the rows that need it stay put
        server.stop();
        // A main screen built after the server stops never receives a profile, so taps on the rows
        // that need it must start nothing.
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        offline.findViewById(R.id.tab_me).performClick();
        for (int row : new int[]{R.id.my_help_layout, R.id.my_invite_friends_layout, R.id.my_service_layout}) {
            offline.findViewById(row).performClick();
            // Idling after each tap records any start it queued before the final null check.
            settle();
        }
        assertNull(shadowOf(offline).getNextStartedActivity());
    }
}
