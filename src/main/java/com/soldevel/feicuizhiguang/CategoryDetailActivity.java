/*
 * Shows the detail of one category. The caller passes the title, description and image reference
 * as intent extras under the three EXTRA_ keys. onCreate binds the views and then copies those
 * extras into them, and the back arrow finishes the activity. The image is not decoded here; it is
 * handed to AssetImageLoader together with the target view.
 */
package com.soldevel.feicuizhiguang;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldevel.feicuizhiguang.utils.AssetImageLoader;

public class CategoryDetailActivity extends AppCompatActivity {

    /**
     * Callers must build the intent with these exact keys, because an absent extra arrives here as
     * null.
     */
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_DESCRIPTION = "extra_description";
    public static final String EXTRA_IMAGE_URL = "extra_image_url";

    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivImage;
    private TextView tvDescription;
    private ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);

        initViews();
        setupData();
    }

    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivImage = findViewById(R.id.iv_image);
        tvDescription = findViewById(R.id.tv_description);

        ivBack.setOnClickListener(v -> finish());
    }

    /**
     * Must run after initViews, because it writes into the views that method found.
     */
    private void setupData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        String description = intent.getStringExtra(EXTRA_DESCRIPTION);
        String imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL);

        tvTitle.setText(title);
        tvDescription.setText(description);

        // 加载图片
        AssetImageLoader.loadCategoryImage(this, imageUrl, ivImage);
    }
}
