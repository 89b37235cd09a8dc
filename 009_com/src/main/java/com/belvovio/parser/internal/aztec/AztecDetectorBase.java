/*
 * Holds the scan logic shared by the Aztec detectors: a bitmap, a darkness threshold and a cancel
 * token polled in every loop. detect walks segments from a PathToElement and turns each into an
 * IntList whose entries are used as run lengths. It hands each list to scanFinderPatterns, which
 * looks for 11-run or 7-run windows of even runs around a dark centre. Each candidate is then
 * confirmed by re-measuring it along horizontal, both diagonal and vertical lines through it.
 * Accepted patterns go into one shared list, which removeDuplicates thins by position and mode;
 * computeCenter and flagPairs serve subclasses that refine positions or mark neighbouring mode 0
 * and mode 1 patterns.
 */
package com.belvovio.parser.internal.aztec;

import com.belvovio.parser.internal.c.a.b.internal.eee.Bitmap;
import com.belvovio.parser.internal.c.a.b.internal.gge.IntList;
import com.belvovio.parser.internal.c.a.b.internal.gge.Stats;
import com.belvovio.parser.internal.barcode.filter.RangeProvider;
import com.belvovio.parser.internal.barcode.filter.PathToElement;
import com.belvovio.parser.internal.c.a.b.internal.rr.Geometry;
import com.belvovio.parser.internal.c.a.b.internal.sst.Point2;
import com.belvovio.parser.internal.c.a.b.internal.zz.AztecPattern;
import com.belvovio.parser.internal.c.a.b.internal.zz.CcittReader;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.c.a.b.internal.rrt.MathHelper;
import com.belvovio.parser.internal.c.a.b.internal.ii.Validator;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/// <summary>
/// Aztec pattern detection algorithm.
/// </summary>
public class AztecDetectorBase {
    /**
     * Gray levels are masked to 0–255 with & 0xFF; a value below this threshold is classed as dark
     * (0) and any other value as light (255).
     */
    protected final int threshold;
    /**
     * Image read by every scan; its width and height also bound the scan lines and give subclasses
     * the image centre.
     */
    protected Bitmap matrix;

    /**
     * Polled with checkCancelled(true) at the top of each loop over segments, run positions and
     * patterns.
     */
    protected CancelToken progress;
    /// <summary>
    /// Initializes a new instance of the <see cref="AztecDetectorBase"/> class.
    /// </summary>
    /// <param name="bitmap">The matrix.</param>
    /// <param name="threshold">The threshold.</param>
    public AztecDetectorBase(Bitmap bitmap, int threshold, CancelToken progress) {
        this.matrix = bitmap;
        this.threshold = threshold;
        this.progress = progress;
    }

    /// <summary>
    /// Detects aztec patterns in the image.
    /// </summary>
    /// <param name="walker">The walker.</param>
    /// <returns>Aztec patterns in the specified image.</returns>
    public List<AztecPattern> detect(PathToElement walker) {
        // Each segment is scanned from its first run. Results from all segments are collected
        // first, and only then are near copies of the same mode dropped.
        List<AztecPattern> patterns = new ArrayList<AztecPattern>();
        while (walker.hasNext()) {
            this.progress.checkCancelled(true);

            RangeProvider segment = walker.nextSegment();
            IntList line = Validator.getLine(this.matrix, segment.getStartPoint(), segment.getEndPoint());
            this.scanFinderPatterns(line, 0, segment, patterns);
        }

        return this.removeDuplicates(patterns, true);
    }

