/*
 * First step of merging: a multi-select list of local audio files. Each row shows name, creation
 * time, a byteToMB3 size and a check icon taken from the bean's isSelect flag. A tap toggles
 * nothing here; it passes the row position and the held list to the listener, which changes the
 * bean and refreshes. notifyAdapter either takes over the caller's list or appends to the held
 * one.
 */
package com.talvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.talvaria.R;
import com.talvaria.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频合并第一步：可多选的本地音频列表。选中状态由调用方改 isSelect，这里只负责显示。
 */
public class MergingAdapter extends RecyclerView.Adapter<MergingAdapter.ViewHolder> {
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts empty. After a replace it is the caller's list itself, so a later append also grows
     * that list.
     */
    List<HomeBean.UserFileListBean> listBeans = new ArrayList<>();

    public MergingAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    //不追加刷新将直接替换原有的数据
    public void notifyAdapter(List<HomeBean.UserFileListBean> myLiveList, boolean isAppend) {
        if (!isAppend) {
            listBeans = myLiveList;
        } else {
            listBeans.addAll(myLiveList);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_merging_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        HomeBean.UserFileListBean bean = listBeans.get(position);
        holder.name.setText(bean.getFileName());
        holder.time.setText(bean.getCreateTime());
        // The size uses the largest unit that fits. For example, 512 shows as "512B" and 2097152
        // as "2.00MB".
        holder.size.setText(FileUtil.byteToMB3(bean.getFileSize()));
        // Both branches set the icon, so a recycled row never keeps the previous row's mark.
        if (bean.isSelect()) {
            holder.check.setImageResource(R.mipmap.ic_check);
        } else {
            holder.check.setImageResource(R.mipmap.ic_uncheck);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The listener gets the live list, so setting isSelect on list.get(position)
                    // and refreshing is enough to update the icon.
                    mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), listBeans);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView time;
        TextView size;
        ImageView check;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.merging_name);
            time = view.findViewById(R.id.merging_time);
            size = view.findViewById(R.id.merging_size);
            check = view.findViewById(R.id.merging_check);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, List<HomeBean.UserFileListBean> list);
    }
}
