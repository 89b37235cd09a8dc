/*
 * Finds and decodes one linear symbology on a scan line and a bitmap, using the settings from
 * Interleaved2Of5.instance. findCandidatesInverted matches the settings' context template along
 * the line. filterFalsePositives then keeps only hits that pass CandidateChecks and are followed
 * by the layout template. decodeSegment extracts and refines segments for a candidate and first
 * tries decoding from five end segments. If that fails, it falls back to two end segments and
 * hands them to decodeBest with the rule list it was given. getRules holds a PathToElement only
 * when the context supports BarcodeFormat.rs.
 */
package com.belvovio.parser.internal.barcode.detection;

import java.util.ArrayList;
import java.util.List;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.bits.BitUtils;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.imaging.Bitmap;

class BarcodeLinearDecoder extends BarcodeScannerBase {
    @Override
    protected ScannerSettings getSettings() {
        return Interleaved2Of5.instance;
    }

    @Override
    public List<DatabarRow> findCandidatesInverted(List<BitUtils.Sample> line) {
        List cand = RssPatternDecoder.decodeAllByTemplate(line, getSettings().context.template, getSettings().getRowCount(), getSettings().getMinScale(), getSettings().getMaxScale(), 0.0F);

        cand = filterFalsePositives((List) cand, line);

        return cand;
    }

    protected List<DatabarRow> filterFalsePositives(List<DatabarRow> input, List<BitUtils.Sample> line) {
        // An empty input list is returned as is, without allocating a new one.
        if (input.size() <= 0) {
            return input;
        }

        // Keep only candidates followed by a matching layout pattern
        List output = new ArrayList();
        for (int i = 0; i < input.size(); i += 1) {
            DatabarRow cand = input.get(i);
            // The layout template is searched from start + width, right after the candidate, so
            // only a candidate directly followed by the layout pattern survives.
            if (CandidateChecks.isValid(cand, line, false, getSettings().isStrict(), getSettings().getStepLimit()) && RssPatternDecoder.decodeTemplate(line, cand.start + cand.width, getSettings().layout.template, getSettings().getWidth(), getSettings().getMinScale(), getSettings().getMaxScale(), 0.0F).size() > 0) {
                output.add(cand);
            }
        }
        return output;
    }

    @Override
    protected DecodeContext decodeSegment(Candidate cand, Bitmap matrix, BarcodeContext context, ScanOptions options, DatabarOptions barcode, List<BarcodeReaderBase> rules, int originRow) {
        boolean inverted = getSettings().isInverted();
        // The inherited layout and moduleWidth fields are set from the settings before
        // extractSegments is called with this instance.
        layout = getSettings().layout;
        moduleWidth = getSettings().getWidth();
        options.tracker.setTracking(true);

        List segments = extractSegments(cand, matrix, this, originRow, inverted, getSettings().getStartRow(), getSettings().getEndRow(), true, 6, 0.0F, -1.0, options.tracker);
        // A candidate with no extracted segments yields null, and no decoding is tried.
        if (segments.size() <= 0) {
            return null;
        }

        segments = refineSegments(segments, cand, inverted);

        DecodeContext block = null;
        options.tracker.setTracking(true);

        List ends = takeEnds(segments, 5, inverted);
        // The five-end path runs only when takeEnds returns exactly five segments; a shorter list
        // goes straight to the fallback.
        if (ends.size() == 5) {
            block = decodeBest(ends, rules, context, options);
        }

        // Fall back to decoding from two segments only
        if (null == block) {
            options.tracker.setTracking(true);
            ends = takeEnds(segments, 2, inverted);
            if (ends.size() == 2) {
                float avg = BarcodeUtils.averageStroke(ends);
                // The fallback needs the last end segment to pass the bitmap check or an average
                // stroke above 0.9. It also needs fewer than four refined segments, so with three
                // segments and an average of 0.95 it decodes, while five segments never reach it.
                if (CandidateChecks.isValid((Candidate) ends.get(ends.size() - 1), matrix, getSettings().isInverted(), getSettings().getThreshold(), 0) || 0.9 < avg) {
                    if (segments.size() < 4) {
                        block = decodeBest(ends, rules, context, options);
                    }
                }
            }
        }

        // A result scoring below 0.82, say 0.8, gets moduleWidth forced to 1; a score of 0.9 keeps
        // the width set during decoding.
        if (null != block && block.score < 0.82) {
            block.moduleWidth = 1;
        }

        options.tracker.setTracking(true);
        return block;
    }

    @Override
    public boolean isSupported(BarcodeContext context) {
        return context.supports(BarcodeFormat.rs);
    }

    @Override
    protected List<BarcodeReaderBase> getRules(BarcodeContext context) {
        List rules = new ArrayList();
        if (context.supports(BarcodeFormat.rs)) {
            rules.add(new PathToElement());
        }
        return rules;
    }

    @Override
    public DecoderFactory createFactory() {
        // Factory instances are copies made through the copy constructor.
        return new BarcodeLinearDecoder(this);
    }

    public BarcodeLinearDecoder(ScanOptions options, DatabarOptions settings) {
        super(options, settings);
    }

    public BarcodeLinearDecoder(BarcodeLinearDecoder other) {
        super(other);
    }
}
