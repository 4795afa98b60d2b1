package com.evvovan.businesssystem;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

public final class MainActivity$$ExternalSyntheticLambda39 implements DialogInterface.OnShowListener {
    public final MainActivity f$0;
    public final AlertDialog f$1;
    public final EditText f$2;
    public final String f$3;
    public final String f$4;
    public final CheckBox f$5;

    public MainActivity$$ExternalSyntheticLambda39(MainActivity mainActivity, AlertDialog alertDialog, EditText editText, String str, String str2, CheckBox checkBox) {
        this.f$0 = mainActivity;
        this.f$1 = alertDialog;
        this.f$2 = editText;
        this.f$3 = str;
        this.f$4 = str2;
        this.f$5 = checkBox;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        MainActivity.lambda$showMigrationParentDialog$39(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, dialogInterface);
    }
}
