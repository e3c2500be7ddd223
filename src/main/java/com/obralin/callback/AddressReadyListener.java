/*
 * Callback that hands one address string back to its caller.
 */
package com.obralin.callback;

public interface AddressReadyListener {
    void onAddressReady(String address);
}
