/*
 * Finds and decodes linear barcodes in a bitmap. Candidate points are either found here or
 * supplied by the caller. Each candidate point is grown into a square search area by scanning
 * edges along its sides. Four line detectors then collect segments inside that area, and each
 * segment becomes a Barcode whose content is turned into text. Text passing the checksum test for
 * rI or rN is reported in that format, and anything else as qX. The bitmap, the fixed threshold
 * and the cancel token are shared by every step, and cancellation is polled between steps.
 */
package com.belvovio.parser.internal.c.a.b.internal.barcodedetection;

import com.belvovio.parser.internal.engine.imaging.barcode.internal.filter.PathToElement;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.filter.StringList;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.c.a.b.internal.checksum.Checksum;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.search.CandidateFinder;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.raster.Bitmap;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.collections.Crossings;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.geometry.RegionGeometry;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.regions.ChainRegion;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.util.IntCompare;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.util.MathHelper;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.util.StringUtil;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.drawing.Point2;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.drawing.Rectangle3;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.detection.DetectorParams;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.linedetection.LineDetector;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.linedetection.ProfileDetector;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.detection.ProjectionDetector;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.detection.RunDetector;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.detection.ScanlineDetector;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.shapes.Group;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.shapes.Segment;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.linear.Barcode;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.linear.BarcodeResult;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.linear.Candidate;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.linear.ContentExtractor;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.linear.EdgeScanner;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.numeric.ArrayTypes;

import java.util.ArrayList;

/**
 * Subclasses override only detect to change how candidates are found, then hand them to the shared
 * decodeCandidates.
 */
public class BarcodeDetector {

    protected Bitmap bitmap;

    /**
     * Grey level splitting dark from light pixels; findSearchArea compares the low byte of a pixel
     * with it, so levels below 128 count as dark.
     */
    protected final int threshold;

    /**
     * Polled with checkCancelled(true) before each candidate, each barcode, each detector and each
     * growth step of the search square.
     */
    protected CancelToken progress;

    protected BarcodeContext options;

    public BarcodeDetector(Bitmap bitmap, CancelToken cancelToken, BarcodeContext barcodeOptions) {
        this.bitmap = bitmap;
        this.threshold = 128;
        this.progress = cancelToken;
        this.options = barcodeOptions;
    }

    /**
     * An empty candidate list returns a fresh empty list without polling cancellation a second
     * time.
     */
    public java.util.List<BarcodeResult> detect(PathToElement region) {
        CandidateFinder searcher = new CandidateFinder(this.bitmap, this.threshold, this.progress);
        java.util.List<Candidate> candidates = searcher.find(region);
        if (candidates.size() == 0)
            return new ArrayList<BarcodeResult>();

        this.progress.checkCancelled(true);
        return decodeCandidates(candidates);
    }

    /**
     * Entry point for candidates found elsewhere; it skips the search and goes straight to
     * decoding, with the same empty-list shortcut as detect.
     */
    public java.util.List<BarcodeResult> detectFromCandidates(java.util.List<Candidate> candidates) {
        if (candidates.size() == 0)
            return new ArrayList<BarcodeResult>();

        return decodeCandidates(candidates);
    }

