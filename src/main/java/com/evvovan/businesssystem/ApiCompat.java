/*
 * Static pass-throughs call platform APIs on a MainActivity or Context, so callers reach
 * permission checks, receiver registration, biometric-prompt and keystore builders, system
 * services and the main executor through one class. Each method forwards its arguments unchanged
 * and returns the platform result with no checks of its own.
 */
package com.evvovan.businesssystem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.biometrics.BiometricPrompt;
import android.security.keystore.KeyGenParameterSpec;

import java.util.concurrent.Executor;

public final class ApiCompat {
    public static int checkPermission(final MainActivity activity, final String permission) {
        return activity.checkSelfPermission(permission);
    }

    public static void requestPermissions(final MainActivity activity, final String[] permissions, final int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * This uses the platform's three-argument overload, which takes the receiver flags, and it
     * returns the first matching sticky broadcast or null.
     */
    public static Intent registerReceiver(final MainActivity activity, final BroadcastReceiver receiver, final IntentFilter filter, final int flags) {
        return activity.registerReceiver(receiver, filter, flags);
    }

    public static void noop() { }

    public static BiometricPrompt.Builder newBiometricPromptBuilder(final Context context) {
        return new BiometricPrompt.Builder(context);
    }

    public static KeyGenParameterSpec.Builder newKeyGenParameterSpecBuilder(final String alias, final int purposes) {
        return new KeyGenParameterSpec.Builder(alias, purposes);
    }

    /**
     * The parameter is a raw Class, so the result comes back as an untyped Object that the caller
     * must cast.
     */
    public static Object getSystemService(final MainActivity activity, final Class serviceClass) {
        return activity.getSystemService(serviceClass);
    }

    public static Executor getMainExecutor(final MainActivity activity) {
        return activity.getMainExecutor();
    }
}
