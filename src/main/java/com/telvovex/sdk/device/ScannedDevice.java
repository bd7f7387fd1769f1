package com.telvovex.sdk.device;

import com.telvovex.sdk.advertisement.AdvertisementRecord;

/**
 * A device found in a BLE scan record.
 */
public interface ScannedDevice extends AdvertisementRecord {
}
