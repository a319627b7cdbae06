/*
 * Checks AcountTypeActivity against the local BizAppServer that Start.serve runs. The currency
 * list loads, one currency is checked at a time, confirming hands the checked one to
 * SelectComboActivity and closes the screen, and an unknown serial hides the list with a toast.
 * Start.waitFor polls the main looper because the list fills only after the background request
 * answers.
 */
package com.fenrorex.globalsurf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenrorex.globalsurf.activity.AcountTypeActivity;
import com.fenrorex.globalsurf.activity.SelectComboActivity;
import com.fenrorex.globalsurf.entity.AcountTypeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AcountTypeActivityTest {
    @Before
    public void serve() throws Exception {
        // Runs before each test and resets the serial to the default, so the GS9999 set by one
        // test does not leak into the next.
        Start.serve();
    }

    private static boolean checked(RecyclerView list, int position) {
        // The position is a child index, which matches the adapter position only while all rows
        // are laid out, as they are with three.
        return ((CheckBox) list.getChildAt(position).findViewById(R.id.acount_select_item_imageview)).isChecked();
    }

    @Test
    public void listsTheAgentsCurrenciesAndConfirmsTheCheckedOne() throws Exception {
        AcountTypeActivity activity = Robolectric.buildActivity(AcountTypeActivity.class,
                new Intent().putExtra("isBackable", true)).setup().get();
        RecyclerView list = activity.findViewById(R.id.acount_select_type_recyclerview);
        Start.waitFor(() -> list.getChildCount() == 3);
        assertEquals(activity.getString(R.string.global_module_select_acount), activity.getTitle());
        assertEquals("Hong Kong Dollar", ((TextView) list.getChildAt(2).findViewById(R.id.acount_select_item_text)).getText());
        // The first currency starts checked before any tap.
        assertTrue(checked(list, 0));

        list.getChildAt(2).performClick();
        Start.waitFor(() -> checked(list, 2));
        assertFalse(checked(list, 0));

        activity.findViewById(R.id.acount_select_type_confim).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectComboActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HKD", ((AcountTypeBean.AcountTypeListBean) next.getSerializableExtra("data")).getLetterCode());
        // The isBackable value given to this screen is passed on to the next one.
        assertTrue(next.getBooleanExtra("isBackable", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownSerialHidesTheListAndToasts() throws Exception {
        Start.setSerial("GS9999");
        AcountTypeActivity activity = Robolectric.buildActivity(AcountTypeActivity.class).setup().get();
        Start.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.global_module_get_acount_type_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.acount_select_type_recyclerview).getVisibility());
    }
}
