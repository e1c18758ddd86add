/*
 * Login screen: on each button press it checks that both fields hold more than spaces. If so it
 * opens MainActivity and finishes itself; otherwise it shows a toast and stays.
 */
package com.soldevel.feicuizhiguang;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in login screen: the app has no account service, so nothing is checked against one. Both
 * fields must be filled in; then the main screen opens and this one closes.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        EditText etUsername = findViewById(R.id.et_username);
        EditText etPassword = findViewById(R.id.et_password);

        findViewById(R.id.btn_login).setOnClickListener(v -> {
            // trim makes a field of only spaces count as empty.
            if (etUsername.getText().toString().trim().isEmpty()
                    || etPassword.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(new Intent(this, MainActivity.class));
            // finish takes the login screen off the back stack, so Back from the main screen does
            // not return here.
            finish();
        });
    }
}
