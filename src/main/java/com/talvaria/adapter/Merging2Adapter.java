/*
 * Second step of merging: lists the chosen audio files in order, showing name, creation time and a
 * byteToMB3 size, with an up and a down button on each row. The adapter never reorders anything
 * itself. Each button hands the row position and the held list to the listener, which swaps
 * entries in that list and refreshes. Because a non-append notifyAdapter keeps the caller's list,
 * the order the caller produces is the order shown.
 */
package com.talvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.talvaria.R;
import com.talvaria.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频合并第二步：已选音频的排序列表，每行有上移、下移按钮，交换由调用方在回调里做。
 */
public class Merging2Adapter extends RecyclerView.Adapter<Merging2Adapter.ViewHolder> {
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * 不追加刷新时直接持有调用方的列表，调用方交换元素后刷新即可看到新顺序。
     */
    List<HomeBean.UserFileListBean> listBeans = new ArrayList<>();

    public Merging2Adapter(Context context) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_merging2_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        HomeBean.UserFileListBean bean = listBeans.get(position);
        holder.name.setText(bean.getFileName());
        // Two spaces separate time and size. For example, a 1536-byte file shows as "<time>
        // 1.50KB".
        holder.info.setText(bean.getCreateTime() + "  " + FileUtil.byteToMB3(bean.getFileSize()));
        holder.up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The listener receives the live list, so a swap it makes there (for example,
                    // positions 2 and 1 for an up tap on row 2) is what the next refresh shows.
                    // The first row's up tap and the last row's down tap are passed on like any
                    // other; the listener decides what they do.
                    mOnItemClickListener.onItemTopClickListener(holder.getAdapterPosition(), listBeans);
                }
            }
        });
        holder.down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The down button works the same way as up, passing the current position and
                    // the same held list to the second callback.
                    mOnItemClickListener.onItemEndClickListener(holder.getAdapterPosition(), listBeans);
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
        TextView info;
        TextView up;
        TextView down;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.merging2_name);
            info = view.findViewById(R.id.merging2_info);
            up = view.findViewById(R.id.merging2_up);
            down = view.findViewById(R.id.merging2_down);
        }
    }

    public interface OnItemClickListener {
        void onItemTopClickListener(int position, List<HomeBean.UserFileListBean> list);

        void onItemEndClickListener(int position, List<HomeBean.UserFileListBean> list);
    }
}
