/*
 * Empty interface that declares no members, so implementing it adds no behaviour.
 */
package com.telvovex.sdk;

public interface SdkMarker {
}
