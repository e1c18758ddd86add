/*
 * Shows a detail page built entirely from intent extras. The title and content go into text views,
 * the image key goes to AssetImageLoader to fill the cover image, and the back button finishes the
 * activity.
 */
package com.soldevel.feicuizhiguang;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.soldevel.feicuizhiguang.utils.AssetImageLoader;

public class ChuanShuoDetailActivity extends AppCompatActivity {
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_IMAGE_KEY = "extra_image_key";
    public static final String EXTRA_CONTENT = "extra_content";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuanshuo_detail);

        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivCover = findViewById(R.id.iv_cover);
        TextView tvContent = findViewById(R.id.tv_content);

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String imageKey = getIntent().getStringExtra(EXTRA_IMAGE_KEY);
        String content = getIntent().getStringExtra(EXTRA_CONTENT);

        // A missing title or content extra is shown as empty text. The image key is passed on
        // unchecked, so a null key reaches the loader as it is.
        tvTitle.setText(title == null ? "" : title);
        tvContent.setText(content == null ? "" : content);
        AssetImageLoader.loadChuanShuoImage(this, imageKey, ivCover);

        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }
}
