/*
 * Base for one-dimensional scanners that find candidate rows with a guard pattern set, read the
 * bars of each row in several orientations, decode the digit values with a list of rule decoders,
 * and drop weak results. decode drives the flow: it detects and filters rows, then
 * ParallelDecodeTask workers each copy the scanner and call decodeOrientations, which runs
 * decodeCandidate once per orientation. patternTable, moduleWidth and tolerance are mutable scan
 * state read by findCandidates, so each step sets them before scanning and every worker needs its
 * own copy. Subclasses supply the settings and the rule list.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.licensing.internal.parallel.Slot;
import com.belvovio.parser.internal.codecs.imaging.barcode.internal.graphics.Bitmap;
import com.belvovio.parser.internal.codecs.imaging.barcode.internal.maps.IdentityIndex;
import com.belvovio.parser.internal.codecs.imaging.barcode.internal.core.BitUtils;
import com.belvovio.parser.internal.codecs.imaging.barcode.internal.core.Geometry;
import com.belvovio.parser.internal.codecs.imaging.barcode.internal.util.MathHelper;
import java.util.ArrayList;
import java.util.List;

abstract class PatternScannerBase extends BaseDecoder {

    /**
     * Scan state read by findCandidates. decode sets it from the guard set, and decodeCandidate
     * sets it from the symbol table, so its values depend on which step last ran on this instance.
     */
    protected PatternSet patternTable = null;
    protected int moduleWidth = 1;
    protected int tolerance = 0;

    protected abstract PatternConfigBase getSettings();

    /**
     * Reads the three mutable fields rather than the settings, so its segments depend on whether
     * decode or decodeCandidate last set them.
     */
    @Override
    public List<DatabarRow> findCandidates(List<BitUtils.Sample> scanline) {
        return FilterBase.findSegments(
                scanline,
                patternTable.groupsByLength,
                this.moduleWidth,
                this.getSettings().getThreshold(),
                this.tolerance,
                this.getSettings().getMaxGap());
    }

    /**
     * Takes every argument from the settings and the guard set, so the mutable scan state has no
     * effect here; the last index is passed in the slot where findCandidates passes the tolerance.
     */
    @Override
    public List<DatabarRow> findCandidatesInverted(List<BitUtils.Sample> scanline) {
        return FilterBase.findSegments(
                scanline,
                this.getSettings().guardSet.groupsByLength,
                this.getSettings().getModuleWidth(),
                this.getSettings().getThreshold(),
                this.getSettings().getLastIndex(),
                false);
    }

    @Override
    public List<DecodeContext> decode(List<DatabarRow> candidates, Bitmap image, BarcodeContext barcodeContext, ScanOptions options, DatabarOptions settings) {
        List<DecodeContext> results = new ArrayList<DecodeContext>();

        List decoders = this.getRules(barcodeContext);
        // Set before decodeRows, which receives this scanner, so that row search uses the guard
        // patterns with the configured offset as tolerance.
        this.patternTable = this.getSettings().guardSet;
        this.moduleWidth = this.getSettings().getModuleWidth();
        this.tolerance = this.getSettings().getOffset();

        options.tracker.checkpoint(true);

        List foundRows = this.decodeRows(candidates, image, this, settings, options.tracker);

        options.tracker.checkpoint(true);
        foundRows = CandidateChecks.filterOverlaps(foundRows, 0.96F, 0.9F);

        options.tracker.checkpoint(true);
        foundRows = CandidateChecks.filterByEnabled(foundRows, this.getSettings().isEnabled());

        options.tracker.checkpoint(true);
        // The negation of isSymmetric is passed, so symmetric settings give false here.
        foundRows = CandidateChecks.filterByGeometry(foundRows, image, !this.getSettings().isSymmetric(), this.getSettings().getCodeLength(), options.tracker);

        // decode detected bars in various orientations.

        this.tolerance = 0;
        // Tolerance is set back to 0 just above, so worker copies start their first scans without
        // the row-search offset. Each row is tried in orientations 1, 2, 4, 3, in that order.
        int[] orderings = new int[]{1, 2, 4, 3};

        options.tracker.checkpoint(true);

        // isSymmetric() is passed as fastMode, and each worker forwards it as the inverted flag of
        // decodeOrientations.
        results = new ParallelDecodeTask(this, foundRows, image, barcodeContext, options, settings, decoders, orderings, this.getSettings().isSymmetric()).execute();

        options.tracker.checkpoint(true);
        // filter for false positives
        results = this.filterCandidates(results, settings, image);

        options.tracker.checkpoint(true);

        return results;
    }

    /**
     * Drops results using rules on text length, score, quality, moduleWidth, scoreLimit and the
     * bounding-region side lengths. The rules are stricter when moduleWidth is below 1, which is
     * how the second-pass and threshold decodes mark their results. Kept results stay in input
     * order.
     */
    protected List<DecodeContext> filterCandidates(List<DecodeContext> results, DatabarOptions settings, Bitmap image) {
        List<DecodeContext> filtered = new ArrayList<DecodeContext>();

        for (int i = 0; i < results.size(); i++) {
            DecodeContext result = results.get(i);

            if (result.moduleWidth < 1 && result.text.length() < 4)
                continue;

            // len1 and len2 are the lengths of sides p1 to p2 and p3 to p4. ll is maxLen over
            // scoreLimit; for example, maxLen 60 with scoreLimit 2 gives ll 30, which clears the
            // limit of 20 below.
            double len1 = Geometry.distance(result.boundingRegion.p1, result.boundingRegion.p2);
            double len2 = Geometry.distance(result.boundingRegion.p3, result.boundingRegion.p4);
            double maxLen = MathHelper.max(len1, len2);
            double minLen = MathHelper.min(len1, len2);
            double avgLen = (maxLen + minLen) / 2.0;
            double ll = maxLen / result.scoreLimit;

            if (result.text.length() < 2 && (result.quality < 0.90))
                continue;
            if (result.text.length() < 3 && (result.quality < 0.90) && (ll < 20.0))
                continue;
            // A text under 4 characters must span at least four times scoreLimit; with scoreLimit
            // 3, a maxLen of 11 is dropped and a maxLen of 12 is kept.
            if (result.text.length() < 4 && (maxLen < result.scoreLimit * 4))
                continue;
            if (result.quality < 0.72 && (result.score < 0.675))
                continue;
            if (result.score < 0.69 && (result.moduleWidth < 1))
                continue;
            if (result.score < 0.75 && (result.text.length() < 6) && (result.moduleWidth < 1) && (maxLen < result.scoreLimit * 4))
                continue;

            // The else binds to the inner if. For Code 39 standard and Code 11, a score under 0.90
            // drops texts under 3 characters; otherwise, a score under 0.85 drops texts under 4.
            if (result.symbology.matchesAny(BarcodeFormat.CODE39_STANDARD, BarcodeFormat.CODE11))
                if ((result.score < 0.90) && (result.text.length() < 3))
                    continue;
                else if ((result.score < 0.85) && (result.text.length() < 4))
                    continue;

            // text_ratio is the share of letters and digits. For example, "A1-." gives 2/4 = 0.5,
            // which passes the 0.45 rule but falls under the 0.7 limit of the next two rules.
            if (result.symbology.matchesAny(BarcodeFormat.NUMERIC_PATTERN, BarcodeFormat.NUMERIC_PATTERN_EXTENDED) && (result.moduleWidth < 1)) {
                double text_ratio = (double) countAlphanumeric(result.text) / result.text.length();

                if (text_ratio < 0.45)
                    continue;
                if ((text_ratio < 0.7) && (result.score < 0.75) && (result.quality < 0.8))
                    continue;
                if ((text_ratio < 0.7) && (result.score < 0.75) && (avgLen < 15.0))
                    continue;
                if ((result.scoreLimit <= 0.99) && (result.score < 0.72))
                    continue;
            }

            // 3.0 / 2.0 is 1.5 and 9.0 / 3.0F is 3.0, so the first three rules apply only when
            // scoreLimit exceeds those values. The last rule drops texts shorter than 2 when
            // scoreLimit is under 1.5 and the score is under 0.95.
            if (result.symbology.matchesAny(BarcodeFormat.SHORT_PATTERN)) {
                if ((result.moduleWidth < 1) &&
                        (result.score < 0.75) && (result.quality < 0.78) && (3.0 / 2.0 < result.scoreLimit))
                    continue;
                if ((result.moduleWidth < 1) &&
                        (result.score < 0.75) && (result.quality < 0.8) && (3.0 / 2.0 < result.scoreLimit) && (result.text.length() < 6))
                    continue;
                if ((result.moduleWidth < 1) &&
                        (result.score < 0.8) && (result.quality < 0.85) && (9.0 / 3.0F < result.scoreLimit) && ((avgLen / result.scoreLimit) < 5.0))
                    continue;
                if ((result.scoreLimit < 3.0 / 2) && (result.score < 0.95) && (result.text.length() < 2))
                    continue;
            }

            if (result.symbology.matchesAny(BarcodeFormat.CODE11))
                if ((result.scoreLimit < 3.0 / 2) && (result.score < 0.80) && (minLen < 15.0))
                    continue;

            // Drops non-empty Code 39 standard results when scoreLimit times settings.scaleFactor
            // is under 1.5 and the second value from computeMeanAndDeviation over the bounding
            // region is under 20; the cast expects that value to be a Double.
            if (result.symbology.matchesAny(BarcodeFormat.CODE39_STANDARD))
                if (0 < result.text.length() &&
                        (result.scoreLimit * settings.scaleFactor < 3.0 / 2) &&
                        ((Double) BarcodeUtils.computeMeanAndDeviation(result.boundingRegion, image).second < 20.0))
                    continue;

            filtered.add(result);
        }

        return filtered;
    }

    /**
     * Counts characters for which Character.isLetterOrDigit is true, so letters and digits of any
     * script count; empty text gives 0.
     */
    protected int countAlphanumeric(String text) {
        int count = 0;

        for (int i = 0; i < text.length(); i++)
            if (Character.isLetterOrDigit(text.charAt(i)))
                count++;

        return count;
    }

    /**
     * Clips the bars to the span between a start guard and an end guard and needs at least 3 bars
     * left. With additional set, it rejects digit lists that hold a guard match inside, and it
     * lowers moduleWidth 0 or 1 to 0, so decodeOrientations and filterCandidates treat the result
     * as a second-pass one. Metrics come from the clipped bars, not the full list.
     */
    protected DecodeContext decodeFromBars(List<Candidate> candidates, BarcodeContext barcodeContext, ScanOptions options, List<BarcodeReaderBase> decoders, boolean additional) {
        List<Candidate> clipped = BarRangeUtils.selectBetween(candidates, this.getSettings().startGuards, this.getSettings().endGuards, false);

        if (clipped.size() < 3)
            return null;

        Integer[] digits = BarcodeUtils.toIntegers(clipped);

        if (additional && BarcodeUtils.hasInnerMatch(digits, this.getSettings().startGuards, this.getSettings().endGuards))
            return null;
        // Inner guard values are stripped only when the settings ask for it, after the
        // additional-pass check has already seen them.
        if (this.getSettings().isInnerRemoved())
            digits = BarcodeUtils.removeInner(digits, this.getSettings().startGuards, this.getSettings().endGuards);

        BarcodeReaderBase.DecodeResult decoded = this.decodeDigits(decoders, digits, barcodeContext, options);
        if (null == decoded)
            return null;

        if (additional && (decoded.moduleWidth <= 1))
            decoded.moduleWidth = 0;

        DecodeContext result = new DecodeContext(decoded);

        BarcodeUtils.fillMetrics(result, clipped);
        return result;
    }

    /**
     * Fallback that decodes the whole bar list without guard clipping, only when the settings
     * enable thresholds. It needs at least 6 bars, a mean stroke of at least 0.85, a mean segment
     * count of at least 15 and a mean gap of at least 1.5; 3 / 2F is float division, so the limit
     * is 1.5, not 1. Like the second pass, it rejects inner guard matches and lowers moduleWidth 0
     * or 1 to 0.
     */
    protected DecodeContext decodeWithThresholds(List<Candidate> candidates, boolean append, BarcodeContext barcodeContext, ScanOptions options, List<BarcodeReaderBase> decoders) {
        if (!this.getSettings().usesThresholds())
            return null;
        if (candidates.size() < 6)
            return null;
        float strokeAverage = BarcodeUtils.averageStroke(candidates);
        float averageSegments = BarcodeUtils.averageSegmentCount(candidates);
        float averageGap = BarcodeUtils.averageGap(candidates);

        if ((strokeAverage < 0.85) || (averageSegments < 15))
            return null;

        if (averageGap < 3 / 2F)
            return null;

        Integer[] digits = BarcodeUtils.appendDigit(candidates, append, this.getSettings().getPadding());
        if (BarcodeUtils.hasInnerMatch(digits, this.getSettings().startGuards, this.getSettings().endGuards))
            return null;

        BarcodeReaderBase.DecodeResult decoded = this.decodeDigits(decoders, digits, barcodeContext, options);
        if (null == decoded)
            return null;

        if (decoded.moduleWidth <= 1)
            decoded.moduleWidth = 0;

        DecodeContext result = new DecodeContext(decoded);

        BarcodeUtils.fillMetrics(result, candidates);
        return result;
    }

    /**
     * Tries one orientation in up to three passes and returns the first pass at once when it
     * decodes. Otherwise it collects the threshold decode of the same bars and a rescan made with
     * the configured offset as tolerance, then merges them with mergeBest. Each scan passes this
     * scanner into scanSegment, so the fields set just before it decide which patterns and which
     * tolerance are used.
     */
    protected DecodeContext decodeCandidate(Candidate candidateToken, Bitmap image, BarcodeContext barcodeContext, ScanOptions options, DatabarOptions dbOptions, int orientation, List<BarcodeReaderBase> decoders, boolean inverted)
    {

        float pixelStep = getSettings().getScale();

        this.patternTable = this.getSettings().patternTable;
        this.moduleWidth = this.getSettings().getFirstIndex();
        this.tolerance = 0;

        options.tracker.checkpoint(true);

        // The settings scale is passed as both step arguments; for example, PatternTableConfig
        // gives 6.0 for each.
        List<Candidate> scan = refineCandidates(
                this.scanSegment(candidateToken, image, this, orientation, inverted,
                        pixelStep, pixelStep,
                        true, -1, 0.0F,
                        -1.0, options.tracker)
                , candidateToken, inverted);

        new ArrayList<Candidate>().addAll(scan);

        // Find a pattern on the first scan.
        options.tracker.checkpoint(true);
        DecodeContext firstPass = this.decodeFromBars(scan, barcodeContext, options, decoders, false);

        if (null != firstPass)
            return firstPass;

        options.tracker.checkpoint(true);

        // Collects the threshold and second-pass results. The inverted flag is passed as the
        // append argument of decodeWithThresholds.
        List<DecodeContext> resultList = new ArrayList<DecodeContext>();

        // Try the threshold-based decoding on the same bars.
        DecodeContext firstPassT = this.decodeWithThresholds(scan, inverted, barcodeContext, options, decoders);

        if (null != firstPassT)
            resultList.add(firstPassT);

        options.tracker.checkpoint(true);

        // Scan again with the configured offset as tolerance.
        this.tolerance = this.getSettings().getOffset();
        this.patternTable = this.getSettings().patternTable;
        this.moduleWidth = this.getSettings().getFirstIndex();

        List<Candidate> rawTokens = refineCandidates(
                this.scanSegment(candidateToken, image, this, orientation, inverted,
                        pixelStep, pixelStep,
                        true, -1, 0.0F,
                        -1.0, options.tracker)
                , candidateToken, inverted);

        // Reset right after the rescan, so the offset does not stay on this scanner for the next
        // orientation's first scan.
        this.tolerance = 0;

        options.tracker.checkpoint(true);

        DecodeContext secondPass = this.decodeFromBars(rawTokens, barcodeContext, options, decoders, true);

        if (null != secondPass)
            resultList.add(secondPass);

        // pick the best of the collected results
        DecodeContext bestResult = BarcodeUtils2.mergeBest(resultList);

        options.tracker.checkpoint(true);

        return bestResult;
    }

    /**
     * Decodes a bar list in each of the given orientations.
     */
    protected List<DecodeContext> decodeOrientations(
            Candidate candidateToken,
            Bitmap image,
            BarcodeContext barcodeContext,
            ScanOptions options,
            DatabarOptions dbOptions,
            int[] orientations,
            List<BarcodeReaderBase> decoders,
            boolean inverted) {
        // Results with moduleWidth 0 or below, including those lowered to 0 by the second pass or
        // threshold decode, go to defaultResults; all others go to zeroResults.
        List<DecodeContext> defaultResults = new ArrayList<DecodeContext>();
        List<DecodeContext> zeroResults = new ArrayList<DecodeContext>();

        for (int i = 0; i < orientations.length; i++) {
            options.tracker.checkpoint(true);

            int orientation = orientations[i];
            DecodeContext result = this.decodeCandidate(candidateToken, image, barcodeContext, options, dbOptions, orientation, decoders, inverted);
            if (null != result)
                if (result.moduleWidth <= 0) {
                    defaultResults.add(result);
                } else {
                    zeroResults.add(result);
                }
        }

        // keep results whose text also appears in the other list

        List<DecodeContext> candidateResults = new ArrayList<DecodeContext>();
        // Every zeroResults entry is kept, plus each defaultResults entry whose text equals a
        // zeroResults text; the entry is added once per match, so two matching zero results add it
        // twice. Any kept entries are folded into one result by mergeMatches. Otherwise the best
        // of defaultResults is used, and with nothing decoded the list is empty, so each row
        // yields at most one result.
        candidateResults.addAll(zeroResults);

        for (int i = 0; i < defaultResults.size(); i++) {
            DecodeContext defResult = defaultResults.get(i);

            for (int z = 0; z < zeroResults.size(); z++) {
                DecodeContext zeroResult = zeroResults.get(z);
                if (zeroResult.text.equals(defResult.text))
                    candidateResults.add(defResult);
            }
        }

        if (candidateResults.size() > 0) {
            List<DecodeContext> listR = new ArrayList<DecodeContext>();
            listR.add(BarcodeUtils2.mergeMatches(candidateResults));
            return listR;
        } else if (defaultResults.size() > 0) {
            List<DecodeContext> listD = new ArrayList<DecodeContext>();
            listD.add(BarcodeUtils2.mergeBest(defaultResults));
            return listD;
        } else
            return new ArrayList<DecodeContext>();
    }

    @Override
    protected BarcodeType getType() {
        return this.getSettings().format;
    }

    /**
     * Builds the four scanners in a fixed order and keeps each one whose supportsFormats accepts
     * the context; an empty list means no requested format is handled by these scanners.
     */
    public static List<CandidateCopier> createDetectors(BarcodeContext barcodeContext, ScanOptions options, DatabarOptions dbOptions) {
        List<CandidateCopier> decoders = new ArrayList<CandidateCopier>();

        CandidateCopier temp = null;

        temp = new MultiPassReader(options, dbOptions);

        if (temp.supportsFormats(barcodeContext))
            decoders.add(temp);

        temp = new CcittReader(options, dbOptions);

        if (temp.supportsFormats(barcodeContext))
            decoders.add(temp);

        temp = new Code93Reader(options, dbOptions);

        if (temp.supportsFormats(barcodeContext))
            decoders.add(temp);

        temp = new FlagGatedScanner(options, dbOptions);

        if (temp.supportsFormats(barcodeContext))
            decoders.add(temp);

        return decoders;
    }

    public PatternScannerBase(ScanOptions options, DatabarOptions dbOptions) {
        super(options, dbOptions);
    }

    /**
     * Copies the mutable scan state, so a copy continues with the same patterns, module width and
     * tolerance as its source.
     */
    public PatternScannerBase(PatternScannerBase source) {
        super(source);

        this.patternTable = source.patternTable;
        this.moduleWidth = source.moduleWidth;
        this.tolerance = source.tolerance;
    }

    /**
     * applyFilter returns a new list with the same entries when the list holds zero or one
     * results. Otherwise it returns the results found in the index built at construction, or, if
     * none are found, all the rest, so a non-empty input never yields an empty output.
     */
    protected static class DuplicateFilter implements ResultConverter.CandidateFilter {

        protected IdentityIndex<DecodeContext, DecodeContext> uniqueIndex;

        /**
         * A candidate is put only when contains does not already report it, so the first of
         * matching entries is the one stored.
         */
        protected IdentityIndex<DecodeContext, DecodeContext> buildIndex(List<DecodeContext> results) {
            IdentityIndex<DecodeContext, DecodeContext> indexTable = new IdentityIndex<DecodeContext, DecodeContext>();

            for (int i = 0; i < results.size(); i++) {
                DecodeContext candidate = results.get(i);

                if (!indexTable.contains(candidate))
                    indexTable.put(candidate, candidate);
            }

            return indexTable;
        }

        public DuplicateFilter(List<DecodeContext> results) {
            this.uniqueIndex = buildIndex(results);
        }

        @Override
        public List<DecodeContext> applyFilter(List<DecodeContext> results) {
            List<DecodeContext> outputs = new ArrayList<DecodeContext>();

            if (results.size() <= 1) {
                outputs.addAll(results);
                return outputs;
            }

            List<DecodeContext> rejectedList = new ArrayList<DecodeContext>();
            List<DecodeContext> featuredList = new ArrayList<DecodeContext>();

            for (int i = 0; i < results.size(); i++) {
                DecodeContext result = results.get(i);

                if (this.uniqueIndex.contains(result))
                    featuredList.add(result);
                else
                    rejectedList.add(result);
            }

            if (0 < featuredList.size())
                return featuredList;
            else
                return rejectedList;
        }
    }

    //  scans the rows in parallel.

    protected static class ParallelDecodeTask extends BaseDecoder.ScanTaskBase {

        /**
         * The rules and orders are taken in the constructor; cloning orders keeps later writes to
         * the caller's array from reaching the workers.
         */
        protected List<BarcodeReaderBase> rules;
        protected int[] orders;
        protected boolean fastMode;

        public ParallelDecodeTask(BaseDecoder decoder,
                                  List<Candidate> candidates,
                                  Bitmap image,
                                  BarcodeContext barcodeContext,
                                  ScanOptions scanOptions,
                                  DatabarOptions dbOptions,
                                  List<BarcodeReaderBase> rules,
                                  int[] orders,
                                  boolean fastMode) {
            super(decoder, candidates, image, barcodeContext, scanOptions, dbOptions);

            this.rules = BarcodeReaderBase.copyDecoders(rules);
            this.orders = (int[]) orders.clone();
            this.fastMode = fastMode;
        }

        /**
         * Each worker handles every count-th candidate from its own index; for example, index 1
         * with 4 slots takes candidates 1, 5, 9 and so on. The scanner and rules are copied under
         * slot.lock because decodeCandidate rewrites the scanner's scan fields, and results join
         * the shared list under the same lock. When checkpoint(false) returns true, the worker
         * returns and adds none of its results.
         */
        @Override
        public void run(Slot slot) {
            if (this.options.tracker.checkpoint(false))
                return;

            PatternScannerBase decoder;
            List<BarcodeReaderBase> decoders;

            synchronized (slot.lock) {
                decoder = (PatternScannerBase) this.decoder.copy();

                decoders = BarcodeReaderBase.copyDecoders(this.rules);
            }

            List<DecodeContext> results = new ArrayList<DecodeContext>();

            for (int i = slot.index; i < this.candidates.size(); i += slot.count) {
                if (this.options.tracker.checkpoint(false))
                    return;

                List<DecodeContext> rows = decoder.decodeOrientations(this.candidates.get(i), this.image, this.barcodeContext, this.options, this.dbOptions, this.orders, decoders, this.fastMode);

                results.addAll(rows);
            }

            if (this.options.tracker.checkpoint(false))
                return;

            synchronized (slot.lock) {
                this.results.addAll(results);
            }
        }
    }
}
