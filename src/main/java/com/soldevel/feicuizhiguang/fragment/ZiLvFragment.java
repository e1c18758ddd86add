/*
 * Shows the self-discipline record list and opens the edit screen for a new or an existing record.
 * onViewCreated looks up ConfigManager, binds the views, fills the list and wires the add button,
 * in that order, because setupUI and setupListeners use both the bound views and the config.
 * Records come from ZiLvStorage when it returns any, and otherwise from the sample records in
 * configuration. onResume reloads them the same way, so the list shows changes made on the edit
 * screen.
 */
package com.soldevel.feicuizhiguang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldevel.feicuizhiguang.R;
import com.soldevel.feicuizhiguang.ZiLvEditActivity;
import com.soldevel.feicuizhiguang.adapter.ZiLvRecordAdapter;
import com.soldevel.feicuizhiguang.utils.ConfigManager;
import com.soldevel.feicuizhiguang.utils.ZiLvStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 自律Fragment
 *  - 展示自律记录列表
 *  - 支持新增与编辑记录
 */
public class ZiLvFragment extends Fragment {

    private TextView tvTitle;
    private Button btnAddRecord;
    private RecyclerView rvRecords;

    private ZiLvRecordAdapter adapter;
    private ConfigManager configManager;
    /**
     * The same list instance is handed to the adapter. It is cleared before refilling so that a
     * recreated view does not append a second copy of the records.
     */
    private final List<Map<String, Object>> data = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zilv, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be set before setupUI, which reads the title, the button text, the colour and the
        // fallback records from it.
        configManager = ConfigManager.getInstance(requireContext());

        initViews(view);
        setupUI();
        setupListeners();
    }

    private void initViews(@NonNull View v) {
        tvTitle = v.findViewById(R.id.tv_title);
        btnAddRecord = v.findViewById(R.id.btn_add_record);
        rvRecords = v.findViewById(R.id.rv_records);
    }

    private void setupUI() {
        tvTitle.setText(configManager.getString("zilv", "title"));
        btnAddRecord.setText(configManager.getString("zilv", "add_button"));

        btnAddRecord.setBackgroundColor(configManager.getColor("primary"));

        rvRecords.setLayoutManager(new LinearLayoutManager(requireContext()));

        data.clear();
        // 优先从本地加载
        List<Map<String, Object>> local = ZiLvStorage.loadRecords(requireContext());
        // An empty stored list is treated the same as no stored list, so the sample records from
        // configuration are shown instead.
        if (local != null && !local.isEmpty()) {
            data.addAll(local);
        } else {
            // 兜底：配置文件示例数据
            data.addAll(configManager.getZiLvRecords());
        }
        adapter = new ZiLvRecordAdapter(requireContext(), data, record -> {
            // 点击进入自律编辑页
            Intent i = new Intent(requireContext(), ZiLvEditActivity.class);
            Object id = record.get("id");
            Object content = record.get("content");
            // Extras are added only when the values are present, so a record without an id reaches
            // the editor with no id extra, the same as a new record from the add button.
            if (id != null) i.putExtra(ZiLvEditActivity.EXTRA_RECORD_ID, String.valueOf(id));
            if (content != null) i.putExtra(ZiLvEditActivity.EXTRA_RECORD_CONTENT, String.valueOf(content));
            startActivity(i);
        });
        rvRecords.setAdapter(adapter);
    }

    private void setupListeners() {
        btnAddRecord.setOnClickListener(v -> {
            Intent i = new Intent(requireContext(), ZiLvEditActivity.class);
            startActivity(i);
        });
    }

    @Override
    public void onResume() {
        // This runs after onViewCreated, so adapter is already set. On first display it repeats
        // the load that setupUI has just done.
        super.onResume();
        // 页面恢复时刷新列表（例如从编辑页返回）
        List<Map<String, Object>> local = ZiLvStorage.loadRecords(requireContext());
        if (local != null && !local.isEmpty()) {
            adapter.updateData(local);
        } else {
            adapter.updateData(configManager.getZiLvRecords());
        }
    }
}
