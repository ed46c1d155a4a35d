/*
 * Shows TransFormBean rows, each with its name and a check or uncheck icon taken from the bean's
 * check flag. The adapter holds the caller's list itself, so the mark lives in the shared beans. A
 * tap only reports the row position to the listener. The check marks change only through
 * setDefSelect, which rewrites every bean's flag and redraws.
 */
package com.talvaria;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaria.bean.TransFormBean;

import java.util.List;

/**
 * 转换目标格式列表，setDefSelect 把一行标为选中，其余取消。
 */
public class RemindFragmentAdapter extends RecyclerView.Adapter<RemindFragmentAdapter.ViewHolder> {
    private Context context;
    private List<TransFormBean> list;
    private int type;
    private OnItemClickListener mOnItemClickListener;

    public RemindFragmentAdapter(Context context, List<TransFormBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Every bean is rewritten, so at most one row stays checked. For example, setDefSelect(2) on
     * four rows checks only the third row. A position outside 0..size-1 leaves every row
     * unchecked.
     */
    public void setDefSelect(int position) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(i == position);
        }
        // Any row may have changed its flag, so all rows are redrawn.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_remind_format_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        TransFormBean bean = list.get(position);
        holder.name.setText(bean.getName());
        // Both branches set the icon, so a recycled row never keeps the mark of the row it showed
        // before.
        if (bean.isCheck()) {
            holder.check.setImageResource(R.mipmap.ic_check);
        } else {
            holder.check.setImageResource(R.mipmap.ic_uncheck);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it matches the row's current place.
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
        TextView name;
        ImageView check;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.remind_name);
            check = view.findViewById(R.id.remind_check);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
