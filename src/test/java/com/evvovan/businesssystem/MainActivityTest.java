/*
 * Robolectric tests that drive MainActivity through its real views: open clicks a start-screen
 * button by label and takes the newest AlertDialog, fields gathers the dialog's EditTexts in
 * layout order, confirm clicks the positive button, and screenText reads the status. The dialog
 * tests check that each refused or incomplete entry sets an error, keeps the dialog showing and
 * leaves the screen at Activated: no.
 */
package com.evvovan.businesssystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startScreenShowsThisInstallsLicenceState() {
        final String screen = screenText();
        System.out.println(screen);
        // A second manager over the same install must report the id the screen shows, and with
        // nothing stored the root equals it.
        final String deviceId = new LicenseManager(activity).getDeviceId();
        assertTrue(deviceId.matches("[0-9A-F]{8}"));
        assertTrue(screen.contains("Device ID: " + deviceId));
        assertTrue(screen.contains("Role: PARENT"));
        assertTrue(screen.contains("Root customer ID: " + deviceId));
        assertTrue(screen.contains("Activated: no"));
    }

    @Test
    public void migrationDialogKeepsOpenOnEmptyOrRefusedCode() {
        final AlertDialog dialog = open("Move licence from parent");
        final EditText code = fields(dialog).get(0);
        confirm(dialog);
        assertEquals("Enter the transfer code", String.valueOf(code.getError()));
        assertTrue(dialog.isShowing());
        // With no licence stored, this well-formed code is expected to fail the parent or
        // activation check.
        code.setText("ABCD-1234-EF56");
        confirm(dialog);
        assertEquals("Transfer code not accepted", String.valueOf(code.getError()));
        assertTrue(dialog.isShowing());
        assertTrue(screenText().contains("Activated: no"));
    }

    @Test
    public void recoveryDialogKeepsOpenOnMissingGroupOrRefusedCode() {
        final AlertDialog dialog = open("Recover licence from parent");
        final List<EditText> fields = fields(dialog);
        fields.get(0).setText("1A2B3C4D");
        fields.get(1).setText("ABCD");
        fields.get(2).setText("1234");
        confirm(dialog);
        // Only the empty group 3 gets Required; filled fields such as group 1 keep no error.
        assertNull(fields.get(1).getError());
        assertEquals("Required", String.valueOf(fields.get(3).getError()));
        assertTrue(dialog.isShowing());
        fields.get(3).setText("EF56");
        confirm(dialog);
        // Index 1 is group 1, where every recovery refusal is reported.
        assertEquals("Recovery code not accepted", String.valueOf(fields.get(1).getError()));
        assertTrue(dialog.isShowing());
        assertTrue(screenText().contains("Activated: no"));
    }

    @Test
    public void apiCompatForwardsToThePlatform() {
        // No permission is granted in this test, so the camera check reports denied.
        assertEquals(PackageManager.PERMISSION_DENIED, ApiCompat.checkPermission(activity, Manifest.permission.CAMERA));
        assertTrue(ApiCompat.getSystemService(activity, PowerManager.class) instanceof PowerManager);
    }

    private String screenText() {
        // Child zero of the screen layout is the status TextView that onCreate adds first.
        final ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) screen.getChildAt(0)).getText().toString();
    }

    private AlertDialog open(final String label) {
        final ArrayList<View> buttons = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(buttons, label, View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        // Runs queued main-thread work, such as the dialog's show callback, before the dialog is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void confirm(final AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the click's work finish before the test checks errors or visibility.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<EditText> fields(final AlertDialog dialog) {
        final List<EditText> found = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), found);
        return found;
    }

    /**
     * Depth-first with each view before its children, so EditTexts come out in the order they were
     * added: the parent field, then groups 1 to 3.
     */
    private static void collect(final View view, final List<EditText> found) {
        if (view instanceof EditText) found.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
