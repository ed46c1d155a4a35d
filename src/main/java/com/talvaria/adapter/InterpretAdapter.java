/*
 * Shows translation history rows, each with a bean's Chinese and English text, and reports taps by
 * position. Data arrives through notifyAdapter, which either takes over the caller's list or
 * appends to the one already held. Binding and the item count both read that same field, so any
 * change to it shows up after the next refresh.
 */
package com.talvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaria.R;
import com.talvaria.bean.TranslaterListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 翻译历史列表，每行显示中文和英文
 */
public class InterpretAdapter extends RecyclerView.Adapter<InterpretAdapter.ViewHolder> {
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts empty, so nothing is shown before the first load.
     */
    List<TranslaterListBean.FileTranslateListBean> listBeans = new ArrayList<>();

    public InterpretAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    //不追加刷新将直接替换原有的数据
    public void notifyAdapter(List<TranslaterListBean.FileTranslateListBean> myLiveList, boolean isAppend) {
        // A replace keeps a reference to the caller's list, so a later append adds into that same
        // object. For example, replacing with 10 rows and then appending 10 more gives 20 rows in
        // both the adapter and the caller's list.
        if (!isAppend) {
            listBeans = myLiveList;
        } else {
            listBeans.addAll(myLiveList);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_interpret_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        TranslaterListBean.FileTranslateListBean bean = listBeans.get(position);
        holder.chinese.setText(bean.getChinese());
        holder.english.setText(bean.getEnglish());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The position is looked up on click so it matches the row's current place.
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
        TextView chinese;
        TextView english;

        public ViewHolder(View view) {
            super(view);
            chinese = view.findViewById(R.id.interpret_chinese);
            english = view.findViewById(R.id.interpret_english);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
