/*
 * Runs the SDK end to end against a StandInLocker under Robolectric. setUp grants permissions,
 * enables the adapter, clears the factory's stored instance and sets the keys and factory id.
 * Tests move time by idling the main looper, so callbacks run only inside idle. discover and
 * connect leave one found device and, for connect, an empty event list. Each callback appends a
 * string to events, and assertEvents compares that list in order.
 */
package com.telvovex.sdk;

import static com.telvovex.sdk.TelvovexMobileSDKFactoryTest.assertCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Parcel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockerJobsTest {

    private static final byte[] AUTH_KEY = "0123456789abcdef".getBytes();
    private static final byte[] TOKEN_KEY = "fedcba9876543210".getBytes();
    private static final int FACTORY_ID = 0x1234;

    /** What the callbacks reported, in order. */
    private final List<String> events = new ArrayList<>();
    private final ILockOperationCallback operation = new ILockOperationCallback() {
        @Override public void onSuccess(int operationId) { events.add("onSuccess " + operationId); }
        @Override public void onFailed(ErrorCode error) { events.add("onFailed " + error); }
    };
    /**
     * A dynamic proxy records every device callback by its method name. Of these methods only
     * onError takes three arguments, so only onError appends its ErrorCode.
     */
    private final ILockDeviceCallback deviceCallback = (ILockDeviceCallback) Proxy.newProxyInstance(
            ILockDeviceCallback.class.getClassLoader(), new Class<?>[] {ILockDeviceCallback.class},
            (proxy, method, args) -> {
                events.add(method.getName() + (args.length == 3 ? " " + args[2] : ""));
                return null;
            });
    private final List<ITelvovexBluetoothDevice> found = new ArrayList<>();
    private final ILockScanCallback scan = new ILockScanCallback() {
        @Override public void onDeviceFound(ITelvovexBluetoothDevice device) { found.add(device); }
        @Override public void onScanFailed(ErrorCode errorCode) { events.add("onScanFailed " + errorCode); }
        @Override public void onScanComplete() { events.add("onScanComplete"); }
    };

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
        // Nulls the factory's static sTelvovexMobileSDK field, so this test's getInstance call
        // starts with no stored instance.
        ReflectionHelpers.setStaticField(TelvovexMobileSDKFactory.class, "sTelvovexMobileSDK", null);
        locker = new StandInLocker(AUTH_KEY.clone(), TOKEN_KEY.clone(), FACTORY_ID);
        locker.start();
        sdk = TelvovexMobileSDKFactory.getInstance(app);
        sdk.setAuthenticationKey(AUTH_KEY);
        sdk.setTokenIssuerKey(TOKEN_KEY);
        sdk.setFactoryId(FACTORY_ID);
    }

    private static void idle(long millis) {
        // Advances the main looper clock by the given time and runs the tasks that fall due within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private ITelvovexBluetoothDevice discover() {
        sdk.startDiscovery(scan);
        locker.advertise();
        idle(100);
        sdk.stopDiscovery();
        // One advertisement within 100 ms must give exactly one found device.
        assertEquals(1, found.size());
        return found.get(0);
    }

    private ITelvovexBluetoothDevice connect() {
        final ITelvovexBluetoothDevice device = discover();
        device.connect(app, deviceCallback);
        idle(2000);
        // Clears the connection callbacks so later assertions see only what the operation under
        // test reports.
        events.clear();
        return device;
    }

    private void assertEvents(String... expected) {
        assertEquals(Arrays.asList(expected), events);
    }

    @Test
    public void discoveryReportsTheLocker() {
        // Device type 0 advertisements must not reach onDeviceFound, and type 1 is restored for
        // the discovery that follows.
        locker.deviceType = 0;
        sdk.startDiscovery(scan);
        locker.advertise();
        idle(100);
        sdk.stopDiscovery();
        assertTrue(found.isEmpty());
        locker.deviceType = 1;

        final ITelvovexBluetoothDevice device = discover();
        assertEquals(FACTORY_ID, device.getFactoryId());
        assertEquals("42", device.getLockerNumber());
        assertEquals(StandInLocker.USER_LOCKED, device.getLockerState());
        assertEquals(87, device.getBatteryStatus());
        assertEquals("1.2", device.getAppFirmwareVersion());
        assertEquals("5.6", device.getBleFirmwareVersion());
        assertEquals(locker.address, device.getUuid());
    }

    @Test
    public void discoveryWithDurationCompletesAndStopNeedsAStart() {
        // Stopping before any start throws LIBRARY_NOT_INITIALIZED.
        assertCode(ErrorCode.LIBRARY_NOT_INITIALIZED, sdk::stopDiscovery);
        sdk.startDiscovery(scan, 5000);
        // Nothing is reported at 4900 ms. By 5100 ms the 5000 ms scan has reported onScanComplete,
        // and later advertisements are no longer found.
        idle(4900);
        assertEvents();
        idle(200);
        assertEvents("onScanComplete");
        locker.advertise();
        idle(100);
        assertTrue(found.isEmpty());
    }

    @Test
    public void connectAndDisconnect() {
        final ITelvovexBluetoothDevice device = discover();
        device.connect(app, deviceCallback);
        idle(2000);
        // onDeviceConnected must appear somewhere in the list and onDeviceReady must come last;
        // the assertion message prints the events on failure.
        assertTrue(events.toString(), events.contains("onDeviceConnected"));
        assertEquals("onDeviceReady", events.get(events.size() - 1));

        events.clear();
        device.disconnect();
        idle(1000);
        assertEquals("onDeviceDisconnected", events.get(events.size() - 1));
    }

    @Test
    public void lockerOfAnotherFactoryIsRefused() {
        // With a factory id one off from the locker's, connecting gives a single
        // DIFFERENT_FACTORY_ID error and no other callback.
        sdk.setFactoryId(FACTORY_ID + 1);
        discover().connect(app, deviceCallback);
        idle(2000);
        assertEvents("onError DIFFERENT_FACTORY_ID");
    }

    @Test
    public void getInfoReadsTheLockLevel() {
        final ITelvovexBluetoothDevice device = connect();
        locker.lockLevel = StandInLocker.USER_UNLOCKED;
        device.getInfo(operation);
        idle(1100);
        // getInfo reports operation id 100 and updates the device's stored locker state.
        assertEvents("onSuccess 100");
        assertEquals(StandInLocker.USER_UNLOCKED, device.getLockerState());
    }

    @Test
    public void unlockThenLock() {
        final ITelvovexBluetoothDevice device = connect();
        device.unlock(operation);
        // Unlock gets 3100 ms and lock gets 6100 ms. Events are not cleared between them, so the
        // second check lists both successes.
        idle(3100);
        assertEvents("onSuccess 0");
        assertEquals(StandInLocker.USER_UNLOCKED, locker.lockLevel);
        assertEquals(0, device.getLockerState());

        device.lock(operation);
        idle(6100);
        assertEvents("onSuccess 0", "onSuccess 1");
        assertEquals(StandInLocker.USER_LOCKED, locker.lockLevel);
        assertEquals(1, device.getLockerState());
    }

    @Test
    public void foundDeviceGoesThroughAParcel() {
        final ITelvovexBluetoothDevice device = discover();
        final Parcel parcel = Parcel.obtain();
        device.writeToParcel(parcel, 0);
        // Rewinds to position 0 so that CREATOR reads from where writeToParcel began.
        parcel.setDataPosition(0);
        final ITelvovexBluetoothDevice copy = EcoLockDevice.CREATOR.createFromParcel(parcel);
        assertEquals(device.getUuid(), copy.getUuid());
        assertEquals(FACTORY_ID, copy.getFactoryId());
        assertEquals("42", copy.getLockerNumber());
        assertEquals(device.getLockerState(), copy.getLockerState());
        assertEquals(device.getDevice(), copy.getDevice());
    }

    @Test
    public void operationsFailAsTheLockerAnswers() {
        final ITelvovexBluetoothDevice device = connect();
        // Expects five failures in order: an unlock whose locker key changes after 500 ms, getInfo
        // with that wrong key, getInfo while the locker stays silent, unlocking an already
        // unlocked locker, and locking with the door open.
        device.unlock(operation);
        idle(500);
        locker.authKey = TOKEN_KEY;
        idle(2600);
        device.getInfo(operation);
        idle(1100);
        locker.authKey = AUTH_KEY;
        locker.silent = true;
        device.getInfo(operation);
        idle(1100);
        locker.silent = false;
        locker.lockLevel = StandInLocker.USER_UNLOCKED;
        device.unlock(operation);
        idle(1100);
        locker.doorOpen = true;
        device.lock(operation);
        idle(15000);
        assertEvents("onFailed UNKNOWN_ISSUE", "onFailed UNKNOWN_ISSUE", "onFailed RESPONSE_TIMEOUT",
                "onFailed INVALID_OPERATION_PERFORMED", "onFailed DOOR_IS_NOT_CLOSED");
        // A 10-byte authentication key is accepted by the setter but refused with INVALID_ARGUMENT
        // by the next operation.
        sdk.setAuthenticationKey(new byte[10]);
        assertCode(ErrorCode.INVALID_ARGUMENT, () -> device.getInfo(operation));
    }

    @Test
    public void gattErrorsReachTheAppAsErrorCodes() {
        // Drives the adapter directly. Before setCallback, an event throws
        // CALLBACK_NOT_INITIALIZED. After it, GATT status 8 maps to GATT_CONN_TIMEOUT, 133 to
        // GATT_ERROR and 2 to UNKNOWN_ISSUE.
        final LockDeviceCallbackAdapter adapter = new LockDeviceCallbackAdapter((EcoLockDevice) discover());
        assertCode(ErrorCode.CALLBACK_NOT_INITIALIZED, () -> adapter.onDeviceReady(null));
        adapter.setCallback(deviceCallback);
        adapter.onError(null, "timeout", 8);
        adapter.onError(null, "gatt", 133);
        adapter.onError(null, "other", 2);
        assertEvents("onError GATT_CONN_TIMEOUT", "onError GATT_ERROR", "onError UNKNOWN_ISSUE");
    }
}
