/*
 * Lists the user's files from HomeBean in a RecyclerView, reusing the item_file_layout row.
 * notifyAdapter replaces or extends the list and redraws all rows. Each row shows the name,
 * creation time and size with a voice-file icon and hides the more button and state label. A tap
 * reports only the row's position to the listener.
 */
package com.talvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.talvaria.R;
import com.talvaria.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

public class ImportFileAdapter extends RecyclerView.Adapter<ImportFileAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private Context context;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public ImportFileAdapter(Context context) {
        super();
        this.context = context;
    }


    /**
     * Starts as an empty list; replacing stores the caller's list reference, so later appends add
     * to that same object.
     */
    List<HomeBean.UserFileListBean> listBeans = new ArrayList<>();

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
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_file_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HomeBean.UserFileListBean bean = listBeans.get(holder.getAdapterPosition());
        holder.mTvTitle.setText(bean.getFileName());
        // The creation time and the size formatted by FileUtil.byteToMB3 are each followed by a
        // carriage return.
        holder.mTvSource.setText(bean.getCreateTime() + "\r" + FileUtil.byteToMB3(bean.getFileSize()) + "\r");
        // Visibility is set on every bind because ImageListAdapter also inflates item_file_layout
        // and uses these views differently.
        holder.item_more.setVisibility(View.GONE);
        holder.mType.setVisibility(View.GONE);
        holder.line.setVisibility(View.VISIBLE);
        holder.mRadioImg.setImageResource(R.mipmap.item_voice_file);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time. The listener is called directly, so it must
                // be set before a row can be tapped.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    /**
     * ButterKnife binds this holder through ImportFileAdapter$ViewHolder_ViewBinding. It adds the
     * item_line divider, which the image list holder does not bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.radio_img)
        ImageView mRadioImg;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_source)
        TextView mTvSource;
        @BindView(R.id.check_box)
        ImageView mCheckBox;     //多选框
        @BindView(R.id.item_more)
        ImageView item_more;
        @BindView(R.id.item_file_state)
        TextView mType;
        @BindView(R.id.item_line)
        View line;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int pos);
    }

}
