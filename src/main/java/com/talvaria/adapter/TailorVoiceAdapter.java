/*
 * Lists library audio files. Each row shows name, creation time, size text, a duration formatted
 * by DateUtil.getTime, and an action label chosen by type. Taps report only the row position.
 * notifyAdapter either takes over the caller's list or appends to the one held, and all binding
 * reads that same field.
 */
package com.talvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaria.R;
import com.talvaria.bean.FileBean;
import com.talvaria.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件库音频列表。type 1 为裁剪列表，type 2 为转换列表，两者只是行尾的操作文字不同。
 */
public class TailorVoiceAdapter extends RecyclerView.Adapter<TailorVoiceAdapter.ViewHolder> {
    private Context context;
    /**
     * Only the value 1 selects the crop label; any other value, not just 2, gets the convert
     * label.
     */
    private int type;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts empty. After a replace it is the caller's list itself, so a later append also grows
     * that list. For example, replacing with 5 rows and appending 3 gives 8 rows in both.
     */
    List<FileBean.FileListBean> listBeans = new ArrayList<>();

    public TailorVoiceAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    //不追加刷新将直接替换原有的数据
    public void notifyAdapter(List<FileBean.FileListBean> myLiveList, boolean isAppend) {
        if (!isAppend) {
            listBeans = myLiveList;
        } else {
            listBeans.addAll(myLiveList);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tailor_voice_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        FileBean.FileListBean bean = listBeans.get(position);
        holder.name.setText(bean.getFileName());
        holder.time.setText(bean.getCreateTime());
        holder.size.setText(bean.getFileSize());
        holder.duration.setText(DateUtil.getTime(bean.getDuration()));
        // The label is set on every bind, so a recycled row always matches the adapter's type.
        if (type == 1) {
            holder.action.setText("裁剪");
        } else {
            holder.action.setText("转换");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // Both labels report the same way: only the current row position is passed,
                    // not the type.
                    mOnItemClickListener.onItemClickListener(holder.getAdapterPosition());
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
        TextView duration;
        TextView action;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.voice_name);
            time = view.findViewById(R.id.voice_time);
            size = view.findViewById(R.id.voice_size);
            duration = view.findViewById(R.id.voice_duration);
            action = view.findViewById(R.id.voice_action);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
