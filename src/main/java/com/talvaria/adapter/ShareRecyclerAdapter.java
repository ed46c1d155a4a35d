/*
 * Fills a grid menu from ShareLayoutBean entries, showing each bean's resId image and name. It
 * reports the tapped cell's position to an optional listener. The list is empty until loadData
 * hands in the caller's list, which is kept as is and redrawn. The listener receives only the
 * position, which indexes the list passed to loadData.
 */
package com.talvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaria.R;
import com.talvaria.bean.ShareLayoutBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗里的宫格菜单（图标 + 名称）
 */
public class ShareRecyclerAdapter extends RecyclerView.Adapter<ShareRecyclerAdapter.ViewHolder> {
    private Context context;
    private List<ShareLayoutBean> list = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public ShareRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes appear after the next
     * refresh. A null list would fail in getItemCount.
     */
    public void loadData(List<ShareLayoutBean> beans) {
        list = beans;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ShareLayoutBean bean = list.get(position);
        // resId and name are read as bean fields directly, and resId is loaded as an image
        // resource id.
        holder.icon.setImageResource(bean.resId);
        holder.name.setText(bean.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The position is taken at click time so it matches the cell's current index
                    // in the loaded list.
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.share_icon);
            name = view.findViewById(R.id.share_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
