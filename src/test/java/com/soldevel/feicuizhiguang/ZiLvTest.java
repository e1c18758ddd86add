/*
 * Tests the ZiLv records tab and its edit screen under Robolectric, with ZiLvStorage as the state
 * they share. Records are seeded through ZiLvStorage or saved from ZiLvEditActivity. MainActivity
 * is then paused and resumed and the main looper idled, so the list reads storage again and its
 * rows are bound before the test inspects them.
 */
package com.soldevel.feicuizhiguang;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soldevel.feicuizhiguang.utils.ZiLvStorage;

import org.junit.Before;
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
public class ZiLvTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void consentGiven() {
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("privacy_agreed", true).commit();
    }

    @Test
    public void emptyOrUnreadableStorageShowsTheSampleRecords() {
        ActivityController<MainActivity> main = mainOnZiLvTab();
        // With nothing stored yet, the tab shows two sample records instead of an empty list.
        assertEquals(2, records(main).getAdapter().getItemCount());
        assertEquals("早起晨跑三公里", rowText(main, 0, R.id.tv_content));
        assertEquals("2024-01-02", rowText(main, 0, R.id.tv_date));

        // Text that is not valid JSON under records_json must fall back to the same two samples
        // instead of crashing or showing nothing.
        context.getSharedPreferences("zilv_storage", Context.MODE_PRIVATE).edit().putString("records_json", "{broken").commit();
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, records(main).getAdapter().getItemCount());
    }

    @Test
    public void aNewRecordIsStoredAndHeadsTheList() {
        ZiLvStorage.addRecord(context, "读书半小时");
        ActivityController<MainActivity> main = mainOnZiLvTab();
        // Once one real record is stored, the samples are no longer shown, so the count is 1, not
        // 3.
        assertEquals(1, records(main).getAdapter().getItemCount());

        main.get().findViewById(R.id.btn_add_record).performClick();
        Intent add = shadowOf(main.get()).getNextStartedActivity();
        // The add button starts the edit screen with no record id, which is how a new record is
        // told apart from an edit.
        assertNull(add.getStringExtra(ZiLvEditActivity.EXTRA_RECORD_ID));
        ZiLvEditActivity edit = Robolectric.buildActivity(ZiLvEditActivity.class, add).setup().get();
        ((EditText) edit.findViewById(R.id.et_content)).setText("  练字一页 ");
        edit.findViewById(R.id.btn_save).performClick();
        assertTrue(edit.isFinishing());

        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, records(main).getAdapter().getItemCount());
        // The new record is listed before the older one.
        assertEquals("练字一页", rowText(main, 0, R.id.tv_content));
        assertEquals("读书半小时", rowText(main, 1, R.id.tv_content));
    }

    @Test
    public void tappingAStoredRecordEditsIt() {
        ZiLvStorage.addRecord(context, "读书半小时");
        ActivityController<MainActivity> main = mainOnZiLvTab();
        // Tapping row 0 starts the edit screen for that stored record, and the record's content is
        // loaded into the field.
        records(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        ZiLvEditActivity edit = Robolectric.buildActivity(ZiLvEditActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        EditText content = edit.findViewById(R.id.et_content);
        assertEquals("读书半小时", content.getText().toString());

        content.setText("读书一小时");
        edit.findViewById(R.id.btn_save).performClick();
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving an existing record replaces it: the count stays at 1 and the row shows the new
        // text.
        assertEquals(1, records(main).getAdapter().getItemCount());
        assertEquals("读书一小时", rowText(main, 0, R.id.tv_content));
    }

    @Test
    public void blankContentIsRefused() {
        ZiLvEditActivity edit = Robolectric.buildActivity(ZiLvEditActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.et_content)).setText("   ");
        edit.findViewById(R.id.btn_save).performClick();
        // Blank content is rejected with a toast, the screen stays open, and nothing is written to
        // storage.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertTrue(ZiLvStorage.loadRecords(context).isEmpty());
    }

    private static ActivityController<MainActivity> mainOnZiLvTab() {
        // The controller is returned instead of the activity, so tests can pause and resume it to
        // make the list reload.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_zilv);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static RecyclerView records(ActivityController<MainActivity> main) {
        return main.get().findViewById(R.id.rv_records);
    }

    private static String rowText(ActivityController<MainActivity> main, int position, int view) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // this depends on the looper having been idled first.
        RecyclerView.ViewHolder row = records(main).findViewHolderForAdapterPosition(position);
        return ((TextView) row.itemView.findViewById(view)).getText().toString();
    }
}
