/*
 * Feeds hand-built scan records through AdvertisementParser.getInstance() and checks which lockers
 * come out and with what fields.
 */
package com.telvovex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.telvovex.sdk.advertisement.AdvertisementRecord;
import com.telvovex.sdk.parser.AdvertisementParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PacketParserTest {

    // flags, then manufacturer data: company id, header 0x08, EcoLockStatus
    private static final String FLAGS = "020106";
    /**
     * Length byte 0x1b covers 27 bytes: the AD type, two company id bytes, the header byte and 23
     * bytes of encoded status.
     */
    private static final String LOCKER = "1bff5900" + "08"
            + "0801" + "1534120000" + "1a0e" + "0d2a000000" + "1001" + "1857" + "2578563412";

    private static AdvertisementRecord[] parse(String hex, int length) throws Exception {
        // Takes exactly length bytes, and copyOfRange fills with zeros past the end. So 62
        // imitates Android's trailing zeros, and 20 cuts the record short.
        final byte[] signed = new BigInteger("01" + hex, 16).toByteArray();
        return AdvertisementParser.getInstance().parse(Arrays.copyOfRange(signed, 1, 1 + length));
    }

    @Test
    public void recordWithAnEcoLockStructureGivesTheLocker() throws Exception {
        assertEquals(31, (FLAGS + LOCKER).length() / 2);
        // a scan record as Android reports it: the 31 bytes, then zeros
        final AdvertisementRecord[] records = parse(FLAGS + LOCKER, 62);
        assertEquals(1, records.length);
        final ITelvovexBluetoothDevice locker = (ITelvovexBluetoothDevice) records[0];
        assertEquals(0x1234, locker.getFactoryId());
        assertEquals("42", locker.getLockerNumber());
        assertEquals(1, locker.getLockerState());
        assertEquals(0x57, locker.getBatteryStatus());
        assertEquals("1.2", locker.getAppFirmwareVersion());
        assertEquals("5.6", locker.getBleFirmwareVersion());
    }

    @Test
    public void recordsThatHoldNoLockerGiveNone() throws Exception {
        // 21 bytes of manufacturer data
        final String shortData = "16ff5900" + LOCKER.substring(8, 8 + 19 * 2);
        assertEquals(0, parse(FLAGS + shortData, 26).length);
        // a structure that runs past the end of the record
        assertEquals(0, parse(FLAGS + LOCKER, 20).length);
    }

    @Test
    public void headerOtherThanProtocolBuffersIsRefused() {
        // Header 0x10 in place of 0x08 makes parsing throw rather than skip the record.
        final String otherEncoding = LOCKER.substring(0, 8) + "10" + LOCKER.substring(10);
        assertThrows(IllegalArgumentException.class, () -> parse(FLAGS + otherEncoding, 31));
    }
}
