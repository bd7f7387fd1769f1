package com.telvovex.sdk;

import android.content.Context;

/**
 * Creates instance of {@link ITelvovexMobileSDK}
 */
public final class TelvovexMobileSDKFactory {

    /**
     * volatile is needed for the double-checked locking below, so other threads never see a partly
     * built BleLockClient.
     */
    private static volatile BleLockClient sTelvovexMobileSDK = null;

    private TelvovexMobileSDKFactory() {
        // Protect from reflection
        if (sTelvovexMobileSDK != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * Current instance of {@link ITelvovexMobileSDK}, may be null if not created yet
     *
     * @return instance of {@link ITelvovexMobileSDK}  object
     */
    protected static ITelvovexMobileSDK getInstance() {
        return sTelvovexMobileSDK;
    }

    /**
     * Singleton and thread safe instance of {@link ITelvovexMobileSDK}
     * @param context to initialize bluetooth adapter
     *
     * @return instance of {@link ITelvovexMobileSDK}  object
     */
    public static ITelvovexMobileSDK getInstance(Context context) {
        //Double check locking pattern
        if (sTelvovexMobileSDK == null) { //Check for the first time

            // The lock is the ITelvovexMobileSDK class object, shared with any other code that
            // synchronizes on it.
            synchronized (ITelvovexMobileSDK.class) {   //Check for the second time.

                //if there is no instance available... create new one
                if (sTelvovexMobileSDK == null) {
                    // Only the first caller's context is used; contexts from later calls are
                    // ignored.
                    sTelvovexMobileSDK = new BleLockClient(context);
                }
            }
        }

        return sTelvovexMobileSDK;
    }

    /**
     * Returns the single instance
     * @return instance of {@link ITelvovexMobileSDK}  object
     */
    protected ITelvovexMobileSDK readResolve() {
        // Returns the existing instance, or builds one with a null context if none exists yet.
        return getInstance(null);
    }
    /**
     * Returns the single instance
     * @return instance of {@link ITelvovexMobileSDK}  object
     */
    protected ITelvovexMobileSDK readResolve(Context context) {
        return getInstance(context);
    }
}
