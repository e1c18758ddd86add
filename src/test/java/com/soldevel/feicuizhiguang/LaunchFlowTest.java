/*
 * Robolectric tests of the first-launch flow. They cover the consent screen in MainActivity, the
 * policy pages it links to, the bottom tabs, PrivacyActivity and LoginActivity. Each test builds
 * activities with setup(), clicks views directly and idles the main looper wherever a click's
 * effect is posted. Started activities are read back with getNextStartedActivity and, where
 * followed, built from that same intent. The shared state is the app_prefs file, which Robolectric
 * resets between tests.
 */
package com.soldevel.feicuizhiguang;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soldevel.feicuizhiguang.fragment.HomeFragment;
import com.soldevel.feicuizhiguang.fragment.JinYuChuanShuoFragment;
import com.soldevel.feicuizhiguang.fragment.JinYuManTangFragment;
import com.soldevel.feicuizhiguang.fragment.MyFragment;
import com.soldevel.feicuizhiguang.fragment.ZiLvFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    /**
     * Looked up inside Robolectric's application when JUnit makes each test instance; the tests
     * expect MainActivity to keep privacy_agreed in this file.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);

    @Test
    public void agreeingShowsTheHomeTabAndLaterLaunchesSkipTheConsent() {
        // With an empty preference file, the consent screen shows on this first build.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("隐私政策与用户协议", text(first, R.id.tv_privacy_title));

        first.findViewById(R.id.btn_agree).performClick();
        // Showing the tab's fragment is posted, so the looper must run before the fragment and its
        // list are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("privacy_agreed", false));
        assertTrue(shownFragment(first) instanceof HomeFragment);
        // 3 is the number of home categories in config.json; changing that list means changing
        // this count.
        assertEquals(3, ((ListView) first.findViewById(R.id.rv_list)).getCount());

        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the flag stored, the consent layout is never shown, so btn_agree is absent.
        assertNull(later.findViewById(R.id.btn_agree));
        assertTrue(shownFragment(later) instanceof HomeFragment);
    }

    @Test
    public void disagreeingClosesTheAppAndStoresNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_disagree).performClick();
        assertTrue(activity.isFinishing());
        // contains rather than getBoolean, so even a stored false would fail the test.
        assertFalse(prefs.contains("privacy_agreed"));
    }

    @Test
    public void eachPolicyTitleOpensItsPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Spanned content = (Spanned) ((TextView) activity.findViewById(R.id.tv_privacy_content)).getText();
        String[][] links = {{"《隐私政策》", "隐私政策", "file:///android_asset/privacy.html"},
                {"《用户协议》", "用户协议", "file:///android_asset/agreement.html"}};
        for (String[] link : links) {
            // indexOf finds the bracketed title, and the span is looked up over its first
            // character.
            int start = content.toString().indexOf(link[0]);
            ClickableSpan[] spans = content.getSpans(start, start + 1, ClickableSpan.class);
            assertEquals(1, spans.length);
            // The span must cover exactly the title: 《隐私政策》 is 6 characters, so a title starting
            // at 10 must end its span at 16.
            assertEquals(start + link[0].length(), content.getSpanEnd(spans[0]));
            spans[0].onClick(activity.findViewById(R.id.tv_privacy_content));

            // The page is built from the intent the span's click started, so the extras it carries
            // are what the page shows.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(link[1], text(page, R.id.tv_title));
            // The shadow WebView records the URL passed to loadUrl.
            assertEquals(link[2], shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
            page.findViewById(R.id.iv_back).performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void eachBottomTabShowsItsFragment() {
        // commit writes at once, so the setup below already skips the consent screen.
        prefs.edit().putBoolean("privacy_agreed", true).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        // The arrays are parallel by index; home comes last so that selecting it is a real change
        // from another tab.
        int[] items = {R.id.nav_jinyumantang, R.id.nav_jinyuchuanshuo, R.id.nav_zilv, R.id.nav_my, R.id.nav_home};
        Class<?>[] fragments = {JinYuManTangFragment.class, JinYuChuanShuoFragment.class, ZiLvFragment.class,
                MyFragment.class, HomeFragment.class};
        String[] labels = {"金玉满堂", "金玉传说", "自律", "我的", "首页"};
        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], shownFragment(activity).getClass());
            assertEquals(labels[i], navigation.getMenu().findItem(items[i]).getTitle().toString());
        }

        // Rotating recreates the activity: the chosen tab and its fragment stay.
        navigation.setSelectedItemId(R.id.nav_zilv);
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity as a configuration change would, so saved
        // state must restore both the fragment and the selected tab.
        MainActivity recreated = controller.recreate().get();
        assertEquals(ZiLvFragment.class, shownFragment(recreated).getClass());
        assertEquals(R.id.nav_zilv, ((BottomNavigationView) recreated.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    @Test
    public void privacyScreenOpensLoginOnlyWhenAgreed() {
        PrivacyActivity declined = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // Each PrivacyActivity is its own build, so the refusal cannot affect the agreement case.
        assertEquals("同意并继续", text(declined, R.id.btn_agree));
        declined.findViewById(R.id.btn_disagree).performClick();
        assertTrue(declined.isFinishing());
        // null shows that refusing starts nothing.
        assertNull(shadowOf(declined).getNextStartedActivity());

        PrivacyActivity agreed = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        agreed.findViewById(R.id.btn_agree).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(agreed).getNextStartedActivity().getComponent().getClassName());
        assertTrue(agreed.isFinishing());
    }

    @Test
    public void loginRefusesAnEmptyFieldAndOtherwiseOpensTheMainScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_username)).setText("玉友");
        // Only the user name is filled in, so this click must be refused: a toast and no finish.
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_password)).setText("secret");
        // With both fields filled, the same click opens the main screen and finishes login.
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * The fragment now in MainActivity's container, or null if none.
     */
    private static Fragment shownFragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * android.app.Activity is written out in full because it is not imported here.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
