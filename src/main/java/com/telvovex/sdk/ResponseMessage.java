/*
 * Contract for a reply buffer that checks incoming data, exposes it and reports when it is
 * complete.
 */
package com.telvovex.sdk;

public interface ResponseMessage  {

    boolean validateData(byte[] data);

    byte[] getData();

    boolean isComplete();
}
