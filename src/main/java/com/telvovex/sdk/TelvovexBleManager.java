/*
 * Wraps the Nordic BleManager for one lock connection. During discovery the nested callback looks
 * up a service with a write characteristic and a notify characteristic, and records whether both
 * have the needed properties. When the library then calls initialize, notifications from the
 * notify characteristic are routed to a FrameDataCallback and enabled. sendPackets queues one
 * write per packet on the command characteristic and keeps the receiver in a field. On disconnect
 * both characteristics are cleared, so sendPackets does nothing until the next discovery.
 */
package com.telvovex.sdk;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.telvovex.sdk.uuid.Logger;

import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.BleManagerCallbacks;
import no.nordicsemi.android.ble.data.Data;

final class TelvovexBleManager extends BleManager<BleManagerCallbacks> {
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final UUID SERVICE_UUID = UUID.fromString("DE1A0000-3689-42F9-BDF2-D2ECB7B54469");
    static final UUID WRITE_CHARACTERISTIC_UUID =
            UUID.fromString("DE1A0001-3689-42F9-BDF2-D2ECB7B54469");
    static final UUID NOTIFY_CHARACTERISTIC_UUID =
            UUID.fromString("DE1A0002-3689-42F9-BDF2-D2ECB7B54469");
    /**
     * Both are set during service discovery and cleared on disconnect.
     */
    BluetoothGattCharacteristic commandCharacteristic;
    BluetoothGattCharacteristic notifyCharacteristic;
    boolean serviceSupported;
    /**
     * Reset to 0 at the start of each packet batch.
     */
    int writeIndex;
    ResponseMessage callback;
    /**
     * Built in a field initializer with this manager as owner, so the callback can set and read
     * the manager's characteristic fields.
     */
    private final BleManager<BleManagerCallbacks>.BleManagerGattCallback mGattCallback =
            new BleGattCallback(this);

    TelvovexBleManager(Context context) {
        super(context);
    }

    void sendPackets(
            final List<byte[]> packets,
            ResponseMessage receiver
    ) {
        // Without a discovered command characteristic the packets are dropped silently, and the
        // previous receiver stays in place.
        if (this.commandCharacteristic != null) {
            this.callback = receiver;
            this.writeIndex = 0;

            // Writes are queued in list order, and the library's request queue runs them one at a
            // time.
            for (final byte[] item : packets) {
                final Data command = new Data(item);
                writeCharacteristic(this.commandCharacteristic, command).enqueue();
            }
        }
    }

    @NonNull
    @Override
    protected BleManagerGattCallback getGattCallback() {
        return mGattCallback;
    }

    @Override
    public void log(final int priority, @NonNull final String message) {
        // Every message is logged at info level whatever its priority.
        Logger.logInfo(message);
    }

    @Override
    protected boolean shouldClearCacheWhenDisconnected() {
        // When the service check failed, the library is asked to clear the device's GATT cache on
        // disconnect, so services are discovered afresh next time.
        return !serviceSupported;
    }

    static class BleGattCallback extends BleManager<BleManagerCallbacks>.BleManagerGattCallback {
        final TelvovexBleManager owner;

        BleGattCallback(TelvovexBleManager bleManager) {
            // Qualified superclass call: BleManagerGattCallback is an inner class of BleManager,
            // so it needs an enclosing manager instance.
            bleManager.super();
            owner = bleManager;
        }

        private void onNotificationFailed(BluetoothDevice device, int status) {
            this.owner.log(Log.WARN, "Notification characteristic not found");
        }

        @Override
        protected void initialize() {
            this.owner.setNotificationCallback(owner.notifyCharacteristic)
                    .with(new FrameDataCallback(this));

            owner.enableNotifications(owner.notifyCharacteristic)
                    .fail(this::onNotificationFailed)
                    .enqueue();
        }

        @Override
        public boolean isRequiredServiceSupported(@NonNull final BluetoothGatt gatt) {
            final BluetoothGattService bluetoothGattService =
                    gatt.getService(TelvovexBleManager.SERVICE_UUID);

            if (bluetoothGattService != null) {
                owner.commandCharacteristic = bluetoothGattService.getCharacteristic(
                        TelvovexBleManager.WRITE_CHARACTERISTIC_UUID);

                owner.notifyCharacteristic = bluetoothGattService.getCharacteristic(
                        TelvovexBleManager.NOTIFY_CHARACTERISTIC_UUID);
            }

            boolean writeRequest = false;
            boolean readOrNotify = false;

            if (owner.commandCharacteristic != null) {
                final int rxProperties = owner.commandCharacteristic.getProperties();
                // Only write with response counts. A characteristic offering just
                // PROPERTY_WRITE_NO_RESPONSE leaves writeRequest false and the service
                // unsupported.
                writeRequest = (rxProperties & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0;
            }

            // the notify characteristic must be readable or support notifications
            if (owner.notifyCharacteristic != null) {
                final int txProperties = owner.notifyCharacteristic.getProperties();
                readOrNotify = (txProperties & BluetoothGattCharacteristic.PROPERTY_READ) > 0;
                readOrNotify |= (txProperties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0;
            }

            // Stored as well as returned because shouldClearCacheWhenDisconnected reads it.
            owner.serviceSupported = (owner.commandCharacteristic != null) && writeRequest &&
                    (owner.notifyCharacteristic != null) && (readOrNotify);

            return owner.serviceSupported;
        }

        @Override
        protected void onDeviceDisconnected() {
            // Clearing these makes sendPackets a no-op until discovery runs again.
            owner.commandCharacteristic = null;
            owner.notifyCharacteristic = null;
        }
    }
}
