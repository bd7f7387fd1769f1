/*
 * Checks the preconditions of TelvovexMobileSDKFactory.getInstance and the argument checks of the
 * SDK setters. Each failure comes out as an EcoConnectException carrying a specific ErrorCode.
 * setUp clears the stored instance and starts from a host with BLE support and three permissions
 * granted, and each test then takes one condition away.
 */
package com.telvovex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TelvovexMobileSDKFactoryTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(TelvovexMobileSDKFactory.class, "sTelvovexMobileSDK", null);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Shared with LockerJobsTest: runs the call, requires an EcoConnectException and compares its
     * code.
     */
    static void assertCode(ErrorCode expected, ThrowingRunnable call) {
        assertEquals(expected, assertThrows(EcoConnectException.class, call).getCode());
    }

    @Test
    public void getInstanceGivesTheSdkWhoseSettersRefuseMissingValues() {
        final ITelvovexMobileSDK sdk = TelvovexMobileSDKFactory.getInstance(app);
        assertNotNull(sdk);
        // An empty authentication key and a null token issuer key both give
        // AUTHENTICATION_KEY_MISSING, and factory id 0 gives MISSING_ARGUMENT.
        assertCode(ErrorCode.AUTHENTICATION_KEY_MISSING, () -> sdk.setAuthenticationKey(new byte[0]));
        assertCode(ErrorCode.AUTHENTICATION_KEY_MISSING, () -> sdk.setTokenIssuerKey(null));
        assertCode(ErrorCode.MISSING_ARGUMENT, () -> sdk.setFactoryId(0));
    }

    @Test
    public void getInstanceChecksTheDevice() {
        // A null context gives MISSING_ARGUMENT.
        assertCode(ErrorCode.MISSING_ARGUMENT, () -> TelvovexMobileSDKFactory.getInstance(null));

        // Without the BLE system feature, getInstance fails with BLUETOOTH_NOT_SUPPORTED.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        assertCode(ErrorCode.BLUETOOTH_NOT_SUPPORTED, () -> TelvovexMobileSDKFactory.getInstance(app));
    }

    @Test
    public void getInstanceChecksEachPermission() {
        // Each location permission is checked on its own. Denying either fine or coarse alone
        // gives LOCATION_PERMISSION_NOT_GRANTED, and each denied permission is granted back before
        // the next one is removed.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertCode(ErrorCode.LOCATION_PERMISSION_NOT_GRANTED, () -> TelvovexMobileSDKFactory.getInstance(app));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertCode(ErrorCode.LOCATION_PERMISSION_NOT_GRANTED, () -> TelvovexMobileSDKFactory.getInstance(app));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Denying BLUETOOTH_ADMIN alone gives BLUETOOTH_PERMISSION_NOT_GRANTED.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_ADMIN);
        assertCode(ErrorCode.BLUETOOTH_PERMISSION_NOT_GRANTED, () -> TelvovexMobileSDKFactory.getInstance(app));
    }
}
