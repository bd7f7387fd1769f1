package com.telvovex.sdk;

/**
 * Receives the connection, bonding and error events of one locker. After connect, onDeviceReady
 * comes last once the locker can take operations, and onDeviceDisconnected comes last after
 * disconnect. onError carries an ErrorCode: DIFFERENT_FACTORY_ID when the locker's factory id
 * differs from the SDK's, and GATT status 8 as GATT_CONN_TIMEOUT, 133 as GATT_ERROR, and any other
 * status as UNKNOWN_ISSUE. Every method takes the device as its first argument.
 */
public interface ILockDeviceCallback {
    /**
     * This function is called when the locker device is bonded
     * @param device instance of {@link ITelvovexBluetoothDevice}
     */
    void onBonded(ITelvovexBluetoothDevice device);

    /**
     * This function is called when bonding with the locker device failed
     * @param device instance of {@link ITelvovexBluetoothDevice}
     */
    void onBondingFailed(ITelvovexBluetoothDevice device);

    /**
     * This function is called when the locker device requires bonding
     * @param device instance of {@link ITelvovexBluetoothDevice}
     */
    void onBondingRequired(ITelvovexBluetoothDevice device);

    /**
     * This function is called when the locker device is connected
     * @param device instance of {@link ITelvovexBluetoothDevice}
     */
    void onDeviceConnected(ITelvovexBluetoothDevice device);

    /**
     * This function is called when connecting to the locker device starts
     * @param device instance of {@link ITelvovexBluetoothDevice}
     */
    void onDeviceConnecting(ITelvovexBluetoothDevice device);

    /**
     * This function is called when the locker device is disconnected
     * @param device instance of {@link ITelvovexBluetoothDevice}
     */
    void onDeviceDisconnected(ITelvovexBluetoothDevice device);

    /**
     * This function is called when disconnecting from the locker device starts
     * @param device instance of {@link ITelvovexBluetoothDevice}
     */
    void onDeviceDisconnecting(ITelvovexBluetoothDevice device);

    /**
     * This function is called when the locker device lacks the required services
     * @param device instance of {@link ITelvovexBluetoothDevice}
     */
    void onDeviceNotSupported(ITelvovexBluetoothDevice device);

    /**
     * This function is called when the locker device is ready for operations
     * @param device instance of {@link ITelvovexBluetoothDevice}
     */
    void onDeviceReady(ITelvovexBluetoothDevice device);

    /**
     * This function is called when an error occurs
     * @param device instance of {@link ITelvovexBluetoothDevice}
     * @param message error message
     * @param errorCode instance of {@link ErrorCode}
     */
    void onError(ITelvovexBluetoothDevice device, String message, ErrorCode errorCode);

    /**
     * This function is called when the link to the locker device is lost
     * @param device instance of {@link ITelvovexBluetoothDevice}
     */
    void onLinkLossOccurred(ITelvovexBluetoothDevice device);

    /**
     * This function is called when the services of the locker device are discovered
     * @param device instance of {@link ITelvovexBluetoothDevice}
     * @param optionalServicesFound true when optional services were found
     */
    void onServicesDiscovered(ITelvovexBluetoothDevice device, boolean optionalServicesFound);
}
