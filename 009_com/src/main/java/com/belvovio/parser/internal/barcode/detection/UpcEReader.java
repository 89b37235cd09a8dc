package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;

/**
 * UPC-E barcode recognition
 */
class UpcEReader extends DigitBarcodeBase {

    /**
     * Returns the copy of the creator
     *
     * @return new instance
     */
    @Override
    public BarcodeReaderBase copy() {
        // Returns a fresh reader; no state is carried over from this one.
        return new UpcEReader();
    }

    /**
     * Decodes a bar code from the specified element widths.
     *
     * @param input      Bar code elements widths array.
     * @param context    Bar codes detection context.
     * @param scanOptions   Bar code scanner options.
     * @return Instance of DecodeResult type
     */
    @Override
    public BarcodeReaderBase.DecodeResult decode(Integer[] input, BarcodeContext context, ScanOptions scanOptions) {
        // All checks and parsing happen in buildResult. This reader only fixes the format to UPCE
        // and passes false as the last flag.
        return buildResult(input, scanOptions, BarcodeFormat.UPCE, false);
    }
}
