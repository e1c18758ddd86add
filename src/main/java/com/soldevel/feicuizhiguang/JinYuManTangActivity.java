/*
 * Runs a blessing carousel. The list of blessings is loaded once from ConfigManager in onCreate
 * and the first entry is shown at startup. Each tap on the generate button moves to the next entry
 * and wraps back to the start after the last one. The title and subtitle come from the
 * "jinyumantang" configuration section.
 */
package com.soldevel.feicuizhiguang;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.soldevel.feicuizhiguang.utils.ConfigManager;

import java.util.List;

public class JinYuManTangActivity extends AppCompatActivity {
    private ImageView ivBack;
    private TextView tvTitle, tvSubtitle, tvBlessing;
    private View btnGenerate;

    private List<String> blessings;
    /**
     * Index of the blessing currently on screen. It only means something while blessings is
     * non-empty.
     */
    private int currentIndex = 0;
    private ConfigManager configManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jinyumantang);

        configManager = ConfigManager.getInstance(this);
        blessings = configManager.getBlessings();

        initViews();
        setupUI();
        setupListeners();
    }

    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvSubtitle = findViewById(R.id.tv_subtitle);
        tvBlessing = findViewById(R.id.tv_blessing);
        btnGenerate = findViewById(R.id.btn_generate);
    }

    private void setupUI() {
        tvTitle.setText(configManager.getString("jinyumantang", "title"));
        tvSubtitle.setText(configManager.getString("jinyumantang", "subtitle"));
        
        // 设置初始祝福语
        if (!blessings.isEmpty()) {
            tvBlessing.setText(blessings.get(0));
        }
    }

    private void setupListeners() {
        ivBack.setOnClickListener(v -> finish());
        
        btnGenerate.setOnClickListener(v -> {
            if (!blessings.isEmpty()) {
                // The modulo keeps the index in range: with three blessings, successive taps show
                // indices 1, 2, 0, 1 and so on.
                currentIndex = (currentIndex + 1) % blessings.size();
                tvBlessing.setText(blessings.get(currentIndex));
            }
        });
    }
}
