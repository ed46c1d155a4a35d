/*
 * Lists plain strings, one per row in a single text view, and reports the tapped row's position to
 * an optional listener. The list starts empty, so getItemCount is 0 before any data arrives.
 * loadData keeps the caller's list reference instead of building a new list, then redraws every
 * row.
 */
package com.talvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaria.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹窗的文字选项列表
 */
public class DialogAdapter extends RecyclerView.Adapter<DialogAdapter.ViewHolder> {
    private Context context;
    private List<String> list = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public DialogAdapter(Context context) {
        this.context = context;
    }

    /**
     * data must not be null, because getItemCount and binding call methods on the held list
     * directly. Later changes the caller makes to this list show up after the next refresh.
     */
    public void loadData(List<String> data) {
        list = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.text.setText(list.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // With no listener set, taps do nothing. The position is looked up at click
                    // time so it matches the row's current place.
                    mOnItemClickListener.onItemClickListener(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public ViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.dialog_item_tv);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
