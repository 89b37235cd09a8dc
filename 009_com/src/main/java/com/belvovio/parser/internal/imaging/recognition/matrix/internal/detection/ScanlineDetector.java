/*
 * Rebuilds a square bit matrix from horizontal scanlines across the clipped bounds. detect scans a
 * row every SCAN_STEP pixels into runs and skips rows that are one run of the background color. It
 * quantizes run lengths by the line count and drops rows repeated fewer times than a width-based
 * minimum. It then keeps one copy of each distinct row. The matrix is accepted only if the
 * distinct row count is odd and every row's runs sum to that count; runs are then expanded into
 * bits, alternating from each row's first-pixel color.
 */
package com.belvovio.parser.internal.imaging.recognition.matrix.internal.detection;

import com.belvovio.parser.internal.imaging.recognition.matrix.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.geometry.SegmentClipper;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.geometry.PointPair;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.mathutil.MathHelper;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.points.Point2;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.collections.PointList;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.collections.GenericList;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.conversion.ArrayTypes;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.model.BitMatrix;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.model.Region;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.model.ScanConstants;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.runs.IntList;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.runs.RunTable;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.scanning.RowScanner;

/// Overlapped lines detecting
/// 
public class ScanlineDetector extends MatrixDetector {
    /**
     * Pixel values below this count as dark, color 0; all others are light, 0xFF.
     */
    private final int threshold;
    /**
     * Only the value 1 changes behavior, during duplicate-row removal.
     */
    private final int mode;
    private Region region;
    /**
     * These three fields are overwritten from the parameters on every detect call.
     */
    private float lineWidth;
    private int background;
    private int lineCount;

    private Region getRegion() {
        return this.region;
    }

    private void setRegion(Region value) {
        this.region = value;
    }

    private Bitmap pixels;

    public ScanlineDetector(Bitmap pixels, int threshold, int mode) {
        this.pixels = pixels;
        this.threshold = threshold;
        this.mode = mode;
    }

