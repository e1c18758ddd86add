/*
 * Presents a feedback form whose labels, hints, button text, type names and theme colour all come
 * from the "feedback" section of ConfigManager. The three type buttons act as a single-choice
 * group: a tap stores the index in selectedTypeIndex and recolours every button through
 * updateTypeButtonState, which also marks index 0 at startup. Submitting needs non-blank content;
 * otherwise a toast asks for input and the screen stays open.
 */
package com.soldevel.feicuizhiguang;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.soldevel.feicuizhiguang.utils.ConfigManager;

import java.util.List;

public class FeedbackActivity extends AppCompatActivity {
    private ImageView ivBack;
    private TextView tvTitle, tvTypeLabel;
    private Button btnSubmit;
    private EditText etContent, etContact;
    private Button[] typeButtons;
    /**
     * Index into typeButtons of the chosen type. It starts at 0 to match the button that setupUI
     * highlights.
     */
    private int selectedTypeIndex = 0;
    private ConfigManager configManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        configManager = ConfigManager.getInstance(this);

        initViews();
        setupUI();
        setupListeners();
    }

    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvTypeLabel = findViewById(R.id.tv_type_label);
        typeButtons = new Button[]{findViewById(R.id.btn_type_1), findViewById(R.id.btn_type_2),
                findViewById(R.id.btn_type_3)};
        etContent = findViewById(R.id.et_content);
        etContact = findViewById(R.id.et_contact);
        btnSubmit = findViewById(R.id.btn_submit);
    }

    private void setupUI() {
        tvTitle.setText(configManager.getString("feedback", "title"));
        tvTypeLabel.setText(configManager.getString("feedback", "type_label"));
        etContent.setHint(configManager.getString("feedback", "content_hint"));
        etContact.setHint(configManager.getString("feedback", "contact_hint"));
        btnSubmit.setText(configManager.getString("feedback", "submit_button"));

        // 设置反馈类型按钮
        List<String> types = configManager.getFeedbackTypes();
        // Stops at whichever is shorter. With two configured types, only the first two buttons get
        // text and are made visible, and any configured types beyond the third are ignored.
        for (int i = 0; i < typeButtons.length && i < types.size(); i++) {
            typeButtons[i].setText(types.get(i));
            typeButtons[i].setVisibility(View.VISIBLE);
        }

        // 设置主题色
        int primaryColor = configManager.getColor("primary");
        btnSubmit.setBackgroundColor(primaryColor);
        
        // 设置默认选中的类型
        updateTypeButtonState(0);
    }

    private void setupListeners() {
        ivBack.setOnClickListener(v -> finish());
        
        // 类型选择
        for (int i = 0; i < typeButtons.length; i++) {
            final int index = i;
            typeButtons[i].setOnClickListener(v -> {
                selectedTypeIndex = index;
                updateTypeButtonState(index);
            });
        }
        
        // 提交按钮
        btnSubmit.setOnClickListener(v -> {
            // The text is trimmed first, so content made only of spaces or newlines counts as
            // empty and is rejected.
            String content = etContent.getText().toString().trim();
            if (content.isEmpty()) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            
            // 这里可以添加实际的提交逻辑
            Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    /**
     * Gives the button at selectedIndex a solid primary-colour background with white text. Every
     * other button gets primary-colour text on the outline drawable. An index outside 0 to 2
     * leaves all three buttons unselected.
     */
    private void updateTypeButtonState(int selectedIndex) {
        for (int i = 0; i < typeButtons.length; i++) {
            if (i == selectedIndex) {
                // 选中状态
                typeButtons[i].setBackgroundColor(configManager.getColor("primary"));
                typeButtons[i].setTextColor(getResources().getColor(android.R.color.white));
            } else {
                // 未选中状态
                typeButtons[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
                typeButtons[i].setTextColor(configManager.getColor("primary"));
                // Set after the transparent colour, so this drawable is the background that
                // remains on unselected buttons.
                typeButtons[i].setBackgroundResource(R.drawable.bg_button_outline);
            }
        }
    }
}
