package com.telvovex.sdk;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.os.Parcelable;

import java.util.Date;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * Instance of bluetooth device with service and characteristics.
 */
public interface ITelvovexBluetoothDevice extends Parcelable {
    /**
     * Get instance of {@link BluetoothDevice} object
     * @return instance of {@link BluetoothDevice} object
     */
    BluetoothDevice getDevice();
    /**
     * Get advertisement time
     * @return Advertisement time
     */
    Date getAdvertisementTime();
    /**
     * Get factory id
     * @return Factory id
     */
    int getFactoryId();
    /**
     * Set UUID
     * @param uuid UUID
     */
    void setUuid(String uuid);
    /**
     * Get value of UUID
     * @return Value of UUID
     */
    String getUuid();
    /**
     * Get locker device type
     * @return device type
     */
    int getDeviceType();
    /**
     * Get locker battery Status
     * @return battery status
     */
    int getBatteryStatus();
    /**
     * Get locker number
     * @return locker number
     */
    String getLockerNumber();
    /**
     * Get locker state
     * @return locker state
     */
    int getLockerState();
    /**
     * Set value of advertiseTime
     * @param advertisementTime Advertisement time
     *
     */
    void setAdvertisementTime(Date advertisementTime);
    /**
     * Set instance of {@link BluetoothDevice} object in this locker device
     * @param device Instance of {@link BluetoothDevice}
     */
    void setDevice(BluetoothDevice device);
    /**
     * Set instance of {@link ScanResult} object in this locker device
     * @param scanResult instance of {@link ScanResult}
     */
    void setScanResult(ScanResult scanResult);
    /**
     * Get instance of {@link ScanResult} object
     * @return Instance of {@link ScanResult}
     */
    ScanResult getScanResult();
    /**
     * Set locker device state
     * @param state state of locker
     */
    void setLockerState(int state);
    /**
     * Get installed app firmware version
     * @return App firmware version
     */
    String getAppFirmwareVersion();
    /**
     * Get installed Ble Stack firmware version
     * @return BLE stack firmware version
     */
    String getBleFirmwareVersion();
    /**
     * Connect to locker device
     *
     * @param context  Instance of {@link Application}
     * @param callback Instance of {@link ILockDeviceCallback}
     */
    void connect(Application context, ILockDeviceCallback callback);
    /**
     * Disconnect from locker device
     *
     */
    void disconnect();
    /**
     * Lock door
     *
     * @param callback Instance of {@link ILockOperationCallback}
     */
    void lock(ILockOperationCallback callback);
    /**
     * Unlock door
     *
     * @param callback Instance of {@link ILockOperationCallback}
     */
    void unlock(ILockOperationCallback callback);
    /**
     * Get locker info
     *
     * @param callback Instance of {@link ILockOperationCallback}
     */
    void getInfo(ILockOperationCallback callback);

}
