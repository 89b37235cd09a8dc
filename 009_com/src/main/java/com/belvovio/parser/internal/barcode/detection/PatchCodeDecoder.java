/*
 * Decodes patch codes: candidate patterns found in sampled rows are gathered, built into symbols
 * and then narrowed by a filter that keeps one patch. collectPatches drives this pipeline.
 * buildPatch turns each candidate that passes isValidPatch into a symbol whose text is the pattern
 * table's name for its value. findNearestEdge picks the image border that orients the tie-break in
 * NearestPatchSelector. The table comes from getPatchConfig so subclasses can swap it, except in
 * findPatches and findPatchesAlt, which read the shared instance directly.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.lib.vision.barcode.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.lib.vision.barcode.internal.errors.InvalidInputException;
import com.belvovio.parser.internal.lib.vision.barcode.internal.geometry.ChainRegion;
import com.belvovio.parser.internal.lib.vision.barcode.internal.geometry.Geometry;
import com.belvovio.parser.internal.lib.vision.barcode.internal.geometry.Line;
import com.belvovio.parser.internal.lib.vision.barcode.internal.geometry.Sampling;
import com.belvovio.parser.internal.lib.vision.barcode.internal.math.MathHelper;
import com.belvovio.parser.internal.lib.vision.barcode.internal.drawing.Point2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class PatchCodeDecoder extends BaseStage {
    /**
     * Filter that keeps at most one patch; with two or more, the winner is the one whose top edge
     * makes the smallest angle with a reference direction chosen from the nearest image edge.
     */
    protected static class NearestPatchSelector implements ResultConverter.CandidateFilter {
        /**
         * Image whose width and height findNearestEdge uses as the bounds for edge distances and
         * area.
         */
        protected Bitmap imageSize;

        public NearestPatchSelector(Bitmap imageSize2) {
            this.imageSize = imageSize2;
        }

        @Override
        public List<BarcodeSymbol> applyFilter(List<BarcodeSymbol> patches) {
            List<BarcodeSymbol> results = new ArrayList<>();
            if (patches.size() <= 0) {
                return results;
            }
            if (patches.size() == 1) {
                results.addAll(patches);
                return results;
            }
            BarcodeSymbol result = patches.get(0);
            // Computed once for the whole list, so every patch is measured against the same
            // reference direction.
            int nearestEdge = PatchCodeDecoder.findNearestEdge(patches, this.imageSize);
            // Starting minimum that the first smaller angle replaces; ties keep the earlier patch
            // because the test is strict.
            double minAngle = 6.746518849119416E09;
            for (int i = 0; i < patches.size(); i++) {
                BarcodeSymbol patch = patches.get(i);
                Point2 p1 = patch.boundingRegion.topLeft;
                Point2 p2 = patch.boundingRegion.topRight;
                // This default is only kept for an edge code outside 0..3, which findNearestEdge
                // does not return.
                Point2 p3 = Point2.ZERO;
                switch (nearestEdge) {
                    // The reference point lies 100 pixels from the top-left corner: down for the
                    // top edge (0), right for the left edge (1), left for the right edge (2) and
                    // up for the bottom edge (3).
                    case 0:
                        p3 = new Point2(p1.x(), p1.y() + 100);
                        break;
                    case 1:
                        p3 = new Point2(p1.x() + 100, p1.y());
                        break;
                    case 2:
                        p3 = new Point2(p1.x() - 100, p1.y());
                        break;
                    case 3:
                        p3 = new Point2(p1.x(), p1.y() - 100);
                        break;
                }
                double angle = Geometry.angle(p1, p2, p3);
                if (angle < minAngle) {
                    result = patch;
                    minAngle = angle;
                }
            }
            results.add(result);
            return results;
        }
    }

    /**
     * Overridable hook for the pattern table used by buildPatch, getPatchName, matchPatchCode and
     * getPatchType.
     */
    protected PatchPatternTable getPatchConfig() {
        return PatchPatternTable.INSTANCE;
    }

    public PatchCodeDecoder(ScanOptions options, DecoderContext context) {
        super(options, context);
    }

    public PatchCodeDecoder(PatchCodeDecoder decoder) {
        super(decoder);
    }

    @Override
    public List<DatabarRow> findPatches(List<Sampling.Sample> row) {
        // Both row scanners use the same table, so they return the same patterns for the same row.
        return findPatchesWith(row, PatchPatternTable.INSTANCE);
    }

    @Override
    public List<DatabarRow> findPatchesAlt(List<Sampling.Sample> row) {
        return findPatchesWith(row, PatchPatternTable.INSTANCE);
    }

    @Override
    public List<BarcodeSymbol> collectPatches(List<DatabarRow> patchPatterns, Bitmap bitmap, BarcodeContext settings, ScanOptions options, DecoderContext context) {
        List<BarcodeSymbol> results = new ArrayList<>();
        options.tracker.setActive(true);
        // Pipeline order matters: candidates are gathered from the row patterns, turned into
        // symbols by Collector, then reduced by NearestPatchSelector.
        List<Candidate> patchCandidates = gatherCandidates(patchPatterns, bitmap, this, context, options.tracker);
        options.tracker.setActive(true);
        List<BarcodeSymbol> results2 = new Collector(this, patchCandidates, bitmap, settings, options, context).collect();
        options.tracker.setActive(true);
        List<BarcodeSymbol> results3 = ResultConverter.filterByDefault(results2, new NearestPatchSelector(bitmap), options.tracker);
        options.tracker.setActive(true);
        return results3;
    }

    // Returns 0..3 for the image edge (top, left, right, bottom) closest to the patches' centre,
    // or 0/1 from their average angle when the patches cover a large part of the image.
    protected static int findNearestEdge(List<BarcodeSymbol> patches, Bitmap imageSize) {
        // An empty list falls back to the left edge (1).
        if (patches.size() <= 0) {
            return 1;
        }
        double maxArea = 0.0d;
        for (int i = 0; i < patches.size(); i++) {
            maxArea = MathHelper.max(maxArea, Geometry.extent(patches.get(i).boundingRegion));
        }
        // For large patches the centre is not used: if the biggest extent reaches a quarter of the
        // image area (200000 for a 1000x800 image), orientation comes from the mean normalized
        // top-edge angle.
        if (imageSize.width * imageSize.height * 0.25d <= maxArea) {
            double avgAngle = 0.0d;
            for (int i2 = 0; i2 < patches.size(); i2++) {
                BarcodeSymbol patch = patches.get(i2);
                avgAngle += MathHelper.normalize(new Line(patch.boundingRegion.topLeft, patch.boundingRegion.topRight).angle());
            }
            // A mean below π/4 maps to the left edge (1); otherwise the result is the top edge
            // (0).
            if (avgAngle / patches.size() < 0.7853981633974483d) {
                return 1;
            }
            return 0;
        }
        long x = 0;
        long y = 0;
        for (int i3 = 0; i3 < patches.size(); i3++) {
            BarcodeSymbol patch2 = patches.get(i3);
            // Adds the four corner coordinates of each patch; dividing by four times the count
            // gives the mean corner, so two patches whose x corners sum to 400 and 800 give 1200/8
            // = 150.
            x += (long) (patch2.boundingRegion.topLeft.x() + patch2.boundingRegion.topRight.x() + patch2.boundingRegion.bottomRight.x() + patch2.boundingRegion.bottomLeft.x());
            y += (long) (patch2.boundingRegion.topLeft.y() + patch2.boundingRegion.topRight.y() + patch2.boundingRegion.bottomRight.y() + patch2.boundingRegion.bottomLeft.y());
        }
        long x2 = x / (4 * patches.size());
        long y2 = y / (4 * patches.size());
        Point2 p = new Point2((int) x2, (int) y2);
        // Edges are tried top, left, right, bottom, and each replaces the current best only when
        // strictly closer, so a tie keeps the earlier edge.
        int result = 0;
        double distance = Geometry.distanceToLine(p, new Line(new Point2(0, 0), new Point2(imageSize.width, 0)));
        double step = Geometry.distanceToLine(p, new Line(new Point2(0, 0), new Point2(0, imageSize.height)));
        if (step < distance) {
            result = 1;
            distance = step;
        }
        double step2 = Geometry.distanceToLine(p, new Line(new Point2(imageSize.width, 0), new Point2(imageSize.width, imageSize.height)));
        if (step2 < distance) {
            result = 2;
            distance = step2;
        }
        double step3 = Geometry.distanceToLine(p, new Line(new Point2(0, imageSize.height), new Point2(imageSize.width, imageSize.height)));
        if (step3 < distance) {
            result = 3;
            distance = step3;
        }
        return result;
    }

    @Override
    protected List<BarcodeSymbol> buildPatch(Candidate patch, Bitmap bitmap, BarcodeContext settings, ScanOptions options, DecoderContext context) {
        options.tracker.setActive(true);
        List<BarcodeSymbol> results = new ArrayList<>();
        // A rejected candidate yields an empty list, not an error.
        if (!isValidPatch(patch, bitmap)) {
            return results;
        }
        // A value outside 1..6 makes getPatchName throw InvalidInputException, which is not caught
        // here.
        String patchName = getPatchName(patch.value.intValue());
        BarcodeSymbol barcode = new BarcodeSymbol();
        barcode.symbology = getPatchConfig().patchType;
        // The single decoded value is kept as the only element width, and the symbol's metrics are
        // derived from this one candidate.
        barcode.elementWidths = new Integer[]{patch.value};
        barcode.displayText = "";
        barcode.text = patchName;
        barcode.moduleWidth = 0;
        List<Candidate> entries = new ArrayList<>();
        entries.add(patch);
        BarcodeUtils.fillMetrics(barcode, entries);
        results.add(barcode);
        options.tracker.setActive(true);
        return results;
    }

    protected String getPatchName(int index) {
        // Values 1..6 map to names at indices 0..5 of the table.
        if (index >= 1 && 6 >= index) {
            return getPatchConfig().patchNames[index - 1];
        }
        throw new InvalidInputException("Incorrect value of Patch code.");
    }

    protected boolean isValidPatch(Candidate patch, Bitmap bitmap) {
        // Thresholds: the score must be at least 1.85 and the confidence at least 0.85.
        if (patch.score < 1.85d) {
            return false;
        }
        if (patch.confidence < 0.85d) {
            return false;
        }
        ChainRegion region = GeometryUtil.buildRegion(patch.startPoint, patch.endPoint);
        // The region must be tall: its left side must be at least 1.5 times its top side, so a
        // 20-pixel-wide region needs a 30-pixel left side.
        if (Geometry.distance(region.topLeft, region.bottomLeft) < Geometry.distance(region.topLeft, region.topRight) * 1.5d) {
            return false;
        }
        // Both checks must pass; the first result is returned only once the second check succeeds.
        boolean result = CandidateChecks.check(patch, bitmap, false, 8, 0);
        if (!CandidateChecks.check(patch, bitmap, true, 8, 0)) {
            return false;
        }
        return result;
    }

    @Override
    protected Result matchPatchCode(int confidence, int start) {
        boolean found = false;
        int index = -1;
        // Groups are tried in their stored order, and the first match wins.
        Iterator it = getPatchConfig().context.groupsByLength.iterator();
        while (true) {
            if (it.hasNext()) {
                PatternGroup group = (PatternGroup) it.next();
                // The one-element array acts as an out-parameter through which matchAt reports the
                // index of the matching pattern.
                Integer[] tmp = {index};
                found = group.matcher.matchAt(start, tmp);
                index = tmp[0];
                if (found) {
                    break;
                }
            } else {
                break;
            }
        }
        // If no group matches at start, the result is null rather than an exception.
        if (!found) {
            return null;
        }
        return new Result(BarcodeFormat.PATCH_CODE, getPatchConfig().context.patterns.get(index).text);
    }

    @Override
    protected BarcodeType getPatchType() {
        return getPatchConfig().patchType;
    }

    @Override
    public boolean isSupported(BarcodeContext settings) {
        return settings.contains(BarcodeFormat.PATCH_CODE);
    }

    @Override
    protected List<BarcodeReaderBase> createResultList(BarcodeContext settings) {
        return new ArrayList<>();
    }

    @Override
    public DecoderFactory copy() {
        // The copy goes through the copy constructor, which hands this decoder to the base stage.
        return new PatchCodeDecoder(this);
    }
}
