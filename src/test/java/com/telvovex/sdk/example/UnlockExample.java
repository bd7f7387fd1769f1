package com.telvovex.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.telvovex.sdk.ErrorCode;
import com.telvovex.sdk.ILockDeviceCallback;
import com.telvovex.sdk.ILockOperationCallback;
import com.telvovex.sdk.ILockScanCallback;
import com.telvovex.sdk.ITelvovexBluetoothDevice;
import com.telvovex.sdk.ITelvovexMobileSDK;
import com.telvovex.sdk.StandInLocker;
import com.telvovex.sdk.TelvovexMobileSDKFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;

/**
 * An app's session with one locker: discover, connect, get its info, unlock,
 * lock, disconnect. Run with: mvn -B test -Dtest=UnlockExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockExample {

    private static final byte[] AUTH_KEY = "0123456789abcdef".getBytes();
    private static final byte[] TOKEN_KEY = "fedcba9876543210".getBytes();
    private static final int FACTORY_ID = 4660;

    private static void waitFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void run() {
        // The host: permissions, Bluetooth LE switched on, and a locker nearby.
        final Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        final StandInLocker standIn = new StandInLocker(AUTH_KEY, TOKEN_KEY, FACTORY_ID);
        standIn.start();

        // The app.
        final ITelvovexMobileSDK sdk = TelvovexMobileSDKFactory.getInstance(app);
        sdk.setAuthenticationKey(AUTH_KEY);
        sdk.setTokenIssuerKey(TOKEN_KEY);
        sdk.setFactoryId(FACTORY_ID);

        // A one-element array lets the anonymous callback store the device, because a captured
        // local must be effectively final.
        final ITelvovexBluetoothDevice[] found = new ITelvovexBluetoothDevice[1];
        sdk.startDiscovery(new ILockScanCallback() {
            @Override
            public void onDeviceFound(ITelvovexBluetoothDevice device) {
                System.out.printf("found locker %s of factory %d at %s: state %d, battery %d, app %s, BLE %s%n",
                        device.getLockerNumber(), device.getFactoryId(), device.getUuid(),
                        device.getLockerState(), device.getBatteryStatus(),
                        device.getAppFirmwareVersion(), device.getBleFirmwareVersion());
                // Keeps the most recent device reported.
                found[0] = device;
            }

            @Override
            public void onScanFailed(ErrorCode errorCode) {
                System.out.println("scan failed: " + errorCode);
            }

            @Override
            public void onScanComplete() {
                System.out.println("scan complete");
            }
        }, 2000);
        standIn.advertise();
        waitFor(2000);
        final ITelvovexBluetoothDevice locker = found[0];

        // The proxy prints each callback's name with its arguments after the device. copyOfRange
        // needs a non-null args, and this holds because every ILockDeviceCallback method takes a
        // device.
        locker.connect(app, (ILockDeviceCallback) Proxy.newProxyInstance(
                ILockDeviceCallback.class.getClassLoader(), new Class<?>[] {ILockDeviceCallback.class},
                (proxy, method, args) -> {
                    System.out.println(method.getName() + " " + Arrays.toString(Arrays.copyOfRange(args, 1, args.length)));
                    return null;
                }));
        waitFor(2000);

        final ILockOperationCallback printer = new ILockOperationCallback() {
            @Override
            public void onSuccess(int operationId) {
                // The locker state is read inside the callback, after the operation has reported.
                System.out.println("operation " + operationId + " succeeded; locker state " + locker.getLockerState());
            }

            @Override
            public void onFailed(ErrorCode error) {
                System.out.println("operation failed: " + error);
            }
        };
        // getInfo, unlock and lock are issued one at a time, and their waits are 2000, 4000 and
        // 6000 ms.
        locker.getInfo(printer);
        waitFor(2000);
        locker.unlock(printer);
        waitFor(4000);
        locker.lock(printer);
        waitFor(6000);
        // Disconnect gets 1000 ms, the same time LockerJobsTest allows for onDeviceDisconnected.
        locker.disconnect();
        waitFor(1000);
    }
}
