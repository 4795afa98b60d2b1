/*
 * Robolectric tests that write licence fields straight into the rbs_license_v2 preferences and
 * then build a LicenseManager to check the device id, role and hierarchy it reports. Tests set the
 * stored origin, role and parent through store, and commit makes each write visible before the
 * next manager reads it.
 */
package com.evvovan.businesssystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LicenseManagerTest {
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The tests treat this file as where LicenseManager keeps its state, so clearing or
        // editing it changes what a new manager reports.
        prefs = context.getSharedPreferences("rbs_license_v2", Context.MODE_PRIVATE);
    }

    @Test
    public void deviceIdStaysForOneInstallAndChangesWhenPreferencesAreCleared() {
        final String first = new LicenseManager(context).getDeviceId();
        // Ids are eight uppercase hex digits, e.g. 1A2B3C4D.
        assertTrue(first.matches("[0-9A-F]{8}"));
        assertEquals(first, new LicenseManager(context).getDeviceId());
        assertEquals(first, new LicenseManager(context).getCustomerId());
        // Clearing every key models a fresh install; the next manager is expected to produce a
        // different id.
        prefs.edit().clear().commit();
        final String second = new LicenseManager(context).getDeviceId();
        assertTrue(second.matches("[0-9A-F]{8}"));
        assertNotEquals(first, second);
    }

    @Test
    public void withNothingStoredTheInstallIsItsOwnParentRoot() {
        final LicenseManager manager = new LicenseManager(context);
        assertEquals("PARENT", manager.getLicenseRole());
        assertFalse(manager.isChildLicense());
        assertFalse(manager.isHierarchyParent());
        // With nothing stored the root is the install's own customer id and there is no original
        // parent.
        assertEquals(manager.getCustomerId(), manager.getHierarchyRootCustomerId());
        assertEquals("", manager.getOriginalParentCustomerId());
        assertFalse(manager.isMigrationActive());
    }

    @Test
    public void childOriginsGiveChildRoleUnderTheStoredParent() {
        store("MIGRATION_CHILD", "", "1A2B3C4D");
        // The original parent is stored apart from the parent, so the root (1A2B3C4D) and the
        // original parent (9F8E7D6C) can differ.
        prefs.edit().putString("license_original_parent", "9F8E7D6C").putString("migration_state", "MIGRATION_ACTIVE").commit();
        LicenseManager manager = new LicenseManager(context);
        assertTrue(manager.isMigrationChild());
        assertFalse(manager.isHierarchyParent());
        assertEquals("CHILD", manager.getLicenseRole());
        assertEquals("1A2B3C4D", manager.getHierarchyRootCustomerId());
        assertEquals("9F8E7D6C", manager.getOriginalParentCustomerId());
        assertTrue(manager.isMigrationActive());
        store("RECOVERY_CHILD", "", "1A2B3C4D");
        // A new manager is built after the second store so the recovery origin is read afresh.
        manager = new LicenseManager(context);
        assertTrue(manager.isRecoveryChild() && manager.isChildLicense());
        assertFalse(manager.isMigrationChild());
    }

    @Test
    public void parentOriginsAndStoredRoles() {
        store("TAKEOVER_PARENT", "", "1A2B3C4D");
        final LicenseManager manager = new LicenseManager(context);
        assertTrue(manager.isHierarchyParent());
        assertEquals(manager.getCustomerId(), manager.getHierarchyRootCustomerId());
        store("DIRECT", "", "");
        assertTrue(manager.isHierarchyParent());
        // A stored role of PARENT is expected to win over the CHILD role a child origin would
        // give.
        store("MIGRATION_CHILD", "PARENT", "1A2B3C4D");
        assertEquals("PARENT", manager.getLicenseRole());
    }

    private void store(final String origin, final String role, final String parent) {
        prefs.edit().putString("license_origin", origin).putString("license_role", role)
                .putString("license_parent", parent).commit();
    }
}
