/*
 * Stand-in for an EcoLock locker, for the tests and the example: no locker is
 * here. It plays one locker on Robolectric's Bluetooth shadows, advertising,
 * accepting the GATT connection and answering the SDK's messages as
 * shared/PROTOCOL.md describes, with its own AES and CMAC.
 */
package com.telvovex.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KeyParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StandInLocker {

    public static final int USER_UNLOCKED = 0;
    public static final int USER_LOCKED = 1;

    private static final UUID SERVICE = UUID.fromString("DE1A0000-3689-42F9-BDF2-D2ECB7B54469");
    private static final UUID WRITE = UUID.fromString("DE1A0001-3689-42F9-BDF2-D2ECB7B54469");
    private static final UUID NOTIFY = UUID.fromString("DE1A0002-3689-42F9-BDF2-D2ECB7B54469");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final byte[] ZERO_IV = new byte[16];
    private static final int STATUS_SUCCESS = 0;
    private static final int STATUS_INVALID_TOKEN = 2;
    private static final int REQ_CODE_UNLOCK = 1;

    public final String address = "C4:64:E3:00:12:34";
    public final int lockerNumber = 42;
    public final int battery = 87;
    public final int firmware = 0x12345678;
    public final int userId = 7;
    public int deviceType = 1;

    public byte[] authKey;
    public byte[] tokenKey;
    public int factoryId;
    public int lockLevel = USER_LOCKED;
    public boolean doorOpen;
    public boolean silent;

    private final SecureRandom random = new SecureRandom();
    private final Handler air = new Handler(Looper.getMainLooper());
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback sdkCallback;
    private BluetoothGattCharacteristic notify;
    private ChunkedCommand incoming = new ChunkedCommand();
    private byte[] challenge;
    private byte[] nonce;
    private byte[] sessionKey;

    public StandInLocker(byte[] authKey, byte[] tokenKey, int factoryId) {
        this.authKey = authKey;
        this.tokenKey = tokenKey;
        this.factoryId = factoryId;
    }

    /** Powers the locker on: it accepts connections from now on. */
    public void start() {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    /** Sends one advertisement to the running BLE scans. */
    public void advertise() {
        final byte[] status = message(out -> {
            out.writeFixed32(1, lockerNumber);
            out.writeEnum(2, lockLevel);
            out.writeUInt32(3, battery);
            out.writeFixed32(4, firmware);
        });
        final byte[] ecoLockStatus = message(out -> {
            out.writeEnum(1, deviceType);
            out.writeFixed32(2, factoryId);
            out.writeByteArray(3, status);
        });
        final ByteBuffer record = ByteBuffer.allocate(6 + 3 + ecoLockStatus.length);
        record.put(new byte[] {2, 0x01, 0x06});
        record.put((byte) (4 + ecoLockStatus.length)).put((byte) 0xFF);
        record.put(new byte[] {0x59, 0x00, 0x08}).put(ecoLockStatus);
        final ScanResult result = new ScanResult(device,
                ScanRecord.parseFromBytes(record.array()), -60, System.nanoTime());
        for (ScanCallback scan : shadowOf(BluetoothAdapter.getDefaultAdapter()
                .getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(1, result);
        }
    }

    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        final BluetoothGattService service =
                new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        sdkCallback = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new Listener());
        air.post(() -> shadowOf(gatt).notifyConnection(address));
    }

    /** Passes the GATT events of a connection on to the SDK, and hears what it writes. */
    private final class Listener extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            sdkCallback.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            sdkCallback.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            sdkCallback.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            final byte[] packet = c.getValue();
            sdkCallback.onCharacteristicWrite(g, c, status);
            hear(packet);
        }
    }

    private void hear(byte[] packet) {
        if (!incoming.validateData(packet) || !incoming.isComplete())
            return;

        final byte[] frame = incoming.getData();
        incoming = new ChunkedCommand();
        if (silent || frame[0] != 0x08)
            return;

        final Map<Integer, Object> envelope = fields(Arrays.copyOfRange(frame, 1, frame.length));
        final Map<Integer, Object> sdkMessage = fields((byte[]) envelope.get(2));
        if (sdkMessage.containsKey(3)) {
            final byte[] encryptedNonce = (byte[]) fields((byte[]) sdkMessage.get(3)).get(1);
            challenge = encryptedNonce;
            nonce = aes(Cipher.DECRYPT_MODE, authKey, ZERO_IV, encryptedNonce);
            final byte[][] signed = signInfo();
            answer(4, message(out -> {
                out.writeByteArray(1, signed[1]);
                out.writeByteArray(2, signed[0]);
            }));
        } else if (sdkMessage.containsKey(5)) {
            final byte[] token = (byte[]) fields((byte[]) sdkMessage.get(5)).get(1);
            final int status = applyToken(token);
            final byte[][] signed = signInfo();
            answer(6, message(out -> {
                out.writeEnum(1, status);
                out.writeByteArray(2, signed[1]);
                out.writeByteArray(3, signed[0]);
            }));
        }
    }

    private int applyToken(byte[] token) {
        final byte[] plain = unpad(aes(Cipher.DECRYPT_MODE, sessionKey, ZERO_IV, token));
        if (plain == null || plain.length < 8)
            return STATUS_INVALID_TOKEN;

        final byte[] payload = Arrays.copyOf(plain, plain.length - 8);
        if (!Arrays.equals(Arrays.copyOfRange(plain, payload.length, plain.length), cmac8(payload)))
            return STATUS_INVALID_TOKEN;

        final Map<Integer, Object> command = fields((byte[]) fields(payload).get(8));
        if (!Integer.valueOf(factoryId).equals(command.get(4)))
            return STATUS_INVALID_TOKEN;

        if ((Integer) command.getOrDefault(1, 0) == REQ_CODE_UNLOCK)
            lockLevel = USER_UNLOCKED;
        else
            lockLevel = doorOpen ? USER_UNLOCKED : USER_LOCKED;
        return STATUS_SUCCESS;
    }

    /**
     * Answers the challenge with a fresh random half, derives the new session key
     * and seals the device info under it.
     * @return the challenge answer, then the sealed device info
     */
    private byte[][] signInfo() {
        final byte[] fresh = new byte[16];
        random.nextBytes(fresh);
        final byte[] plain = new byte[32];
        System.arraycopy(fresh, 0, plain, 0, 16);
        System.arraycopy(nonce, 1, plain, 16, 15);
        plain[31] = nonce[0];
        final byte[] answer = aes(Cipher.ENCRYPT_MODE, authKey, challenge, plain);

        sessionKey = new byte[16];
        System.arraycopy(nonce, 0, sessionKey, 0, 8);
        System.arraycopy(fresh, 8, sessionKey, 8, 8);

        final byte[] info = message(out -> out.writeByteArray(8, message(config -> {
            config.writeEnum(2, lockLevel);
            config.writeFixed32(5, userId);
        })));
        final byte[] mac = cmac8(info);
        final byte[] sealed = Arrays.copyOf(info, info.length + 8);
        System.arraycopy(mac, 0, sealed, info.length, 8);
        return new byte[][] {answer, aes(Cipher.ENCRYPT_MODE, sessionKey, ZERO_IV, pad(sealed))};
    }

    private void answer(int field, byte[] inner) {
        final byte[] envelope = message(out -> out.writeByteArray(2, message(sdk -> sdk.writeByteArray(field, inner))));
        final byte[] frame = new byte[envelope.length + 1];
        frame[0] = 0x08;
        System.arraycopy(envelope, 0, frame, 1, envelope.length);
        for (byte[] packet : new ChunkedCommand(1, false, frame).getPackets()) {
            air.post(() -> {
                notify.setValue(packet);
                sdkCallback.onCharacteristicChanged(gatt, notify);
            });
        }
    }

    private interface Writer {
        void write(CodedOutputStream out) throws IOException;
    }

    private static byte[] message(Writer writer) {
        try {
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            final CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            writer.write(out);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads a message's varint, fixed32 and length-delimited fields by number. */
    private static Map<Integer, Object> fields(byte[] message) {
        final Map<Integer, Object> fields = new HashMap<>();
        try {
            final CodedInputStream in = CodedInputStream.newInstance(message);
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                switch (tag & 7) {
                    case 0: fields.put(tag >>> 3, in.readUInt32()); break;
                    case 2: fields.put(tag >>> 3, in.readByteArray()); break;
                    case 5: fields.put(tag >>> 3, in.readFixed32()); break;
                    default: in.skipField(tag); break;
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return fields;
    }

    private static byte[] aes(int mode, byte[] key, byte[] iv, byte[] data) {
        try {
            final Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] cmac8(byte[] data) {
        final CMac cmac = new CMac(AESEngine.newInstance());
        cmac.init(new KeyParameter(tokenKey));
        cmac.update(data, 0, data.length);
        final byte[] mac = new byte[16];
        cmac.doFinal(mac, 0);
        return Arrays.copyOf(mac, 8);
    }

    private static byte[] pad(byte[] data) {
        final byte[] padded = Arrays.copyOf(data, (data.length / 16 + 1) * 16);
        padded[data.length] = (byte) 0x80;
        return padded;
    }

    private static byte[] unpad(byte[] data) {
        int end = data.length - 1;
        while (end >= 0 && data[end] == 0)
            end--;
        return end >= 0 && data[end] == (byte) 0x80 ? Arrays.copyOf(data, end) : null;
    }
}