    /**
     * Candidates already marked done are skipped, so passing the same list again only decodes
     * those that produced nothing before. A RuntimeException while turning one barcode into a
     * result drops only that barcode; the rest of the candidate's barcodes are still tried.
     */
    protected final java.util.List<BarcodeResult> decodeCandidates(java.util.List<Candidate> candidates) {
        java.util.List<BarcodeResult> results = new java.util.ArrayList<BarcodeResult>();
        for (Candidate candidate : candidates) {
            this.progress.checkCancelled(true);
            if (candidate.isDone())
                continue;

            java.util.List<Barcode> barcodes = extractCandidates(candidate);

            // Removes duplicates: a barcode is dropped when a kept one has a matching quad and the
            // same index, so the first of such a pair survives. A null entry never counts as a
            // duplicate and is kept; it then throws below and lands in the catch.
            java.util.List<Barcode> filtered = new java.util.ArrayList<Barcode>();
            for (int sy = 0; sy < barcodes.size(); sy++) {
                boolean ignore = false;
                for (Barcode other : filtered) {
                    if (barcodes.get(sy) != null &&
                            barcodes.get(sy).getQuad().matches(other.getQuad()) && barcodes.get(sy).getIndex() == other.getIndex()) {
                        ignore = true;
                        break;
                    }
                }

                if (!ignore) {
                    filtered.add(barcodes.get(sy));
                }
            }

            barcodes = filtered;

            // With no barcodes the candidate stays not done and can be tried again in a later
            // call.
            if (barcodes.size() == 0) continue;

            for (Barcode barcode : barcodes) {
                this.progress.checkCancelled(true);
                try {
                    String strValue = "";
                    if (barcode.isNumeric()) {
                        strValue = IntCompare.toText(barcode.getNumber());
                    }
                    else {
                        strValue = StringList.decode(ContentExtractor.extract(barcode));
                    }

                    // Values that are null or blank after trimming produce no result.
                    if (strValue == null || "".equals(StringUtil.trim(strValue))) {
                        continue;
                    }

                    BarcodeResult priorityResult = null;
                    // The rI test runs the checksum over every character except the last and
                    // requires the checksum's first character to equal that last one. For a
                    // 10-character value, the checksum covers characters 0 to 8 and is compared
                    // with character 9.
                    if (this.options.isEnabled(BarcodeFormat.rI))
                    {
                        String sumCode = new Checksum(StringUtil.substring(strValue, 0, strValue.length() - 1)).compute();
                        Character sum = Character.valueOf(strValue.charAt(strValue.length() - 1));
                        if (sumCode != null && sumCode.charAt(0) == sum.charValue() && StringUtil.startsWith(strValue, "")) {
                            priorityResult = new BarcodeResult(BarcodeFormat.rI, strValue);
                        }
                    }
                    // The rN test runs after the rI test, so when both pass the rN result replaces
                    // the rI one. When the value carries the start and end markers, the checked
                    // part starts 7 characters in and is 9 characters shorter. For a 20-character
                    // value that gives offset 7 and length 11, and character 17 is the checksum
                    // digit. An index error from a value too short for these positions is a
                    // RuntimeException and drops the barcode.
                    if (this.options.isEnabled(BarcodeFormat.rN))
                    {
                        int offset = 0;
                        int strValueLength = strValue.length();
                        if (StringUtil.startsWith(strValue, "") && StringUtil.endsWith(strValue, "")) {
                            offset += 7;
                            strValueLength -= 9;
                        }

                        String sumCode = new Checksum(StringUtil.substring(strValue, offset, strValueLength - 1)).compute();
                        Character sum = Character.valueOf(strValue.charAt(offset + strValueLength - 1));
                        if (strValueLength >= 4 && sumCode != null && sumCode.charAt(0) == sum.charValue() && "".equals(StringUtil.substring(strValue, offset, 2))) {
                            priorityResult = new BarcodeResult(BarcodeFormat.rN, strValue);
                        }
                    }

                    BarcodeResult result;
                    if (priorityResult != null) {
                        result = priorityResult;

                    }
                    else
                    {
                        // Values passing neither checksum test, or whose format is disabled, fall
                        // back to qX.
                        result = new BarcodeResult(BarcodeFormat.qX, strValue);
                    }

                    // The region is the corner quad reordered by the snapped rotation. The bounds
                    // are taken from that reordered region, and the score is the highest detector
                    // score found in extractCandidates.
                    result.region = rotateCorners(barcode.getCorners(), barcode.getRotation());
                    result.bounds = RegionGeometry.boundsOf(result.region);
                    result.score = barcode.getConfidence();

                    results.add(result);

                    // The candidate is marked done after its first result, but the loop keeps
                    // going, so one candidate can still yield several results.
                    candidate.setDone(true);
                }
                catch (RuntimeException barcodeException)
                {
                    continue;
                }

            }
        }

        return results;
    }

