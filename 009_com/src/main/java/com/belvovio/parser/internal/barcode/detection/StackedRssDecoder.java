/*
 * Decodes EAN-13, EAN-8, UPC-A, UPC-E and ISBN symbols by growing a row of candidate segments
 * around a center candidate and reading its widths with per-format readers. decode collects
 * candidates and fans them out over ParallelSegmentTask slots, each working on its own clone, then
 * filters the results twice. Per candidate, decodeCandidate tries four code sizes and two pattern
 * tables. findBarcode locates a center and two neighbour lists, then tries 11- and 7-element
 * windows, and buildSegmentCandidate confirms the start and end guards and the edges. The mutable
 * activeTable, stage and ratio decide what decodeRows matches, so they are set before each locate
 * call.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.core.engine.barcode.internal.imaging.Geometry;
import com.belvovio.parser.internal.core.engine.barcode.internal.imaging.SampleSeries;
import com.belvovio.parser.internal.licensing.internal.parallel.Slot;
import com.belvovio.parser.internal.core.engine.barcode.internal.raster.Bitmap;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;

import java.util.ArrayList;
import java.util.List;

class StackedRssDecoder extends BaseDecoder {
    /**
     * Stage passed to decodeRows. It is 2 for the center and first neighbour searches, and 1 for
     * the second neighbour search and the guard searches.
     */
    protected int stage;
    /**
     * Ratio passed to decodeRows. decode resets it to 0, findBarcode sets the settings' default
     * ratio, and buildSegmentCandidate leaves whatever the last search set.
     */
    protected float ratio;
    /**
     * Table decodeRows matches against. It is null until decode sets it, and findBarcode and
     * buildSegmentCandidate swap it before each locate call, so row decoding depends on call
     * order.
     */
    protected PatternSet activeTable;

    /**
     * Supplies every pattern table, width bound and tolerance used here; this class returns the
     * shared default settings.
     */
    protected DecoderSettings getSettings() {
        return DecoderSettings.DEFAULT;
    }

    @Override
    protected BarcodeType getType() {
        return getSettings().barcodeType;
    }

    @Override
    public List<DatabarRow> decodeRows(List<SampleSeries.Sample> samples) {
        // Matches against the table, stage and ratio currently held in the fields, so its output
        // changes as the search methods swap them.
        return RssPatternDecoder.decodeAllBySpecs(samples, this.activeTable.patterns, this.stage, getSettings().minWidth(), getSettings().maxWidth(), this.ratio);
    }

    @Override
    public List<DatabarRow> decodeFallbackRows(List<SampleSeries.Sample> samples) {
        // Ignores the mutable fields and always uses the default patterns with stage 2 and ratio
        // 0, the same values decode resets to.
        return RssPatternDecoder.decodeAllBySpecs(samples, getSettings().defaultPatterns.patterns, 2, getSettings().minWidth(), getSettings().maxWidth(), 0.0f);
    }

    /**
     * Returns a list holding one new decoder when supports accepts the context, otherwise an empty
     * list.
     */
    public static List<DecoderFactory> createDetectors(BarcodeContext reader, ScanOptions scanOptions, DatabarOptions databarOptions) {
        ArrayList<DecoderFactory> activeDetectors = new ArrayList<DecoderFactory>();
        DecoderFactory decoder = new StackedRssDecoder(scanOptions, databarOptions);
        if (decoder.supports(reader)) {
            activeDetectors.add(decoder);
        }
        return activeDetectors;
    }

    /**
     * Starts with no table, stage 2 and ratio 0; decode sets the table before any row decoding.
     */
    public StackedRssDecoder(ScanOptions scanOptions, DatabarOptions databarOptions) {
        super(scanOptions, databarOptions);
        this.activeTable = null;
        this.stage = 2;
        this.ratio = 0.0f;
    }

    public StackedRssDecoder(StackedRssDecoder other) {
        super(other);
        this.activeTable = null;
        this.stage = 2;
        this.ratio = 0.0f;
        // Only the table reference is assigned, so the clone shares the source's PatternSet object
        // and continues from its current search state.
        this.activeTable = other.activeTable;
        this.stage = other.stage;
        this.ratio = other.ratio;
    }

    @Override
    public DecoderFactory cloneDecoder() {
        return new StackedRssDecoder(this);
    }

    @Override
    public List<DecodeContext> decode(List<DatabarRow> barList, Bitmap bitmap, BarcodeContext reader, ScanOptions scanOptions, DatabarOptions databarOptions) {
        ArrayList<DecodeContext> results = new ArrayList<DecodeContext>();
        // Readers are built once from the requested formats; the parallel task copies them for
        // each slot.
        List<BarcodeReaderBase> readers = this.createReaders(reader);
        // Resets the search state so that candidate collection matches with the default patterns
        // at stage 2 and ratio 0.
        this.activeTable = getSettings().defaultPatterns;
        this.stage = 2;
        this.ratio = 0.0f;
        scanOptions.tracker.checkCancelled(true);
        // collectCandidates is given this decoder, whose decodeRows reads the state just reset.
        List<Candidate> bars = this.collectCandidates(barList, bitmap, this, databarOptions, scanOptions.tracker);
        // decodeCandidate tries every candidate with all four sizes, in this order, without
        // stopping at the first success.
        int[] codeSizes = new int[]{1, 2, 8, 9};
        scanOptions.tracker.checkCancelled(true);
        ParallelSegmentTask parallelTask = this.new ParallelSegmentTask(this, bars, bitmap, reader, scanOptions, databarOptions, readers, codeSizes);
        List<DecodeContext> foundSymbols = parallelTask.execute();
        scanOptions.tracker.checkCancelled(true);
        // CandidateSelector is handed to the converter's default filter; filterCandidates then
        // applies the size and score rules.
        foundSymbols = ResultConverter.filterByDefault(foundSymbols, this.new CandidateSelector(), scanOptions.tracker);
        scanOptions.tracker.checkCancelled(true);
        foundSymbols = this.filterCandidates(foundSymbols);
        scanOptions.tracker.checkCancelled(true);
        return foundSymbols;
    }

    /**
     * Keeps a result only if no rejection rule fires and one of three acceptance tests passes. The
     * two distances are the lengths of the region's D–C and A–B edges; min is the shorter and
     * average their mean. Example: score 0.8, quality 0.9, scoreLimit 2 and edges 30 and 26 give
     * min 26 and average 28. No rejection fires, since 28/2 = 14 is not below 4. With moduleWidth
     * 1 and score not above 0.8, the result is kept because 28 ≥ 2*5 = 10.
     */
    protected List<DecodeContext> filterCandidates(List<DecodeContext> list) {
        ArrayList<DecodeContext> arrayList = new ArrayList<DecodeContext>();
        for (int i = 0; i < list.size(); ++i) {
            DecodeContext decodeContext = list.get(i);
            double double1 = Geometry.distance(decodeContext.boundingRegion.pointD, decodeContext.boundingRegion.pointC);
            double double2 = Geometry.distance(decodeContext.boundingRegion.pointA, decodeContext.boundingRegion.pointB);
            double average = (double1 + double2) / 2.0;
            double min = Math.min(double1, double2);
            // A low score with a short edge is rejected. The first two rules demand a higher score
            // as the shorter edge shrinks; the third applies only when scoreLimit exceeds 1.5.
            if (decodeContext.score < 0.75 && min < 15.0 && decodeContext.scoreLimit < 1.5) continue;
            if (decodeContext.score < 0.78 && min < 10.0 && decodeContext.scoreLimit < 1.5) continue;
            if (decodeContext.score < 0.73 && decodeContext.quality < 0.78 && min < 20.0 && 1.5 < decodeContext.scoreLimit) continue;
            // Quality below score is rejected whatever the size.
            if (decodeContext.quality < decodeContext.score) continue;
            if (decodeContext.score < 0.85 && decodeContext.scoreLimit < 0.99) continue;
            if (average < 10.0 && decodeContext.score < 0.85) continue;
            // With scoreLimit 0 the ratio is infinite or NaN, so this rule never rejects in that
            // case.
            if (average / decodeContext.scoreLimit < 4.0 && decodeContext.score < 0.78) continue;
            if ((decodeContext.score < 0.8 || decodeContext.quality < 0.8) && min < decodeContext.scoreLimit * 2.0f) continue;
            // After the rejections, a result is kept if moduleWidth exceeds 1, or score exceeds
            // 0.8, or average is at least five times scoreLimit.
            if (1 < decodeContext.moduleWidth) {
                arrayList.add(decodeContext);
                continue;
            }
            if (0.8f < decodeContext.score) {
                arrayList.add(decodeContext);
                continue;
            }
            if (decodeContext.scoreLimit * 5.0f <= average) {
                arrayList.add(decodeContext);
            }
        }
        return arrayList;
    }

    /**
     * For each code size, the primary pattern tables are tried first and the alternate ones only
     * when the primary gave nothing strong. Results with moduleWidth below 2 are set aside as
     * weak. The best strong result wins, and a weak one is returned only when no size gave a
     * strong one, so the list holds zero or one element.
     */
    protected List<DecodeContext> decodeCandidate(Candidate barcodeBase, Bitmap bitmap, BarcodeContext reader, ScanOptions scanOptions, DatabarOptions databarOptions, int[] codeSizes, List<BarcodeReaderBase> readers) {
        DecodeContext barcodeCandidate = null;
        List<DecodeContext> allResults = new ArrayList<DecodeContext>();
        List<DecodeContext> collideResults = new ArrayList<DecodeContext>();
        List<DecodeContext> weakResults = new ArrayList<DecodeContext>();
        for (int i = 0; i < codeSizes.length; ++i) {
            scanOptions.tracker.checkCancelled(true);
            barcodeCandidate = this.findBarcode(barcodeBase, bitmap, reader, scanOptions, databarOptions, codeSizes[i], readers, false);
            // A weak hit does not count as found, so the alternate attempt still runs for this
            // size.
            if (null != barcodeCandidate && barcodeCandidate.moduleWidth < 2) {
                weakResults.add(barcodeCandidate);
                barcodeCandidate = null;
            }
            scanOptions.tracker.checkCancelled(true);
            if (null == barcodeCandidate) {
                barcodeCandidate = this.findBarcode(barcodeBase, bitmap, reader, scanOptions, databarOptions, codeSizes[i], readers, true);
                if (null != barcodeCandidate && barcodeCandidate.moduleWidth < 2) {
                    weakResults.add(barcodeCandidate);
                    barcodeCandidate = null;
                }
            }
            if (null != barcodeCandidate) {
                collideResults.add(barcodeCandidate);
            }
        }
        if (0 < collideResults.size()) {
            barcodeCandidate = BarcodeUtils2.pickBestCandidate(collideResults);
        }
        if (null == barcodeCandidate && 0 < weakResults.size()) {
            barcodeCandidate = BarcodeUtils2.pickBestCandidate(weakResults);
        }
        if (null != barcodeCandidate) {
            allResults.add(barcodeCandidate);
        }
        scanOptions.tracker.checkCancelled(true);
        return allResults;
    }

    /**
     * Returns null as soon as any stage fails: no pattern set for the code, no center match, fewer
     * than three elements in either neighbour list, or neither window decoding.
     */
    public DecodeContext findBarcode(Candidate elementBase, Bitmap bitmap, BarcodeContext reader, ScanOptions scanOptions, DatabarOptions databarOptions, int codeSize, List<BarcodeReaderBase> readers, boolean useAlternate) {
        DecodeContext barcodeCandidate = null;
        DecodeContext barcodeCandidate2 = null;
        DecodeContext barcodeCandidate3 = null;
        // Only the code modulo 10000 selects the pattern set; for example, code 31234 looks up
        // 1234.
        int intValue = elementBase.code % 10000;
        // A one-element array serves as the out-parameter of tryGetValue.
        PatternSet[] patternSet = new PatternSet[1];
        if (!useAlternate) {
            if (!getSettings().primaryPatterns.tryGetValue(intValue, patternSet)) {
                return barcodeCandidate;
            }
        }
        else if (!getSettings().alternatePatterns.tryGetValue(intValue, patternSet)) {
            return barcodeCandidate;
        }
        // locateCandidate is given this decoder, whose decodeRows reads the table, stage and ratio
        // set here.
        this.activeTable = patternSet[0];
        this.stage = 2;
        this.ratio = getSettings().defaultRatio();
        scanOptions.tracker.checkCancelled(true);
        Candidate centerCandidate = this.locateCandidate(elementBase, bitmap, this, codeSize, false, getSettings().centerTolerance(), 100, true, scanOptions.tracker);
        if (null == centerCandidate) {
            return barcodeCandidate;
        }
        scanOptions.tracker.checkCancelled(true);
        List<Candidate> list = null;
        List<Candidate> list2 = null;
        // The first neighbour list uses the side patterns, or the alternate side patterns on the
        // alternate pass; both branches then make the same call.
        if (!useAlternate) {
            this.activeTable = getSettings().sidePatterns;
            this.stage = 2;
            this.ratio = getSettings().defaultRatio();
            list = this.locateNeighbors(centerCandidate, bitmap, this, codeSize, false, 0.0f, getSettings().neighborLimit(), true, 5, 0.0f, -1.0, scanOptions.tracker);
        }
        else {
            this.activeTable = getSettings().alternateSidePatterns;
            this.stage = 2;
            this.ratio = getSettings().defaultRatio();
            list = this.locateNeighbors(centerCandidate, bitmap, this, codeSize, false, 0.0f, getSettings().neighborLimit(), true, 5, 0.0f, -1.0, scanOptions.tracker);
        }
        if (list.size() < 3) {
            return barcodeCandidate;
        }
        scanOptions.tracker.checkCancelled(true);
        // The second neighbour list always uses the alternate side patterns at stage 1, and its
        // fifth argument is true instead of false.
        this.activeTable = getSettings().alternateSidePatterns;
        this.stage = 1;
        this.ratio = getSettings().defaultRatio();
        list2 = this.locateNeighbors(centerCandidate, bitmap, this, codeSize, true, 0.0f, getSettings().neighborLimit(), true, 5, 0.0f, -1.0, scanOptions.tracker);
        if (list2.size() < 3) {
            return barcodeCandidate;
        }
        // The row is assembled as the first list, then the center, then the second list.
        // extractWindow later centres its window on the first element whose code divided by 10000
        // is 3.
        ArrayList<Candidate> list3 = new ArrayList<Candidate>();
        list3.addAll(list);
        list3.add(centerCandidate);
        list3.addAll(list2);
        ArrayList<DecodeContext> list4 = new ArrayList<DecodeContext>();
        barcodeCandidate3 = barcodeCandidate;
        scanOptions.tracker.checkCancelled(true);
        // Both the 11- and the 7-element windows are tried, and the best of up to two results is
        // picked.
        barcodeCandidate2 = this.decodeElevenSegmentGroup(list3, reader, scanOptions, readers, codeSize, bitmap);
        if (null != barcodeCandidate2) {
            list4.add(barcodeCandidate2);
        }
        scanOptions.tracker.checkCancelled(true);
        barcodeCandidate2 = this.decodeSevenSegmentGroup(list3, reader, scanOptions, readers, codeSize, bitmap);
        if (null != barcodeCandidate2) {
            list4.add(barcodeCandidate2);
        }
        if (list4.size() <= 0) {
            return barcodeCandidate;
        }
        scanOptions.tracker.checkCancelled(true);
        barcodeCandidate = (barcodeCandidate3 = BarcodeUtils2.pickBestCandidate(list4));
        return barcodeCandidate;
    }

    /**
     * Returns the 2*radius+1 elements centred on the first element whose code divided by 10000 is
     * 3. It returns an empty list when there is no such element or the window would run past
     * either end. Example: with 9 elements and the center at index 4, radius 3 gives indices 1 to
     * 7, while radius 5 gives an empty list because 4-5 < 0.
     */
    protected List<Candidate> extractWindow(List<Candidate> list, int radius) {
        List<Candidate> subList = (List<Candidate>)new ArrayList();
        int center = -1;
        for (int i = 0; i < list.size(); ++i) {
            if (3 == list.get(i).code / 10000) {
                center = i;
                break;
            }
        }
        if (center < 0) {
            return subList;
        }
        final int first = center - radius;
        final int last = center + radius;
        if (first < 0 || list.size() <= last) {
            return subList;
        }
        for (int j = first; j <= last; ++j) {
            subList.add(list.get(j));
        }
        return subList;
    }

    /**
     * Decodes an 11-wide window by trying the raw widths first. If that fails, it squashes the
     * series with 256, ElevenWidthStrictValidator and the EanReaderBase checksum, then with 128,
     * ElevenWidthValidator and the UpcADecoder checksum. The first attempt that yields a result
     * stops the chain, and buildSegmentCandidate then checks its guards.
     */
    protected DecodeContext decodeElevenSegmentGroup(List<Candidate> list, BarcodeContext reader, ScanOptions scanOptions, List<BarcodeReaderBase> readers, int codeSize, Bitmap bitmap) {
        List<Candidate> window = this.extractWindow(list, 5);
        // Any other size means extractWindow could not fit the window around the center.
        if (window.size() != 11) {
            return null;
        }
        BarcodeReaderBase.DecodeResult decodeFirstResult = this.decodeBest(readers, BarcodeUtils.toWidths(window), reader, scanOptions);
        List squashedSerie = null;
        if (null == decodeFirstResult) {
            squashedSerie = BarcodeUtils2.squashSeries(window, 256, this.new ElevenWidthStrictValidator(), this.new ChecksumAdapterW(), scanOptions);
            List<BarcodeReaderBase.DecodeResult> decodeResults = this.decodeAll(squashedSerie, readers, reader, scanOptions);
            if (0 < decodeResults.size()) {
                decodeFirstResult = BarcodeUtils2.pickBestResult(decodeResults);
            }
        }
        if (null == decodeFirstResult) {
            squashedSerie = BarcodeUtils2.squashSeries(window, 128, this.new ElevenWidthValidator(), this.new ChecksumAdapterQ(), scanOptions);
            List<BarcodeReaderBase.DecodeResult> decodeResults = this.decodeAll(squashedSerie, readers, reader, scanOptions);
            if (0 < decodeResults.size()) {
                decodeFirstResult = BarcodeUtils2.pickBestResult(decodeResults);
            }
        }
        if (null == decodeFirstResult) {
            return null;
        }
        scanOptions.tracker.checkCancelled(true);
        return this.buildSegmentCandidate(window, decodeFirstResult, codeSize, bitmap, scanOptions.tracker);
    }

    /**
     * Follows the same path as the 11-wide group for a 7-wide window, with a single squashed
     * fallback of 128 checked by Ean8Reader.
     */
    protected DecodeContext decodeSevenSegmentGroup(List<Candidate> list, BarcodeContext reader, ScanOptions scanOptions, List<BarcodeReaderBase> readers, int codeSize, Bitmap bitmap) {
        List<Candidate> window = this.extractWindow(list, 3);
        if (window.size() != 7) {
            return null;
        }
        BarcodeReaderBase.DecodeResult decodeFirstResult = this.decodeBest(readers, BarcodeUtils.toWidths(window), reader, scanOptions);
        List squashedSerie = null;
        if (null == decodeFirstResult) {
            squashedSerie = BarcodeUtils2.squashSeries(window, 128, this.new SevenWidthValidator(), this.new ChecksumAdapterS(), scanOptions);
            List<BarcodeReaderBase.DecodeResult> decodeResults = this.decodeAll(squashedSerie, readers, reader, scanOptions);
            if (0 < decodeResults.size()) {
                decodeFirstResult = BarcodeUtils2.pickBestResult(decodeResults);
            }
        }
        if (null == decodeFirstResult) {
            return null;
        }
        scanOptions.tracker.checkCancelled(true);
        return this.buildSegmentCandidate(window, decodeFirstResult, codeSize, bitmap, scanOptions.tracker);
    }

    /**
     * Replaces the window's first and last elements with located guard patterns and checks both
     * edges before building the result. Narrow start patterns are used when the first code is
     * below 10, wide ones otherwise. A guard that is not found keeps the original element and uses
     * the settings' edge offset for the edge check, but only when reliability is at least 2;
     * otherwise null is returned.
     */
    protected DecodeContext buildSegmentCandidate(List<Candidate> list, BarcodeReaderBase.DecodeResult decodeFirstResult, int codeSize, Bitmap bitmap, CancelToken cancelToken) {
        DecodeContext barcodeCandidate = null;
        cancelToken.checkCancelled(true);
        if (list.get(0).code < 10) {
            this.activeTable = getSettings().narrowStartPatterns;
        }
        else {
            this.activeTable = getSettings().wideStartPatterns;
        }
        this.stage = 1;
        Candidate barcodeBase = this.locateCandidate(list.get(0), bitmap, this, codeSize, false, getSettings().guardTolerance(), 100, false, cancelToken);
        int leftOffset = getSettings().edgeOffset();
        if (null != barcodeBase) {
            // The located guard replaces the first element, which mutates the list passed in.
            list.remove(0);
            list.add(0, barcodeBase);
            leftOffset = 0;
        }
        else if (decodeFirstResult.reliability < 2) {
            return barcodeCandidate;
        }
        cancelToken.checkCancelled(true);
        this.activeTable = getSettings().endPatterns;
        this.stage = 1;
        // The end search passes true where the start search passed false.
        barcodeBase = this.locateCandidate(list.get(list.size() - 1), bitmap, this, codeSize, true, getSettings().guardTolerance(), 100, false, cancelToken);
        int rightOffset = getSettings().edgeOffset();
        if (null != barcodeBase) {
            list.remove(list.size() - 1);
            list.add(barcodeBase);
            rightOffset = 0;
        }
        else if (decodeFirstResult.reliability < 2) {
            return barcodeCandidate;
        }
        cancelToken.checkCancelled(true);
        boolean leftValid = CandidateChecks.verifyEdge(list.get(0), bitmap, false, getSettings().edgeTolerance(), leftOffset);
        cancelToken.checkCancelled(true);
        boolean rightValid = CandidateChecks.verifyEdge(list.get(list.size() - 1), bitmap, true, getSettings().edgeTolerance(), rightOffset);
        if (leftValid && rightValid) {
            barcodeCandidate = new DecodeContext(decodeFirstResult);
            BarcodeUtils.fillMetrics(barcodeCandidate, list);
            // For decodes with reliability below 2, the reader's own positive quality and score
            // override the values set so far.
            if (decodeFirstResult.reliability < 2 && 0.0f < decodeFirstResult.quality && 0.0f < decodeFirstResult.score) {
                barcodeCandidate.quality = decodeFirstResult.quality;
                barcodeCandidate.score = decodeFirstResult.score;
            }
        }
        return barcodeCandidate;
    }

    /**
     * Lists the formats for which createReaders adds EanReaderBase. EAN-8 is not among them, so a
     * context asking only for EAN-8 gets just Ean8Reader.
     */
    protected static boolean isSupported(final BarcodeContext barcodeContext) {
        return barcodeContext.hasAny(BarcodeFormat.UPCE, BarcodeFormat.ISBN13, BarcodeFormat.ISBN, BarcodeFormat.EAN13, BarcodeFormat.UPCA);
    }

    @Override
    public boolean supports(BarcodeContext reader) {
        // Accepts the five formats of isSupported plus EAN-8.
        return reader.hasAny(BarcodeFormat.EAN13, BarcodeFormat.EAN8, BarcodeFormat.UPCA, BarcodeFormat.ISBN13, BarcodeFormat.ISBN, BarcodeFormat.UPCE);
    }

    @Override
    protected List<BarcodeReaderBase> createReaders(final BarcodeContext barcodeContext) {
        // Readers are added in a fixed order. The list is empty exactly when supports returns
        // false for the same context.
        ArrayList<BarcodeReaderBase> list = new ArrayList<BarcodeReaderBase>();
        if (isSupported(barcodeContext)) {
            list.add(new EanReaderBase());
        }
        if (barcodeContext.hasAny(BarcodeFormat.ISBN13)) {
            list.add(new Isbn13Reader());
        }
        if (barcodeContext.hasAny(BarcodeFormat.ISBN)) {
            list.add(new IsbnDecoder());
        }
        if (barcodeContext.hasAny(BarcodeFormat.UPCE)) {
            list.add(new UpcEReader());
        }
        if (barcodeContext.hasAny(BarcodeFormat.UPCA)) {
            list.add(new UpcADecoder());
        }
        if (barcodeContext.hasAny(BarcodeFormat.EAN8)) {
            list.add(new Ean8Reader());
        }
        return list;
    }

    /**
     * Splits the candidates across slots. Each slot gets its own decoder clone and reader copies,
     * because decodeCandidate rewrites the decoder's table, stage and ratio.
     */
    protected class ParallelSegmentTask extends ScanTaskBase
    {
        protected int[] codeSizes;
        protected List<BarcodeReaderBase> segments;

        public ParallelSegmentTask(final BaseDecoder baseDecoder, final List<Candidate> list, final Bitmap bitmap, final BarcodeContext context, final ScanOptions scanOptions, final DatabarOptions databarOptions, final List<BarcodeReaderBase> list2, final int[] array) {
            super(baseDecoder, list, bitmap, context, scanOptions, databarOptions);
            this.segments = BarcodeReaderBase.copyAll(list2);
            // The code sizes are cloned, so later changes to the caller's array do not reach the
            // task.
            this.codeSizes = array.clone();
        }

        @Override
        public void runSlot(final Slot slot) {
            // A slot returns as soon as cancellation is reported, and any results it gathered are
            // dropped.
            if (options.tracker.checkCancelled(false)) {
                return;
            }
            StackedRssDecoder barcodeDecoder = null;
            List<BarcodeReaderBase> list = null;
            // Cloning and copying happen under the slot lock, taking the shared decoder's state at
            // that moment.
            synchronized (slot.lock) {
                barcodeDecoder = (StackedRssDecoder) decoder.cloneDecoder();
                list = BarcodeReaderBase.copyAll(this.segments);
            }
            ArrayList<DecodeContext> list2 = new ArrayList<DecodeContext>();
            // Slot i handles candidates i, i+count, i+2*count and so on; with 3 slots, for
            // example, slot 1 takes indices 1, 4 and 7.
            for (int i = slot.index; i < candidates.size(); i += slot.count) {
                if (options.tracker.checkCancelled(false)) {
                    return;
                }
                List<DecodeContext> found = barcodeDecoder.decodeCandidate(candidates.get(i), bitmap, context, options, databarOptions, this.codeSizes, list);
                list2.addAll(found);
            }
            if (options.tracker.checkCancelled(false)) {
                return;
            }
            // Results are gathered locally and merged into the shared list once, under the lock.
            synchronized (slot.lock) {
                results.addAll(list2);
            }
        }
    }

    /**
     * Adapts Ean8Reader's check to the squash routine's checker interface for the 7-wide fallback.
     */
    protected class ChecksumAdapterS implements BarcodeUtils2.ArrayChecker
    {
        public Ean8Reader sevenSegmentChecker;

        public ChecksumAdapterS() {
            this.sevenSegmentChecker = new Ean8Reader();
        }

        @Override
        public boolean isValid(final Integer[] array) {
            return this.sevenSegmentChecker.isValid(array);
        }
    }

    /**
     * For a 7-element series, positions 0–2 and 4–6 need value % 10000 below 10, and the middle
     * position 3 needs it below 999; any other length fails. Example: value 30123 at index 3 has
     * remainder 123 and passes.
     */
    protected class SevenWidthValidator implements BarcodeUtils2.IntValidator
    {
        @Override
        public boolean accepts(final int value, final int index, final int length) {
            if (length != 7) {
                return false;
            }
            final int remainder = value % 10000;
            boolean valid = true;
            switch (index) {
                case 0:
                case 1:
                case 2: {
                    valid = (remainder < 10);
                    break;
                }
                case 3: {
                    valid = (remainder < 999);
                    break;
                }
                case 4:
                case 5:
                case 6: {
                    valid = (remainder < 10);
                    break;
                }
            }
            return valid;
        }
    }

    /**
     * Supplies the UpcADecoder check for the second 11-wide fallback.
     */
    protected class ChecksumAdapterQ implements BarcodeUtils2.ArrayChecker
    {
        public UpcADecoder checksumDecoder;

        public ChecksumAdapterQ() {
            this.checksumDecoder = new UpcADecoder();
        }

        @Override
        public boolean isValid(final Integer[] array) {
            return this.checksumDecoder.isValid(array);
        }
    }

    /**
     * For 11 elements, five positions on each side need remainders below 10, and the middle index
     * 5 needs one below 999.
     */
    protected class ElevenWidthValidator implements BarcodeUtils2.IntValidator
    {
        @Override
        public boolean accepts(final int value, final int index, final int length) {
            if (length != 11) {
                return false;
            }
            boolean valid = true;
            final int remainder = value % 10000;
            switch (index) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4: {
                    valid = (remainder < 10);
                    break;
                }
                case 5: {
                    valid = (remainder < 999);
                    break;
                }
                case 6:
                case 7:
                case 8:
                case 9:
                case 10: {
                    valid = (remainder < 10);
                    break;
                }
            }
            return valid;
        }
    }

    /**
     * Supplies the EanReaderBase check for the first 11-wide fallback.
     */
    protected class ChecksumAdapterW implements BarcodeUtils2.ArrayChecker
    {
        public EanReaderBase symbolDecoder;

        public ChecksumAdapterW() {
            this.symbolDecoder = new EanReaderBase();
        }

        @Override
        public boolean isValid(final Integer[] array) {
            return this.symbolDecoder.isValid(array);
        }
    }

    /**
     * Here index 0 and 6–10 need remainders below 10, indices 1–4 below 100, and the middle below
     * 2000. Example: 40050 at index 2 has remainder 50, so it passes here but fails
     * ElevenWidthValidator.
     */
    protected class ElevenWidthStrictValidator implements BarcodeUtils2.IntValidator
    {
        @Override
        public boolean accepts(final int value, final int index, final int length) {
            if (length != 11) {
                return false;
            }
            boolean valid = true;
            final int remainder = value % 10000;
            switch (index) {
                case 0: {
                    valid = (remainder < 10);
                    break;
                }
                case 1:
                case 2:
                case 3:
                case 4: {
                    valid = (remainder < 100);
                    break;
                }
                case 5: {
                    valid = (remainder < 2000);
                    break;
                }
                case 6:
                case 7:
                case 8:
                case 9:
                case 10: {
                    valid = (remainder < 10);
                    break;
                }
            }
            return valid;
        }
    }

    /**
     * Keeps every result with quality ≥ 0.85 and score ≥ 0.8, plus one more. That extra one has
     * the highest moduleWidth, then quality, among the first element and the results that are not
     * strong. It is added only if not already present, and an empty input gives an empty list.
     */
    protected class CandidateSelector implements ResultConverter.CandidateFilter
    {
        @Override
        public List<DecodeContext> applyFilter(final List<DecodeContext> list) {
            final List<DecodeContext> list2 = (List<DecodeContext>)new ArrayList();
            if (list.size() <= 0) {
                return list2;
            }
            DecodeContext barcodeCandidate = list.get(0);
            for (int i = 0; i < list.size(); ++i) {
                final DecodeContext barcodeCandidate2 = list.get(i);
                if (0.85 <= barcodeCandidate2.quality && 0.8 <= barcodeCandidate2.score) {
                    list2.add(barcodeCandidate2);
                }
                else if (barcodeCandidate.moduleWidth == barcodeCandidate2.moduleWidth) {
                    if (barcodeCandidate.quality < barcodeCandidate2.quality) {
                        barcodeCandidate = barcodeCandidate2;
                    }
                }
                else if (barcodeCandidate.moduleWidth < barcodeCandidate2.moduleWidth) {
                    barcodeCandidate = barcodeCandidate2;
                }
            }
            if (list2.indexOf(barcodeCandidate) < 0) {
                list2.add(barcodeCandidate);
            }
            return list2;
        }
    }
}
