package com.telvovex.sdk;

/**
 * Result listener for lock, unlock and getInfo on ITelvovexBluetoothDevice.
 */
public interface ILockOperationCallback {
    /**
     * Operation succeeded
     * @param operationId operation id
     */
    void onSuccess(int operationId);

    /**
     * Operation failed
     * @param error instance of {@link ErrorCode} it specifies reason for failure
     */
    void onFailed(ErrorCode error);

}
