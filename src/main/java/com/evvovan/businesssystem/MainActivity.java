/*
 * The start screen: shows this install's device id, licence role, hierarchy root and activation
 * state from LicenseManager, and opens the migration and recovery parent dialogs. Each dialog's
 * OnShowListener wires its confirm button so that a refused code leaves the dialog open.
 */
package com.evvovan.businesssystem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class MainActivity extends Activity {
    // The key that the migration and recovery dialogs both hand to LicenseManager's transfer checks.
    private static final char TRANSFER_XOR = 0x5A;

    /**
     * Created in onCreate and reached by the static dialog handlers through the activity they are
     * given, so every code check and every status line goes through this one instance.
     */
    private LicenseManager licenseManager;
    /**
     * The status text; it is the first child added to the screen, and the start-screen test reads
     * child zero to find it.
     */
    private TextView status;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        licenseManager = new LicenseManager(this);
        final LinearLayout screen = form();
        status = new TextView(this);
        screen.addView(status);
        final Button migrate = new Button(this);
        migrate.setText("Move licence from parent");
        migrate.setOnClickListener(view -> showMigrationParentDialog());
        screen.addView(migrate);
        final Button recover = new Button(this);
        recover.setText("Recover licence from parent");
        recover.setOnClickListener(view -> showRecoveryParentDialog());
        screen.addView(recover);
        setContentView(screen);
        // Runs only after status is assigned and attached, because showState writes into it;
        // without this call the text stays blank until a dialog succeeds.
        showState();
    }

    private void showState() {
        // Rebuilt from LicenseManager on each call rather than cached, so after a successful
        // transfer the four lines show whatever the manager now reports.
        status.setText("Device ID: " + licenseManager.getDeviceId()
                + "\nRole: " + licenseManager.getLicenseRole()
                + "\nRoot customer ID: " + licenseManager.getHierarchyRootCustomerId()
                + "\nActivated: " + (licenseManager.isActivated() ? "yes" : "no"));
    }

    private void showMigrationParentDialog() {
        final LinearLayout form = form();
        final EditText codeField = field(form, "Transfer code from the parent");
        final CheckBox checkBox = new CheckBox(this);
        checkBox.setText("Make this device the parent");
        form.addView(checkBox);
        final AlertDialog dialog = dialog("Move licence from parent", form, "Transfer");
        // Device and customer ids are read once here, so the click handler compares against the
        // values from when the dialog was created.
        dialog.setOnShowListener(new MigrationParentDialogShowListener(this, dialog, codeField,
                licenseManager.getDeviceId(), licenseManager.getCustomerId(), checkBox));
        dialog.show();
    }

    static void onMigrationParentDialogShown(final MainActivity activity, final AlertDialog dialog,
            final EditText codeField, final String deviceId, final String customerId, final CheckBox checkBox,
            final DialogInterface shown) {
        // Replaces the builder's null positive listener; this listener does not dismiss on its
        // own, so each early return below leaves the dialog open with an error on the field.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            final String code = text(codeField);
            // text trims the input, so a code of only spaces also counts as empty.
            if (code.isEmpty()) {
                codeField.setError("Enter the transfer code");
                return;
            }
            final LicenseManager manager = activity.licenseManager;
            final String parent = manager.getTransferParentFromCode(code, TRANSFER_XOR);
            // Short-circuit order matters: an empty parent, or one equal to this install's own
            // customer id, is refused before activateTransferCode is ever called, so no activation
            // is attempted for a code that points back at this install.
            if (parent.isEmpty() || parent.equals(customerId)
                    || !manager.activateTransferCode(code, deviceId, TRANSFER_XOR)) {
                codeField.setError("Transfer code not accepted");
                return;
            }
            // Promotion runs only after activation succeeded; with the box unchecked the role
            // stays as activation left it.
            if (checkBox.isChecked()) manager.promoteChildToParent();
            dialog.dismiss();
            // Refreshes the status lines so the new role and activation state show at once.
            activity.showState();
        });
    }

    private void showRecoveryParentDialog() {
        final LinearLayout form = form();
        final EditText parentField = field(form, "Parent customer ID");
        final EditText group1 = field(form, "Recovery code, group 1");
        final EditText group2 = field(form, "Recovery code, group 2");
        final EditText group3 = field(form, "Recovery code, group 3");
        final AlertDialog dialog = dialog("Recover licence from parent", form, "Recover");
        dialog.setOnShowListener(new RecoveryParentDialogShowListener(this, dialog, parentField,
                licenseManager.getDeviceId(), group1, group2, group3));
        dialog.show();
    }

    static void onRecoveryParentDialogShown(final MainActivity activity, final AlertDialog dialog,
            final EditText parentField, final String deviceId, final EditText group1, final EditText group2,
            final EditText group3, final DialogInterface shown) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            boolean missing = false;
            // The loop does not stop at the first gap, so every empty field gets its own Required
            // mark from a single click.
            for (final EditText field : new EditText[] {parentField, group1, group2, group3}) {
                if (text(field).isEmpty()) {
                    field.setError("Required");
                    missing = true;
                }
            }
            if (missing) return;
            // Groups are joined with hyphens in entry order, e.g. ABCD, 1234 and EF56 give
            // ABCD-1234-EF56.
            final String code = text(group1) + "-" + text(group2) + "-" + text(group3);
            final LicenseManager manager = activity.licenseManager;
            // The parent decoded from the code must match the typed parent ignoring case, so
            // 1a2b3c4d matches 1A2B3C4D; only then is activation tried, and either refusal is
            // shown on group 1 alone.
            if (!manager.getTransferParentFromCode(code, TRANSFER_XOR).equalsIgnoreCase(text(parentField))
                    || !manager.activateTransferCode(code, deviceId, TRANSFER_XOR)) {
                group1.setError("Recovery code not accepted");
                return;
            }
            dialog.dismiss();
            activity.showState();
        });
    }

    private LinearLayout form() {
        final LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        // Padding is in pixels: 48 at each side, 32 on top, none at the bottom.
        form.setPadding(48, 32, 48, 0);
        return form;
    }

    private EditText field(final LinearLayout form, final String hint) {
        final EditText field = new EditText(this);
        field.setHint(hint);
        // Fields join the form in call order, which fixes their order in the layout and the field
        // indexes the tests use.
        form.addView(field);
        return field;
    }

    // The confirm button gets its click in the OnShowListener, so a refused code does not close it.
    private AlertDialog dialog(final String title, final View form, final String confirm) {
        // The negative button keeps its default closing behaviour; the positive button gets its
        // real listener only once the dialog is shown.
        return new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(form)
                .setPositiveButton(confirm, null)
                .setNegativeButton("Cancel", null)
                .create();
    }

    private static String text(final EditText field) {
        // Trims surrounding whitespace, so every emptiness check and code comparison sees the
        // trimmed value.
        return field.getText().toString().trim();
    }
}