    /// <summary>
    /// Scans the line and finds finder patterns.
    /// </summary>
    /// <param name="line">The line.</param>
    /// <param name="index">The index.</param>
    /// <param name="segment">The segment.</param>
    /// <param name="patterns">The patterns.</param>
    /**
     * <summary>
     * Scans the line and finds finder patterns.
     * </summary>
     * <param name="line">The line.</param>
     * <param name="index">The index.</param>
     * <param name="segment">The segment.</param>
     * <param name="patterns">The patterns.</param>
     * <exception cref="BarcodeException">Unknown Aztec mode.</exception>
     */
    protected void scanFinderPatterns(IntList line, int index, RangeProvider segment, List<AztecPattern> patterns) {
        // Every run position k is tried as the first run of a window. Overlapping windows can each
        // add a pattern for the same finder, and removeDuplicates later merges these.
        for (int k = index; k < line.size(); k++) {
            this.progress.checkCancelled(true);

            // At least 8 runs must remain; the 11-run window also needs k + 11 ≤ size, which
            // isValidRun checks by returning false.
            if (k + 8 <= line.size()) {
                List<AztecPattern> patternTypes = new ArrayList<AztecPattern>();
                AztecPattern pattern11 = AztecDetectorBase.createPattern(line, k, 11, segment);
                if (pattern11 != null) {
                    // A window counts only if the pixel at the pattern's region is dark, meaning
                    // the centre sits on a dark module.
                    if ((this.matrix.getPixel(pattern11.getRegion()) & 0xFF) < this.threshold) {
                        patternTypes.add(pattern11);
                    }
                }

                // Both window sizes are tried at the same k, so one position can give both a mode
                // 1 (11 runs) and a mode 0 (7 runs) candidate.
                AztecPattern pattern7 = AztecDetectorBase.createPattern(line, k, 7, segment);
                if (pattern7 != null) {
                    if ((this.matrix.getPixel(pattern7.getRegion()) & 0xFF) < this.threshold) {
                        patternTypes.add(pattern7);
                    }
                }

                if (patternTypes.size() == 0) {
                    continue;
                }

                // From here on, continue moves to the next candidate at this k, not to the next k.
                for (AztecPattern pattern : patternTypes) {
                    int mode = pattern.getMode();
                    int noModes1;
                    int noModes2;
                    // noModes1 - 2 is the run count each re-measured line must have (7 for mode 0,
                    // 11 for mode 1); noModes2 - 1 runs are read from each half-line, the first
                    // being the shared centre run.
                    switch (mode) {
                        case 0:
                            noModes1 = 9;
                            noModes2 = 5;
                            break;
                        case 1:
                            noModes1 = 13;
                            noModes2 = 7;
                            break;
                        default:
                            // createPattern sets only modes 0 and 1.
                            throw new BarcodeException("Unsupported Aztec mode.");
                    }

                    Point2 region = pattern.getRegion();
                    // centerPixel is always 0 here, because each candidate already passed the same
                    // dark test above.
                    int centerPixel = ((int) ((this.matrix.getPixel(region)) & 0xFF) < this.threshold) ? 0 : 255;

                    // Steps left from the centre to the first pixel of the other class. Column 0
                    // is never tested, and if no change is found, left keeps its initial value.
                    Point2 left = new Point2();
                    for (int x = region.getX(); x > 0; x--) {
                        int p = ((int) ((this.matrix.getPixel(x, region.getY())) & 0xFF) < this.threshold) ? 0 : 255;
                        if (p != centerPixel) {
                            left.setX(x);
                            left.setY(region.getY());
                            break;
                        }
                    }

                    Point2 right = new Point2();
                    for (int x = region.getX(); x < this.matrix.width; x++) {
                        int p = ((int) ((this.matrix.getPixel(x, region.getY())) & 0xFF) < this.threshold) ? 0 : 255;
                        if (p != centerPixel) {
                            right.setX(x);
                            right.setY(region.getY());
                            break;
                        }
                    }

                    // Same search upward, with row 0 never tested, and then downward as far as the
                    // last row.
                    Point2 top = new Point2();
                    for (int y = region.getY(); y > 0; y--) {
                        int p = ((int) ((this.matrix.getPixel(region.getX(), y)) & 0xFF) < this.threshold) ? 0 : 255;
                        if (p != centerPixel) {
                            top.setX(region.getX());
                            top.setY(y);
                            break;
                        }
                    }

                    Point2 bottom = new Point2();
                    for (int y = region.getY(); y < this.matrix.height; y++) {
                        int p = ((int) ((this.matrix.getPixel(region.getX(), y)) & 0xFF) < this.threshold) ? 0 : 255;
                        if (p != centerPixel) {
                            bottom.setX(region.getX());
                            bottom.setY(y);
                            break;
                        }
                    }

                    if ((left.isEmpty()) || (right.isEmpty()) || (top.isEmpty()) || (bottom.isEmpty())) {
                        continue;
                    }

                    // Samples the four corners of the box bounded by the first colour changes;
                    // around a dark centre these must all be light for the candidate to continue.
                    int color1 = ((int) (this.matrix.getPixel(left.getX(), top.getY())) & 0xFF) < this.threshold ? 0 : 255;
                    int color2 = ((int) (this.matrix.getPixel(right.getX(), top.getY())) & 0xFF) < this.threshold ? 0 : 255;
                    int color3 = ((int) (this.matrix.getPixel(right.getX(), bottom.getY())) & 0xFF) < this.threshold ? 0 : 255;
                    int color4 = ((int) (this.matrix.getPixel(left.getX(), bottom.getY())) & 0xFF) < this.threshold ? 0 : 255;

                    List<Float> distances = new ArrayList<Float>();
                    distances.add((float) Geometry.distance(left, right));
                    distances.add((float) Geometry.distance(top, bottom));

                    float min = Stats.min(distances);
                    float max = Stats.max(distances);

                    if ((min / max < 0 || min / max > 1) && min >= 2 && max >= 2) {
                        continue;
                    }

                    // Only candidates whose four corners share one class, different from the
                    // centre, are measured further.
                    if ((color1 == color2) && (color1 == color3) && (color1 == color4) && (color1 != centerPixel)) {
                        // moduleCount is 4 for mode 0 and 6 for mode 1.
                        int moduleCount = noModes2 - 1;

                        int center = 0;
                        // horizontal size
                        IntList line1 = Validator.getLine(this.matrix, pattern.getRegion().toPoint(),
                                new Point2(0, pattern.getRegion().getY()));
                        IntList line2 = Validator.getLine(this.matrix, pattern.getRegion().toPoint(),
                                new Point2(this.matrix.width - 1, pattern.getRegion().getY()));

                        // line1 runs from the centre to column 0 and line2 to the last column.
                        // Both begin in the centre run, so that run appears in each, and the
                        // shared centre pixel is subtracted once when they are joined.
                        if (line1.size() >= moduleCount && line2.size() >= moduleCount) {
                            IntList cutLine = new IntList();
                            // cutLine holds the left runs from outer to inner, then the merged
                            // centre run, then the right runs: 2 * moduleCount - 1 entries. For
                            // example, in mode 0, line1 [3,2,2,2,…] and line2 [4,2,2,2,…] give
                            // [2,2,2,6,2,2,2].
                            for (int u = moduleCount - 1; u > 0; u--) {
                                cutLine.add(line1.get(u));
                            }

                            cutLine.add(line1.get(0) + line2.get(0) - 1);
                            for (int u = 1; u < moduleCount; u++) {
                                cutLine.add(line2.get(u));
                            }

                            // The joined line must pass the same run test as a scan window, with
                            // its centre run again exempt from the size checks.
                            if (!AztecDetectorBase.isValidRun(cutLine, 0, noModes1 - 2)) {
                                continue;
                            }

                            // center is the total pixel span of the joined runs (18 in the example
                            // above) and sets how far the diagonal lines reach.
                            center = cutLine.sum();

                            // line3 heads toward (x - center, y - center) and line4 toward (x +
                            // center, y + center); they are joined and tested exactly as the
                            // horizontal pair.
                            IntList line3 = Validator.getLine(this.matrix, pattern.getRegion(),
                                    new Point2(pattern.getRegion().getX() - center, pattern.getRegion().getY() - center));
                            IntList line4 = Validator.getLine(this.matrix, pattern.getRegion(),
                                    new Point2(pattern.getRegion().getX() + center, pattern.getRegion().getY() + center));

                            if (line3.size() < moduleCount || line4.size() < moduleCount) {
                                continue;
                            }

                            cutLine = new IntList();
                            for (int u = moduleCount - 1; u > 0; u--) {
                                cutLine.add(line3.get(u));
                            }

                            cutLine.add(line3.get(0) + line4.get(0) - 1);
                            for (int u = 1; u < moduleCount; u++) {
                                cutLine.add(line4.get(u));
                            }

                            if (!AztecDetectorBase.isValidRun(cutLine, 0, noModes1 - 2)) {
                                continue;
                            }

                            // The other diagonal, toward (x + center, y - center) and (x - center,
                            // y + center), is checked the same way.
                            IntList line5 = Validator.getLine(this.matrix, pattern.getRegion().toPoint(),
                                    new Point2(pattern.getRegion().getX() + center, pattern.getRegion().getY() - center));
                            IntList line6 = Validator.getLine(this.matrix, pattern.getRegion().toPoint(),
                                    new Point2(pattern.getRegion().getX() - center, pattern.getRegion().getY() + center));

                            if (line5.size() < moduleCount || line6.size() < moduleCount) {
                                continue;
                            }

                            cutLine = new IntList();
                            for (int u = moduleCount - 1; u > 0; u--) {
                                cutLine.add(line5.get(u));
                            }

                            cutLine.add(line5.get(0) + line6.get(0) - 1);
                            for (int u = 1; u < moduleCount; u++) {
                                cutLine.add(line6.get(u));
                            }

                            if (!AztecDetectorBase.isValidRun(cutLine, 0, noModes1 - 2)) {
                                continue;
                            }

                            // vertical size
                            IntList line7 = Validator.getLine(this.matrix, pattern.getRegion(),
                                    new Point2(pattern.getRegion().getX(), 0));
                            IntList line8 = Validator.getLine(this.matrix, pattern.getRegion(),
                                    new Point2(pattern.getRegion().getX(), this.matrix.height - 1));

                            // line7 runs to row 0 and line8 to the last row; once this check
                            // passes, cutLine holds the vertical runs, which the codeword count
                            // below reads.
                            if (line7.size() < moduleCount || line8.size() < moduleCount) {
                                continue;
                            }

                            cutLine = new IntList();
                            for (int u = moduleCount - 1; u > 0; u--) {
                                cutLine.add(line7.get(u));
                            }

                            cutLine.add(line7.get(0) + line8.get(0) - 1);
                            for (int u = 1; u < moduleCount; u++) {
                                cutLine.add(line8.get(u));
                            }

                            if (!AztecDetectorBase.isValidRun(cutLine, 0, noModes1 - 2)) {
                                continue;
                            }

                            // applying new testing position
                            float newCenter = 0;
                            // newCenter is the length of line7 outside its first run plus half the
                            // joined centre run. For example, line7 [3,2,2,2,30] and line8 [4,…]
                            // give 36 + (3 + 4 - 1) / 2 = 39; the halving is done in float, so an
                            // odd joined run gives a .5.
                            for (int u = 1; u < line7.size(); u++) {
                                newCenter += line7.get(u);
                            }

                            newCenter += (float) (line7.get(0) + line8.get(0) - 1) / 2;

                            if (pattern.isVertical()) {
                                pattern.setPosition(pattern.getRegion().getX(), newCenter);
                            } else {
                                pattern.setPosition(newCenter, pattern.getRegion().getY());
                            }

                            // codeword count from the run lengths
                            int codewordCount = 0;
                            // codewordCount is the sum of the vertical runs plus 4, e.g. 18 + 4 =
                            // 22 in the example above; bits take the same number and modules grow
                            // by 4.
                            Iterator iterator = cutLine.getIterator();
                            while (iterator.hasNext()) {
                                codewordCount += ((Integer) iterator.next()).intValue();
                            }

                            codewordCount += 4;

                            int bitCount = codewordCount;

                            pattern.setModules(pattern.getModules() + 2 + 2);
                            pattern.setCodewords(codewordCount);
                            pattern.setBits(bitCount);
                            pattern.setMode(mode);
                            // A pattern is added for each candidate that passes every check, with
                            // the switch's mode written back onto it.
                            patterns.add(pattern);

                        }
                    }
                }
            }
        }
    }

