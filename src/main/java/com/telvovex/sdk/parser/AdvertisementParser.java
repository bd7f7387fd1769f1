package com.telvovex.sdk.parser;

import com.google.protobuf.InvalidProtocolBufferException;
import com.telvovex.sdk.PacketParser;
import com.telvovex.sdk.advertisement.AdvertisementRecord;
import com.telvovex.sdk.device.ScannedDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the devices out of a BLE scan record.
 */
public interface AdvertisementParser {

    /** AD type of manufacturer specific data */
    int MANUFACTURER_SPECIFIC_DATA = 0xFF;

    /**
     * Parses the data of one manufacturer specific AD structure
     * @return the device it describes, or null
     */
    ScannedDevice parse(int advType, int advDataType, byte[] advData, int dataType)
            throws InvalidProtocolBufferException;

    /**
     * The SDK's parser
     * @return instance of {@link AdvertisementParser}
     */
    static AdvertisementParser getInstance() {
        // Every call returns a new parser, so nothing is shared between callers.
        return new PacketParser();
    }

    /**
     * Walks the AD structures of a raw scan record
     * @param scanRecord raw scan record bytes
     * @return the devices of its manufacturer specific structures
     */
    default AdvertisementRecord[] parse(byte[] scanRecord) throws IOException {
        final List<AdvertisementRecord> records = new ArrayList<>();
        int index = 0;
        while (index < scanRecord.length) {
            // Each AD structure is a length byte followed by that many bytes: one type byte, then
            // the data.
            final int length = scanRecord[index] & 0xFF;
            // A zero length starts the zero padding after the data. A structure that runs past the
            // end is dropped, along with everything after it.
            if (length == 0 || index + 1 + length > scanRecord.length)
                break;

            final int type = scanRecord[index + 1] & 0xFF;
            if (type == MANUFACTURER_SPECIFIC_DATA) {
                // Data is the length minus the type byte: length 0x1b gives 26 bytes.
                final byte[] data = new byte[length - 1];
                System.arraycopy(scanRecord, index + 2, data, 0, length - 1);
                // Only the data is given; the other arguments are passed as 0.
                final ScannedDevice device = parse(0, type, data, 0);
                if (device != null)
                    records.add(device);
            }
            // Skips the length byte and the structure.
            index += 1 + length;
        }
        return records.toArray(new AdvertisementRecord[0]);
    }
}
