/*
 * Shows strings with a check icon and tracks the choice in selectSet, a map from row position to
 * that row's text. Binding shows a row as checked when its position is a key in the map. A click
 * toggles a position in multi mode or replaces the selection in single mode, both by going through
 * setSelect. setData empties the map because its keys are positions, which would point at other
 * rows in a new list.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 可选择的文字列表，默认多选，setSingleSelect 后为单选。选中项以 位置 -> 文字 存放。
 */
public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {
    private Context context;
    private List<String> list = new ArrayList<>();
    /**
     * Keyed by position rather than text, so two equal strings in different rows are tracked
     * separately.
     */
    private HashMap<Integer, Object> selectSet = new HashMap<>();
    private boolean isSingle = false;

    public SelectAdapter(Context context) {
        this.context = context;
    }

    /**
     * There is no way back to multi mode. A selection made before the switch stays until the next
     * click or setData clears it.
     */
    public void setSingleSelect() {
        isSingle = true;
    }

    public void setData(List<String> data) {
        list = data;
        selectSet.clear();
        notifyDataSetChanged();
    }

    /**
     * 选中某一项（单选时先清掉其它选中项）
     */
    public void setSelect(int position) {
        if (isSingle) {
            selectSet.clear();
        }
        // list.get runs before put, so a position outside the list throws and the map is left
        // unchanged.
        selectSet.put(position, list.get(position));
        notifyDataSetChanged();
    }

    /**
     * Returns the live map rather than a copy, so callers see later selection changes.
     */
    public HashMap<Integer, Object> getSelectSet() {
        return selectSet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.text.setText(list.get(position));
        if (selectSet.containsKey(position)) {
            holder.check.setImageResource(R.mipmap.ic_check);
        } else {
            holder.check.setImageResource(R.mipmap.ic_uncheck);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                // In single mode, tapping a checked row keeps it checked, because setSelect clears
                // the map and re-adds that row. In multi mode, tapping rows 1, 3 and then 1 again
                // leaves only row 3 with its text in the map.
                if (isSingle) {
                    setSelect(pos);
                } else {
                    // 多选：再点一次取消
                    if (selectSet.containsKey(pos)) {
                        selectSet.remove(pos);
                        notifyDataSetChanged();
                    } else {
                        setSelect(pos);
                    }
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
        ImageView check;

        public ViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.select_tv);
            check = view.findViewById(R.id.select_check);
        }
    }
}
