/*
 * Chooses which barcode decoders to run for a requested set of formats. canDecode reports whether
 * any of seven formats is requested. createReaders builds the decoder list that the base detector
 * presumably runs, starting with a numeric decoder and then adding one decoder per requested
 * format in a fixed order.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import java.util.ArrayList;
import java.util.List;

class CompositeBarcodeReader extends AbstractRssDetector {
    public CompositeBarcodeReader(ScanOptions options, DatabarOptions parameters) {
        super(options, parameters);
    }

    public CompositeBarcodeReader(CompositeBarcodeReader source) {
        super(source);
    }

    @Override
    protected PatchCodeOptions getParameters() {
        // Returns one shared table for every reader, whatever options or parameters were passed to
        // the constructors.
        return SymbolPatternTable.INSTANCE;
    }

    @Override
    protected List<BarcodeReaderBase> createReaders(BarcodeContext barcodes) {
        List<BarcodeReaderBase> modules = new ArrayList<BarcodeReaderBase>();

        // The numeric decoder is added whatever formats are requested, so the returned list is
        // never empty.
        modules.add(new NumericDecoder());

        // The expanded decoder is added only when plain expanded is requested without the
        // stacked-expanded variant; when both are requested, this method adds a decoder for
        // neither.
        if ((barcodes.contains(BarcodeFormat.DATABAR_EXPANDED)) && !barcodes.contains(BarcodeFormat.DATABAR_EXPANDED_STACKED)) {
            modules.add(new DatabarExpandedDecoder());
        }

        if (barcodes.contains(BarcodeFormat.DATABAR_LIMITED)) {
            modules.add(new RssLimitedDecoder());
        }

        if (barcodes.contains(BarcodeFormat.DATABAR_STACKED)) {
            modules.add(new RssStackedDecoder());
        }
        if (barcodes.contains(BarcodeFormat.CODABLOCK_F)) {
            modules.add(new CodablockFDecoder());
        }
        if (barcodes.contains(BarcodeFormat.CODE_93)) {
            modules.add(new Code93Decoder());
        }

        if (barcodes.contains(BarcodeFormat.CODE_39)) {
            modules.add(new Code39Decoder());
        }

        return modules;
    }

    @Override
    public boolean canDecode(BarcodeContext barcodes) {
        // True when at least one of these seven formats is requested.
        return barcodes.containsAny(BarcodeFormat.DATABAR_EXPANDED_STACKED, BarcodeFormat.DATABAR_EXPANDED, BarcodeFormat.DATABAR_LIMITED,
                BarcodeFormat.DATABAR_STACKED, BarcodeFormat.CODABLOCK_F, BarcodeFormat.CODE_93, BarcodeFormat.CODE_39);
    }

    @Override
    public CandidateCopier copy() {
        // The copy is built through the copy constructor, so it starts from whatever state
        // AbstractRssDetector copies from this reader.
        return new CompositeBarcodeReader(this);
    }
}
