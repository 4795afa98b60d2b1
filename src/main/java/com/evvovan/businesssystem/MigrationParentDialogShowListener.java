/*
 * Carries the views and ids a migration dialog needs from the moment it is built until it is
 * shown, then hands them with the shown dialog to MainActivity.onMigrationParentDialogShown, which
 * wires the confirm button. deviceId and customerId are snapshots taken when the dialog was
 * created, not values read again at click time.
 */
package com.evvovan.businesssystem;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

public final class MigrationParentDialogShowListener implements DialogInterface.OnShowListener {
    public final MainActivity activity;
    public final AlertDialog dialog;
    public final EditText codeField;
    public final String deviceId;
    public final String customerId;
    public final CheckBox checkBox;

    public MigrationParentDialogShowListener(MainActivity activity, AlertDialog dialog, EditText codeField, String deviceId, String customerId, CheckBox checkBox) {
        this.activity = activity;
        this.dialog = dialog;
        this.codeField = codeField;
        this.deviceId = deviceId;
        this.customerId = customerId;
        this.checkBox = checkBox;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        MainActivity.onMigrationParentDialogShown(activity, dialog, codeField, deviceId, customerId, checkBox, dialogInterface);
    }
}
