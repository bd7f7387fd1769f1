/*
 * Splits an outgoing message into at most 16 packets of at most 20 bytes, and rebuilds an incoming
 * message from packets that arrive in order. The three-argument constructor fills the buffer and
 * sets complete, so it is used for getPackets. The no-argument constructor starts empty, and each
 * validateData call appends one packet's payload while received, lastIndex and complete track
 * progress.
 */
package com.telvovex.sdk;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A message cut into BLE packets, or put back together from them.
 * Each packet starts with a two byte header: the type (bits 7-4) and the
 * acknowledge flag (bit 3) of the message, then the packet's index (bits 7-4)
 * and the index of the last packet (bits 3-0).
 */
final class ChunkedCommand implements ResponseMessage {

    static final int PACKET_LENGTH = 20; // default ATT payload
    private static final int HEADER_LENGTH = 2;
    /**
     * A packet index has four bits, so a message spans at most 16 packets of 18 payload bytes, 288
     * bytes in all.
     */
    private static final int MAX_PACKETS = 16;

    private final ByteArrayOutputStream data = new ByteArrayOutputStream();
    private int type;
    private boolean ackRequired;
    private int received;
    private int lastIndex;
    private boolean complete;

    ChunkedCommand() {
    }

    ChunkedCommand(int type, boolean ackRequired, byte[] message) {
        this.type = type;
        this.ackRequired = ackRequired;
        this.data.write(message, 0, message.length);
        this.complete = true;
    }

    List<byte[]> getPackets() {
        final byte[] message = data.toByteArray();
        final int chunk = PACKET_LENGTH - HEADER_LENGTH;
        // This is the ceiling of length over 18: 75 bytes gives (75 + 17) / 18 = 5 packets, and
        // the last carries 3 bytes.
        final int count = (message.length + chunk - 1) / chunk;
        if (count == 0 || count > MAX_PACKETS)
            return null;

        final List<byte[]> packets = new ArrayList<>(count);
        for (int index = 0; index < count; index++) {
            final int length = Math.min(chunk, message.length - index * chunk);
            final byte[] packet = new byte[HEADER_LENGTH + length];
            packet[0] = (byte) (((type & 0x0F) << 4) | (ackRequired ? 0x08 : 0));
            packet[1] = (byte) ((index << 4) | (count - 1));
            System.arraycopy(message, index * chunk, packet, HEADER_LENGTH, length);
            packets.add(packet);
        }
        return packets;
    }

    @Override
    public boolean validateData(byte[] packet) {
        if (packet == null || packet.length < HEADER_LENGTH)
            throw new IllegalArgumentException("Not a packet");

        final int index = (packet[1] >> 4) & 0x0F;
        final int last = packet[1] & 0x0F;
        // Refuses any packet once the message is complete, any index other than the next expected
        // one, and a last index that differs from the first packet's.
        if (complete || index != received || (received > 0 && last != lastIndex))
            return false;

        lastIndex = last;
        data.write(packet, HEADER_LENGTH, packet.length - HEADER_LENGTH);
        received++;
        // The packet whose index equals its own last index ends the message.
        complete = index == last;
        return true;
    }

    @Override
    public byte[] getData() {
        return data.toByteArray();
    }

    @Override
    public boolean isComplete() {
        return complete;
    }
}
