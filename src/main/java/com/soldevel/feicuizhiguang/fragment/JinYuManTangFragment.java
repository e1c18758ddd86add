/*
 * Collection tab: reads the jinyumantang section's entries from ConfigManager and lists each title
 * with its museum. A click opens MantangDetailActivity with the entry's title, museum, content and
 * image as extras.
 */
package com.soldevel.feicuizhiguang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.soldevel.feicuizhiguang.MantangDetailActivity;
import com.soldevel.feicuizhiguang.R;
import com.soldevel.feicuizhiguang.utils.ConfigManager;

import java.util.List;
import java.util.Map;

/**
 * 金玉满堂：馆藏珍品列表，点击进入详情。
 */
public class JinYuManTangFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_jinyumantang, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<Map<String, Object>> entries = ConfigManager.getInstance(requireContext()).getList("jinyumantang", "entries");
        ListView lvEntries = view.findViewById(R.id.rv_list);
        lvEntries.setAdapter(new SimpleAdapter(requireContext(), entries, R.layout.item_mantang,
                new String[]{"title", "museum"}, new int[]{R.id.tv_title, R.id.tv_museum}));
        lvEntries.setOnItemClickListener((parent, item, position, id) -> {
            Map<String, Object> entry = entries.get(position);
            Intent intent = new Intent(requireContext(), MantangDetailActivity.class);
            // A missing value puts a null extra; a value that is not a string makes the cast throw
            // ClassCastException.
            intent.putExtra(MantangDetailActivity.EXTRA_TITLE, (String) entry.get("title"));
            intent.putExtra(MantangDetailActivity.EXTRA_MUSEUM, (String) entry.get("museum"));
            intent.putExtra(MantangDetailActivity.EXTRA_CONTENT, (String) entry.get("content"));
            // The image value is passed on as a key and is not loaded here.
            intent.putExtra(MantangDetailActivity.EXTRA_IMAGE_KEY, (String) entry.get("image"));
            startActivity(intent);
        });
    }
}
