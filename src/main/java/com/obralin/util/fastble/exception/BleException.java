/*
 * Holds the text of a BLE failure that the failure callbacks receive; toString shows it inside a
 * fixed label.
 */
package com.obralin.util.fastble.exception;

/**
 * Why a BLE operation failed.
 */
public class BleException {

    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException{description='" + description + "'}";
    }
}
