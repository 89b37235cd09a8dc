/*
 * Reads barcodes from one page by running optional passes, each switched on by the pipeline
 * options, over the page rendered as gray, inverted gray, reduced gray, color-quantized or
 * median-smoothed bitmaps. Each pass adds BarcodeScanner results, CandidateFinder candidates, or
 * both. Candidates are turned into results only after all passes, and the combined list then goes
 * through finalizeResults. The inverted field is set by configure and read both in the scanner
 * calls and in toResult, so configure has to run before a page is read. requiredColorModes lists
 * the render modes these passes ask for.
 */
package com.belvovio.parser.internal.c.a.b.internal.preprocessing;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.c.a.b.internal.checksum.Checksum;
import com.belvovio.parser.internal.barcode.filter.BarcodeTypeFilters;
import com.belvovio.parser.internal.barcode.filter.ColorMode;
import com.belvovio.parser.internal.external.engine.barcode.internal.generic.Pair;
import com.belvovio.parser.internal.external.engine.barcode.internal.imaging.Bitmap;
import com.belvovio.parser.internal.external.engine.barcode.internal.readers.BaseBarcodeReader;
import com.belvovio.parser.internal.external.engine.barcode.internal.regions.ChainRegion;
import com.belvovio.parser.internal.external.engine.barcode.internal.regions.ImageCropper;
import com.belvovio.parser.internal.external.engine.barcode.internal.results.BarcodeResult;
import com.belvovio.parser.internal.external.engine.barcode.internal.results.BarcodeResultImpl;
import com.belvovio.parser.internal.external.engine.barcode.internal.results.ResultUtil;
import com.belvovio.parser.internal.barcodedecoding.BarcodeScanner;
import com.belvovio.parser.internal.external.engine.barcode.internal.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Barcode detector for raster images
 */
public class BarcodeImageReader extends BaseBarcodeReader {

    /**
     * Set by configure from the context's group-one filter; passed to every BarcodeScanner call
     * and, in toResult, decides whether candidate text is parsed for a flag.
     */
    protected boolean inverted = false;

