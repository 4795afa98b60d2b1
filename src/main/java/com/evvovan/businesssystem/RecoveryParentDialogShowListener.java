/*
 * Carries the parent field, the three recovery code fields and the device id from dialog creation
 * until the dialog is shown, then forwards them with the shown dialog to
 * MainActivity.onRecoveryParentDialogShown, which wires the confirm button. One listener is made
 * per dialog, so each confirm button works only on the fields of its own dialog.
 */
package com.evvovan.businesssystem;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

public final class RecoveryParentDialogShowListener implements DialogInterface.OnShowListener {
    public final MainActivity activity;
    public final AlertDialog dialog;
    public final EditText parentField;
    public final String deviceId;
    public final EditText group1;
    public final EditText group2;
    public final EditText group3;

    public RecoveryParentDialogShowListener(MainActivity activity, AlertDialog dialog, EditText parentField, String deviceId, EditText group1, EditText group2, EditText group3) {
        this.activity = activity;
        this.dialog = dialog;
        this.parentField = parentField;
        this.deviceId = deviceId;
        this.group1 = group1;
        this.group2 = group2;
        this.group3 = group3;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        MainActivity.onRecoveryParentDialogShown(activity, dialog, parentField, deviceId, group1, group2, group3, dialogInterface);
    }
}