    /// <summary>
    /// Checks that specified run of modules is valid.
    /// </summary>
    /// <param name="line">The line.</param>
    /// <param name="index">The index.</param>
    /// <param name="size">The size.</param>
    /// <returns><c>true</c> If specified sequence is OK.</returns>
    private static boolean isValidRun(IntList line, int index, int size) {
        // An even size has no single centre run, and a window reaching past the end of the line is
        // rejected as well.
        if ((size & 1) == 0) {
            return false;
        }

        if (index + size > line.size()) {
            return false;
        }

        // centerIndex is the middle run: 3 for size 7 and 5 for size 11.
        int centerIndex = ArrayTypes.round((size / 2.0) - 0.5, 14);
        int max = 0;
        int min = 0;

        int[] run = new int[size];
        int sum = 0;

        // min and max start from the window's first run, which is not the centre for sizes 7 and
        // 11.
        min = max = line.get(index);

        // The centre run is added to sum but kept out of min and max, so a wide centre does not
        // fail the test.
        for (int i = 0; i < size; i++) {
            run[i] = line.get(index + i);
            sum += run[i];

            if (i == centerIndex) {
                continue;
            }

            if (min > run[i]) {
                min = run[i];
            }

            if (max < run[i]) {
                max = run[i];
            }
        }

        // maximum and minimum values shouldn't differ more than 10 times
        if ((max / min) > 10) {
            return false;
        }

        // calculate average
        float avg = (float) (sum - run[centerIndex]) / (size - 1);
        // The tolerance is sqrt(0.75 * avg), rounded. For example, runs [2,2,3,6,2,2,2] give avg
        // 13/6 ≈ 2.17 and sqrt(1.625) ≈ 1.27, which rounds to 1; max - min = 1 and each run lies
        // within 0.83 of avg, so the window passes. Changing the 3 to 4 makes max - min = 2, and
        // the window fails.
        float avgSquared = ArrayTypes.round((MathHelper.sqrt((avg / 2.0) + (avg / 4.0))), 14);

        // maximum and minimum values shouldn't differ more than limit
        if (max - min > avgSquared) {
            return false;
        }

        // runs shouldn't differ more than limit
        for (int i = 0; i < size; i++) {
            if (i == centerIndex) {
                continue;
            }

            if (MathHelper.abs(run[i] - avg) > avgSquared) {
                return false;
            }
        }

        // Passing means the non-centre runs have an integer max/min ratio of at most 10, spread no
        // wider than the tolerance, and each lies within the tolerance of their mean.
        return true;
    }

