/*
 * Models one advertised lock. Building from an advertisement strips a two-byte prefix, checks an
 * encoding marker, parses an outer protobuf status message, then parses the nested device-specific
 * LockStatus and derives a numeric locker state from its lock level. Getters read battery, locker
 * number, factory id and nibble-packed firmware versions from those two parsed messages, while the
 * Bluetooth device, uuid, scan result and advertisement time come in through setters. connect,
 * lock, unlock, getInfo and disconnect all work through the singleton BleLockClient returned by
 * TelvovexMobileSDKFactory. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.telvovex.sdk;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.telvovex.sdk.device.BaseDevice;
import com.telvovex.sdk.firmware.FirmwareComponent;
import com.telvovex.sdk.lock.EcoLockStatus;
import com.telvovex.sdk.lock.EcoLockStatus.EcoLockState;
import com.telvovex.sdk.lock.LockStatus;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayInputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

final class EcoLockDevice extends BaseDevice implements ITelvovexBluetoothDevice {

    public static final Parcelable.Creator<EcoLockDevice> CREATOR = new DeviceParcelCreator();
    private BluetoothDevice device;
    private Date advertisementTime;
    private String uuid;
    /**
     * Outer message parsed from the advertisement; its data field holds the bytes that become
     * deviceStatus.
     */
    private EcoLockStatus ucode;
    private LockStatus deviceStatus;
    /**
     * Holds 0 to 4 as derived in updateLockerState, or whatever setLockerState stores; it is 0
     * until one of them sets it.
     */
    private int lockerState;
    private ScanResult scanResult;
    /**
     * Created by the first connect and reused afterwards; later connects only swap the callback it
     * forwards to.
     */
    private LockDeviceCallbackAdapter gattCallback;

    /**
     * The base class receives the raw bytes, then the derived fields are parsed, and any parse or
     * validation failure propagates out of the constructor.
     */
    private EcoLockDevice(final int dtype, final int mversion, @NonNull final byte[] ucode, int rssi)
            throws InvalidProtocolBufferException {
        super(dtype, mversion, ucode, rssi);
        this.updateLockerState(ucode);
    }

    /**
     * Reads in exactly the order writeToParcel writes: length-prefixed ucode bytes,
     * length-prefixed status bytes, uuid, locker state, advertisement time in epoch millis,
     * device, then scan result. Changing one side without the other misaligns every later read.
     */
    EcoLockDevice(Parcel in) throws InvalidProtocolBufferException {
        final byte[] ucodebytes = new byte[in.readInt()];
        in.readByteArray(ucodebytes);
        this.ucode = EcoLockStatus.parseFrom(ucodebytes);
        final byte[] statusbytes = new byte[in.readInt()];
        in.readByteArray(statusbytes);
        this.deviceStatus = LockStatus.parseFrom(statusbytes);
        this.uuid = in.readString();
        this.lockerState = in.readInt();
        final Calendar advertisementTime = Calendar.getInstance();
        advertisementTime.setTimeInMillis(in.readLong());
        this.advertisementTime = advertisementTime.getTime();
        this.device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        this.scanResult = in.readParcelable(ScanResult.class.getClassLoader());
    }

    private EcoLockStatus parseUcode(final @NonNull byte[] ucode)
            throws InvalidProtocolBufferException {
        // skip the first two bytes; bits 3-4 of the next byte give the encoding type
        final byte[] protobuf = new byte[ucode.length - 2];
        System.arraycopy(ucode, 2, protobuf, 0, ucode.length - 2);
        final ByteArrayInputStream bytearray = new ByteArrayInputStream(protobuf);
        // The read consumes the marker byte, so the protobuf parse below starts right after it.
        // Example: marker 0x08 gives (0x08 >> 3) & 0x03 = 1 and is accepted, while 0x10 gives 2
        // and throws.
        final int protobufversion = (bytearray.read() >> 3) & 0x03;
        if (protobufversion != 1)
            throw new IllegalArgumentException("The encoding type should be Google " +
                    "Protocol Buffers");

        return EcoLockStatus.parseFrom(bytearray);
    }

    private LockStatus parseDeviceStatus(final @NonNull ByteString deviceSpecificData)
            throws InvalidProtocolBufferException {
        return LockStatus.parseFrom(deviceSpecificData);
    }

    /**
     * Returns null for a missing payload or one shorter than 26 bytes. Other malformed payloads
     * throw instead: InvalidProtocolBufferException from parsing or IllegalArgumentException from
     * the checks in updateLockerState.
     */
    public static EcoLockDevice fromAdvertisement(final int dtype, final int mversion,
                                                  final byte[] ucode, final int rssi)
            throws InvalidProtocolBufferException {

        if (ucode == null || ucode.length < 26)
            return null;

        return new EcoLockDevice(dtype, mversion, ucode, rssi);
    }

    /**
     * Drops the patch part when it is 0, so (1, 2, 0) gives "1.2" and (1, 2, 3) gives "1.2.3".
     * getFirmwareVersions always passes 0, so its strings have two parts.
     */
    private String formatVersion(final int majorVersion, final int minorVersion,
                                 final int patchVersion) {
        return patchVersion != 0 ?
                String.format("%1$d.%2$d.%3$d", majorVersion, minorVersion, patchVersion) :
                String.format("%1$d.%2$d", majorVersion, minorVersion);
    }

    /**
     * Order matters: the outer message must be parsed and confirmed as ECO_LOCK with data present
     * before the inner LockStatus can be read from that data.
     */
    private void updateLockerState(final @NonNull byte[] ucode)
            throws InvalidProtocolBufferException {

        if (ucode == null || ucode.length < 26)
            throw new IllegalArgumentException(
                    "The byte sequence cannot be parsed as a ucode.");

        this.ucode = parseUcode(ucode);

        if (!this.ucode.hasEcoLockState() ||
                this.ucode.getEcoLockState() != EcoLockState.ECO_LOCK)
            throw new IllegalArgumentException("Wrong or missing device type");

        if (!this.ucode.hasData())
            throw new IllegalArgumentException("The device specific data are mandatory");

        this.deviceStatus = parseDeviceStatus(this.ucode.getData());

        // Without a lock level, lockerState keeps its current value. On a freshly built object
        // that is 0, the same value USER_UNLOCKED maps to.
        if (this.deviceStatus.hasLockLevel()) {
            switch (this.deviceStatus.getLockLevel()) {
                case USER_UNLOCKED: {
                    this.lockerState = 0;
                    break;
                }
                case USER_LOCKED: {
                    this.lockerState = 1;
                    break;
                }
                case MASTER_UNLOCKED: {
                    this.lockerState = 2;
                    break;
                }
                case MASTER_LOCKED: {
                    this.lockerState = 3;
                    break;
                }
                // Any lock level other than the four above maps to 4.
                default: {
                    this.lockerState = 4;
                    break;
                }
            }
        }
    }

    @Override
    public final void connect(final @NonNull Application application,
                              final @NonNull ILockDeviceCallback callback) {

        // Missing arguments, callbacks and keys throw EcoConnectException synchronously, before
        // any Bluetooth work starts.
        if (application == null)
            throw new EcoConnectException(ErrorCode.MISSING_ARGUMENT);

        if (callback == null)
            throw new EcoConnectException(ErrorCode.CALLBACK_NOT_INITIALIZED);

        final BleLockClient lockClient =
                (BleLockClient) TelvovexMobileSDKFactory.getInstance();
        final byte[] authKey = lockClient.getAuthKey();
        final byte[] issuerPublicKey = lockClient.getTokenIssuerKey();

        if (authKey == null || authKey.length == 0)
            throw new EcoConnectException(ErrorCode.AUTHENTICATION_KEY_MISSING);

        if (issuerPublicKey == null || issuerPublicKey.length == 0)
            throw new EcoConnectException(ErrorCode.AUTHENTICATION_KEY_MISSING);

        if (this.gattCallback == null) {
            this.gattCallback = new LockDeviceCallbackAdapter(this);
        }

        // A factory id mismatch is reported through the callback rather than thrown, and no
        // connection is attempted.
        if (lockClient.getFactoryId() != this.getFactoryId()) {
            callback.onError(
                    this,
                    ErrorCode.DIFFERENT_FACTORY_ID.getName(),
                    ErrorCode.DIFFERENT_FACTORY_ID
            );

            return;
        }

        this.gattCallback.setCallback(callback);
        lockClient.getConnection().setGattCallbacks(this.gattCallback);
        // Connects directly with autoConnect off and up to 3 retries 100 ms apart. enqueue returns
        // at once, and results arrive through the adapter.
        lockClient.getConnection()
                .connect(this.device)
                .retry(3, 100)
                .useAutoConnect(false)
                .enqueue();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public final void disconnect() {
        final BleLockClient lockClient =
                (BleLockClient) TelvovexMobileSDKFactory.getInstance();
        // The request names no device; it acts on the shared client's connection.
        lockClient.getConnection().disconnect().enqueue();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashCode both use uuid alone, so objects for the same lock from different
        // scans compare equal. uuid must be set before either is called.
        if (obj instanceof EcoLockDevice)
            return this.uuid.equals(((EcoLockDevice) obj).getUuid());

        return false;
    }

    @Override
    public final Date getAdvertisementTime() {
        return this.advertisementTime;
    }

    @Override
    public final String getAppFirmwareVersion() {
        // Returns null when the status carries no firmware versions, because the map is then
        // empty.
        return this.getFirmwareVersions().get(FirmwareComponent.APP_FW);
    }

    @Override
    public final int getBatteryStatus() {
        // -1 marks a missing battery value.
        return this.deviceStatus.hasBatteryStatus() ? this.deviceStatus.getBatteryStatus() : -1;
    }

    @Override
    public final String getBleFirmwareVersion() {
        return this.getFirmwareVersions().get(FirmwareComponent.BLE_FW);
    }

    @Override
    public final BluetoothDevice getDevice() {
        return this.device;
    }

    @Override
    public final int getDeviceType() {
        // For devices built from an advertisement this is always ECO_LOCK's number, since
        // updateLockerState rejects any other state.
        return this.ucode.getEcoLockState().getNumber();
    }

    @Override
    public final int getFactoryId() {
        return this.ucode.getFactoryId();
    }

    @Override
    public final void getInfo(final @NonNull ILockOperationCallback callback) {
        if (callback == null)
            throw new EcoConnectException(ErrorCode.CALLBACK_NOT_INITIALIZED);

        final BleLockClient lockClient =
                (BleLockClient) TelvovexMobileSDKFactory.getInstance();
        // Command code 100 is stored on the shared client before the operation is started with
        // this device.
        lockClient.setLockCommand(100);
        lockClient.beginLockOperation(callback, this);
    }

    @Override
    public final String getLockerNumber() {
        return this.deviceStatus.hasLockerNumber() ? String
                .valueOf(this.deviceStatus.getLockerNumber()) : "";
    }

    @Override
    public final int getLockerState() {
        return this.lockerState;
    }

    @Override
    public final ScanResult getScanResult() {
        return this.scanResult;
    }

    @Override
    public final String getUuid() {
        return this.uuid;
    }

    @Override
    public int hashCode() {
        return this.uuid.hashCode();
    }

    @Override
    public void lock(final @NonNull ILockOperationCallback callback) {
        if (callback == null)
            throw new EcoConnectException(ErrorCode.CALLBACK_NOT_INITIALIZED);

        final BleLockClient lockClient =
                (BleLockClient) TelvovexMobileSDKFactory.getInstance();
        // Lock pairs command 1 with closed state 0; unlock uses the reverse pair, 0 and 1.
        lockClient.setLockCommand(1);
        lockClient.setClosedState(0);
        lockClient.beginLockOperation(callback, this);
    }

    @Override
    public final void setAdvertisementTime(Date advertisementTime) {
        this.advertisementTime = advertisementTime;
    }

    @Override
    public final void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    @Override
    public void setLockerState(int state) {
        this.lockerState = state;
    }

    @Override
    public final void setScanResult(ScanResult scanresult) {
        this.scanResult = scanresult;
    }

    @Override
    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public final void unlock(final @NonNull ILockOperationCallback callback) {
        if (callback == null)
            throw new EcoConnectException(ErrorCode.CALLBACK_NOT_INITIALIZED);

        final BleLockClient lockClient =
                (BleLockClient) TelvovexMobileSDKFactory.getInstance();
        lockClient.setLockCommand(0);
        lockClient.setClosedState(1);
        lockClient.beginLockOperation(callback, this);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each message is written as its length followed by its bytes so the reader can size its
        // array. advertisementTime must be non-null here, because getTime() is called on it.
        out.writeInt(this.ucode.toByteArray().length);
        out.writeByteArray(this.ucode.toByteArray());
        out.writeInt(this.deviceStatus.toByteArray().length);
        out.writeByteArray(this.deviceStatus.toByteArray());
        out.writeString(this.uuid);
        out.writeInt(this.lockerState);
        out.writeLong(this.advertisementTime.getTime());
        out.writeParcelable(this.device, flags);
        out.writeParcelable(this.scanResult, flags);
    }

    private EnumMap<FirmwareComponent, String> getFirmwareVersions() {

        final EnumMap<FirmwareComponent, String> versions =
                new EnumMap<>(FirmwareComponent.class);

        if (this.deviceStatus.hasFirmwareVersions()) {
            // Eight 4-bit fields, from high to low: APP_FW major and minor, APP_BL, BLE_FW, then
            // BLE_BL. Example: 0x12345678 yields APP_FW "1.2", APP_BL "3.4", BLE_FW "5.6" and
            // BLE_BL "7.8". Masking with 0xF keeps the top nibble right even when the sign bit is
            // set.
            final int firmwareVersions = this.deviceStatus.getFirmwareVersions();
            versions.put(FirmwareComponent.APP_FW,
                    this.formatVersion((firmwareVersions >> 28) & 0xF,
                            (firmwareVersions >> 24) & 0xF, 0));
            versions.put(FirmwareComponent.APP_BL,
                    this.formatVersion((firmwareVersions >> 20) & 0xF,
                            (firmwareVersions >> 16) & 0xF, 0));
            versions.put(FirmwareComponent.BLE_FW,
                    this.formatVersion((firmwareVersions >> 12) & 0xF,
                            (firmwareVersions >> 8) & 0xF, 0));
            versions.put(FirmwareComponent.BLE_BL,
                    this.formatVersion((firmwareVersions >> 4) & 0xF,
                            firmwareVersions & 0xF, 0));
        }

        return versions;
    }
}
