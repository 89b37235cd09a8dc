/*
 * Row decoder for the symbology in Code39.instance, enabled through context.supports with
 * BarcodeFormat.qu and qv. The rule list always starts with a CodeDecoder and adds Code39Extended
 * only when qv is supported. The base decoder gets a boundary check that places '*' only at the
 * first and last positions. It also gets a content check that asks a CodeDecoder whether a code
 * sequence can be decoded.
 */
package com.belvovio.parser.internal.barcode.detection;

import java.util.List;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.collections.PointList;

class MultiRuleReader extends BaseRowDecoder {
    @Override
    protected SymbologySettings getSettings() {
        return Code39.instance;
    }

    @Override
    public boolean isSupported(BarcodeContext context) {
        return context.supports(BarcodeFormat.qu, BarcodeFormat.qv);
    }

    @Override
    public DecoderFactory createFactory() {
        return new MultiRuleReader(this);
    }

    public MultiRuleReader(ScanOptions options, DatabarOptions settings) {
        super(options, settings);
    }

    public MultiRuleReader(MultiRuleReader other) {
        super(other);
    }

    @Override
    protected List getRules(BarcodeContext context) {
        return buildRules(context);
    }

    protected PointList<BarcodeReaderBase> buildRules(BarcodeContext context) {
        PointList rules = new PointList<BarcodeReaderBase>();
        rules.add(new CodeDecoder());
        if (context.supports(BarcodeFormat.qv)) {
            rules.add(new Code39Extended());
        }
        return rules;
    }

    @Override
    protected RowRules.BoundaryCheck getFilter() {
        return new StarDelimiterValidator();
    }

    @Override
    protected RowRules.ContentCheck getPattern() {
        return new DigitSequenceValidator();
    }

    protected static class StarDelimiterValidator implements RowRules.BoundaryCheck {
        @Override
        public boolean accepts(int position, int sequence, int total) {
            // Rows shorter than five codes are rejected outright, leaving room for two delimiters
            // and at least three inner codes.
            if (total < 5) {
                return false;
            }

            // '*' must appear exactly at the first and last places
            boolean ok = true;
            // position holds the code value and sequence its index. For total 7, indexes 0 and 6
            // must be '*', and a '*' at index 3 fails the row.
            if (0 == sequence || total - 1 == sequence) {
                if (position != '*') {
                    ok = false;
                }
            } else if ('*' == position) {
                ok = false;
            }
            return ok;
        }
    }

    protected static class DigitSequenceValidator implements RowRules.ContentCheck {
        /**
         * One CodeDecoder is kept per validator and reused for every sample it checks.
         */
        public CodeDecoder validator = new CodeDecoder();

        @Override
        public boolean accepts(Integer[] sample) {
            return validator.canDecode(sample);
        }
    }
}
