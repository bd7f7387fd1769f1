package com.telvovex.sdk.advertisement;

/**
 * A record read from a BLE scan record.
 */
public interface AdvertisementRecord {
}
