package com.telvovex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockerJobsTest {

    private static final byte[] AUTH_KEY = "0123456789abcdef".getBytes();
    private static final byte[] TOKEN_KEY = "fedcba9876543210".getBytes();
    private static final int FACTORY_ID = 0x1234;

    private final List<String> events = new ArrayList<>();
    private Application app;
    private StandInLocker locker;
    private ITelvovexMobileSDK sdk;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ReflectionHelpers.setStaticField(TelvovexMobileSDKFactory.class, "sTelvovexMobileSDK", null);
        locker = new StandInLocker(AUTH_KEY.clone(), TOKEN_KEY.clone(), FACTORY_ID);
        locker.start();
        sdk = TelvovexMobileSDKFactory.getInstance(app);
        sdk.setAuthenticationKey(AUTH_KEY);
        sdk.setTokenIssuerKey(TOKEN_KEY);
        sdk.setFactoryId(FACTORY_ID);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private ITelvovexBluetoothDevice discover() {
        final ITelvovexBluetoothDevice[] found = new ITelvovexBluetoothDevice[1];
        sdk.startDiscovery(new ILockScanCallback() {
            @Override public void onDeviceFound(ITelvovexBluetoothDevice device) { found[0] = device; }
            @Override public void onScanFailed(ErrorCode errorCode) { events.add("scanFailed " + errorCode); }
            @Override public void onScanComplete() { events.add("scanComplete"); }
        });
        locker.advertise();
        idle(100);
        sdk.stopDiscovery();
        return found[0];
    }

    private ITelvovexBluetoothDevice connect() {
        final ITelvovexBluetoothDevice device = discover();
        device.connect(app, (ILockDeviceCallback) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {ILockDeviceCallback.class},
                (proxy, method, args) -> {
                    events.add(method.getName() + (args.length > 2 ? " " + args[2] : ""));
                    return null;
                }));
        idle(3000);
        return device;
    }

    @Test
    public void discoveryReportsTheLocker() {
        final ITelvovexBluetoothDevice device = discover();
        assertNotNull(device);
        assertEquals(FACTORY_ID, device.getFactoryId());
        assertEquals("42", device.getLockerNumber());
        assertEquals(1, device.getLockerState());
        assertEquals(87, device.getBatteryStatus());
        assertEquals("1.2", device.getAppFirmwareVersion());
        assertEquals("5.6", device.getBleFirmwareVersion());
    }

    @Test
    public void connectAndUnlock() {
        final ITelvovexBluetoothDevice device = connect();
        System.out.println(events);
        final List<String> results = new ArrayList<>();
        ILockOperationCallback cb = new ILockOperationCallback() {
            @Override public void onSuccess(int operationId) { results.add("ok " + operationId); }
            @Override public void onFailed(ErrorCode error) { results.add("failed " + error); }
        };
        device.getInfo(cb);
        idle(2000);
        System.out.println(results);
        device.unlock(cb);
        idle(4000);
        System.out.println(results + " " + locker.lockLevel);
        device.lock(cb);
        idle(15000);
        System.out.println(results + " " + locker.lockLevel);
        device.disconnect();
        idle(1000);
        System.out.println(events);
    }
}
