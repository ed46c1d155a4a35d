/*
 * Hosts the home and me fragments in one container. Both are added once and then switched with
 * show and hide, so each keeps its views and state while hidden. The tabs' selected state follows
 * which fragment is visible.
 */
package com.talvaria.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvaria.R;
import com.talvaria.base.BaseActivity;
import com.talvaria.ui.fragment.HomeFragment;
import com.talvaria.ui.fragment.MeFragment;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 主界面：首页与我的两个标签
 */
public class MainActivity extends BaseActivity {

    /**
     * Set by MainActivity_ViewBinding, which also routes clicks on both tabs to OnClick.
     */
    @BindView(R.id.tab_home)
    TextView tabHome;
    @BindView(R.id.tab_me)
    TextView tabMe;
    private Fragment homeFragment;
    private Fragment meFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        homeFragment = new HomeFragment();
        meFragment = new MeFragment();
        // Both fragments are added in one transaction with me hidden, so home is the first
        // fragment shown.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_container, homeFragment)
                .add(R.id.main_container, meFragment)
                .hide(meFragment)
                .commit();
        tabHome.setSelected(true);
    }

    @OnClick({R.id.tab_home, R.id.tab_me})
    void OnClick(View view) {
        // Any view other than tab_home counts as the me tab; only these two ids reach this method.
        boolean home = view.getId() == R.id.tab_home;
        tabHome.setSelected(home);
        tabMe.setSelected(!home);
        getSupportFragmentManager().beginTransaction()
                .show(home ? homeFragment : meFragment)
                .hide(home ? meFragment : homeFragment)
                .commit();
    }
}
