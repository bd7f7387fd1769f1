/*
 * Rebuilds EcoLockDevice objects from a Parcel for Android's Parcelable mechanism by handing the
 * parcel to the device's Parcel constructor.
 */
package com.telvovex.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

final class DeviceParcelCreator implements Parcelable.Creator<EcoLockDevice> {

    DeviceParcelCreator() {
    }

    @Override
    public EcoLockDevice createFromParcel(final Parcel source) {
        try {
            return new EcoLockDevice(source);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when protobuf parsing of the parceled bytes fails, so the caller gets null
        // instead of a device.
        return null;
    }

    @Override
    public EcoLockDevice[] newArray(int size) {
        return new EcoLockDevice[size];
    }
}
