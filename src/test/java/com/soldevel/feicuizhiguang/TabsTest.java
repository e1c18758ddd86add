/*
 * Drives the app's tabs and detail screens end to end under Robolectric. Each test opens
 * MainActivity on one bottom-navigation tab, taps a row or button, launches the screen that the
 * captured intent names, and checks the text and image it shows. The helpers form one path:
 * mainOnTab builds the activity, tapListItem captures the requested intent, start builds that
 * screen with the intent, and text and pixel read the result. Native graphics mode makes decoded
 * bitmaps hold real pixels for pixel to read.
 */
package com.soldevel.feicuizhiguang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabsTest {
    /**
     * This is the top-left pixel each detail screen is expected to show when it falls back to its
     * placeholder. A loaded asset must differ from it, and a missing asset must equal it.
     */
    private static final int JADE_PLACEHOLDER = 0xFFA5D6A7;
    private static final int MANTANG_PLACEHOLDER = 0xFFFFE082;
    private static final int CHUANSHUO_PLACEHOLDER = 0xFFB0BEC5;

    @Test
    public void homeCategoryOpensItsDetailWithTheAssetImage() {
        MainActivity main = mainOnTab(R.id.nav_home);
        Activity detail = start(tapListItem(main, R.id.rv_list, 0));
        assertEquals("帝王绿", text(detail, R.id.tv_title));
        assertTrue(text(detail, R.id.tv_description).startsWith("颜色浓郁纯正"));
        // The pixel differing from the placeholder shows that the category's asset image was found
        // and decoded.
        assertNotEquals(JADE_PLACEHOLDER, pixel(detail, R.id.iv_image));
        detail.findViewById(R.id.iv_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void blessingButtonShowsTheNextBlessingAndWrapsRound() {
        MainActivity main = mainOnTab(R.id.nav_home);
        main.findViewById(R.id.btn_jinyumantang).performClick();
        // The button starts the blessing screen directly, so its intent comes from the shadow
        // instead of from tapListItem.
        Activity blessings = start(shadowOf(main).getNextStartedActivity());
        assertEquals("金玉满堂", text(blessings, R.id.tv_title));
        assertEquals("金玉满堂，福寿安康", text(blessings, R.id.tv_blessing));
        blessings.findViewById(R.id.btn_generate).performClick();
        assertEquals("翠色常青，岁岁平安", text(blessings, R.id.tv_blessing));
        // The blessings cycle through three entries. The first shows on opening, one click shows
        // the second, and two more clicks show the third and then wrap back to the first.
        blessings.findViewById(R.id.btn_generate).performClick();
        blessings.findViewById(R.id.btn_generate).performClick();
        assertEquals("金玉满堂，福寿安康", text(blessings, R.id.tv_blessing));
    }

    @Test
    public void manTangEntryOpensItsDetail() {
        MainActivity main = mainOnTab(R.id.nav_jinyumantang);
        Activity detail = start(tapListItem(main, R.id.rv_list, 1));
        assertEquals("金缕玉衣", text(detail, R.id.tv_title));
        assertEquals("河北博物院", text(detail, R.id.tv_museum));
        assertTrue(text(detail, R.id.tv_content).startsWith("汉代王侯的葬服"));
        assertNotEquals(MANTANG_PLACEHOLDER, pixel(detail, R.id.iv_cover));
        detail.findViewById(R.id.btn_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void legendOpensItsDetail() {
        MainActivity main = mainOnTab(R.id.nav_jinyuchuanshuo);
        Activity detail = start(tapListItem(main, R.id.rv_stories, 0));
        assertEquals("和氏璧", text(detail, R.id.tv_title));
        assertTrue(text(detail, R.id.tv_content).startsWith("卞和在荆山"));
        assertNotEquals(CHUANSHUO_PLACEHOLDER, pixel(detail, R.id.iv_cover));
    }

    @Test
    public void detailScreensWithoutExtrasOrAssetShowEmptyTextAndTheirPlaceholder() {
        // These three arrays are parallel: index i pairs a screen with the image view and
        // placeholder that screen is expected to use.
        Class<?>[] screens = {CategoryDetailActivity.class, MantangDetailActivity.class, ChuanShuoDetailActivity.class};
        int[] images = {R.id.iv_image, R.id.iv_cover, R.id.iv_cover};
        int[] placeholders = {JADE_PLACEHOLDER, MANTANG_PLACEHOLDER, CHUANSHUO_PLACEHOLDER};
        for (int i = 0; i < screens.length; i++) {
            Activity detail = start(new Intent(RuntimeEnvironment.getApplication(), screens[i]));
            assertEquals("", text(detail, R.id.tv_title));
            assertEquals(placeholders[i], pixel(detail, images[i]));
        }

        // An image extra naming an asset that does not exist must also produce the placeholder
        // instead of a failure.
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), CategoryDetailActivity.class)
                .putExtra(CategoryDetailActivity.EXTRA_IMAGE_URL, "jade_99");
        assertEquals(JADE_PLACEHOLDER, pixel(start(missing), R.id.iv_image));
    }

    @Test
    public void myEntriesOpenAboutFeedbackAndPrivacy() {
        MainActivity main = mainOnTab(R.id.nav_my);
        Class<?>[] targets = {AboutActivity.class, FeedbackActivity.class, PrivacyActivity.class};
        for (int i = 0; i < targets.length; i++) {
            // Row i of the menu must request targets[i]. Only the intent's class name is compared,
            // so nothing is launched here.
            assertEquals(targets[i].getName(), tapListItem(main, R.id.rv_menu, i).getComponent().getClassName());
        }

        Activity about = start(new Intent(main, AboutActivity.class));
        assertEquals("关于我们", text(about, R.id.tv_title));
        assertEquals("版本 1.0", text(about, R.id.tv_version));
        assertEquals("feedback@example.com", text(about, R.id.tv_contact_email));
    }

    @Test
    public void feedbackSelectsOneTypeAndNeedsContent() {
        Activity feedback = start(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        int[] types = {R.id.btn_type_1, R.id.btn_type_2, R.id.btn_type_3};
        assertEquals("内容纠错", text(feedback, R.id.btn_type_2));
        // Selecting the second type must mark it alone: its text turns white while the other two
        // keep the unselected colour.
        feedback.findViewById(R.id.btn_type_2).performClick();
        for (int i = 0; i < types.length; i++) {
            int textColor = ((Button) feedback.findViewById(types[i])).getCurrentTextColor();
            assertEquals(i == 1 ? Color.WHITE : Color.parseColor("#2E8B57"), textColor);
        }

        ((EditText) feedback.findViewById(R.id.et_content)).setText("   ");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加更多翡翠种类");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    private static MainActivity mainOnTab(int navigationItem) {
        // Consent is stored before MainActivity is built, so the activity starts with
        // privacy_agreed already true. commit writes synchronously, so the value is in place when
        // setup runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("privacy_agreed", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(navigationItem);
        // Runs the work the tab switch posted to the main looper, so it has finished before the
        // test reads the tab's views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps a list row as a user would and returns the screen it asked for. */
    private static Intent tapListItem(MainActivity main, int list, int position) {
        ListView listView = main.findViewById(list);
        // A fresh row view is made from the adapter and passed as the clicked view, and the
        // position doubles as the row id.
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
        // This yields null if the click started no activity, and start then fails on that null.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Starts the screen an intent names, as Android would. */
    private static Activity start(Intent intent) {
        try {
            // The class is loaded by the intent's component name. asSubclass rejects anything that
            // is not an Activity, and a class that cannot be found fails the test as an
            // AssertionError.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int pixel(Activity activity, int image) {
        // Only the top-left pixel is read, which is enough to tell a placeholder from a loaded
        // asset. The drawable must be a BitmapDrawable or the cast fails.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(image)).getDrawable()).getBitmap().getPixel(0, 0);
    }
}
