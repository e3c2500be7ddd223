package com.obralin.util.fastble.callback;

import com.obralin.util.fastble.data.BleDevice;

import java.util.List;

/**
 * Scan events, on the main thread.
 */
public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    /** A device seen for the first time in this scan. */
    public abstract void onScanning(BleDevice bleDevice);

    /** The scan ended (time-out or cancelScan) with every device it saw. */
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
