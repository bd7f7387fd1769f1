/*
 * Drives a Bluetooth LE lock: it scans for advertising locks and runs a challenge-response
 * handshake followed by an encrypted lock or unlock token exchange. beginLockOperation sends an
 * AES-encrypted random nonce, and the reply is decrypted with authKey to check the nonce and
 * derive sessionKey. The device info in that reply is then decrypted with sessionKey and checked
 * with a CMAC under tokenIssuerKey. Unless lockCommand is 100, a token request encrypted with
 * sessionKey follows, and its reply is verified the same way before the result reaches the
 * callback. Each reply is read by a delayed task that polls a ChunkedCommand, while the fields
 * step, nonce, sessionKey and deviceInfo carry state from one step to the next.
 */
package com.telvovex.sdk;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.telvovex.sdk.lock.LockCommand;
import com.telvovex.sdk.lock.LockConfig;
import com.telvovex.sdk.lock.SdkMessage;
import com.telvovex.sdk.lock.TokenServiceEnvelope;
import com.telvovex.sdk.uuid.ByteUtils;
import com.telvovex.sdk.uuid.Logger;
import com.google.protobuf.ByteString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

final class BleLockClient implements ITelvovexMobileSDK {

    private final Context context;
    private final int blockLength = 16; // AES block length
    /**
     * Only the first 8 bytes of each 16-byte CMAC tag travel on the wire, and the session key
     * takes 8 bytes from each of two blocks.
     */
    private final int macLength = 8; // Tag size

    private TelvovexBleManager connection;
    private BluetoothLeScannerCompat scanner;
    private ScanResultHandler scanCallback;
    private byte[] authKey;
    private byte[] tokenIssuerKey;
    private int factoryId;
    private EcoLockDevice locker;
    /**
     * Handshake phase: 0 at start, 1 once the first challenge reply arrives, 2 while the token
     * request is out, 3 once its reply arrives; handleLockResponse sends a token request only when
     * it is 1.
     */
    private int step;
    /**
     * Holds the random nonce only until requestChallenge overwrites it with the encrypted nonce,
     * which decryptChallengeResponse feeds to its decipher first.
     */
    private byte[] nonce;
    /**
     * First 16 bytes of the decrypted challenge reply; its bytes 8..15 become the second half of
     * sessionKey.
     */
    private byte[] responseKey;
    /**
     * Derived anew on each verified challenge reply; it encrypts the token request and decrypts
     * the device info.
     */
    private byte[] sessionKey;
    /**
     * Last verified LockResponse from the lock; its lock level drives the token checks and the
     * reported result.
     */
    private SdkMessage.LockResponse deviceInfo = null;
    /**
     * 100 asks only for device info, 1 maps to REQ_CODE_LOCK and any other value to
     * REQ_CODE_UNLOCK; sendTokenRequest accepts 1 only when the lock reports USER_UNLOCKED and 0
     * only when it reports USER_LOCKED.
     */
    private int lockCommand;
    /**
     * Counts extra challenges sent while a lock command still sees USER_UNLOCKED; it is reset for
     * each operation and capped at 2.
     */
    private int retryCount;
    /**
     * Lock level number that, for a lock or unlock command, is reported as DOOR_IS_NOT_CLOSED.
     */
    private int closedState;
    private Handler timeoutHandler;
    /**
     * Kept as one instance so that removeCallbacks can cancel the pending discovery timeout.
     */
    private Runnable timeoutTask = this::onDiscoveryTimeout;

