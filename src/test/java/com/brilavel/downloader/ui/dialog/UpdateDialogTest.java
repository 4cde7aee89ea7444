/*
 * Robolectric tests that drive the update dialog's view: they wait for its GIF request to settle,
 * then check the progress bar's visibility, the buy-button row and the ids passed to click
 * listeners.
 */
package com.brilavel.downloader.ui.dialog;

import static org.junit.Assert.*;

import android.app.*;
import android.view.View;
import android.widget.*;
import com.brilavel.downloader.ui.MainActivity;
import com.bumptech.glide.request.Request;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import vrchatskinsprofession.vr.chat.skins.profession.vrchat.avatars.R;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    /**
     * Polls at most 500 times, 20 ms apart (about 10 seconds), while the Glide Request kept in the
     * GIF view's tag is running, draining UI tasks so load callbacks can fire.
     */
    static int progressAfterLoading(View view) throws Exception {
        Request request = (Request) view.findViewById(R.id.imageViewGif).getTag();
        for (int i = 0; i < 500 && request.isRunning(); i++) {
            Thread.sleep(20);
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
        return view.findViewById(R.id.progressBarGif).getVisibility();
    }

    @Test
    public void startShowsUpdateDialog() throws Exception {
        // setupActivity runs onCreate, which shows the dialog through AlertDialog.Builder.
        Robolectric.setupActivity(MainActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, progressAfterLoading(dialog.getWindow().getDecorView()));
        LinearLayout buttons = dialog.findViewById(R.id.linearLayoutBuyButtons);
        assertTrue(buttons.isShown());
        // The test expects the resource label first and a Cancel button after it; clicking Buy
        // must then dismiss the dialog.
        assertEquals("Buy", ((Button) buttons.getChildAt(0)).getText().toString());
        assertEquals("Cancel", ((Button) buttons.getChildAt(1)).getText().toString());
        buttons.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void missingAssetKeepsProgressBar() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        UpdateDialog dialog = new UpdateDialog(activity);
        // Attaches the view to a window before loading; with no such asset the progress bar must
        // stay visible.
        activity.setContentView(dialog.getDialogView());
        assertEquals(View.VISIBLE, progressAfterLoading(dialog.loadGif("missing.gif").getDialogView()));
    }

    @Test
    public void buttonsReportTheirTagsAndEmptyLabelAddsNone() {
        List<Integer> clicks = new ArrayList<>();
        // Empty and null labels add nothing, so the row stays GONE.
        UpdateDialog dialog = new UpdateDialog(RuntimeEnvironment.getApplication()).setBuyButtons("", null).setBuyButtons(null, null);
        LinearLayout buttons = dialog.getDialogView().findViewById(R.id.linearLayoutBuyButtons);
        assertEquals(View.GONE, buttons.getVisibility());
        dialog.setBuyButtons("Buy", clicks::add).setBuyButtons("Buy", clicks::add);
        // Each call adds two buttons, so two calls give 4 children, and the first two clicks
        // report tags 0 and 1.
        assertEquals(4, buttons.getChildCount());
        buttons.getChildAt(0).performClick();
        buttons.getChildAt(1).performClick();
        assertEquals(Arrays.asList(0, 1), clicks);
    }
}