    /// <summary>
    /// Creates aztec pattern.
    /// </summary>
    /// <param name="line">The line.</param>
    /// <param name="index">The index.</param>
    /// <param name="size">The size.</param>
    /// <param name="segment">The segment.</param>
    /// <returns>A new instance of the <see cref="AztecPattern"/> class.</returns>
    private static AztecPattern createPattern(IntList line, int index, int size, RangeProvider segment) {
        // Returns null when the window fails isValidRun, including when fewer than size runs
        // remain after index.
        if (!AztecDetectorBase.isValidRun(line, index, size)) {
            return null;
        }

        // The pattern spans runs index through index + size - 1 of the line on this segment.
        AztecPattern pattern = new AztecPattern(line, index, index + size - 1, segment);

        // An 11-run window becomes mode 1 and any other size becomes mode 0; callers pass only 7
        // or 11.
        pattern.setMode((size + 2) == 13 ? 1 : 0);
        return pattern;
    }

    /**
     * Asks CcittReader for four points around the region with codes 0 to 3. The x is halfway
     * between the points for codes 0 and 2, and the y halfway between those for codes 1 and 3;
     * e.g. x values 40 and 46 give 43.
     */
    protected final Point2 computeCenter(AztecPattern pattern) {
        // finding a middle of Aztec
        Point2 topLeft = CcittReader.create(pattern.getRegion().toPoint(), 1, this.matrix, this.threshold).toPoint();
        Point2 bottomLeft = CcittReader.create(pattern.getRegion().toPoint(), 3, this.matrix, this.threshold).toPoint();

        Point2 topRight = CcittReader.create(pattern.getRegion().toPoint(), 0, this.matrix, this.threshold).toPoint();
        Point2 bottomRight = CcittReader.create(pattern.getRegion().toPoint(), 2, this.matrix, this.threshold).toPoint();

        return new Point2(topRight.getX() + ((bottomRight.getX() - topRight.getX()) / 2),
                topLeft.getY() + ((bottomLeft.getY() - topLeft.getY()) / 2));
    }

