package com.talvaria;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvaria.bean.BannerListBean;
import com.talvaria.ui.MainActivity;
import com.youth.banner.Banner;

import org.junit.Test;

/**
 * The README's start command: runs the back-end stand-in and the launcher under Robolectric and
 * prints what the home screen shows. Not part of the test run (its name doesn't end in Test).
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        MainActivity main = startApp();
        Banner banner = main.findViewById(R.id.banner);
        System.out.println("== " + main.getClass().getSimpleName() + " ==");
        for (int i = 0; i < banner.getRealCount(); i++) {
            BannerListBean item = (BannerListBean) banner.getAdapter().getData(i);
            System.out.println("banner " + (i + 1) + ": " + item.getImage() + " -> " + item.getLink());
        }
        print(main.findViewById(R.id.tab_home).getRootView());
    }

    private void print(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("[" + ((TextView) view).getText() + "]");
        }
    }
}
