package com.telvovex.sdk;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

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
    BluetoothGattCharacteristic commandCharacteristic;
    BluetoothGattCharacteristic notifyCharacteristic;
    boolean serviceSupported;
    int writeIndex;
    ResponseMessage callback;
    private final BleManager<BleManagerCallbacks>.BleManagerGattCallback mGattCallback =
            new BleGattCallback(this);

    TelvovexBleManager(Context context) {
        super(context);
    }

    void sendPackets(
            final List<byte[]> tokenPartials,
            ResponseMessage receiver
    ) {
        if (this.commandCharacteristic != null) {
            this.callback = receiver;
            this.writeIndex = 0;

            for (final byte[] item : tokenPartials) {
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
        Logger.logInfo(message);
    }

    @Override
    protected boolean shouldClearCacheWhenDisconnected() {
        return !serviceSupported;
    }
}
