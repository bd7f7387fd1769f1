package com.telvovex.sdk.device;

/**
 * Base of the devices that a scan record describes.
 */
public abstract class BaseDevice implements ScannedDevice {

    /**
     * Both constructors are protected, so only subclasses create devices.
     */
    protected BaseDevice() {
    }

    protected BaseDevice(int dtype, int mversion, byte[] ucode, int rssi) {
    }
}
