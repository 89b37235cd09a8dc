/*
 * Holds the fixed settings that ScanStrategy reads: a filter bank with one 3x3 all-ones
 * convolution kernel, and constant tolerance, minimum ratio and iteration counts. DEFAULT is a
 * single shared instance created when the class loads.
 */
package com.belvovio.parser.internal.barcode.locate;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.licensing.internal.collections.ItemList;
import com.belvovio.parser.internal.licensing.internal.detect.ConvolutionKernel;
import com.belvovio.parser.internal.licensing.internal.detect.FilterBank;

public class DefaultConfig {
    public BarcodeType palette = BarcodeFormat.DEFAULT_PALETTE;
    public FilterBank kernel;
    public static final DefaultConfig DEFAULT = new DefaultConfig();

    public float getTolerance() {
        return 0.7f;
    }

    public float getMinRatio() {
        return 0.5f;
    }

    public int getIterations() {
        return 2;
    }

    public DefaultConfig() {
        // Replaces the palette from the field initializer before the bank is built, so the kernel
        // is built with the locator palette.
        palette = BarcodeFormat.LOCATOR_PALETTE;
        ItemList filters = new ItemList();

        filters.add(new ConvolutionKernel(new byte[]{
                1, 1, 1,
                1, 1, 1,
                1, 1, 1}, 1));

        kernel = new FilterBank(filters, palette);
    }
}
