/*
 * Shows the current user's interpretation history as a list and lets the user clear it. initData
 * sets the titles, adapter and presenter, then requests the list using the stored user id. The
 * presenter answers through the InterpretView callbacks: newDatas replaces the rows, and
 * onClearSuccess requests the list again. Tapping a row opens InterpretHistoryDetailActivity with
 * that row's Chinese and English text.
 */
package com.talvaria.ui.tool;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvaria.R;
import com.talvaria.adapter.InterpretAdapter;
import com.talvaria.base.BaseActivity;
import com.talvaria.bean.BaseBean;
import com.talvaria.bean.TranslaterListBean;
import com.talvaria.constant.ParamUtil;
import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.mvp.tool.present.InterpretPresent;
import com.talvaria.mvp.tool.view.InterpretView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterpretHistoryActivity extends BaseActivity implements InterpretView{

    @BindView(R.id.title_tv_title)
    TextView mTitle;

    @BindView(R.id.title_tv_right)
    TextView mTitleRight;

    @BindView(R.id.interpret_rv)
    RecyclerView mRecyclerView;

    InterpretAdapter interpretAdapter;


    /**
     * Rows last delivered by newDatas. Item clicks index into this list by adapter position, so it
     * must match what the adapter shows.
     */
    private List<TranslaterListBean.FileTranslateListBean> mMyLiveList;

    InterpretPresent interpretPresent;

    @Override
    protected void initData() {
        mTitle.setText("历史");
        mTitleRight.setText("清空");

        // The list and adapter exist before the first request goes out, so neither a callback nor
        // a click finds them null.
        mMyLiveList = new ArrayList<>();
        interpretPresent = new InterpretPresent(this);
        interpretAdapter = new InterpretAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(interpretAdapter);
        interpretAdapter.setOnItemClickListener(new InterpretAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                Intent intent  =new Intent();
                intent.setClass(InterpretHistoryActivity.this,InterpretHistoryDetailActivity.class);
                // The extra keys "chinese" and "english" are the ones
                // InterpretHistoryDetailActivity reads in initView.
                intent.putExtra("chinese",mMyLiveList.get(position).getChinese());
                intent.putExtra("english",mMyLiveList.get(position).getEnglish());
                startActivity(intent);
            }
        });
        // The request is sent last, once the adapter and click handling are in place to receive
        // the result.
        getTranslateList();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interpret_history;
    }

    /**
     * title_tv_right is the right-hand title text set in initData, and it acts as the clear
     * button.
     */
    @OnClick({R.id.title_layout_back, R.id.title_tv_right})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.title_tv_right:
                getClear();
                break;
        }
    }


    /**
     * Sends a one-entry map holding userId through ParamUtil.getParam; the result arrives later in
     * newDatas.
     */
    private void getTranslateList(){
        Map<String,String> map =new HashMap<>();
        map.put("userId",SharedPreferenceHelper.getUerID(this));
        interpretPresent.getTranslateList(ParamUtil.getParam(map));
    }


    /**
     * Uses the same userId parameter as the list request; success calls onClearSuccess, which
     * reloads the list.
     */
    private void getClear(){
        Map<String,String> map =new HashMap<>();
        map.put("userId",SharedPreferenceHelper.getUerID(this));
        interpretPresent.getClear(ParamUtil.getParam(map));
    }



    /**
     * The progress and failure callbacks do nothing, so a failed request leaves the list as it
     * was.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLoadFailMsg(Throwable e) {

    }

    @Override
    public void newDatas(TranslaterListBean bean) {
        // Both branches clear the list and refresh the adapter, so an empty response shows an
        // empty list rather than stale rows. The bean must carry a non-null list for size() to
        // work.
        if (bean.getFileTranslateList().size()>0){
            mMyLiveList.clear();
            mMyLiveList.addAll(bean.getFileTranslateList());
            interpretAdapter.notifyAdapter(mMyLiveList,false);
        }else {
            mMyLiveList.clear();
            interpretAdapter.notifyAdapter(mMyLiveList,false);
        }
    }

    @Override
    public void onFileStarSuccess(BaseBean bean) {

    }

    @Override
    public void onClearSuccess(BaseBean bean) {
        // Fetching again after a clear makes the screen show whatever the server now returns for
        // this user.
        getTranslateList();
    }
}
