/*
 * Shows the detail screen for one item using data from the launching Intent. The title, museum and
 * content strings fill text views, and the image key goes to the asset loader for the cover. A
 * back button closes the screen. Callers put up to four extras under the key constants below.
 */
package com.soldevel.feicuizhiguang;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldevel.feicuizhiguang.utils.AssetImageLoader;

public class MantangDetailActivity extends AppCompatActivity {

    /**
     * Any extra a caller leaves out arrives here as null.
     */
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_MUSEUM = "extra_museum";
    public static final String EXTRA_CONTENT = "extra_content";
    public static final String EXTRA_IMAGE_KEY = "extra_image_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mantang_detail);

        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvMuseum = findViewById(R.id.tv_museum);
        ImageView ivCover = findViewById(R.id.iv_cover);
        TextView tvContent = findViewById(R.id.tv_content);

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String museum = getIntent().getStringExtra(EXTRA_MUSEUM);
        String imageKey = getIntent().getStringExtra(EXTRA_IMAGE_KEY);
        String content = getIntent().getStringExtra(EXTRA_CONTENT);

        // Each missing text extra is shown as empty text, and the same pattern repeats for museum
        // and content.
        if (title != null) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("");
        }

        if (museum != null) {
            tvMuseum.setText(museum);
        } else {
            tvMuseum.setText("");
        }

        if (content != null) {
            tvContent.setText(content);
        } else {
            tvContent.setText("");
        }

        // imageKey is passed on even when null, so the loader decides what the cover shows without
        // a key.
        AssetImageLoader.loadMantangImage(this, imageKey, ivCover);

        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }
}