    /**
     * Fails fast with an EcoConnectException when the context is null, the device lacks BLE, or
     * location or Bluetooth admin permission is missing; the BLE manager is created before the
     * permission checks.
     */
    BleLockClient(Context context) {
        if (context == null)
            throw new EcoConnectException(ErrorCode.MISSING_ARGUMENT);

        this.context = context;
        connection = new TelvovexBleManager(this.context);

        if (!this.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
            throw new EcoConnectException(ErrorCode.BLUETOOTH_NOT_SUPPORTED);

        if (!this.hasLocationPermission())
            throw new EcoConnectException(ErrorCode.LOCATION_PERMISSION_NOT_GRANTED);

        if (!this.hasBluetoothAdminPermission())
            throw new EcoConnectException(ErrorCode.BLUETOOTH_PERMISSION_NOT_GRANTED);
    }

    /**
     * Returns null when no device info with an EcoLock part is known yet or when serialization
     * fails. The request carries the lock's user id from deviceInfo and this client's factoryId,
     * and its serialized bytes are signed with a 16-byte CMAC under tokenIssuerKey, of which the
     * caller sends only 8 bytes.
     */
    private TokenPacket buildTokenRequest(int requestType, byte[] token) {
        if ((deviceInfo == null) || !deviceInfo.hasEcoLock()) {
            Logger.logInfo("issueToken: Device info was not set or is invalid");
            return null;
        }

        LockCommand.RequestCode reqCode =  (requestType == 1) ? LockCommand.RequestCode.REQ_CODE_LOCK : LockCommand.RequestCode.REQ_CODE_UNLOCK;

        LockCommand lockCommand = LockCommand.newBuilder()
                .setRequestCode(reqCode)
                .setUserId(deviceInfo.getEcoLock().getUserId())
                .setDeviceId(this.factoryId)
                .setToken(ByteString.copyFrom(token))
                .build();

        SdkMessage.LockRequest message = SdkMessage.LockRequest.newBuilder()
                .setEcoLock(lockCommand)
                .build();

        byte[] payload;
        try {
            // Serialized here so that the exact bytes that are MACed are the same bytes later
            // encrypted and sent.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            message.writeTo(out);
            payload = out.toByteArray();
        } catch (IOException e) {
            Logger.logDebug("Problems with message serialization");
            return null;
        }

        CipherPadding.CmacCipher cipher = new CipherPadding.CmacCipher(tokenIssuerKey);
        cipher.setTagLength(blockLength);
        byte[] mac = cipher.process(0, payload, 0, payload.length);

        return new TokenPacket(message, payload, mac);
    }

    /**
     * Reports the outcome from deviceInfo. An info-only call (100) reports 100 and stores the raw
     * level on the device; otherwise a level equal to closedState fails, USER_UNLOCKED gives 0 and
     * any other level gives 1. Example: lockCommand 1 with level USER_LOCKED yields onSuccess(1).
     */
    private void completeLockOperation(ILockOperationCallback lockCallback) {
        int lockState;
        if (lockCommand == 100) {
            lockState = 100;
            locker.setLockerState(deviceInfo.getEcoLock().getLockLevel().getNumber());
        } else {
            if (deviceInfo.getEcoLock().getLockLevel().getNumber() == closedState) {
                lockCallback.onFailed(ErrorCode.DOOR_IS_NOT_CLOSED);
                return;
            } else {
                if (deviceInfo.getEcoLock().getLockLevel() == LockConfig.LockLevel.USER_UNLOCKED) {
                    lockState = 0;
                    locker.setLockerState(0);
                } else {
                    lockState = 1;
                    locker.setLockerState(1);
                }
            }
        }
        lockCallback.onSuccess(lockState);
    }

    /**
     * Prefixes a single header byte 8, the same value the reply handlers accept under the mask
     * 0x18, then splits the bytes into packets and hands them to the connection together with
     * response.
     */
    private void sendCommand(TokenServiceEnvelope command, ResponseMessage response) {
        ChunkedCommand chunkedCommand;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(8);
            command.writeTo(out);
            chunkedCommand = new ChunkedCommand(1,
                    false,
                    out.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            Logger.logInfo("Error in serializing the BLE command message: " + command.toString());
            return;
        }

        List<byte[]> cmds = chunkedCommand.getPackets();
        // A null packet list drops the command without any callback from here.
        if (cmds == null) return;

        connection.sendPackets(cmds, response);
    }

    /**
     * Runs after the first fixed wait, and an incomplete reply counts as a timeout. Setting step
     * to 1 here is what makes handleLockResponse go on to the token request.
     */
    private void onCommandReady(ChunkedCommand cmd, ILockOperationCallback callback) {
        if (cmd.isComplete()) {
            step = 1;
            handleLockResponse(cmd, callback);
        } else {
            Logger.logInfo("4 Build failed in time.");
            callback.onFailed(ErrorCode.RESPONSE_TIMEOUT);
        }
    }

    /**
     * Sends GetDeviceInfoRequest with a fresh 16-byte nonce encrypted under authKey with a zero
     * IV. Nothing is sent while the connection is down, so the caller's delayed poll finds no
     * reply.
     */
    private void requestChallenge(ResponseMessage cb) {
        nonce = new byte[this.blockLength];
        new SecureRandom().nextBytes(nonce); // Fill 16 bytes random nonce
        byte[] initVector = new byte[blockLength];
        Arrays.fill(initVector, (byte) 0);
        AesCbcCipher cipher = new AesCbcCipher();
        cipher.setKey(authKey);
        cipher.setIv(initVector);
        byte[] encryptedNonce = cipher.encrypt(nonce);

        TokenServiceEnvelope command = TokenServiceEnvelope.newBuilder()
                .setPayload(SdkMessage.newBuilder()
                        .setGetDeviceInfoRequest(SdkMessage.GetDeviceInfoRequest.newBuilder()
                                .setChallenge(ByteString.copyFrom(encryptedNonce))))
                .build();

        // Keeps the ciphertext, not the plain nonce, in this.nonce, because
        // decryptChallengeResponse passes it through its decipher ahead of the reply.
        System.arraycopy(encryptedNonce, 0, nonce, 0, encryptedNonce.length);

        if (connection.isConnected())
            sendCommand(command, cb);
    }

    /**
     * Poll target for retry challenges; a complete reply goes through handleLockResponse with step
     * unchanged.
     */
    private void onChallengeReceived(ResponseMessage msg, ILockOperationCallback callback) {
        if (msg.isComplete())
            handleLockResponse(msg, callback);
        else {
            Logger.logInfo("1 Build failed in time");
            callback.onFailed(ErrorCode.RESPONSE_TIMEOUT);
        }
    }

    /**
     * Both parts must pass. The device info is decrypted only after the challenge check succeeds,
     * because that check sets the sessionKey it needs.
     */
    private boolean verifyChallengeResponse(ByteString challengeResp, ByteString data) {
        byte[] challengeResponse = challengeResp.toByteArray();
        byte[] encryptedData = data.toByteArray();

        boolean challengeResponseOk = decryptChallengeResponse(challengeResponse);
        boolean appendedDataOk = challengeResponseOk && parseDeviceInfo(encryptedData);

        boolean result = false;
        if (challengeResponseOk && appendedDataOk)
            result = true;
        else
            Logger.logInfo("Failed to process the encrypted data");
        return result;
    }

    /**
     * Expects exactly 32 bytes. The decipher first takes the stored encrypted nonce, giving
     * block1, then the reply, giving block2. expectedResponse is block2[31] followed by
     * block2[16..30], and it must equal block1. Example: block1 n0..n15 matches when
     * block2[16..31] is n1..n15, n0.
     */
    private boolean decryptChallengeResponse(byte[] challengeResponse) {
        if ((challengeResponse == null) || (challengeResponse.length != 2 * blockLength)) {
            Logger.logInfo("Wrong length of the challenge-response-data");
            return false;
        }

        byte[] initVector = new byte[blockLength];
        Arrays.fill(initVector, (byte) 0);
        CipherPadding.CbcCipher decipher = new CipherPadding.CbcCipher(CipherPadding.CbcCipher.Mode.DECRYPT, authKey, initVector);
        byte[] block1 = decipher.update(nonce);
        byte[] block2 = decipher.finish(challengeResponse);
        if (block2 == null) {
            return false;
        }

        responseKey = new byte[blockLength];
        // Bytes 0..15 of block2 become responseKey.
        System.arraycopy(block2, 0, responseKey, 0, blockLength);

        byte[] expectedResponse = new byte[blockLength];

        expectedResponse[0] = block2[blockLength * 2 - 1];

        System.arraycopy(block2, blockLength, expectedResponse, 1, blockLength - 1);

        if (Arrays.equals(expectedResponse, block1))
            sessionKey = deriveSessionKey(block1, responseKey);
        else {
            Logger.logInfo(String.format("Invalid challenge response data: decrypted=%s", ByteUtils.toHexString(block2)));
            return false;
        }

        return true;
    }

    /**
     * The session key is nonce bytes 0..7 followed by authResponse bytes 8..15. Example: a nonce
     * of 00..0F and a response of 10..1F give 00..07 then 18..1F.
     */
    private byte[] deriveSessionKey(byte[] nonce, byte[] authResponse) {
        byte[] sessionKey = new byte[blockLength];
        System.arraycopy(nonce, 0, sessionKey, 0, macLength);
        System.arraycopy(authResponse, macLength, sessionKey, macLength, macLength);
        return sessionKey;
    }

    /**
     * Checks the requested command against the lock's current level, then sends the encrypted
     * SendTokenRequest and polls for the reply after 2000 ms for command 0 or 4000 ms otherwise.
     * Levels other than USER_UNLOCKED and USER_LOCKED pass the check unchanged.
     */
    private void sendTokenRequest(ILockOperationCallback callback) {
        // The same four token bytes are sent with every request.
        byte[] token = new byte[] {17, 34, 51, 68};

        switch (deviceInfo.getEcoLock().getLockLevel()) {
            case USER_UNLOCKED: {
                if (lockCommand != 1) {
                    callback.onFailed(ErrorCode.INVALID_OPERATION_PERFORMED);
                    return;
                }

                break;
            }
            case USER_LOCKED: {
                if (lockCommand != 0) {
                    callback.onFailed(ErrorCode.INVALID_OPERATION_PERFORMED);
                    return;
                }
                break;
            }
        }

        TokenPacket request = this.buildTokenRequest(lockCommand, token);
        if (request == null) {
            callback.onFailed(ErrorCode.UNKNOWN_ISSUE);
            return;
        }

        /* Fill in data to encrypt */
        byte[] tokenRequest = new byte[request.getPayload().length + macLength];
        // The plaintext is the serialized request followed by the first 8 tag bytes; for example,
        // a 30-byte payload gives 38 bytes before padding.
        System.arraycopy(request.getPayload(), 0, tokenRequest, 0, request.getPayload().length);
        System.arraycopy(request.getMac(), 0, tokenRequest, request.getPayload().length, macLength);
        byte[] paddedData = CipherPadding.addPadding(2, tokenRequest);

        /* Encrypt the data */
        byte[] initVector = new byte[blockLength];
        // Encrypted under the handshake's sessionKey with a zero IV, the same way parseDeviceInfo
        // decrypts replies.
        CipherPadding.CbcCipher cipher = new CipherPadding.CbcCipher(CipherPadding.CbcCipher.Mode.ENCRYPT, sessionKey, initVector);
        byte[] encryptedData = cipher.finish(paddedData);

        TokenServiceEnvelope envelope = TokenServiceEnvelope.newBuilder()
                .setPayload(SdkMessage.newBuilder()
                        .setSendTokenRequest(SdkMessage.SendTokenRequest.newBuilder()
                                .setToken(ByteString.copyFrom(encryptedData))))
                .build();
        Logger.logInfo("SendTokenRequest " + envelope.toString());

        ChunkedCommand cmd = new ChunkedCommand();
        Handler handler = new SemaphoreHandler();
        sendCommand(envelope, cmd);

        // Wait a longer duration for lock operation to be completed.
        int timeout = (lockCommand == 0) ? 2000 : 4000;
        handler.postDelayed(() -> this.onTokenRequestReady(cmd, callback), timeout);
    }

    /**
     * Step 3 marks the token reply phase. handleTokenResponse parses it here, not
     * handleLockResponse, because the reply holds a SendTokenResponse.
     */
    private void onTokenRequestReady(ChunkedCommand cmd, ILockOperationCallback callback) {
        if (cmd.isComplete()) {
            step = 3;
            handleTokenResponse(cmd, callback);
        } else {
            Logger.logInfo("2 Build failed in time");
            callback.onFailed(ErrorCode.RESPONSE_TIMEOUT);
        }
    }

    /**
     * Poll target for the challenge sent after a successful lock token. Step stays 3, so
     * handleLockResponse checks the level instead of sending another token.
     */
    private void onTokenReplyReceived(ResponseMessage msg, ILockOperationCallback callback) {
        if (msg.isComplete())
            this.handleLockResponse(msg, callback);
        else {
            Logger.logInfo("3 Build failed in time");
            callback.onFailed(ErrorCode.RESPONSE_TIMEOUT);
        }
    }

    /**
     * Decrypts with sessionKey and a zero IV, removes padding, splits off the trailing 8-byte MAC
     * and compares it with the first 8 bytes of a CMAC over the rest under tokenIssuerKey;
     * deviceInfo is replaced only after that. Example: 48 ciphertext bytes that unpad to 40 give a
     * 32-byte LockResponse and an 8-byte MAC. On failure it returns false and leaves deviceInfo
     * unchanged.
     */
    private boolean parseDeviceInfo(byte[] encryptedDeviceInfo) {
        // The ciphertext must be whole 16-byte blocks; a zero length passes this check.
        if ((encryptedDeviceInfo == null) || (encryptedDeviceInfo.length % blockLength != 0)) {
            Logger.logInfo("Wrong length of the encrypted device info data");
            return false;
        }

        String errorInfo = null;
        byte[] initVector = new byte[blockLength];
        CipherPadding.CbcCipher decipher = new CipherPadding.CbcCipher(CipherPadding.CbcCipher.Mode.DECRYPT, sessionKey, initVector);
        byte[] decryptedData = decipher.finish(encryptedDeviceInfo);

        if (decryptedData != null) {
            byte[] payloadData = CipherPadding.removePadding(2, decryptedData);
            if ((payloadData == null) || (payloadData.length < macLength)) {
                errorInfo = "Invalid padding";
            } else {
                int payloadLength = payloadData.length - macLength;
                byte[] payload = new byte[payloadLength];
                byte[] receivedMac = new byte[macLength];
                System.arraycopy(payloadData, 0, payload, 0, payloadLength);
                System.arraycopy(payloadData, payloadLength, receivedMac, 0, macLength);

                CipherPadding.CmacCipher mac = new CipherPadding.CmacCipher(tokenIssuerKey);
                mac.setTagLength(blockLength);
                // The CMAC input is the same bytes as payload, read in place from payloadData.
                byte[] calculatedMac = mac.process(0, payloadData, 0, (payloadData.length - macLength));

                byte[] xmac = new byte[macLength];
                for (int i = 0; i < macLength; i++) {
                    xmac[i] = calculatedMac[i];
                }

                if (Arrays.equals(xmac, receivedMac)) {
                    try {
                        final ByteArrayInputStream in = new ByteArrayInputStream(payload);
                        SdkMessage.LockResponse parsedInfo = SdkMessage.LockResponse.parseFrom(in);
                        if (parsedInfo == null)
                            errorInfo = "Should not happen: TokenService.DeviceInfo==NULL";
                        else
                            deviceInfo = parsedInfo;
                    } catch (IOException ignored) {
                        errorInfo = "Message TokenService.DeviceInfo deserialization failed";
                    }
                } else {
                    errorInfo = String.format("Invalid MAC: received=%s, calculated=%s", ByteUtils.toHexString(receivedMac), ByteUtils.toHexString(calculatedMac));
                }
            }
        } else {
            // A failed decrypt returns without logging.
            return false;
        }

        if (errorInfo != null) {
            Logger.logInfo(errorInfo);
            return false;
        }
        return true;
    }

    /**
     * Handles GetDeviceInfoResponse replies, and an incomplete message is ignored with no
     * callback. After verification, an info-only command (100) completes at once, and step 1 moves
     * on to the token request. A lock command that still sees USER_UNLOCKED re-sends the challenge
     * up to twice, waiting 4000 ms each time, then completes with the last level read.
     */
    private void handleLockResponse(ResponseMessage msg, ILockOperationCallback callback) {
        if (msg.isComplete()) {
            final ByteArrayInputStream responseStream = new ByteArrayInputStream(msg.getData());
            try {
                int common = responseStream.read();
                // Bits 0x18 of the leading header byte must equal 0x08; for example, 0x08 and 0x0F
                // pass but 0x18 does not.
                if ((common & 0x18) == 0x08) {
                    TokenServiceEnvelope response = TokenServiceEnvelope.parseFromStream(responseStream);
                    Logger.logInfo("Received response message: " + response);

                    ErrorCode errorCode = ErrorCode.UNKNOWN_ISSUE;
                    boolean responseOk = response != null && response.hasPayload()
                            && response.getPayload().hasGetDeviceInfoResponse();
                    if (responseOk) {
                        SdkMessage.GetDeviceInfoResponse infoResponse =
                                response.getPayload().getGetDeviceInfoResponse();
                        responseOk = infoResponse.hasChallengeResponse() && infoResponse.hasDeviceInfo();
                        if (responseOk) {
                            if (verifyChallengeResponse(infoResponse.getChallengeResponse(), infoResponse.getDeviceInfo())) {
                                if (lockCommand != 100) {
                                    if (step == 1) {
                                        step = 2;
                                        this.sendTokenRequest(callback);
                                        return;
                                    }

                                    if ((lockCommand == 1) && (this.deviceInfo.getEcoLock().getLockLevel() == LockConfig.LockLevel.USER_UNLOCKED)) {
                                        if (retryCount < 2) {
                                            retryCount++;
                                            ChunkedCommand cmd = new ChunkedCommand();
                                            Handler handler = new SemaphoreHandler();
                                            this.requestChallenge(cmd);
                                            handler.postDelayed(() -> this.onChallengeReceived(cmd, callback), 4000);
                                            return;
                                        }
                                    }
                                }

                                this.completeLockOperation(callback);
                                return;
                            } else {
                                // Falls through to report UNKNOWN_ISSUE.
                                Logger.logInfo("Authentication failed");
                            }
                        } else {
                            errorCode = ErrorCode.REQUIRE_FIELDS_ARE_MISSING;
                        }
                    } else {
                        errorCode = ErrorCode.INVALID_RESPONSE;
                    }

                    callback.onFailed(errorCode);
                    return;
                } else {
                    callback.onFailed(ErrorCode.ENCODING_NOT_SUPPORTED);
                }
            } catch (IOException e) {
                Logger.logDebug(e.getMessage());
                callback.onFailed(ErrorCode.UNKNOWN_ISSUE);
            }
        }
    }

    /**
     * Parses the SendTokenResponse and re-runs the challenge and device info checks on its fields.
     * On a success status, any command other than 1 completes at once, while a lock (1) first
     * requests a fresh challenge and reads the resulting level after 1000 ms. Any other status is
     * logged and reported as UNKNOWN_ISSUE.
     */
    private void handleTokenResponse(ResponseMessage msg, ILockOperationCallback callback) {
        final ByteArrayInputStream responseStream = new ByteArrayInputStream(msg.getData());

        try {
            int commonData = responseStream.read();
            // Check encoding
            if ((commonData & 0x18) == 0x08) {

                TokenServiceEnvelope response = TokenServiceEnvelope.parseFromStream(responseStream);

                ErrorCode errorCode = ErrorCode.UNKNOWN_ISSUE;
                boolean responseOk = response != null && response.hasPayload()
                        && response.getPayload().hasSendTokenResponse();
                if (responseOk) {
                    SdkMessage.SendTokenResponse tokenResp =
                            response.getPayload().getSendTokenResponse();
                    responseOk = tokenResp.hasChallengeResponse() && tokenResp.hasDeviceInfo();
                    if (responseOk) {
                        if (!this.verifyChallengeResponse(tokenResp.getChallengeResponse(), tokenResp.getDeviceInfo())) {
                            callback.onFailed(ErrorCode.UNKNOWN_ISSUE);
                            return;
                        }

                        Logger.logInfo("Send Token Response : " + tokenResp.toString());

                        if (tokenResp.getStatus() == SdkMessage.Status.STATUS_SUCCESS) {
                            if (lockCommand == 1) {
                                ChunkedCommand cmd = new ChunkedCommand();
                                Handler handler = new SemaphoreHandler();
                                this.requestChallenge(cmd);
                                handler.postDelayed(() -> this.onTokenReplyReceived(cmd, callback), 1000);
                            } else {
                                this.completeLockOperation(callback);
                            }
                            return;
                        }

                        Logger.logInfo("Failed : " + tokenResp.getStatus().name());
                    } else {
                        errorCode = ErrorCode.REQUIRE_FIELDS_ARE_MISSING;
                    }
                } else {
                    errorCode = ErrorCode.INVALID_RESPONSE;
                }

                callback.onFailed(errorCode);
                return;
            }

            callback.onFailed(ErrorCode.ENCODING_NOT_SUPPORTED);
        } catch (IOException e) {
            Logger.logDebug(e.getMessage());
            callback.onFailed(ErrorCode.UNKNOWN_ISSUE);
        }
    }

    /**
     * Checks only BLUETOOTH_ADMIN, whether it is granted to this app or to its caller.
     */
    private boolean hasBluetoothAdminPermission() {
        if (this.context.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED)
            return false;

        return true;
    }

    /**
     * Both fine and coarse location must be granted; if either is missing, the check fails.
     */
    private boolean hasLocationPermission() {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };

        int cp1 = this.context.checkCallingOrSelfPermission(permissions[0]);
        int cp2 = this.context.checkCallingOrSelfPermission(permissions[1]);
        if ((cp1 != PackageManager.PERMISSION_GRANTED)
                || (cp2 != PackageManager.PERMISSION_GRANTED)) {
            return false;
        }

        return true;
    }

