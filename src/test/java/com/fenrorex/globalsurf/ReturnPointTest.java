/*
 * Covers the return point screens. The device's points are listed, and a tap opens the map with
 * the tapped point's coordinates. The map shows the coordinates it is handed. An unknown serial
 * and a refused connection both end in the service error toast.
 */
package com.fenrorex.globalsurf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenrorex.globalsurf.activity.ReturnPointActivity;
import com.fenrorex.globalsurf.activity.ReturnPointMapActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReturnPointTest {
    @Before
    public void serve() throws Exception {
        Start.serve();
    }

    @After
    public void resetMainThread() {
        // The first test swaps the main-thread scheduler; without this reset, later tests would
        // queue their results on a scheduler that nothing triggers.
        RxAndroidPlugins.reset();
    }

    private static String toastOnOpening() throws Exception {
        // Only the toast matters here, so the activity itself is not kept.
        Robolectric.buildActivity(ReturnPointActivity.class).setup();
        Start.waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void listsTheDevicesPointsAndOpensTheOneTapped() throws Exception {
        // The answer is held back until the empty list is laid out, as it is on a device.
        TestScheduler main = new TestScheduler();
        // Every main-thread scheduler request gets the TestScheduler, whose queued actions run
        // only when triggerActions is called.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> main);
        ReturnPointActivity activity = Robolectric.buildActivity(ReturnPointActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_recyclerview);
        Start.waitFor(() -> {
            // Releases whatever the background request has posted so far, once per poll.
            main.triggerActions();
            return list.getChildCount() == 2;
        });
        assertEquals("Terminal 1, Chek Lap Kok, Hong Kong", ((TextView) list.getChildAt(1).findViewById(R.id.item_detail)).getText());

        list.getChildAt(1).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReturnPointMapActivity.class.getName(), map.getComponent().getClassName());
        // A delta of 0 requires the exact values the backend sent.
        assertEquals(22.308, map.getDoubleExtra("lat", 0), 0);
        assertEquals(113.9185, map.getDoubleExtra("lng", 0), 0);
    }

    @Test
    public void mapShowsThePointItIsHanded() {
        // Needs no backend, since the map only reads its extras.
        ReturnPointMapActivity map = Robolectric.buildActivity(ReturnPointMapActivity.class,
                new Intent().putExtra("lat", 22.308).putExtra("lng", 113.9185)).setup().get();
        assertEquals("22.308, 113.9185", ((TextView) map.findViewById(R.id.return_point_map_coordinates)).getText().toString());
    }

    @Test
    public void anUnknownDeviceToastsTheServiceError() throws Exception {
        // GS9999 is a serial the backend does not know.
        Start.setSerial("GS9999");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.global_module_error_service), toastOnOpening());
    }

    @Test
    public void aFailedConnectionToastsTheErrorItsTextPicks() throws Exception {
        Start.serveNothing();
        // On this JVM a refused connection reads "Connection refused", not "failed to connect".
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.global_module_error_service), toastOnOpening());
    }
}
