package com.talvaria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.talvaria.base.MyApplication;
import com.talvaria.ui.LoginActivity;
import com.talvaria.ui.MainActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The app starts on its home screen; signed out, tools lead to login; the Me tab's switch. */
public class StartTest extends AppTestBase {

    @Test
    public void homeShowsTheStandInsBannersAndToolsAskSignedOutUsersToSignIn() {
        MainActivity main = startApp();
        Banner banner = main.findViewById(R.id.banner);
        int served = server.data.getJSONArray("bannerList").size();
        waitFor(() -> banner.getAdapter() != null && banner.getRealCount() == served);

        main.findViewById(R.id.image_literacy).performClick();
        startedFrom(main, LoginActivity.class);
    }

    @Test
    public void repliesThatLandAfterTheAppClosedStillApply() throws Exception {
        signIn("13800000021");
        MyApplication.QQService = null;
        MyApplication.shareUrl = null;
        // a device ends the app on an exception that reaches the main thread's handler
        List<Throwable> crashes = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // the stand-in answers once the screen is gone: its routes wait for this lock
            synchronized (server) {
                Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            }
            waitFor(() -> MyApplication.QQService != null && MyApplication.shareUrl != null);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertEquals(new ArrayList<Throwable>(), crashes);
        assertEquals(server.data.getString("qq"), MyApplication.QQService);
    }

    @Test
    public void meTabShowsTheInviteRowOnlyWhenTheSwitchIsOn() {
        int served = server.data.getIntValue("asrSwitch");
        for (int asrSwitch : new int[]{1, 0}) {
            server.data.put("asrSwitch", asrSwitch);
            MainActivity main = startApp();
            main.findViewById(R.id.tab_me).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View invite = main.findViewById(R.id.my_invite_friends_layout);
            assertEquals(asrSwitch == 1 ? View.VISIBLE : View.GONE, invite.getVisibility());
            // the ad stand-in has no ad, so the container stays hidden
            assertEquals(View.GONE, main.findViewById(R.id.express_container).getVisibility());
        }
        server.data.put("asrSwitch", served);
    }
}