    /**
     * Cancellation is checked between every costly step, so a cancel takes effect between renders,
     * detection and scanning; each pass renders the page again rather than sharing one bitmap.
     */
    @Override
    protected List<BarcodeResult> readPage(int pageIndex) {
        this.cancelToken().checkCancelled(true);
        List<BarcodeCandidate> processedCandidates = new ArrayList<BarcodeCandidate>();
        List<BarcodeResult> results = new ArrayList<BarcodeResult>();

        // The same gray bitmap feeds both candidate detection and the scanner.
        if (this.options().pipeline.hasGrayPass()) {
            this.cancelToken().checkCancelled(true);
            Bitmap base = this.renderer().renderPage(pageIndex, ColorMode.Gray, false);
            this.cancelToken().checkCancelled(true);
            processedCandidates.addAll(CandidateFinder.detectCandidates(base, this.cancelToken()));

            this.cancelToken().checkCancelled(true);
            results.addAll(BarcodeScanner.readBarcodes(base, options().settings.isStrict(), options().formats, inverted, true, cancelToken()));
        }

        // This pass renders its own gray bitmap and runs only the preprocessed scanner, adding no
        // candidates; the same scanner is also run inside the invert and smooth passes on their
        // bitmaps.
        if (this.options().pipeline.hasSecondPass()) {
            this.cancelToken().checkCancelled(true);
            Bitmap base = this.renderer().renderPage(pageIndex, ColorMode.Gray, false);
            this.cancelToken().checkCancelled(true);
            results.addAll(BarcodeScanner.readBarcodesPreprocessed(base, options().settings.isStrict(), options().formats, inverted, cancelToken()));
        }

        if (this.options().pipeline.hasResamplePass()) {
            this.cancelToken().checkCancelled(true);
            // Candidates are found on a bitmap reduced by this factor, and resampleCandidates then
            // converts every region point with the same ratio of 4 and origin (0, 0) so the
            // regions refer back to the full page.
            int factor = 4;
            Bitmap org = this.renderer().renderPage(pageIndex, ColorMode.Gray, false);
            this.cancelToken().checkCancelled(true);
            Bitmap base = ImageCropper.reduce(org, factor);
            this.cancelToken().checkCancelled(true);
            List<BarcodeCandidate> source = CandidateFinder.detectCandidates(base, this.cancelToken());
            this.cancelToken().checkCancelled(true);
            // This pass contributes only candidates, no scanner results.
            processedCandidates.addAll(CandidateFinder.resampleCandidates(source, 0, 0, factor));
        }

        if (this.options().pipeline.hasInvertPass()) {
            this.cancelToken().checkCancelled(true);
            Bitmap org = this.renderer().renderPage(pageIndex, ColorMode.Gray, false);
            this.cancelToken().checkCancelled(true);
            Bitmap base = ImageCropper.invert(org);
            this.cancelToken().checkCancelled(true);
            processedCandidates.addAll(CandidateFinder.detectCandidates(base, this.cancelToken()));

            this.cancelToken().checkCancelled(true);
            results.addAll(BarcodeScanner.readBarcodes(base, options().settings.isStrict(), options().formats, inverted, true, cancelToken()));

            this.cancelToken().checkCancelled(true);
            // Nested so the preprocessed scan runs on the inverted bitmap only when the second
            // pass is also enabled.
            if (this.options().pipeline.hasSecondPass()) {
                results.addAll(BarcodeScanner.readBarcodesPreprocessed(base, options().settings.isStrict(), options().formats, inverted, cancelToken()));
            }
        }

        if (this.options().pipeline.hasQuantizePass()) {
            this.cancelToken().checkCancelled(true);
            // The render mode matches the ColorQuantization entry that requiredColorModes adds for
            // this pass.
            Bitmap base = this.renderer().renderPage(pageIndex, ColorMode.ColorQuantization, false);
            this.cancelToken().checkCancelled(true);
            processedCandidates.addAll(CandidateFinder.detectCandidates(base, this.cancelToken()));

            this.cancelToken().checkCancelled(true);
            results.addAll(BarcodeScanner.readBarcodes(base, options().settings.isStrict(), options().formats, inverted, true, cancelToken()));
        }

        if (this.options().pipeline.hasSmoothPass()) {
            this.cancelToken().checkCancelled(true);
            Bitmap base = this.renderer().renderPage(pageIndex, ColorMode.MedianSmoothing, false);
            this.cancelToken().checkCancelled(true);
            processedCandidates.addAll(CandidateFinder.detectCandidates(base, this.cancelToken()));

            this.cancelToken().checkCancelled(true);
            results.addAll(BarcodeScanner.readBarcodes(base, options().settings.isStrict(), options().formats, inverted, true, cancelToken()));

            this.cancelToken().checkCancelled(true);
            if (this.options().pipeline.hasSecondPass()) {
                results.addAll(BarcodeScanner.readBarcodesPreprocessed(base, options().settings.isStrict(), options().formats, inverted, cancelToken()));
            }
        }

        // Candidates from every pass are converted together here, after all scanner results, and
        // nothing in this method drops a barcode found by more than one pass.
        results.addAll(this.buildResults(processedCandidates));
        this.cancelToken().checkCancelled(true);
        List<BarcodeResult> finalResults = finalizeResults(results);
        this.cancelToken().checkCancelled(true);
        return finalResults;
    }

    /**
     * Converts candidates one at a time in list order; an empty list gives an empty result list.
     */
    protected List<BarcodeResult> buildResults(List<BarcodeCandidate> candidates) {
        List<BarcodeResult> results = new ArrayList<BarcodeResult>();

        for (int i = 0; i < candidates.size(); i++) {
            results.add(this.toResult(candidates.get(i)));
        }

        return results;
    }

