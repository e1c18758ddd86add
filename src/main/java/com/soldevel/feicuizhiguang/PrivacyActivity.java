/*
 * Shows a consent screen whose title, body and button labels come from the "privacy" section of
 * ConfigManager. onCreate calls initViews before setupUI and setupListeners because both use the
 * view fields it fills. Tapping agree opens LoginActivity and disagreeing just closes this screen.
 */
package com.soldevel.feicuizhiguang;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldevel.feicuizhiguang.utils.ConfigManager;

public class PrivacyActivity extends AppCompatActivity {
    
    /**
     * Fetched once in onCreate, then read by setupUI for the texts and the "primary" color.
     */
    private ConfigManager configManager;
    private TextView tvTitle;
    private TextView tvContent;
    private Button btnDisagree;
    private Button btnAgree;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        
        configManager = ConfigManager.getInstance(this);
        
        initViews();
        setupUI();
        setupListeners();
    }
    
    private void initViews() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        btnDisagree = findViewById(R.id.btn_disagree);
        btnAgree = findViewById(R.id.btn_agree);
    }
    
    private void setupUI() {
        tvTitle.setText(configManager.getString("privacy", "title"));
        tvContent.setText(configManager.getString("privacy", "content"));
        btnDisagree.setText(configManager.getString("privacy", "disagree_button"));
        btnAgree.setText(configManager.getString("privacy", "agree_button"));
        
        // Only the agree button gets the configured "primary" color, and the disagree button keeps
        // its layout background.
        btnAgree.setBackgroundColor(configManager.getColor("primary"));
    }
    
    private void setupListeners() {
        btnDisagree.setOnClickListener(v -> finish());
        btnAgree.setOnClickListener(v -> {
            Intent intent = new Intent(PrivacyActivity.this, LoginActivity.class);
            startActivity(intent);
            // finish() after starting login removes this screen from the back stack, so pressing
            // Back from login does not return here.
            finish();
        });
    }
}
