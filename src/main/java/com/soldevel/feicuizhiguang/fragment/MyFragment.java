/*
 * My tab: lists the titles of the my section's menu entries from ConfigManager. A click opens the
 * screen at the same position in MENU_TARGETS.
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

import com.soldevel.feicuizhiguang.AboutActivity;
import com.soldevel.feicuizhiguang.FeedbackActivity;
import com.soldevel.feicuizhiguang.PrivacyActivity;
import com.soldevel.feicuizhiguang.R;
import com.soldevel.feicuizhiguang.utils.ConfigManager;

import java.util.List;
import java.util.Map;

/**
 * 我的：关于我们、意见反馈与隐私政策入口。
 */
public class MyFragment extends Fragment {
    /** The screens the config's "my" menu entries open, in the same order. */
    private static final Class<?>[] MENU_TARGETS = {AboutActivity.class, FeedbackActivity.class, PrivacyActivity.class};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<Map<String, Object>> menu = ConfigManager.getInstance(requireContext()).getList("my", "menu");
        ListView lvMenu = view.findViewById(R.id.rv_menu);
        // Row text comes from config.json, while the target screen comes from the fixed array, so
        // the two orders must agree.
        lvMenu.setAdapter(new SimpleAdapter(requireContext(), menu, R.layout.item_menu,
                new String[]{"title"}, new int[]{R.id.tv_title}));
        // The row position picks the screen directly; a row past the third has no target, and its
        // click throws ArrayIndexOutOfBoundsException.
        lvMenu.setOnItemClickListener((parent, item, position, id) ->
                startActivity(new Intent(requireContext(), MENU_TARGETS[position])));
    }
}
