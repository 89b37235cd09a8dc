/*
 * Holds the settings for one scan. Stages poll the tracker for cancellation as they go.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.barcode.engine.barcoderecognition.ScanMode;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.NeverCancelled;

class ScanOptions {
    ScanMode mode = ScanMode.DEFAULT;
    boolean multiPass = false;
    boolean inverted = false;

    public boolean strict = false;
    public boolean verbose = false;
    /**
     * Defaults to NeverCancelled, so checkCancelled can be called without any setup.
     */
    CancelToken tracker = new NeverCancelled();

    public ScanOptions() {
    }

    /**
     * Copies every field. The tracker is shared by reference, so a copy sees the same cancellation
     * state as the original.
     */
    public ScanOptions(ScanOptions ops) {
        this.mode = ops.mode;
        this.multiPass = ops.multiPass;
        this.inverted = ops.inverted;
        this.strict = ops.strict;
        this.verbose = ops.verbose;
        this.tracker = ops.tracker;
    }
}
