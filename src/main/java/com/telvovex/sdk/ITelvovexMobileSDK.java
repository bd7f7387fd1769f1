package com.telvovex.sdk;

/**
 * Obtained from TelvovexMobileSDKFactory.getInstance(Context), which returns one shared instance,
 * so keys and the factory id set here apply to every holder of that instance.
 */
public interface ITelvovexMobileSDK {

    /**
     * For setting own Authentication key
     * @param authKey Byte array of authentication key
     */
    void setAuthenticationKey(byte[] authKey);

    /**
     * For setting own token Issuer key
     * @param tokenKey Byte array of token issuer key
     */
    void setTokenIssuerKey(byte[] tokenKey);

    /**
     * For setting own factory id
     * @param factoryId integer value of factory id
     */
    void setFactoryId(int factoryId);

    /**
     * Start discovery
     * @param callback listener to notify events.
     */
    void startDiscovery(ILockScanCallback callback);

    /**
     * Start discovery for a limited time
     * @param callback listener to notify events.
     * @param duration time in milliseconds after which discovery stops
     */
    void startDiscovery(ILockScanCallback callback, long duration);

    /**
     * Stop discovery
     */
    void stopDiscovery();

}
