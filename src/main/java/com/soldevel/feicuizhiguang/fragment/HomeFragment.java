/*
 * Home tab: once the view exists it reads the home section's categories from ConfigManager and
 * shows each title in a ListView row. A click opens CategoryDetailActivity with that category's
 * title, description and image as extras. A separate button opens JinYuManTangActivity.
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

import com.soldevel.feicuizhiguang.CategoryDetailActivity;
import com.soldevel.feicuizhiguang.JinYuManTangActivity;
import com.soldevel.feicuizhiguang.R;
import com.soldevel.feicuizhiguang.utils.ConfigManager;

import java.util.List;
import java.util.Map;

/**
 * 首页：翡翠种类列表，点击进入种类详情；按钮进入金玉满堂祝福页。
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getList returns fresh maps, or an empty list when the section or key is missing, in
        // which case the list shows no rows.
        List<Map<String, Object>> categories = ConfigManager.getInstance(requireContext()).getList("home", "categories");
        ListView lvCategories = view.findViewById(R.id.rv_list);
        lvCategories.setAdapter(new SimpleAdapter(requireContext(), categories, R.layout.item_category,
                new String[]{"title"}, new int[]{R.id.tv_name}));
        lvCategories.setOnItemClickListener((parent, item, position, id) -> {
            // The click position indexes the same list the adapter shows; no header rows are added
            // here to shift it.
            Map<String, Object> category = categories.get(position);
            Intent intent = new Intent(requireContext(), CategoryDetailActivity.class);
            // A missing value puts a null extra; a value that is not a string makes the cast throw
            // ClassCastException.
            intent.putExtra(CategoryDetailActivity.EXTRA_TITLE, (String) category.get("title"));
            intent.putExtra(CategoryDetailActivity.EXTRA_DESCRIPTION, (String) category.get("description"));
            intent.putExtra(CategoryDetailActivity.EXTRA_IMAGE_URL, (String) category.get("image"));
            startActivity(intent);
        });

        view.findViewById(R.id.btn_jinyumantang).setOnClickListener(v ->
                startActivity(new Intent(requireContext(), JinYuManTangActivity.class)));
    }
}