    /// <summary>
    /// Removes duplicates.
    /// </summary>
    /// <param name="patterns">The patterns.</param>
    /// <param name="considerType">if set to <c>true</c> then consider type.</param>
    /// <returns>Patterns without duplicates.</returns>
    /**
     * <summary>
     * Removes duplicates.
     * </summary>
     * <param name="patterns">The patterns.</param>
     * <param name="considerType">if set to <c>true</c> then consider type.</param>
     * <returns>Patterns without duplicates.</returns>
     */
    protected final List<AztecPattern> removeDuplicates(List<AztecPattern> patterns, boolean considerType) {
        // Walks the input from last to first and keeps a pattern only if no kept pattern lies
        // within 1 pixel in both x and y and, when considerType is true, has the same mode. So the
        // later of two near copies wins, and the result comes out in reverse input order.
        List<AztecPattern> distinct = new ArrayList<AztecPattern>();
        for (int i = patterns.size() - 1; i >= 0; i--) {
            this.progress.checkCancelled(true);

            AztecPattern p1 = patterns.get(i);
            boolean skip = false;
            for (int j = 0; j < distinct.size(); j++) {
                AztecPattern p2 = distinct.get(j);
                if (MathHelper.abs(p1.getRegion().getX() - p2.getRegion().getX()) <= 1
                        && MathHelper.abs(p1.getRegion().getY() - p2.getRegion().getY()) <= 1
                        && (!considerType || (considerType && p1.getMode() == p2.getMode()))) {
                    skip = true;
                    break;
                }
            }

            if (!skip) {
                distinct.add(patterns.get(i));
            }
        }

        return distinct;
    }

    /// <summary>
    /// Flags compact/aztec pairs.
    /// </summary>
    /// <param name="patterns">The patterns.</param>
    /**
     * <summary>
     * Flags compact/aztec pairs.
     * </summary>
     * <param name="patterns">The patterns.</param>
     */
    protected final void flagPairs(List<AztecPattern> patterns) {
        // Only list neighbours are compared. A mode 0 pattern directly followed by a mode 1
        // pattern within 2 in both getX and getY is marked paired, and i skips the mode 1 pattern
        // so it cannot start another pair.
        for (int i = 0; i < patterns.size(); i++) {
            if (i + 1 < patterns.size() && patterns.get(i).getMode() == 0
                    && patterns.get(i + 1).getMode() == 1 &&
                    com.belvovio.parser.internal.c.a.b.internal.rrt.MathHelper.abs(patterns.get(i).getX() - patterns.get(i + 1).getX()) <= 2 &&
                    MathHelper.abs(patterns.get(i).getY() - patterns.get(i + 1).getY()) <= 2) {
                patterns.get(i).setPaired(true);
                i++;
            }
        }
    }
}
