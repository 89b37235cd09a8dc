/*
 * Basic barcode result with an extra flagged marker; the copy constructor and copyResult carry the
 * marker along, so copies made through BarcodeResult keep it.
 */
package com.belvovio.parser.internal.barcode.filter;

class RecognitionResult extends com.belvovio.parser.internal.vendor.imaging.barcode.internal.results.BasicResult {

	public boolean flagged = false;

    public RecognitionResult() {
        super();
    }

    public RecognitionResult(com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType barcodeType, String text) {
        super(barcodeType, text);
    }

    public RecognitionResult(RecognitionResult other) {
        super(other);
        flagged = other.flagged;
    }

    @Override
    public com.belvovio.parser.internal.vendor.imaging.barcode.internal.results.BarcodeResult copyResult() {
        return new RecognitionResult(this);
    }
}
