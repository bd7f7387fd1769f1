/*
 * Receives BLE scan results, parses each advertisement's raw bytes into records, and passes every
 * EcoLockDevice record to the app's ILockScanCallback after attaching the Bluetooth device, the
 * scan result, its address and the discovery time. Scan failures are mapped onto ErrorCode values,
 * and BleLockClient calls notifyScanComplete when a timed discovery ends.
 */
package com.telvovex.sdk;

import com.telvovex.sdk.advertisement.AdvertisementRecord;
import com.telvovex.sdk.parser.AdvertisementParser;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

final class ScanResultHandler extends ScanCallback {

    private ILockScanCallback callback;

    ScanResultHandler(ILockScanCallback callback) {
        this.callback = callback;
    }

    void notifyScanComplete() {
        this.callback.onScanComplete();
    }

    /**
     * Results without a scan record are skipped, and a parse error is printed and drops the whole
     * result. The device's Bluetooth address is used as its uuid.
     */
    void dispatchScanResult(ScanResult result, ILockScanCallback callback) {
        if (result.getScanRecord() != null) {
            try {
                final AdvertisementParser parser = AdvertisementParser.getInstance();
                AdvertisementRecord[] records = parser.parse(result.getScanRecord().getBytes());

                for(AdvertisementRecord record: records) {
                    if (record instanceof EcoLockDevice) {
                        EcoLockDevice device = (EcoLockDevice) record;
                        device.setDevice(result.getDevice());
                        device.setScanResult(result);
                        device.setUuid(result.getDevice().getAddress());
                        device.setAdvertisementTime(Calendar.getInstance().getTime());

                        if (callback != null)
                            callback.onDeviceFound(device);
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        // Batch results are dispatched one at a time, the same way as single results.
        super.onBatchScanResults(results);

        for (ScanResult res : results) {
            this.dispatchScanResult(res, this.callback);
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);

        ErrorCode code = ErrorCode.UNKNOWN_ISSUE;
        // Codes 1 to 6 map to the matching ErrorCode, and any other code stays UNKNOWN_ISSUE.
        switch (errorCode) {
            case 1: code = ErrorCode.SCAN_FAILED_ALREADY_STARTED; break;
            case 2: code = ErrorCode.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED; break;
            case 3: code = ErrorCode.SCAN_FAILED_INTERNAL_ERROR; break;
            case 4: code = ErrorCode.SCAN_FAILED_FEATURE_UNSUPPORTED; break;
            case 5: code = ErrorCode.SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES; break;
            case 6: code = ErrorCode.SCAN_FAILED_SCANNING_TOO_FREQUENTLY; break;
        }

        if (callback != null)
            this.callback.onScanFailed(code);
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        this.dispatchScanResult(result, this.callback);
    }
}
