package com.evvovan.businesssystem;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

public final class MainActivity$$ExternalSyntheticLambda72 implements DialogInterface.OnShowListener {
    public final MainActivity f$0;
    public final AlertDialog f$1;
    public final EditText f$2;
    public final String f$3;
    public final EditText f$4;
    public final EditText f$5;
    public final EditText f$6;

    public MainActivity$$ExternalSyntheticLambda72(MainActivity mainActivity, AlertDialog alertDialog, EditText editText, String str, EditText editText2, EditText editText3, EditText editText4) {
        this.f$0 = mainActivity;
        this.f$1 = alertDialog;
        this.f$2 = editText;
        this.f$3 = str;
        this.f$4 = editText2;
        this.f$5 = editText3;
        this.f$6 = editText4;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        MainActivity.lambda$showRecoveryParentDialog$72(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, dialogInterface);
    }
}
