/*
 * Receives notification data from a BLE connection. Only while the outer manager's writeIndex is 0
 * or 1 does it hand the bytes to that manager's callback to be validated and assembled; at other
 * times the data is ignored. Invalid packets are only logged.
 */
package com.telvovex.sdk;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.telvovex.sdk.uuid.ByteUtils;
import com.telvovex.sdk.uuid.Logger;

import no.nordicsemi.android.ble.callback.profile.ProfileDataCallback;
import no.nordicsemi.android.ble.data.Data;

class FrameDataCallback implements ProfileDataCallback {

    final TelvovexBleManager.BleGattCallback owner;

    FrameDataCallback(TelvovexBleManager.BleGattCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDataReceived(final BluetoothDevice device,
                               final Data data) {
        if (owner.owner.writeIndex == 0 || owner.owner.writeIndex == 1) {
            boolean buildResult = false;
            try {
                buildResult = owner.owner.callback.validateData(data.getValue());
            } catch (IllegalArgumentException e) {
                Logger.logInfo("Failed building frame with notify data");
            }
            // Reached both when validation failed or threw and when the frame is complete; either
            // way only a log line is written.
            if (!buildResult || owner.owner.callback.isComplete()) {
                Logger.logInfo("Build complete");
            }
        }
    }

    @Override
    public void onInvalidDataReceived(final BluetoothDevice device,
                                      final Data data) {
        // The data received are invalid.
        owner.owner.log(Log.WARN, "Invalid data received: " + ByteUtils.toHexString(data.getValue()));
    }
}
