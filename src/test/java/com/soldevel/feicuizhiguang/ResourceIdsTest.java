/*
 * Checks, under Robolectric, that the ids compiled into R are the ids the app's resources resolve
 * to at runtime. It walks every nested R class by reflection, looks up each field's name through
 * Resources.getIdentifier and compares the two numbers. Names that resolve to nothing are skipped
 * rather than failed.
 */
package com.soldevel.feicuizhiguang;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void everyCommittedIdOfAnExistingResourceIsThatResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // R turns the dots in style names into underscores, so they are turned back before
                // the lookup. A style whose real name contains an underscore then resolves to 0
                // and is skipped.
                String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
                int actual = res.getIdentifier(name, type.getSimpleName(), "com.soldevel.feicuizhiguang");
                if (actual != 0) {
                    assertEquals(type.getSimpleName() + "/" + name, field.getInt(null), actual);
                    checked++;
                }
            }
        }
        // Requires more than 80 matches, so the test cannot pass by resolving almost nothing.
        assertTrue("the app's layouts, ids and the rest were found: " + checked, checked > 80);
    }
}