    @Override
    public PointList<BitMatrix> detect(
            DetectorParams detectorParams,
            CancelToken cancelToken) {
        // Stays empty on every rejection path; at most one matrix is added.
        PointList<BitMatrix> points = new PointList<BitMatrix>();

        setRegion(new Region(detectorParams.getBounds()));

        this.lineWidth = detectorParams.getLineWidth();
        this.background = detectorParams.getCellHeight();
        this.lineCount = detectorParams.getLineCount();

        RunTable rows = new RunTable();
        IntList colors = new IntList();

        // Copies are clipped so the stored region's corners are left unchanged.
        PointPair side1 = SegmentClipper.clip(
                getRegion().topLeft.copy(), getRegion().bottomRight.copy(),
                0, 0, pixels.width, pixels.height);

        Point2 from = side1.start.copy();
        Point2 to = side1.end.copy();

        cancelToken.checkCancelled(true);

        //Scan horizontal lines with a fixed step
        for (int y = from.getY(); y <= to.getY(); y += ScanConstants.SCAN_STEP) {
            Point2 c1 = new Point2(from.getX(), y);
            Point2 c2 = new Point2(to.getX(), y);

            IntList row = scanRow(c1, c2, pixels);

            int color = (pixels.getPixel(c1.getX(), c1.getY()) & 0xff) < this.threshold ? 0 : 0xFF;

            // For example, with background 0xFF, an all-light row gives one run starting at 0xFF
            // and is skipped.
            boolean isBlanck = (row.size() == 1 && color == this.background);

            if (!isBlanck) {
                // line contents detected
                quantize(row, this.lineCount);
                rows.add(row);
                colors.add(color);
            }
        }

        // remove unique lines

        cancelToken.checkCancelled(true);

        // After a removal, i is decremented so the row shifted into slot i is still checked.
        for (int i = 0; i < rows.size(); i++) {
            // count overlapping lines

            int cnt = countOverlaps(rows, rows.get(i));

            // A ratio of exactly 10 gives 8. The value is then raised to MIN_OVERLAPS, or replaced
            // by SCAN_STEP for lines no wider than one step.
            int minLapCount = ArrayTypes.castToInt32(((this.lineWidth / ScanConstants.SCAN_STEP)), 13) - 2;

            if (minLapCount < ScanConstants.MIN_OVERLAPS) {
                minLapCount = ScanConstants.MIN_OVERLAPS;
            }

            if (this.lineWidth <= ScanConstants.SCAN_STEP) {
                // thin lines use the scan step as minimum overlap count
                minLapCount = ScanConstants.SCAN_STEP;
            }

            // A row is removed together with its color, which keeps rows and colors index-aligned.
            if (cnt < minLapCount) {
                rows.removeAt(i);
                colors.removeAt(i);

                i--;
            }
        }

        cancelToken.checkCancelled(true);

        // Remove adjacent rows

        int fullRunsLine = -1;

        IntList vt = new IntList();
        RunTable vr = new RunTable();
        for (IntList row : rows) {
            cancelToken.checkCancelled(true);

            // quantize makes every run at least 1, so sum equals size exactly when all runs are 1.
            // The first such row's position in vr is recorded here.
            if (fullRunsLine < 0 && row.sum() == row.size()) {
                fullRunsLine = vr.size();
            }

            boolean found = false;

            for (IntList vrElement : vr) {
                if (row.sequenceEquals(vrElement)) {
                    // With fullRunsLine 0, an all-ones duplicate arriving when vr holds 16 rows is
                    // kept. Any other duplicate is dropped.
                    if (this.mode == 1 && MathHelper.abs(vr.size() - fullRunsLine) % 16 == 0 &&
                            row.sum() == row.size()) {
                        //in mode 1 a repeated full row at every 16th position is kept
                    } else {
                        found = true;
                        break;
                    }
                }
            }

            if (!found) {
                vr.add(row);
                vt.add(colors.get(rows.indexOf(row)));
            }
        }

        rows = vr;
        colors = vt;

        // rows must be odd
        if ((rows.size() & 1) == 0) {
            return points;
        }

        for (IntList row : rows) {
            // Every row must span the full width so the matrix is square. For example, 21 rows
            // must each sum to 21.
            if (row.sum() != rows.size()) {
                return points;
            }
        }

        int matrixSize = rows.size();

        BitMatrix matrix = new BitMatrix(matrixSize);

        // generate matrix

        int y = 0;

        for (int row = 0; row <= rows.size() - 1; row++) {
            cancelToken.checkCancelled(true);

            int x = 0;

            // check this row
            for (int k = 0; k <= rows.get(row).size() - 1; k++) {
                // if run is black
                for (int m = 1; m <= rows.get(row).get(k); m++) {
                    // When the row starts dark, runs at even k are set. For example, color 0 with
                    // runs [2,1,3] gives 1,1,0,1,1,1.
                    if (((colors.get(row) == 0 ? k + 1 : k) & 1) == 1) {
                        matrix.set(y, x);
                    }

                    x++;
                }
            }

            x = 0;
            y++;
        }

        points.addItem(matrix);
        return points;
    }

    /// Scans one row of pixels
    /// 
    /// Start point
    /// End point
    private static IntList scanRow(Point2 from, Point2 to, Bitmap pixels) {
        return RowScanner.scanRuns(from, to, -1, pixels);
    }

    /// Quantizes pixel sequence
    /// 
    /// Input vector for quantizing
    /// Elementary pixel
    private static void quantize(IntList r, float elementaryPixel) {
        for (int i = 0; i < r.size(); i++) {
            int current = r.get(i);
            // Each run is divided by the line count. For example, with 4: a run of 10 gives 2.5
            // and becomes 2, 11 gives 2.75 and becomes 3, and 3 gives 0.75 and becomes 1.
            float temp = current / elementaryPixel;
            int q = (int) ArrayTypes.castToInt32((current / elementaryPixel), 13);
            if (temp < 1) {
                r.set(i, 1);
            } else if (temp - q <= 0.5) {
                r.set(i, (int) q);
            } else {
                r.set(i, (int) (q + 1));
            }
        }
    }

    /// <summary>
    /// Returns count of rows equal to the specified row
    /// </summary>
    private static int countOverlaps(GenericList<IntList> rows, IntList r) {
        // When r comes from rows it matches itself, so the result is at least 1.
        int count = 0;

        for (IntList row : rows) {
            if (r.sequenceEquals(row)) {
                count++;
            }
        }

        return count;
    }
}
