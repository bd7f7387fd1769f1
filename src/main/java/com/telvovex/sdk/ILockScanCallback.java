package com.telvovex.sdk;

/**
 * Listener passed to ITelvovexMobileSDK.startDiscovery; scan failures are reported as ErrorCode
 * values.
 */
public interface ILockScanCallback {
    /**
     * This function is called when result is found
     * @param device instance of {@link ITelvovexBluetoothDevice}
     */
    void onDeviceFound(ITelvovexBluetoothDevice device);

    /**
     * This function is called when scan is failed.
     * @param errorCode instance of {@link ErrorCode}
     */
    void onScanFailed(ErrorCode errorCode);

    /**
     * This function is called when scan completes.
     */
    void onScanComplete();
}
