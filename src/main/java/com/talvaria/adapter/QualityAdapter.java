/*
 * Renders QualityBean titles as a single-choice list with a check or uncheck icon on each row. The
 * choice is stored in the beans of the list given to the constructor, which is shared with the
 * caller. A tap updates the beans before notifying the listener, so the caller's list already
 * holds the new choice when onItemClickListener runs.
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
import com.talvaria.bean.QualityBean;

import java.util.List;

/**
 * 音质（单选列表）。点中的一项设为选中，其余取消，再把位置回调出去。
 */
public class QualityAdapter extends RecyclerView.Adapter<QualityAdapter.ViewHolder> {
    private List<QualityBean> list;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public QualityAdapter(List<QualityBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_quality_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        QualityBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        // Both branches set the icon, so a recycled row never shows a stale mark.
        if (bean.isSelect()) {
            holder.check.setImageResource(R.mipmap.ic_check);
        } else {
            holder.check.setImageResource(R.mipmap.ic_uncheck);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                // Every bean is rewritten so that only one stays selected. For example, tapping
                // row 0 of three clears rows 1 and 2, even if one of them was selected before.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(i == pos);
                }
                // A full redraw repaints both the newly selected and the previously selected rows.
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickListener(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView check;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.quality_title);
            check = view.findViewById(R.id.quality_check);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
