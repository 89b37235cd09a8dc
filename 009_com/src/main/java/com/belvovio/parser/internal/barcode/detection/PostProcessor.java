/*
 * Post-decoding hook that picks a worker by the type of the data source and lets it update a
 * DecodeContext. isSupported asks the context about a fixed set of formats.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.source.DataSource;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.source.StreamSource;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.types.ArrayTypes;

abstract class PostProcessor {
    protected abstract void applyRule(DataSource src, DecodeContext target);

    public static boolean isSupported(BarcodeContext context) {
        return context.supports(BarcodeFormat.qw, BarcodeFormat.qx, BarcodeFormat.qB, BarcodeFormat.qA, BarcodeFormat.qC, BarcodeFormat.rt, BarcodeFormat.ru);
    }

    public static void applyRules(DataSource src, DecodeContext target) {
        // Runtime exceptions from the worker are swallowed, so a failing rule never aborts
        // decoding but may leave target partly updated.
        try {
            PostProcessor worker = null;
            // Only a StreamSource gets a worker, a Code128Handler; any other source leaves target
            // unchanged.
            if (ArrayTypes.isInstance(src, StreamSource.class)) {
                worker = new Code128Handler();
            }

            if (null != worker) {
                worker.applyRule(src, target);
            }
        } catch (RuntimeException ignored) {
        }
    }
}
