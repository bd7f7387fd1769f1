package com.telvovex.sdk;

import android.bluetooth.BluetoothDevice;

import com.telvovex.sdk.uuid.ByteUtils;
import com.telvovex.sdk.uuid.Logger;

import no.nordicsemi.android.ble.callback.profile.ProfileDataCallback;
import no.nordicsemi.android.ble.data.Data;

class FrameDataCallback implements ProfileDataCallback {

    final BleGattCallback owner;

    FrameDataCallback(BleGattCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDataReceived(final BluetoothDevice device,
                               final Data data) {
        if (owner.outer.state == 0 || owner.outer.state == 1) {
            boolean buildResult = false;
            try {
                buildResult = owner.outer.frameBuilder.append(data.getValue());
            } catch (IllegalArgumentException e) {
                Logger.logInfo("Failed building frame with notify data");
            }
            if (!buildResult || owner.outer.frameBuilder.isComplete()) {
                Logger.logInfo("Build complete");
            }
        }
    }

    @Override
    public void onInvalidDataReceived(final BluetoothDevice device,
                                      final Data data) {
        // The data received are invalid.
        owner.outer.log(5, "Invalid data received: " + ByteUtils.toHexString(data.getValue()));
    }
}
