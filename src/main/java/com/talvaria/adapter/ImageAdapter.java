/*
 * Feeds the banner carousel: each BannerListBean becomes a page whose image view Glide fills from
 * the bean's image value. The data list is handed to the BannerAdapter base class, which keeps it
 * and drives the two overrides below.
 */
package com.talvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvaria.R;
import com.talvaria.bean.BannerListBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 首页轮播图适配器
 */
public class ImageAdapter extends BannerAdapter<BannerListBean, ImageAdapter.ImageHolder> {
    private Context context;

    public ImageAdapter(List<BannerListBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // 轮播页面必须铺满 Banner
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_image, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerListBean data, int position, int size) {
        // Glide is bound to the page's image view, so the load follows that view's lifecycle, and
        // rebinding the view replaces its earlier request.
        Glide.with(holder.imageView).load(data.getImage()).into(holder.imageView);
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.banner_image);
        }
    }
}
