/*
 * Edits an existing ZiLvStorage record or writes a new one. Labels come from the "zilv" section of
 * ConfigManager, and an optional record id and its current text arrive as Intent extras. On save,
 * the trimmed text is checked first. It then goes to addRecord when no usable id was passed and to
 * updateRecord otherwise. A toast confirms the save and the screen closes.
 */
package com.soldevel.feicuizhiguang;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.soldevel.feicuizhiguang.utils.ConfigManager;
import com.soldevel.feicuizhiguang.utils.ZiLvStorage;

public class ZiLvEditActivity extends AppCompatActivity {

    /**
     * Both extras are optional. With neither set, the screen opens blank and saving adds a record;
     * with an id set, saving updates that record.
     */
    public static final String EXTRA_RECORD_ID = "extra_record_id";
    public static final String EXTRA_RECORD_CONTENT = "extra_record_content";

    private ImageView ivBack;
    private TextView tvTitle;
    private EditText etContent;
    private Button btnSave;
    /**
     * Set once in setupUI, and a null or blank value means save creates a new record.
     */
    private String recordId;
    private ConfigManager configManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zilv_edit);

        configManager = ConfigManager.getInstance(this);

        initViews();
        setupUI();
        setupListeners();
    }

    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        etContent = findViewById(R.id.et_content);
        btnSave = findViewById(R.id.btn_save);
    }

    private void setupUI() {
        tvTitle.setText(configManager.getString("zilv", "edit_title"));
        etContent.setHint(configManager.getString("zilv", "hint_text"));
        btnSave.setText(configManager.getString("zilv", "save_button"));

        recordId = getIntent().getStringExtra(EXTRA_RECORD_ID);
        String content = getIntent().getStringExtra(EXTRA_RECORD_CONTENT);
        if (content != null) {
            etContent.setText(content);
            // Moves the cursor past the prefilled text, for example to index 5 for five
            // characters, so typing continues at the end.
            etContent.setSelection(content.length());
        }

        btnSave.setBackgroundColor(configManager.getColor("primary"));
    }

    private void setupListeners() {
        ivBack.setOnClickListener(v -> finish());

        btnSave.setOnClickListener(v -> {
            // Because of the trim, input made only of spaces counts as empty, so a prompt is shown
            // and nothing is saved.
            String content = etContent.getText().toString().trim();
            if (content.isEmpty()) {
                Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                return;
            }

            // A blank id such as "  " counts as no id and leads to adding a new record.
            if (recordId == null || recordId.trim().isEmpty()) {
                ZiLvStorage.addRecord(this, content);
            } else {
                ZiLvStorage.updateRecord(this, recordId, content);
            }

            // The toast is queued before finish(), so it stays visible on the screen the user
            // returns to.
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
