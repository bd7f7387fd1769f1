/*
 * Adapts the BLE manager's connection events to an ILockDeviceCallback and reports each event
 * against the wrapped EcoLockDevice rather than the BluetoothDevice passed in. setCallback must
 * run before any event arrives; otherwise every handler throws EcoConnectException with
 * CALLBACK_NOT_INITIALIZED on the thread delivering the event. onError also turns numeric statuses
 * into ErrorCode values.
 */
package com.telvovex.sdk;

import android.bluetooth.BluetoothDevice;

import com.telvovex.sdk.uuid.Logger;

import no.nordicsemi.android.ble.BleManagerCallbacks;

final class LockDeviceCallbackAdapter implements BleManagerCallbacks {

    /**
     * Reported in every callback in place of the handler's BluetoothDevice parameter, which shares
     * this name and is not forwarded.
     */
    private EcoLockDevice device;

    /**
     * Null until setCallback is called; each call replaces the single listener.
     */
    private ILockDeviceCallback callback;

    LockDeviceCallbackAdapter(EcoLockDevice device) {
        this.device = device;
    }

    void setCallback(ILockDeviceCallback callback) {
        this.callback = callback;
    }

    /**
     * The log line is written before the null check, so an event that arrives without a listener
     * is still logged before the exception.
     */
    @Override public void onBonded(BluetoothDevice device) {
        Logger.logInfo("onBonded");
        if (callback == null) {
            throw new EcoConnectException(ErrorCode.CALLBACK_NOT_INITIALIZED);
        }
        callback.onBonded(this.device);
    }

    @Override public void onBondingFailed(BluetoothDevice device) {
        Logger.logInfo("onBondingFailed");
        if (callback == null) {
            throw new EcoConnectException(ErrorCode.CALLBACK_NOT_INITIALIZED);
        }
        callback.onBondingFailed(this.device);
    }

    @Override public void onBondingRequired(BluetoothDevice device) {
        Logger.logInfo("onBondingRequired");
        if (callback == null) {
            throw new EcoConnectException(ErrorCode.CALLBACK_NOT_INITIALIZED);
        }
        callback.onBondingRequired(this.device);
    }

    @Override public void onDeviceConnected(BluetoothDevice device) {
        if (callback == null) {
            throw new EcoConnectException(ErrorCode.CALLBACK_NOT_INITIALIZED);
        }
        callback.onDeviceConnected(this.device);
    }

    @Override public void onDeviceConnecting(BluetoothDevice device) {
        if (callback == null) {
            throw new EcoConnectException(ErrorCode.CALLBACK_NOT_INITIALIZED);
        }
        callback.onDeviceConnecting(this.device);
    }

    @Override public void onDeviceDisconnected(BluetoothDevice device) {
        if (callback == null) {
            throw new EcoConnectException(ErrorCode.CALLBACK_NOT_INITIALIZED);
        }
        callback.onDeviceDisconnected(this.device);
    }

    @Override public void onDeviceDisconnecting(BluetoothDevice device) {
        Logger.logInfo("onDeviceDisconnecting");
        if (callback == null) {
            throw new EcoConnectException(ErrorCode.CALLBACK_NOT_INITIALIZED);
        }
        callback.onDeviceDisconnecting(this.device);
    }

    @Override public void onDeviceNotSupported(BluetoothDevice device) {
        Logger.logInfo("onDeviceNotSupported");
        if (callback == null) {
            throw new EcoConnectException(ErrorCode.CALLBACK_NOT_INITIALIZED);
        }
        callback.onDeviceNotSupported(this.device);
    }

    @Override public void onDeviceReady(BluetoothDevice device) {
        if (callback == null) {
            throw new EcoConnectException(ErrorCode.CALLBACK_NOT_INITIALIZED);
        }
        callback.onDeviceReady(this.device);
    }

    /**
     * Starts from UNKNOWN_ISSUE. A listed status replaces both the code and the message with the
     * ErrorCode text; for example 8 reports GATT_CONN_TIMEOUT with "Connection timeout". Any other
     * status, such as 2, keeps the library's own message and is reported as UNKNOWN_ISSUE.
     */
    @Override public void onError(BluetoothDevice device, String message, int errorCode) {
        Logger.logInfo("onError : " + errorCode);
        if (callback == null) {
            throw new EcoConnectException(ErrorCode.CALLBACK_NOT_INITIALIZED);
        }
        ErrorCode code = ErrorCode.UNKNOWN_ISSUE;
        switch (errorCode) {
            case 0: code = ErrorCode.GATT_SUCCESS;
                break;
            case 1: code = ErrorCode.GATT_CONN_L2C_FAILURE;
                break;
            case 8: code = ErrorCode.GATT_CONN_TIMEOUT;
                break;
            case 19: code = ErrorCode.GATT_CONN_TERMINATE_PEER_USER;
                break;
            case 22: code = ErrorCode.GATT_CONN_TERMINATE_LOCAL_HOST;
                break;
            case 34: code = ErrorCode.GATT_CONN_LMP_TIMEOUT;
                break;
            case 62: code = ErrorCode.GATT_CONN_FAIL_ESTABLISH;
                break;
            case 133: code = ErrorCode.GATT_ERROR;
                break;
            case 256: code = ErrorCode.GATT_CONN_CANCEL;
                break;
            // Returns early so the original message is kept instead of being overwritten by the
            // code's text below.
            default: callback.onError(this.device, message, code);
                return;
        }
        callback.onError(this.device, code.getName(), code);
    }

    @Override public void onLinkLossOccurred(BluetoothDevice device) {
        Logger.logInfo("onLinkLossOccurred");
        if (callback == null) {
            throw new EcoConnectException(ErrorCode.CALLBACK_NOT_INITIALIZED);
        }
        callback.onLinkLossOccurred(this.device);
    }

    @Override public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {
        Logger.logInfo("onServicesDiscovered");
        if (callback == null) {
            throw new EcoConnectException(ErrorCode.CALLBACK_NOT_INITIALIZED);
        }
        callback.onServicesDiscovered(this.device, optionalServicesFound);
    }
}
