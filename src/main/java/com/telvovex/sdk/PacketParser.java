/*
 * Turns one advertisement record into a ScannedDevice by passing every argument unchanged to
 * EcoLockDevice.fromAdvertisement; protobuf parse errors propagate to the caller.
 */
package com.telvovex.sdk;

import com.telvovex.sdk.device.ScannedDevice;
import com.telvovex.sdk.parser.AdvertisementParser;
import com.google.protobuf.InvalidProtocolBufferException;

public final class PacketParser implements AdvertisementParser {
    @Override
    public ScannedDevice parse(int advType, int advDataType, byte[] advData, int dataType) throws InvalidProtocolBufferException {
        return EcoLockDevice.fromAdvertisement(advType, advDataType, advData, dataType);
    }
}
