/*
 * Serves as the entry screen and gates the app behind a one-time privacy consent. onCreate checks
 * a saved flag. Without it, the activity shows the consent layout with two tappable links that
 * open WebViewActivity. Agreeing saves the flag and swaps in the main layout within the same
 * activity, while declining just finishes. The main layout hosts a bottom navigation bar whose
 * listener puts a new fragment for the chosen tab into the single container.
 */
package com.soldevel.feicuizhiguang;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.soldevel.feicuizhiguang.fragment.HomeFragment;
import com.soldevel.feicuizhiguang.fragment.JinYuChuanShuoFragment;
import com.soldevel.feicuizhiguang.fragment.JinYuManTangFragment;
import com.soldevel.feicuizhiguang.fragment.MyFragment;
import com.soldevel.feicuizhiguang.fragment.ZiLvFragment;
import com.soldevel.feicuizhiguang.utils.ConfigManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends AppCompatActivity {
    private BottomNavigationView bottomNavigation;
    private SharedPreferences preferences;
    private ConfigManager configManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 初始化配置管理器
        configManager = ConfigManager.getInstance(this);
        
        // The flag is kept in the private "app_prefs" preferences and defaults to false, so the
        // consent screen appears until the user agrees once. Declining stores nothing, so the
        // screen returns on the next launch.
        preferences = getSharedPreferences("app_prefs", MODE_PRIVATE);
        boolean privacyAgreed = preferences.getBoolean("privacy_agreed", false);

        if (!privacyAgreed) {
            showPrivacyDialog();
        } else {
            showMainContent();
        }
    }

    private void showPrivacyDialog() {
        setContentView(R.layout.dialog_privacy);
        TextView tvPrivacyTitle = findViewById(R.id.tv_privacy_title);
        TextView tvPrivacyContent = findViewById(R.id.tv_privacy_content);
        Button btnDisagree = findViewById(R.id.btn_disagree);
        Button btnAgree = findViewById(R.id.btn_agree);

        // 从配置获取隐私政策标题
        tvPrivacyTitle.setText(configManager.getString("privacy", "title"));

        // 从配置获取隐私政策和用户协议的URL
        String privacyUrl = configManager.getString("privacy", "privacy_url");
        // Both URLs come from configuration and are captured by the link spans built below. They
        // are not checked here.
        String agreementUrl = configManager.getString("privacy", "agreement_url");
        
        // 构建带链接的文本
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String introduction = "欢迎来到翡翠之光！\n为了更好地保护您的权益，在此为您介绍在服务的过程中我们将如何规范安全地收集、存储、保护、使用及对外提供您的信息，请您充分了解：请您在使用我们的服务前仔细阅读";
        String privacyTitle = "《隐私政策》";
        String and = "与";
        String agreementTitle = "《用户协议》";
        String ending = "。请您知悉，您同意隐私政策仅代表您已了解应用提供的功能，以及功能运行所需的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。*相应设备权限并不会默认开启，当涉及重要或敏感的设备权限时，我们会在您使用到相应业务功能时，另行弹窗再次征得您的同意后开启；权限开启后，您还可以随时通过设备设置关闭权限；你不同意开启权限，将不会影响其他非相关业务功能的正常使用。";
        
        builder.append(introduction);
        
        // 添加隐私政策链接
        int startPrivacy = builder.length();
        builder.append(privacyTitle);
        // Span bounds are read from the builder length around each append. If the introduction is
        // L characters long, the six-character privacy title covers L to L+6. The one-character
        // connector follows, and the agreement title covers L+7 to L+13.
        int endPrivacy = builder.length();
        
        builder.append(and);
        
        // 添加用户协议链接
        int startAgreement = builder.length();
        builder.append(agreementTitle);
        int endAgreement = builder.length();
        
        builder.append(ending);
        
        // 设置隐私政策链接样式和点击事件
        applyClickableLink(builder, startPrivacy, endPrivacy, privacyUrl, "隐私政策");
        
        // 设置用户协议链接样式和点击事件
        applyClickableLink(builder, startAgreement, endAgreement, agreementUrl, "用户协议");
        
        tvPrivacyContent.setText(builder);
        tvPrivacyContent.setHighlightColor(Color.TRANSPARENT); // 取消点击链接时的高亮背景色
        // Spans alone do not react to taps; this movement method is what passes touches on the
        // text to the ClickableSpans.
        tvPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyContent.setLinksClickable(true);

        btnDisagree.setOnClickListener(v -> finish());
        // The flag is saved with apply(), which writes in the background, and the main layout is
        // shown immediately without restarting the activity.
        btnAgree.setOnClickListener(v -> {
            preferences.edit().putBoolean("privacy_agreed", true).apply();
            showMainContent();
        });
    }

    /**
     * Replaces whatever layout is current, so it handles both a start with consent already given
     * and the switch away from the consent screen.
     */
    private void showMainContent() {
        setContentView(R.layout.activity_main);
        initViews();
        setupListeners();

        // After a recreation the fragment manager has restored the chosen tab's fragment already.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new HomeFragment())
                    .commit();
        }
    }
    
    /**
     * Marks builder[start, end) as a link. The ClickableSpan opens WebViewActivity with the given
     * title and url. The colour and underline are set in updateDrawState and also through separate
     * ForegroundColorSpan and UnderlineSpan spans. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
     * later at either edge outside the link.
     */
    private void applyClickableLink(SpannableStringBuilder builder, int start, int end, String url, String title) {
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                intent.putExtra(WebViewActivity.EXTRA_TITLE, title);
                intent.putExtra(WebViewActivity.EXTRA_URL, url);
                startActivity(intent);
            }
            
            @Override
            public void updateDrawState(TextPaint ds) {
                // The base call applies the default link styling first, and the next two lines
                // then override it.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#3F51B5")); // 设置链接颜色
                ds.setUnderlineText(true); // 设置下划线
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        // 设置链接颜色
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3F51B5")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置下划线
        builder.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void initViews() {
        bottomNavigation = findViewById(R.id.bottom_navigation);
    }

    private void setupListeners() {
        // Each selection builds a new fragment instance and replaces the container's content.
        // Returning true marks the tapped item as selected, while an unknown id returns false so
        // the bar keeps its current selection.
        bottomNavigation.setOnItemSelectedListener(item -> {
            Fragment fragment = null;
            int itemId = item.getItemId();
            if (itemId == R.id.nav_home) {
                fragment = new HomeFragment();
            } else if (itemId == R.id.nav_jinyumantang) {
                fragment = new JinYuManTangFragment();
            } else if (itemId == R.id.nav_jinyuchuanshuo) {
                fragment = new JinYuChuanShuoFragment();
            } else if (itemId == R.id.nav_zilv) {
                fragment = new ZiLvFragment();
            } else if (itemId == R.id.nav_my) {
                fragment = new MyFragment();
            }

            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, fragment)
                        .commit();
                return true;
            }
            return false;
        });
    }
}
