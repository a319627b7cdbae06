/*
 * Drives the plan flow against the local backend. SelectComboActivity starts HotComboActivity for
 * a result and shows the plan it returns, and back navigation is honoured only with isBackable.
 * The picker lists hot plans, then plans grouped by initial, with corners marking each group's
 * ends. A dead server gives the service error toast.
 */
package com.fenrorex.globalsurf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenrorex.globalsurf.activity.HotComboActivity;
import com.fenrorex.globalsurf.activity.SelectComboActivity;
import com.fenrorex.globalsurf.entity.AcountTypeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComboTest {
    @Before
    public void serve() throws Exception {
        Start.serve();
    }

    /**
     * Waits until the picker has laid out at least one row, which means the plan search has
     * answered.
     */
    private static HotComboActivity picker(Intent intent) throws Exception {
        HotComboActivity picker = Robolectric.buildActivity(HotComboActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.list_recyclerview);
        Start.waitFor(() -> list.getChildCount() > 0);
        return picker;
    }

    /** Each row as shown: a header's initial, or a plan's name with its rounded corners, T top and B bottom. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Binds every adapter position into a fresh holder, so rows beyond the screen are read
            // too, which getChildAt alone would miss.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            GradientDrawable card = (GradientDrawable) holder.itemView.getBackground();
            String title = ((TextView) holder.itemView.findViewById(R.id.item_title)).getText().toString();
            // Radius index 0 is the top-left x and index 4 the bottom-right x, so flag "1" reads
            // "name:TB", "2" reads "name:T", "3" reads "name:" and "4" reads "name:B"; a header
            // has no background and shows its title alone.
            rows.add(card == null ? title : title + ":" + (card.getCornerRadii()[0] > 0 ? "T" : "")
                    + (card.getCornerRadii()[4] > 0 ? "B" : ""));
        }
        return rows;
    }

    @Test
    public void selectComboShowsTheCurrencyAndThePlanPicked() throws Exception {
        AcountTypeBean.AcountTypeListBean currency = new AcountTypeBean.AcountTypeListBean();
        currency.setCurrencyName("US Dollar");
        SelectComboActivity activity = Robolectric.buildActivity(SelectComboActivity.class,
                new Intent().putExtra("data", currency).putExtra("isBackable", false)).setup().get();
        assertEquals("US Dollar", ((TextView) activity.findViewById(R.id.select_combo_currency)).getText());

        activity.findViewById(R.id.select_combo_choose).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HotComboActivity.class.getName(), started.intent.getComponent().getClassName());
        HotComboActivity picker = picker(started.intent);
        ((RecyclerView) picker.findViewById(R.id.list_recyclerview)).getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not deliver the picker's result on its own, so it is handed to the
        // first activity here.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("日本 5天 39.0", ((TextView) activity.findViewById(R.id.select_combo_result)).getText().toString());

        // Started with isBackable false, back leaves the activity open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        SelectComboActivity backable = Robolectric.buildActivity(SelectComboActivity.class,
                new Intent().putExtra("isBackable", true)).setup().get();
        backable.onBackPressed();
        assertTrue(backable.isFinishing());
    }

    @Test
    public void pickerListsHotPlansThenSinglePlansGroupedByInitialOfMixedNames() throws Exception {
        HotComboActivity picker = picker(new Intent());
        // Hot plans come first under their own header. The rest are grouped by initial in
        // alphabetical order, with Chinese and English names ordered together by abbreviation. A
        // plan such as 日本 5天 appears both among the hot plans and in its own group.
        assertEquals(Arrays.asList("Hot destinations", "日本 5天:T", "韩国 7天:", "Thailand 7 days:B",
                "A", "澳门 1天:T", "Australia 10 days:B", "H", "韩国 7天:T", "海南 4天:", "Hong Kong 3 days:B",
                "M", "Malaysia 5 days:T", "美国 10天:B", "R", "日本 5天:TB", "T", "Thailand 7 days:TB"),
                rows(picker.findViewById(R.id.list_recyclerview)));
    }

    @Test
    public void pickerToastsWhenTheServerIsDown() throws Exception {
        // Points the app at a closed port, so the plan search fails with a refused connection.
        Start.serveNothing();
        HotComboActivity picker = Robolectric.buildActivity(HotComboActivity.class).setup().get();
        Start.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(picker.getString(R.string.global_module_error_service), ShadowToast.getTextOfLatestToast());
    }
}