	/**
	 * Timeout task: it stops the scan first, then tells the scan callback that discovery has
	 * ended.
	 */
	private void onDiscoveryTimeout() {
        this.stopDiscovery();
        if (this.scanCallback != null)
            this.scanCallback.notifyScanComplete();
    }

    final void setLockCommand(int command) {
        lockCommand = command;
    }

    /**
     * Throws an EcoConnectException unless both keys and a nonzero factoryId are set. It resets
     * retryCount and step, sends the first challenge, and checks for the reply after a fixed 1000
     * ms.
     */
    void beginLockOperation(ILockOperationCallback callback, EcoLockDevice locker) {
        if ((authKey == null) || (authKey.length == 0))
            throw new EcoConnectException(ErrorCode.AUTHENTICATION_KEY_MISSING);

        if ((tokenIssuerKey == null) || (tokenIssuerKey.length == 0))
            throw new EcoConnectException(ErrorCode.AUTHENTICATION_KEY_MISSING);

        if (this.factoryId == 0)
            throw new EcoConnectException(ErrorCode.MISSING_ARGUMENT);

        retryCount = 0;

        ChunkedCommand cmd = new ChunkedCommand();
        Handler handler = new SemaphoreHandler();

        step = 0;

        this.locker = locker;
        requestChallenge(cmd);
        handler.postDelayed(() -> this.onCommandReady(cmd, callback),1000);
    }

