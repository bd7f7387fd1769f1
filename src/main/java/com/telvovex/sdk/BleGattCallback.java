package com.telvovex.sdk;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import androidx.annotation.NonNull;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.BleManagerCallbacks;

class BleGattCallback extends BleManager<BleManagerCallbacks>.BleManagerGattCallback {
    final TelvovexBleManager owner;

    BleGattCallback(TelvovexBleManager bleManager) {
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
        boolean writeCommand = false;

        if (owner.commandCharacteristic != null) {
            final int rxProperties = owner.commandCharacteristic.getProperties();
            writeRequest = (rxProperties & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0;
        }

        // the notify characteristic must be readable or support notifications
        if (owner.notifyCharacteristic != null) {
            final int txProperties = owner.notifyCharacteristic.getProperties();
            writeCommand = (txProperties & BluetoothGattCharacteristic.PROPERTY_READ) > 0;
            writeCommand |= (txProperties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0;
        }

        owner.serviceSupported = (owner.commandCharacteristic != null) && writeRequest &&
                (owner.notifyCharacteristic != null) && (writeCommand);

        return owner.serviceSupported;
    }

    @Override
    protected void onDeviceDisconnected() {
        owner.commandCharacteristic = null;
        owner.notifyCharacteristic = null;
    }


}
