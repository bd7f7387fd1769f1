/*
 * An Android Handler subclass holding a done flag and a semaphore that starts with zero permits.
 */
package com.telvovex.sdk;

import android.os.Handler;

import java.util.concurrent.Semaphore;

final class SemaphoreHandler extends Handler {

    private boolean done = false;

    private final Semaphore semaphore = new Semaphore(0);
}
