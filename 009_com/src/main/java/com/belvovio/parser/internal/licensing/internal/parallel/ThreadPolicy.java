/*
 * Derives Parallelizer's thread limits from the default BarcodeReader settings, read again on each
 * call. The cap is the processor count when those settings are enabled and the configured maximum
 * size otherwise, never below 1. The floor used for pool reservations is the configured minimum
 * size, never below 0.
 */
package com.belvovio.parser.internal.licensing.internal.parallel;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeReader;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.ScanSettings;
import com.belvovio.parser.internal.licensing.internal.math.MathHelper;
import com.belvovio.parser.internal.licensing.internal.runtime.Environment;

class ThreadPolicy implements ThreadLimits {
    protected ScanSettings source;

    public ThreadPolicy(ScanSettings source) {
        this.source = source;
    }

    @Override
    public int getMaxThreads() {
        int target;

        if (BarcodeReader.getDefaultSettings().isEnabled())
            target = Environment.getProcessorCount();
        else
            target = BarcodeReader.getDefaultSettings().getMaxSize();

        return MathHelper.max(target, 1);
    }

    @Override
    public int getMinThreads() {
        return MathHelper.max(BarcodeReader.getDefaultSettings().getMinSize(), 0);
    }
}
