/*
 * Tests ChunkedCommand by splitting messages into packets and feeding those packets back to a
 * receiving instance.
 */
package com.telvovex.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

public class ChunkedCommandTest {

    private static byte[] message(int length) {
        // Each byte holds its own index, so a misplaced or dropped byte fails the array
        // comparison.
        final byte[] message = new byte[length];
        for (int i = 0; i < length; i++)
            message[i] = (byte) i;
        return message;
    }

    @Test
    public void messageGoesThroughPacketsAndBack() {
        // At 18 payload bytes per packet, 75 bytes needs five packets.
        final byte[] message = message(75);
        final List<byte[]> packets = new ChunkedCommand(1, false, message).getPackets();
        assertEquals(5, packets.size());

        final ChunkedCommand received = new ChunkedCommand();
        for (byte[] packet : packets) {
            assertTrue(packet.length <= ChunkedCommand.PACKET_LENGTH);
            assertFalse(received.isComplete());
            assertTrue(received.validateData(packet));
        }
        assertTrue(received.isComplete());
        assertArrayEquals(message, received.getData());
        // A finished message refuses further packets, even a repeat of the first one.
        assertFalse(received.validateData(packets.get(0)));
    }

    @Test
    public void packetOutOfOrderLeavesTheFrameIncomplete() {
        final List<byte[]> packets = new ChunkedCommand(1, false, message(40)).getPackets();
        final ChunkedCommand received = new ChunkedCommand();
        assertTrue(received.validateData(packets.get(0)));
        // 40 bytes makes three packets, and skipping index 1 is refused without completing the
        // message.
        assertFalse(received.validateData(packets.get(2)));
        assertFalse(received.isComplete());
    }

    @Test
    public void whatCannotBeCountedOrBeAPacketIsRefused() {
        // An empty message counts zero packets and is refused.
        assertNull(new ChunkedCommand(1, false, message(0)).getPackets());
        // 17 * 18 bytes would need 17 packets, one more than four index bits allow.
        assertNull(new ChunkedCommand(1, false, message(17 * 18)).getPackets());
        assertThrows(IllegalArgumentException.class, () -> new ChunkedCommand().validateData(new byte[0]));
        assertThrows(IllegalArgumentException.class, () -> new ChunkedCommand().validateData(null));
    }
}
