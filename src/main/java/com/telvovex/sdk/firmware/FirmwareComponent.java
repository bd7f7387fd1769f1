package com.telvovex.sdk.firmware;

/**
 * Firmware parts whose versions a locker advertises.
 */
public enum FirmwareComponent {
    /**
     * Reordering these constants changes their ordinals, so add new ones last.
     */
    APP_FW,
    APP_BL,
    BLE_FW,
    BLE_BL
}