    /**
     * Picks the result type by running checks in order, each later match overriding the earlier
     * one: the flag parse (only when inverted is set), then the check-digit test, then the
     * prefixed check-digit test. The region is copied into a new ChainRegion and quality is
     * computed from that copy.
     */
    protected BarcodeResult toResult(BarcodeCandidate candidate) {
        boolean strict = options().settings.isStrict();
        BarcodeType type = BarcodeFormat.DEFAULT;
        String text = candidate.text;

        if (inverted) {
            // Only a found flag changes both the type and the text, so the later checksum checks
            // see the parsed text.
            Pair<String, Boolean> pair = CandidateFinder.parseFlagged(text);
            if (pair.second) {
                type = BarcodeFormat.FLAGGED;
                text = pair.first;
            }
        }

        if (options().formats.contains(BarcodeFormat.CHECK_DIGIT) && !StringUtil.isNullOrEmpty(text)) {
            // The last character is treated as the check digit: for "123457" the checksum runs
            // over "12345" and its first character is compared with '7'; a null checksum means no
            // match.
            String source = new Checksum(StringUtil.substring(text, 0, text.length() - 1)).compute();
            char value = text.charAt(text.length() - 1);
            if (source != null && source.charAt(0) == value) {
                if (StringUtil.startsWith(text, "")) {
                    type = BarcodeFormat.CHECK_DIGIT;
                }
            }
        }

        // When the start-and-end test passes, seven characters are dropped from the front and nine
        // from the end before the checksum, and a match also needs end to be at least 4.
        if (options().formats.contains(BarcodeFormat.PREFIXED_CHECK_DIGIT) && !StringUtil.isNullOrEmpty(text)) {
            int start = 0;
            int end = text.length();
            if (StringUtil.startsWith(text, "") && StringUtil.endsWith(text, "")) {
                start += 7; end -= 9;
            }
            String source = new Checksum(StringUtil.substring(text, start, end - 1)).compute();
            char value = text.charAt(start + end - 1);
            if (end >= 4 && source != null && source.charAt(0) == value) {
                if ("".equals(StringUtil.substring(text, start, 2))) {
                    type = BarcodeFormat.PREFIXED_CHECK_DIGIT;
                }
            }
        }

        if (strict) {
            text = StringUtil.replace(text, "", "");
        }

        BarcodeResult result = new BarcodeResultImpl(type, text);
        result.flipped = candidate.flipped;
        result.region = new ChainRegion(candidate.data);
        result.quality = ResultUtil.computeQuality(result.region);
        // Only candidates that are not flipped get confidence 100; flipped ones keep whatever
        // BarcodeResultImpl starts with.
        if (!result.flipped) {
            result.confidence = 100.0F;
        }
        return result;
    }

    /**
     * Accepts the context when either group filter matches; inverted records only the group-one
     * match, so a context matching group zero alone leaves inverted false.
     */
    @Override
    public boolean configure(BarcodeContext context) {
        boolean normal = BarcodeTypeFilters.isGroupZero(context);
        boolean invert = BarcodeTypeFilters.isGroupOne(context);
        inverted = invert;
        return normal | invert;
    }

    /**
     * Hands page iteration to the base class's Collector, with cancellation checked before and
     * after.
     */
    @Override
    public List<BarcodeResult> readAll() {
        this.cancelToken().checkCancelled(true);
        List<BarcodeResult> results = new BaseBarcodeReader.Collector(this).collect();
        this.cancelToken().checkCancelled(true);
        return results;
    }

    /**
     * Gray is always listed because the gray, second, resample and invert passes all render in
     * Gray; the other two modes are added only when their passes are on, matching the renders
     * readPage requests.
     */
    @Override
    public List<ColorMode> requiredColorModes() {
        List<ColorMode> items = new ArrayList<ColorMode>();

        items.add(ColorMode.Gray);
        if (options().pipeline.hasQuantizePass()) items.add(ColorMode.ColorQuantization);
        if (options().pipeline.hasSmoothPass()) items.add(ColorMode.MedianSmoothing);
        return items;
    }
}