    /**
     * Snaps the angle to the nearest of 0, 90, 180 or 270 by plain absolute difference, keeping
     * the earlier value on a tie because the test is strict. For example, 200 gives differences
     * 200, 110, 20 and 70, so 180 is chosen. 45 ties between 0 and 90 and keeps 0. There is no
     * wrap-around, so 350 gives differences 350, 260, 170 and 80 and becomes 270, not 0.
     */
    private ChainRegion rotateCorners(Group corners, float angle) {
        int[] candidates = new int[] { 0, 90, 180, 270 };
        int result = candidates[0];
        float min = MathHelper.abs(candidates[0] - angle);

        for (int i = 0; i < candidates.length; i++)
        {
            float diff = MathHelper.abs(candidates[i] - angle);
            if (diff < min) {
                result = candidates[i];
                min = diff;
            }
        }

        // Each quarter turn moves the starting corner one step further along the clockwise order
        // topLeft, topRight, bottomRight, bottomLeft, while the corners keep that cyclic order.
        switch (result)
        {
            case 0:
                return new ChainRegion(corners.topLeft, corners.topRight, corners.bottomRight, corners.bottomLeft);
            case 90:
                return new ChainRegion(corners.topRight, corners.bottomRight, corners.bottomLeft, corners.topLeft);
            case 180:
                return new ChainRegion(corners.bottomRight, corners.bottomLeft, corners.topLeft, corners.topRight);
            case 270:
                return new ChainRegion(corners.bottomLeft, corners.topLeft, corners.topRight, corners.bottomRight);
            default:
                return new ChainRegion(corners.topLeft, corners.topRight, corners.bottomRight, corners.bottomLeft);
        }
    }

    /**
     * Returns an empty list when no search area is found. Otherwise all four detectors run on the
     * same area and their segments are pooled. Every Barcode built from a segment gets the same
     * confidence: the highest score any detector reported, or 0 if none was positive.
     */
    private java.util.List<Barcode> extractCandidates(Candidate candidate) {
        java.util.List<Barcode> linearCandidates = new java.util.ArrayList<Barcode>();

        DetectorParams lines = findSearchArea(candidate);
        if (lines == null)
            return linearCandidates;

        Group corners = lines.getBounds();

        java.util.List<Segment> allLines = new java.util.ArrayList<Segment>();
        float confidence = 0;

        this.progress.checkCancelled(true);

        java.util.List<LineDetector> detectors = new java.util.ArrayList<LineDetector>();
        detectors.add(new ProfileDetector(this.bitmap, this.threshold));
        detectors.add(new ProjectionDetector(this.bitmap, this.threshold));
        detectors.add(new RunDetector(this.bitmap, this.threshold));
        detectors.add(new ScanlineDetector(this.bitmap, this.threshold, candidate.getDirection()));

        for (LineDetector detector : detectors) {
            this.progress.checkCancelled(true);
            Iterable<Segment> foundLines = detector.detect(lines, this.progress);
            // The score is read after detect, since it reflects the run that just finished.
            if (confidence < detector.getScore()) {
                confidence = detector.getScore();
            }

            for (Segment foundLine : foundLines) {
                allLines.add(foundLine);
            }
        }
        this.progress.checkCancelled(true);

        for (Segment line : allLines) {
            if (line == null)
                continue;

            try {
                // A segment the Barcode constructor rejects with a RuntimeException is skipped,
                // and the other segments are still used.
                Barcode barcode = new Barcode(line, candidate.getDirection(), corners, confidence);
                linearCandidates.add(barcode);
            }
            catch (RuntimeException e)
            {
                continue;
            }
        }

        return linearCandidates;
    }

