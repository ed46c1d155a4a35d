package com.talvaria;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvaria.base.MyApplication;
import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.standin.StandInServer;
import com.talvaria.ui.MainActivity;
import com.talvaria.ui.SplashActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Shared by the tests: the back-end stand-in (started once), waiting on the main looper, and
 * signing a user in through the stand-in's own routes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start();
        MyApplication.IsVip = false;
    }

    /** Lets ButterKnife's click debounce reset, so the next test's first tap is not dropped. */
    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (network replies arrive on it). */
    protected void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (!condition.call()) {
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** POSTs to the stand-in as the app does and returns the reply's data. */
    protected JSONObject post(String path, Map<String, Object> body) throws Exception {
        Request request = new Request.Builder().url("http://localhost:" + StandInServer.PORT + "/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(body))).build();
        String reply = new OkHttpClient().newCall(request).execute().body().string();
        return JSON.parseObject(reply).getJSONObject("data");
    }

    /** Signs a user in through the SMS routes and stores the id as LoginActivity does. */
    protected String signIn(String phone) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("phone", phone);
        post("api/get/smsCode", body);
        body.put("code", server.smsCodes.get(phone));
        String userId = post("api/telphone/login", body).getString("userId");
        SharedPreferenceHelper.saveUserID(context(), userId);
        return userId;
    }

    /** The app started from its launcher: the splash screen opens the home screen, which loads. */
    protected MainActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = startedFrom(splash, MainActivity.class);
        Banner banner = main.findViewById(R.id.banner);
        waitFor(() -> banner.getAdapter() != null && banner.getRealCount() > 0);
        return main;
    }

    /** The activity that the given one started last, created and resumed. */
    protected <T extends Activity> T startedFrom(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), type.getName().equals(intent.getComponent().getClassName()));
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }
}
