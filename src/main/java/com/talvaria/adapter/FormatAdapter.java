/*
 * Renders FormatBean types as single-choice cells. A selected bean's cell gets a green background
 * with white text, and the others get grey with dark text. The selection lives in the beans of the
 * list passed to the constructor, which the adapter shares with its caller. After a tap, the
 * caller can therefore read the choice from its own list.
 */
package com.talvaria.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaria.R;
import com.talvaria.bean.FormatBean;

import java.util.List;

/**
 * 输出格式（单选宫格）。点中的一项设为选中，其余取消，再把位置回调出去。
 */
public class FormatAdapter extends RecyclerView.Adapter<FormatAdapter.ViewHolder> {
    private List<FormatBean> list;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public FormatAdapter(List<FormatBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_format_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        FormatBean bean = list.get(position);
        holder.format.setText(bean.getType());
        if (bean.isSelect()) {
            holder.format.setBackgroundColor(Color.parseColor("#14D396"));
            holder.format.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            holder.format.setBackgroundColor(Color.parseColor("#E7E7E7"));
            holder.format.setTextColor(Color.parseColor("#545454"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time so the index matches the row's current place in the list.
                int pos = holder.getAdapterPosition();
                // Marks exactly the tapped bean and clears the rest; for example, tapping position
                // 1 of three cells leaves only that cell selected. The beans are updated before
                // the listener runs, so the listener already sees the new state.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(i == pos);
                }
                // The old and the new selected cells both need repainting, so every row is
                // redrawn.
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
        TextView format;

        public ViewHolder(View view) {
            super(view);
            format = view.findViewById(R.id.format_tv);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
