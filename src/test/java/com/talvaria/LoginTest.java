/*
 * Drives the sign-in screen under Robolectric against the test server, and then checks the Me tab
 * of a signed-in user. The first test starts from a home tool entry and goes through three cases:
 * the empty-field messages, a wrong code that leaves the user signed out, and the right code,
 * after which the same entry opens its tool instead of login. The second test signs in before
 * launch, then taps the first banner page and the Me tab. Work queued by clicks runs only when the
 * main looper is idled, so each check after a click either idles or waits on a visible result.
 */
package com.talvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.ui.LoginActivity;
import com.talvaria.ui.MainActivity;
import com.talvaria.ui.tool.ImageLiteracyActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Sign in with phone and SMS code; the Me tab of a signed-in user. */
public class LoginTest extends AppTestBase {

    /** A ButterKnife click leaves a re-enable message; run it before the next test drops it. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Empty-field checks answer on the main thread without a server round trip, so a single idle
     * is enough before reading the latest toast.
     */
    private String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void signInFromAHomeEntryThenTheEntryOpensItsTool() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.image_literacy).performClick();
        LoginActivity login = startedFrom(main, LoginActivity.class);
        EditText phone = login.findViewById(R.id.login_phone_et);
        EditText code = login.findViewById(R.id.login_code_et);
        View getCode = login.findViewById(R.id.login_get_code_tv);
        View signIn = login.findViewById(R.id.login_tv);

        getCode.performClick();
        assertEquals("请输入手机号", toast());
        phone.setText("13800000001");
        getCode.performClick();
        // Sending a code goes through the server, so its toast arrives later; the condition is
        // waited on rather than read after one idle.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        signIn.performClick();
        assertEquals("请输入验证码", toast());

        // The server keeps the code it sent for each phone; choosing "111111" only when the sent
        // code is "000000" always yields a wrong code, e.g. sent "482913" gives "000000".
        String sent = server.smsCodes.get("13800000001");
        code.setText(sent.equals("000000") ? "111111" : "000000");
        signIn.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code must leave the stored user ID at "0" and keep the login screen open.
        assertEquals("0", SharedPreferenceHelper.getUerID(login));
        assertFalse(login.isFinishing());

        code.setText(sent);
        signIn.performClick();
        // Success shows as the login screen finishing; only then is the stored ID read and matched
        // to the server user with this phone.
        waitFor(login::isFinishing);
        String userId = SharedPreferenceHelper.getUerID(login);
        assertEquals("13800000001", server.users.get(userId).phone);

        // Signed in, the same entry now starts the image tool rather than the login screen.
        main.findViewById(R.id.image_literacy).performClick();
        assertEquals(ImageLiteracyActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInABannerOpensItsScreenAndTheMeTabShowsTheUser() throws Exception {
        // Signing in before MainActivity is built means the home screen loads as that user.
        String userId = signIn("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Banner banner = main.findViewById(R.id.banner);
        // Banner data come from the server, so the test waits for an adapter with at least one
        // page. ViewPager2's first child is its RecyclerView, whose first child is the first
        // visible page, and that page is tapped.
        waitFor(() -> banner.getAdapter() != null && banner.getRealCount() > 0);
        ((RecyclerView) banner.getViewPager2().getChildAt(0)).getChildAt(0).performClick();
        // The first served banner's link holds an activity class name, and tapping its page must
        // start exactly that class.
        assertEquals(server.data.getJSONArray("bannerList").getJSONObject(0).getString("link"),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.tab_me).performClick();
        TextView id = main.findViewById(R.id.my_id);
        // The Me tab fills its ID label only after the profile loads; a user with no membership
        // then shows the not-opened expiry text.
        waitFor(() -> id.getText().toString().equals("ID：" + userId));
        assertEquals("会员到期：未开通", ((TextView) main.findViewById(R.id.vip_tv)).getText().toString());
    }
}
