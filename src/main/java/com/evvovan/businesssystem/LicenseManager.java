/*
 * Keeps a per-install identity and license-hierarchy state in a private SharedPreferences file.
 * The constructor creates a random install id the first time it runs, and getDeviceId hashes that
 * id into an eight-character id that also serves as the customer id. The hierarchy queries read
 * stored origin, role, parent and migration strings and derive child or parent status and the root
 * customer id from them. An absent key reads as an empty string, so every query has a defined
 * answer even before anything is stored.
 */
package com.evvovan.businesssystem;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Locale;

public final class LicenseManager {
    /**
     * These are the preference file name and key names, and renaming any of them leaves values
     * stored under the old name unread.
     */
    private static final String PREFS = "rbs_license_v2";
    private static final String INSTALL_ID = "install_id";
    private static final String LICENSE_ORIGIN = "license_origin";
    private static final String LICENSE_ROLE = "license_role";
    private static final String LICENSE_PARENT = "license_parent";
    private static final String LICENSE_ORIGINAL_PARENT = "license_original_parent";
    private static final String MIGRATION_STATE = "migration_state";

    private final SharedPreferences prefs;

    public LicenseManager(final Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // This must run after prefs is assigned, since ensureInstallId reads and writes through
        // it.
        ensureInstallId();
    }

    public boolean isActivated() { return false; }
    public boolean startTrial(final String deviceId) { return false; }
    public boolean activate(final String deviceId) { return false; }
    public boolean activateTransferCode(final String transferCode, final String deviceId, final char xor) { return false; }
    public boolean deactivateForMigration() { return false; }
    public boolean promoteChildToParent() { return false; }
    public boolean hasTrialStarted() { return false; }
    public boolean trialExpired() { return false; }
    public long getTrialRemainingMillis() { return 0L; }
    public long getTrialDurationMillis() { return 0L; }

    // Short device id: first four bytes of the SHA-256 of the install id, as upper-case hex.
    public String getDeviceId() {
        final String installId = prefs.getString(INSTALL_ID, "");
        // A missing install id gives the same fixed "00000000" as a hashing failure, so callers
        // always receive eight characters.
        if (installId.isEmpty()) return "00000000";
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            final byte[] bytes = digest.digest(installId.getBytes(StandardCharsets.UTF_8));
            final StringBuilder out = new StringBuilder();
            // Only bytes 0 to 3 of the 32-byte digest are used, and masking with 0xff turns a byte
            // such as -1 into 255 so it prints as "FF" instead of a sign-extended value.
            for (int i = 0; i < 4; i++) out.append(String.format(Locale.ROOT, "%02X", bytes[i] & 0xff));
            return out.toString();
        } catch (final Exception ignored) {
            return "00000000";
        }
    }

    /**
     * The customer id is the device id, so it changes only if the stored install id changes.
     */
    public String getCustomerId() { return getDeviceId(); }
    public String getParentCustomerId() { return prefs.getString(LICENSE_PARENT, ""); }
    public boolean isRecoveryChild() { return "RECOVERY_CHILD".equals(prefs.getString(LICENSE_ORIGIN, "")); }
    public boolean isMigrationChild() { return "MIGRATION_CHILD".equals(prefs.getString(LICENSE_ORIGIN, "")); }
    public boolean isChildLicense() { return isRecoveryChild() || isMigrationChild(); }
    public boolean isTakeoverParent() { return "TAKEOVER_PARENT".equals(prefs.getString(LICENSE_ORIGIN, "")); }
    /**
     * A child origin is never a hierarchy parent, and an empty or unknown origin counts as neither
     * child nor parent.
     */
    public boolean isHierarchyParent() {
        final String origin = prefs.getString(LICENSE_ORIGIN, "");
        return "DIRECT".equals(origin) || "TAKEOVER_PARENT".equals(origin);
    }
    public String getLicenseRole() {
        final String role = prefs.getString(LICENSE_ROLE, "");
        // A stored role wins, and with none stored a RECOVERY_CHILD or MIGRATION_CHILD origin
        // gives "CHILD" while anything else, empty included, gives "PARENT".
        return role.isEmpty() ? (isChildLicense() ? "CHILD" : "PARENT") : role;
    }
    public String getHierarchyRootCustomerId() {
        // A takeover parent is its own root even when a parent id is stored, and otherwise the
        // stored parent is the root, falling back to this install's own customer id when no parent
        // is set.
        if (isTakeoverParent()) return getCustomerId();
        final String parent = getParentCustomerId();
        return parent.isEmpty() ? getCustomerId() : parent;
    }
    public String getOriginalParentCustomerId() { return prefs.getString(LICENSE_ORIGINAL_PARENT, ""); }
    public boolean isMigrationActive() { return "MIGRATION_ACTIVE".equals(prefs.getString(MIGRATION_STATE, "")); }
    public String getTransferParentFromCode(final String transferCode, final char xor) { return ""; }

    // Generates a random 16-byte install id once and stores it as lower-case hex.
    private void ensureInstallId() {
        // This tests for the key's presence rather than its content, so once an id is written this
        // method never replaces it.
        if (prefs.contains(INSTALL_ID)) return;
        final byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        final StringBuilder out = new StringBuilder();
        for (final byte value : bytes) out.append(String.format(Locale.ROOT, "%02x", value & 0xff));
        // apply() updates the in-memory preferences at once, so a getDeviceId call right after
        // construction already sees the new id.
        prefs.edit().putString(INSTALL_ID, out.toString()).apply();
    }
}
