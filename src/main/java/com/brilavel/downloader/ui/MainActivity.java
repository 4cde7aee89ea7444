/*
 * Shows the update dialog when the activity is created, with a GIF loaded into it and a buy button
 * whose click closes the dialog.
 */
package com.brilavel.downloader.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.brilavel.downloader.ui.dialog.UpdateDialog;

import vrchatskinsprofession.vr.chat.skins.profession.vrchat.avatars.R;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpdateDialog updateDialog = new UpdateDialog(this).loadGif("update.gif");
        AlertDialog dialog = new AlertDialog.Builder(this).setView(updateDialog.getDialogView()).show();
        // Runs after show() because the click handler captures the dialog that show() returned.
        updateDialog.setBuyButtons(getString(R.string.buy), id -> dialog.dismiss());
    }
}