    byte[] getAuthKey() {
        return authKey;
    }

    int getFactoryId() {
        return factoryId;
    }

	final void setClosedState(int state) {
        closedState = state;
    }

    TelvovexBleManager getConnection() {
        return connection;
    }

    byte[] getTokenIssuerKey() {
        return tokenIssuerKey;
    }

    @Override
    public final void setAuthenticationKey(byte[] authKey) {
        if ((authKey == null) || (authKey.length == 0))
            throw new EcoConnectException(ErrorCode.AUTHENTICATION_KEY_MISSING);

        this.authKey = authKey;
    }

    @Override
    public final void setFactoryId(int id) {
        if (id == 0)
            throw new EcoConnectException(ErrorCode.MISSING_ARGUMENT);

        this.factoryId = id;
    }

    @Override
    public final void setTokenIssuerKey(byte[] key) {
        if ((key == null) || (key.length == 0))
            throw new EcoConnectException(ErrorCode.AUTHENTICATION_KEY_MISSING);

        this.tokenIssuerKey = key;
    }

    /**
     * Any earlier scan callback is stopped first, and a new ScanResultHandler wraps this callback.
     * The filter list is empty, so every advertisement is parsed.
     */
    @Override
    public final void startDiscovery(ILockScanCallback callback) {
        if (callback == null)
            throw new EcoConnectException(ErrorCode.CALLBACK_NOT_INITIALIZED);

        scanner = BluetoothLeScannerCompat.getScanner();
        ScanSettings settings = new ScanSettings.Builder()
                .setLegacy(false)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(0)
                .setUseHardwareBatchingIfSupported(true)
                .build();
        List<ScanFilter> filters = new ArrayList<>();
        // Add filters here if required!
        if (scanCallback != null)
            scanner.stopScan(scanCallback);
        scanCallback = new ScanResultHandler(callback);
        scanner.startScan(filters, settings, scanCallback);
    }

    @Override
    public final void startDiscovery(ILockScanCallback callback, long duration) {
        if ((duration <= 0) || (duration > (5 * 60 * 1000)))
            throw new EcoConnectException(ErrorCode.INVALID_ARGUMENT);

        startDiscovery(callback);

        if (timeoutHandler != null)
            timeoutHandler.removeCallbacks(timeoutTask);

        timeoutHandler = new Handler();
        timeoutHandler.postDelayed(timeoutTask, duration);
    }

    /**
     * Throws unless a scan has been started. stopScan is skipped while Bluetooth is off, but the
     * timeout is still cancelled.
     */
    @Override
    public final void stopDiscovery() {
        if (scanner == null)
            throw new EcoConnectException(ErrorCode.LIBRARY_NOT_INITIALIZED);

        if (scanCallback == null)
            throw new EcoConnectException(ErrorCode.CALLBACK_NOT_INITIALIZED);

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if ((adapter != null) && adapter.isEnabled())
            scanner.stopScan(scanCallback);

        if (timeoutHandler != null)
            timeoutHandler.removeCallbacks(timeoutTask);
    }
}
