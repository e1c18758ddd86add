/*
 * RecyclerView adapter over its own list of record maps. onBindViewHolder writes each map's date
 * and content into a row and hands that same map to the listener on click. updateData swaps the
 * whole list and redraws.
 */
package com.soldevel.feicuizhiguang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldevel.feicuizhiguang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 自律记录列表适配器：每行显示日期与内容，点击把该条记录交给监听器。
 */
public class ZiLvRecordAdapter extends RecyclerView.Adapter<ZiLvRecordAdapter.ViewHolder> {

    public interface OnRecordClickListener {
        void onRecordClick(Map<String, Object> record);
    }

    private final Context context;
    private final List<Map<String, Object>> records;
    private final OnRecordClickListener listener;

    public ZiLvRecordAdapter(Context context, List<Map<String, Object>> records, OnRecordClickListener listener) {
        this.context = context;
        // The list is copied, so later changes to the caller's list show only through updateData.
        this.records = new ArrayList<>(records);
        this.listener = listener;
    }

    public void updateData(List<Map<String, Object>> newRecords) {
        records.clear();
        records.addAll(newRecords);
        // notifyDataSetChanged rebinds every visible row, since no finer change is reported.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_zilv_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Map<String, Object> record = records.get(position);
        // String.valueOf turns a missing date or content into the text "null".
        holder.tvDate.setText(String.valueOf(record.get("date")));
        holder.tvContent.setText(String.valueOf(record.get("content")));
        // The listener receives the map stored in the list, so changes it makes show at the next
        // bind; the listener must not be null.
        holder.itemView.setOnClickListener(v -> listener.onRecordClick(record));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvDate;
        final TextView tvContent;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
