/*
 * Shows the about screen. onCreate gets the ConfigManager instance, finds the views, fills each
 * text view from the "about" section of the configuration, and makes the back arrow close the
 * screen. The three setup steps run in this order because the last two read the view fields that
 * initViews assigns.
 */
package com.soldevel.feicuizhiguang;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.soldevel.feicuizhiguang.utils.ConfigManager;

public class AboutActivity extends AppCompatActivity {
    private ImageView ivBack;
    private TextView tvTitle, tvAppName, tvVersion, tvDescription, tvCompanyInfo, tvContactEmail;
    private ConfigManager configManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // Obtained before the setup calls, since setupUI reads every label through it.
        configManager = ConfigManager.getInstance(this);

        initViews();
        setupUI();
        setupListeners();
    }

    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvAppName = findViewById(R.id.tv_app_name);
        tvVersion = findViewById(R.id.tv_version);
        tvDescription = findViewById(R.id.tv_description);
        tvCompanyInfo = findViewById(R.id.tv_company_info);
        tvContactEmail = findViewById(R.id.tv_contact_email);
    }

    private void setupUI() {
        // Each label is a section/key lookup, and whatever getString returns is shown unchanged,
        // with no fallback text applied here.
        tvTitle.setText(configManager.getString("about", "title"));
        tvAppName.setText(configManager.getString("about", "app_name"));
        tvVersion.setText(configManager.getString("about", "version"));
        tvDescription.setText(configManager.getString("about", "description"));
        tvCompanyInfo.setText(configManager.getString("about", "company_info"));
        tvContactEmail.setText(configManager.getString("about", "contact_email"));
    }

    private void setupListeners() {
        ivBack.setOnClickListener(v -> finish());
    }
}
