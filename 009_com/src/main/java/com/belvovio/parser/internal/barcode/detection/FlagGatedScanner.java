/*
 * Scanner that joins detection only when Code 39 standard is among the requested formats, and then
 * decodes with a single Code39Standard rule. Its scan settings come from Ean13Parameters.instance,
 * whatever format is being read. copy() goes through the copy constructor, so each parallel worker
 * gets its own scanner carrying the base class's mutable scan state.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.codecs.imaging.barcode.internal.lists.PointList;
import java.util.List;

class FlagGatedScanner extends PatternScannerBase {

    @Override
    protected PatternConfigBase getSettings() {
        return Ean13Parameters.instance;
    }

    @Override
    public CandidateCopier copy() {
        return new FlagGatedScanner(this);
    }

    public FlagGatedScanner(ScanOptions options, DatabarOptions dbOptions) {
        super(options, dbOptions);
    }

    public FlagGatedScanner(FlagGatedScanner detector) {
        super(detector);
    }

    @Override
    public boolean supportsFormats(BarcodeContext barcodeContext) {
        return (barcodeContext.contains(BarcodeFormat.CODE39_STANDARD));
    }

    /**
     * Returns a new list on each call, which is empty when Code 39 standard is not requested, so
     * getRules may hand the base class no decoders.
     */
    protected PointList<BarcodeReaderBase> createRules(BarcodeContext barcodeContext) {
        PointList<BarcodeReaderBase> rules = new PointList<BarcodeReaderBase>();

        boolean foundCode39 = barcodeContext.contains(BarcodeFormat.CODE39_STANDARD);

        if (foundCode39)
            rules.add(new Code39Standard());

        return rules;
    }

    @Override
    protected List getRules(BarcodeContext barcodeContext) {
        return this.createRules(barcodeContext);
    }
}
