/*
 * Runs the stacked-profile recognition stage, which produces at most one decoded result per input.
 * recognizeCandidates scans row segments, hands them to a Runner, and narrows the decoded contexts
 * with NearestSelector, polling cancellation between stages. Each candidate must pass the
 * confidence, geometry, edge, coverage and row-quality tests in isValidCandidate before
 * buildResult turns it into a DecodeContext. The profile's type is shared by symbolType and
 * buildResult.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.imaging.Bitmap;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.geometry.BitUtils;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.geometry.ChainRegion;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.geometry.Geometry;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.geometry.Line;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.util.IntCompare;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.util.MathHelper;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.drawing.Point2;
import java.util.ArrayList;
import java.util.List;

class LineFilterStage extends BaseStage {
    protected Rss14StackedConfig profile() {
        return Rss14StackedConfig.instance;
    }

    /**
     * Both scan entry points run the same scan with the shared profile.
     */
    @Override
    public List<DatabarRow> scanCandidates(List<BitUtils.Sample> rows) {
        return scanCandidates(rows, Rss14StackedConfig.instance);
    }

    @Override
    public List<DatabarRow> scanPrimary(List<BitUtils.Sample> rows) {
        return scanCandidates(rows, Rss14StackedConfig.instance);
    }

    @Override
    public List<DecodeContext> recognizeCandidates(
            List<DatabarRow> rows,
            Bitmap bmp,
            BarcodeContext ctx,
            ScanOptions ops,
            DatabarOptions dbOps
    ) {
        List<DecodeContext> col = new ArrayList<>();
        ops.tracker.checkCancelled(true);

        List<DatabarSegment> segments = scanSegments(rows, bmp, this, dbOps, ops.tracker);
        ops.tracker.checkCancelled(true);

        Runner engine = new Runner(this, segments, bmp, ctx, ops, dbOps);
        col = engine.run();
        ops.tracker.checkCancelled(true);

        NearestSelector sel = new NearestSelector();
        col = ResultConverter.filterByDefault(col, sel, ops.tracker);
        ops.tracker.checkCancelled(true);

        return col;
    }

    /**
     * Empty input returns an empty list and a single item is returned as it is. Otherwise the item
     * whose p1→p2 direction makes the smallest angle is kept. That angle is measured at p1 against
     * a point 100 units along x, or along y when the dominant orientation is 0. The strict
     * comparison keeps the earliest item when angles tie.
     */
    protected static class NearestSelector implements ResultConverter.CandidateFilter {
        @Override
        public List<DecodeContext> applyFilter(List<DecodeContext> input) {
            List<DecodeContext> col = new ArrayList<>();
            if (input.size() <= 0) {
                return col;
            }

            if (input.size() == 1) {
                col.addAll(input);
                return col;
            }

            int ori = dominantOrientation(input);
            DecodeContext best = input.get(0);
            double minRot = 6.746518849119416E09;

            for (int i = 0; i < input.size(); i++) {
                DecodeContext ritm = input.get(i);
                Point2 startPt = ritm.boundingRegion.p1;
                Point2 endPt = ritm.boundingRegion.p2;

                Point2 ziroPt = Point2.ORIGIN;
                Point2 baseStart;

                switch (ori) {
                    case 1:
                        baseStart = new Point2(startPt.getX() + 100, startPt.getY());
                        break;

                    case 0:
                        baseStart = new Point2(startPt.getX(), startPt.getY() + 100);
                        break;

                    default:
                        baseStart = new Point2(startPt.getX() + 100, startPt.getY());
                        break;
                }

                double rad = Geometry.angleAt(startPt, endPt, baseStart);
                if (rad < minRot) {
                    minRot = rad;
                    best = ritm;
                }
            }

            col.add(best);
            return col;
        }
    }

    /**
     * Averages the direction angles of all bounding lines and returns 1 when the mean is below
     * π/4, otherwise 0. An empty list averages to NaN and returns 0.
     */
    protected static int dominantOrientation(List<DecodeContext> items) {
        int horiz = 1;
        int vert = 0;

        double total = 0;
        for (int i = 0; i < items.size(); i++) {
            DecodeContext item = items.get(i);
            Line line = new Line(item.boundingRegion.p1, item.boundingRegion.p2);
            double ang = MathHelper.angleOf(line.direction());
            total += ang;
        }

        double meanAng = total / items.size();
        double div = 0.7853981633974483;

        if (meanAng < div) {
            return horiz;
        } else {
            return vert;
        }
    }

    @Override
    protected List<DecodeContext> buildResult(
            Candidate candidate,
            Bitmap bmp,
            BarcodeContext ctx,
            ScanOptions ops,
            DatabarOptions dbOps
    ) {
        ops.tracker.checkCancelled(true);
        List<DecodeContext> rslt = new ArrayList<>();

        if (!isValidCandidate(candidate, bmp, ops.tracker)) {
            return rslt;
        }

        // The output text and elementWidths both come straight from the candidate's integer value.
        // displayText stays empty and moduleWidth stays 0, and the remaining metrics come from
        // fillMetrics.
        String txt = IntCompare.toText(candidate.value);
        DecodeContext ctx0 = new DecodeContext();
        ctx0.symbology = profile().type;
        ctx0.elementWidths = new Integer[] { candidate.value };
        ctx0.displayText = "";
        ctx0.text = txt;
        ctx0.moduleWidth = 0;

        List<Candidate> srcs = new ArrayList<>();
        srcs.add(candidate);
        BarcodeUtils.fillMetrics(ctx0, srcs);
        rslt.add(ctx0);

        ops.tracker.checkCancelled(true);
        return rslt;
    }

    /**
     * The tests reject a candidate in order. They cover: confidence below 0.8, a p1→p4 length
     * under 7× the width, a failed check on either edge, a small region with short text, a small
     * value with low confidence, and sparse rows.
     */
    protected boolean isValidCandidate(Candidate candidate, Bitmap bmp, CancelToken trk) {
        trk.checkCancelled(true);

        if (candidate.confidence < 0.8) {
            return false;
        }

        ChainRegion reg = GeometryUtil.regionOf(candidate.leftEdge, candidate.rightEdge);
        double len = Geometry.distance(reg.p1, reg.p4);
        if (len < candidate.width * 7.0) {
            return false;
        }

        boolean firstCheck = CandidateChecks.checkEdges(candidate, bmp, false, 8, 0);
        boolean secondCheck = CandidateChecks.checkEdges(candidate, bmp, true, 8, 0);
        if (!firstCheck || !secondCheck) {
            return false;
        }

        double canvasSize = bmp.width * bmp.height;
        double area = Geometry.area(reg);
        double cov = 1;
        // A zero-size bitmap keeps coverage at 1, so neither coverage rule can reject the
        // candidate.
        if (0 != canvasSize) {
            cov = area / canvasSize;
        }

        String valTxt = IntCompare.toText(candidate.value);
        if (cov < 0.05 && area < 1000 * 1.0 && valTxt.length() < 4 && candidate.confidence < 0.9) {
            return false;
        }

        if (candidate.value < 128 && candidate.confidence < 0.9 && cov < 0.2) {
            return false;
        }

        // This applies only to candidates with fewer than 40 rows. For example, 20 valid rows out
        // of 30 give 0.667, which is below 0.7, so the candidate is rejected.
        if (candidate.rows.size() < 40
                && countValid(candidate.rows, bmp, trk) / MathHelper.max(candidate.rows.size(), 1.0) < 0.7) {
            return false;
        }

        trk.checkCancelled(true);
        return true;
    }

    @Override
    protected BarcodeType symbolType() {
        return profile().type;
    }

    @Override
    protected List<BarcodeReaderBase> emptyPatterns(BarcodeContext ctx) {
        return new ArrayList<BarcodeReaderBase>();
    }

    @Override
    public boolean supports(BarcodeContext ctx) {
        return ctx.contains(BarcodeFormat.DEFAULT);
    }

    /**
     * Reads val from its lowest bit upward. A 0 bit at position b adds 1<<(count-b) and a 1 bit
     * adds 1<<(count-b-1). Shift binds tighter than & and looser than -. So count=2 and val=1 give
     * 2 + 2 = 4.
     */
    @Override
    protected Encoded encodeBits(int count, int val) {
        int res = 0;
        for (int b = 0; b < count; b++) {
            int bit = val >> b & 1;
            if (0 == bit) {
                int pos = count - b;
                res = res + (1 << pos);
            } else {
                res = res + (1 << count - b - 1);
            }
        }

        return new Encoded(BarcodeFormat.DEFAULT, res);
    }

    public LineFilterStage(ScanOptions ops, DatabarOptions dbOps) {
        super(ops, dbOps);
    }

    /**
     * Builds an independent stage through the copy constructor, which passes the source stage on
     * to BaseStage.
     */
    @Override
    public CandidateCopier copy() {
        return new LineFilterStage(this);
    }

    public LineFilterStage(LineFilterStage rc) {
        super(rc);
    }
}
