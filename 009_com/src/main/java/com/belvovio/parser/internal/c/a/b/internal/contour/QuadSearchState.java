/*
 * Holds the state for one quad search: a barcode context, an active flag starting false, and a
 * cancel token.
 */
package com.belvovio.parser.internal.c.a.b.internal.contour;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.NeverCancelled;

class QuadSearchState {
    BarcodeContext scanner;
    boolean active = false;
    CancelToken detector;

    public QuadSearchState() {
        // Defaults the token to one that never cancels.
        this.detector = new NeverCancelled();
    }
}