    /**
     * Returns null only when the growing square exceeds its size limit. Otherwise it fits a box
     * around the pattern in four stages. A square grows from the candidate point until its sides
     * run over plain background. The box is then shifted toward the side where the pattern reaches
     * farther from the point. Finally each side is slid inward until it touches the pattern.
     */
    private DetectorParams findSearchArea(Candidate candidate) {
        int qrModuleNum = 151;
        int splitNum = 2;

        float lineWidth = EdgeScanner.estimateModule(candidate.getPoint().copy(), this.bitmap, this.threshold);
        // The line count is the rounded module width, raised by one when the second rounding of
        // width plus 0.5 comes out larger.
        int lineNumInFinder = ArrayTypes.roundToInt(lineWidth, 13);
        int minUnit = ArrayTypes.roundToInt(lineWidth + 0.5d, 14);
        if (minUnit > lineNumInFinder)
            lineNumInFinder++;

        // Number of consecutive growth steps that must look like plain background of one colour
        // before the square stops growing.
        int canBeOutsideOfQr = 3;
        int canBeOutsideOfQrCount = 0;
        // Colour of the current background streak, 0 or 255, or -1 before any streak starts; it is
        // stored later through setCellHeight.
        int outWhite = -1;

        Point2 center = candidate.getPoint().copy();
        // Starting half side: for a line count of 3 it is 18 when the direction is 0 and 24
        // otherwise, with a limit of 453 in both cases.
        int scaleFactor = candidate.getDirection() == 0 ? 6 : 8;
        int halfSize = lineNumInFinder * scaleFactor;
        int fullSize = halfSize;
        int maxSize = qrModuleNum * lineNumInFinder;

        while (true)
        {
            this.progress.checkCancelled(true);

            Point2 leftTop = new Point2(center.getX() - halfSize, center.getY() - halfSize);
            Point2 rightTop = new Point2(center.getX() + halfSize, center.getY() - halfSize);
            Point2 rightBottom = new Point2(center.getX() + halfSize, center.getY() + halfSize);
            Point2 leftBottom = new Point2(center.getX() - halfSize, center.getY() + halfSize);

            if (halfSize > maxSize) {
                halfSize = -1;
                break;
            }

            // Stopping here keeps the square at its current size; only a coordinate exactly equal
            // to zero triggers this.
            if (leftTop.getX() == 0 || leftTop.getY() == 0 ||
                    rightTop.getX() == 0 || rightTop.getY() == 0 ||
                    rightBottom.getX() == 0 || rightBottom.getY() == 0 ||
                    leftBottom.getX() == 0 || leftBottom.getY() == 0)
            {
                // a corner reached coordinate zero
                fullSize = halfSize;
                break;
            }

            Rectangle3 bounds = new Rectangle3(0, 0, this.bitmap.width, this.bitmap.height);

            Crossings topLine = EdgeScanner.scanBetween(leftTop, rightTop, this.threshold, this.bitmap);
            Crossings rightLine = EdgeScanner.scanBetween(rightTop, rightBottom, this.threshold, this.bitmap);
            Crossings leftLine = EdgeScanner.scanBetween(leftBottom, leftTop, this.threshold, this.bitmap);

            // Only the top, right and left sides are scanned; a side with at most two crossings
            // counts as flat.
            boolean topFlat = topLine.size() <= 2;
            boolean rightFlat = rightLine.size() <= 2;
            boolean leftFlat = leftLine.size() <= 2;
            if (topFlat && rightFlat && leftFlat)
            {
                // few edges on three sides: count how long the square stays on one background colour
                int color = (this.bitmap.getPixel(leftTop) & 0xff) < this.threshold ? 0 : 255;
                if (outWhite != color)
                {
                    outWhite = color;
                    canBeOutsideOfQrCount = 1;
                    // fullSize remembers the half side at which the current streak began, so the
                    // box ends at the start of the background rather than three steps past it.
                    fullSize = halfSize;
                }
                else
                {
                    canBeOutsideOfQrCount++;
                }
            }
            else
            {
                canBeOutsideOfQrCount = 0;
            }

            // Example: a white streak flat at half sides 30, 31 and 32 reaches the count of 3 at
            // 32. fullSize is then 30 minus 2, which is 28.
            if (canBeOutsideOfQrCount == canBeOutsideOfQr)
            {
                fullSize -= 2;
                break;
            }

            halfSize++;
        }

        if (halfSize == -1)
            return null;

        // The plain square, clamped to the bitmap, is kept separately and stored as the extent.
        Group bounds = new Group();
        int left1 = Math.max(0, center.getX() - fullSize);
        int top1 = Math.max(0, center.getY() - fullSize);
        int right1 = Math.min(this.bitmap.width - 1, center.getX() + fullSize);
        int bottom1 = Math.min(this.bitmap.height - 1, center.getY() + fullSize);

        bounds.topLeft = new Point2(left1, top1);
        bounds.bottomLeft = new Point2(left1, bottom1);
        bounds.topRight = new Point2(right1, top1);
        bounds.bottomRight = new Point2(right1, bottom1);

        int outsideData = 1;
        int leftOffset = fullSize;
        int rightOffset = fullSize;
        int topOffset = fullSize;
        int bottomOffset = fullSize;

        Point2 minPoint = EdgeScanner.findEdge(candidate.getPoint().copy(), 0, this.bitmap, this.threshold).getPoint();
        Point2 maxPoint = EdgeScanner.findEdge(candidate.getPoint().copy(), 2, this.bitmap, this.threshold).getPoint();
        // Compares how far the edge found in direction 2 lies from the candidate point with how
        // far the edge in direction 0 lies. If the point sits at x 100, with edges at 90 and 115,
        // the distances are 15 and 10, so the right offset grows by 5.
        if (maxPoint.getX() - candidate.getPoint().getX() > candidate.getPoint().getX() - minPoint.getX())
        {
            Crossings result = EdgeScanner.scanBetween(new Point2(center.getX() - leftOffset, center.getY() - topOffset),
                    new Point2(center.getX() - leftOffset, center.getY() + bottomOffset), -1, this.bitmap);
            // When the opposite side crosses exactly one edge in this scan, it is pulled in by one
            // pixel.
            if (result.size() == 1)
                leftOffset -= outsideData;

            rightOffset += maxPoint.getX() - candidate.getPoint().getX() - (candidate.getPoint().getX() - minPoint.getX());

        }
        else
        {
            Crossings result = EdgeScanner.scanBetween(new Point2(center.getX() + rightOffset, center.getY() - topOffset),
                    new Point2(center.getX() + rightOffset, center.getY() + bottomOffset), -1, this.bitmap);
            if (result.size() == 1)
                rightOffset -= outsideData;

            // The same signed difference is added here, but in this branch it is zero or negative,
            // so the left side shrinks or stays.
            leftOffset += maxPoint.getX() - candidate.getPoint().getX() - (candidate.getPoint().getX() - minPoint.getX());

        }

        minPoint = EdgeScanner.findEdge(candidate.getPoint().copy(), 1, this.bitmap, this.threshold).getPoint();
        maxPoint = EdgeScanner.findEdge(candidate.getPoint().copy(), 3, this.bitmap, this.threshold).getPoint();
        // The same adjustment is made vertically with directions 1 and 3. A farther edge below
        // grows the bottom offset; otherwise the top offset receives a zero or negative change.
        if (maxPoint.getY() - candidate.getPoint().getY() > candidate.getPoint().getY() - minPoint.getY())
        {
            Crossings result = EdgeScanner.scanBetween(new Point2(center.getX() - leftOffset, center.getY() + bottomOffset),
                    new Point2(center.getX() + rightOffset, center.getY() + bottomOffset), -1, this.bitmap);
            if (result.size() == 1)
                bottomOffset -= outsideData;

            bottomOffset += maxPoint.getY() - candidate.getPoint().getY() - (candidate.getPoint().getY() - minPoint.getY());

        }
        else
        {
            Crossings result = EdgeScanner.scanBetween(new Point2(center.getX() - leftOffset, center.getY() - topOffset),
                    new Point2(center.getX() + rightOffset, center.getY() - topOffset), -1, this.bitmap);
            if (result.size() == 1)
                topOffset -= outsideData;

            topOffset += maxPoint.getY() - candidate.getPoint().getY() - (candidate.getPoint().getY() - minPoint.getY());

        }

        Group finderBounds = new Group();

        finderBounds.topLeft = new Point2(center.getX() - leftOffset, center.getY() - topOffset);
        finderBounds.bottomLeft = new Point2(center.getX() - leftOffset, center.getY() + bottomOffset);
        finderBounds.topRight = new Point2(center.getX() + rightOffset, center.getY() - topOffset);
        finderBounds.bottomRight = new Point2(center.getX() + rightOffset, center.getY() + bottomOffset);

        // correct the bounds position until no side moves any more
        boolean exit = true;
        // Passes repeat while the left, right or top side moved. Each side stops at the first line
        // that crosses at least splitNum edges, so a second pass finds them already in place and
        // the loop ends.
        while (exit)
        {
            exit = false;

            // move the left side inwards
            while (finderBounds.topLeft.getX() < this.bitmap.width &&
                    EdgeScanner.scanBetween(finderBounds.topLeft, finderBounds.bottomLeft.copy(), this.threshold, this.bitmap).size() < splitNum)
            {
                finderBounds.topLeft.setX(finderBounds.topLeft.getX() + 1);
                finderBounds.bottomLeft.setX(finderBounds.bottomLeft.getX() + 1);
                exit = true;
            }

            // move the right side inwards
            while (finderBounds.topRight.getX() > 0 &&
                    EdgeScanner.scanBetween(finderBounds.topRight, finderBounds.bottomRight, this.threshold, this.bitmap).size() < splitNum)
            {
                finderBounds.topRight.setX(finderBounds.topRight.getX() - 1);
                finderBounds.bottomRight.setX(finderBounds.bottomRight.getX() - 1);
                exit = true;
            }
            // Widens left and right by one pixel so the top and bottom scans also cover the
            // columns just outside the fitted sides. The narrowing after the bottom fit undoes
            // this.
            finderBounds.topLeft.setX(finderBounds.topLeft.getX() - 1);
            finderBounds.bottomLeft.setX(finderBounds.bottomLeft.getX() - 1);
            finderBounds.topRight.setX(finderBounds.topRight.getX() + 1);
            finderBounds.bottomRight.setX(finderBounds.bottomRight.getX() + 1);

            // move the top side down
            while (finderBounds.topLeft.getY() < this.bitmap.height &&
                    EdgeScanner.scanBetween(finderBounds.topLeft, finderBounds.topRight, this.threshold, this.bitmap).size() < splitNum)
            {
                finderBounds.topLeft.setY(finderBounds.topLeft.getY() + 1);
                finderBounds.topRight.setY(finderBounds.topRight.getY() + 1);
                exit = true;
            }

            // place the bottom at the average of the other offsets, then move it up
            int order = (center.getX() - finderBounds.topLeft.getX() + finderBounds.topRight.getX() - center.getX() + center.getY() - finderBounds.topLeft.getY()) / 3;
            finderBounds.bottomLeft.setY(center.getY() + order + 1);
            finderBounds.bottomRight.setY(center.getY() + order + 1);
            while (finderBounds.bottomLeft.getY() > 0 &&
                    EdgeScanner.scanBetween(finderBounds.bottomLeft, finderBounds.bottomRight, this.threshold, this.bitmap).size() < splitNum)
            {
                finderBounds.bottomLeft.setY(finderBounds.bottomLeft.getY() - 1);
                finderBounds.bottomRight.setY(finderBounds.bottomRight.getY() - 1);
            }

            finderBounds.topLeft.setX(finderBounds.topLeft.getX() + 1);
            finderBounds.bottomLeft.setX(finderBounds.bottomLeft.getX() + 1);
            finderBounds.topRight.setX(finderBounds.topRight.getX() - 1);
            finderBounds.bottomRight.setX(finderBounds.bottomRight.getX() - 1);
        }

        // The fitted box goes into the bounds and the clamped square into the extent, together
        // with the module width, the background colour and the line count.
        DetectorParams info = new DetectorParams();
        info.setLineWidth(lineWidth);
        info.setCellHeight(outWhite);
        info.setLineCount(lineNumInFinder);
        info.setBounds(finderBounds);
        info.setExtent(bounds);

        return info;
    }

}
