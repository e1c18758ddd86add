/*
 * Legends tab: reads the chuanshuo section's stories from ConfigManager and lists their titles. A
 * click opens ChuanShuoDetailActivity with the story's title, content and image as extras.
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

import com.soldevel.feicuizhiguang.ChuanShuoDetailActivity;
import com.soldevel.feicuizhiguang.R;
import com.soldevel.feicuizhiguang.utils.ConfigManager;

import java.util.List;
import java.util.Map;

/**
 * 金玉传说：玉石传说列表，点击进入详情。
 */
public class JinYuChuanShuoFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_jinyuchuanshuo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<Map<String, Object>> stories = ConfigManager.getInstance(requireContext()).getList("chuanshuo", "stories");
        ListView lvStories = view.findViewById(R.id.rv_stories);
        // SimpleAdapter copies only title into tv_title; content and image travel only in the
        // click's extras.
        lvStories.setAdapter(new SimpleAdapter(requireContext(), stories, R.layout.item_story,
                new String[]{"title"}, new int[]{R.id.tv_title}));
        lvStories.setOnItemClickListener((parent, item, position, id) -> {
            Map<String, Object> story = stories.get(position);
            Intent intent = new Intent(requireContext(), ChuanShuoDetailActivity.class);
            intent.putExtra(ChuanShuoDetailActivity.EXTRA_TITLE, (String) story.get("title"));
            // A missing value puts a null extra; a value that is not a string makes the cast throw
            // ClassCastException.
            intent.putExtra(ChuanShuoDetailActivity.EXTRA_CONTENT, (String) story.get("content"));
            // The image value is passed on as a key under EXTRA_IMAGE_KEY and is not loaded here.
            intent.putExtra(ChuanShuoDetailActivity.EXTRA_IMAGE_KEY, (String) story.get("image"));
            startActivity(intent);
        });
    }
}
