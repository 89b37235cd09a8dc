/*
 * Finds 2D barcode candidates in a bitmap and tries to decode each one, collecting one result per
 * candidate that decodes. readBarcodes locates regions with RegionFinder and runs
 * decodeWithRetries on each, then decodeFromRegion if retry is enabled. readBarcodesPreprocessed
 * normalizes the image and finds quads, trying a peak-profile grid and then scan-line spacing, and
 * appends whatever readBarcodesFallback decodes from contours traced on the unnormalized image.
 * Every path builds a sampled grid or bit matrix and passes it, with the candidate's four corners,
 * to CcittReader.decodeGrid, and the first non-null result wins. All methods are static and share
 * no state, and the cancel token is polled between costly steps.
 */
package com.belvovio.parser.internal.barcodedecoding;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.external.imaging.barcode.internal.regions.BarcodeRegion;
import com.belvovio.parser.internal.external.imaging.barcode.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.external.imaging.barcode.internal.sampling.GridSampler;
import com.belvovio.parser.internal.external.imaging.barcode.internal.sampling.ScanDecoder;
import com.belvovio.parser.internal.external.imaging.barcode.internal.sampling.ScanEdgeFinder;
import com.belvovio.parser.internal.external.imaging.barcode.internal.sampling.ScanLineSampler;
import com.belvovio.parser.internal.external.imaging.barcode.internal.gridbuild.AlignedGridBuilder;
import com.belvovio.parser.internal.external.imaging.barcode.internal.gridbuild.GridBuilder;
import com.belvovio.parser.internal.external.imaging.barcode.internal.collections.PeakList;
import com.belvovio.parser.internal.external.imaging.barcode.internal.refinement.MatrixFixer;
import com.belvovio.parser.internal.external.imaging.barcode.internal.refinement.ModuleSizeEstimator;
import com.belvovio.parser.internal.external.imaging.barcode.internal.refinement.ScanRefiner;
import com.belvovio.parser.internal.external.imaging.barcode.internal.results.BarcodeResult;
import com.belvovio.parser.internal.external.imaging.barcode.internal.parameters.DecodeParams;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.c.a.b.internal.linedetect.GridSpacingDetector;
import com.belvovio.parser.internal.c.a.b.internal.linedetect.ProfilePeakDetector;
import com.belvovio.parser.internal.external.imaging.barcode.internal.location.RegionLocator;
import com.belvovio.parser.internal.external.imaging.barcode.internal.validation.Validator;
import com.belvovio.parser.internal.external.imaging.barcode.internal.processing.ChainRegion;
import com.belvovio.parser.internal.external.imaging.barcode.internal.processing.ImageCropper;
import com.belvovio.parser.internal.external.imaging.barcode.internal.processing.ImageNormalizer;
import com.belvovio.parser.internal.external.imaging.barcode.internal.processing.Segment;
import com.belvovio.parser.internal.external.imaging.barcode.internal.mathutil.MathHelper;
import com.belvovio.parser.internal.external.imaging.barcode.internal.sizing.SizeValidator;
import com.belvovio.parser.internal.external.imaging.barcode.internal.geometry.Point2;
import com.belvovio.parser.internal.external.imaging.barcode.internal.geometry.Rectangle3;
import com.belvovio.parser.internal.external.imaging.barcode.internal.contours.ContourFinder;
import com.belvovio.parser.internal.external.imaging.barcode.internal.contours.ContourTracer;
import com.belvovio.parser.internal.external.imaging.barcode.internal.shapes.Quad;
import com.belvovio.parser.internal.external.imaging.barcode.internal.decoding.DecodeResult;
import com.belvovio.parser.internal.external.imaging.barcode.internal.decoding.SampledGrid;
import com.belvovio.parser.internal.barcode.filter.BitMatrix;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless collection of static decode strategies; each protected helper returns null when its
 * strategy yields nothing, so callers chain them with null checks.
 */
public class BarcodeScanner {

    public static List<BarcodeResult> readBarcodes(Bitmap image, boolean singleResult, BarcodeContext context, boolean allowAddCheck, boolean enableRetry, CancelToken token) {
        List<BarcodeResult> results = new ArrayList<>();
        token.checkCancelled(true);
        // Each region yields at most one result: the retry path below runs only when
        // decodeWithRetries returned null for that same region.
        List<BarcodeRegion> regions = RegionFinder.findRegions(image, token);
        for (int i = 0; i < regions.size(); i++) {
            BarcodeRegion region = regions.get(i);
            token.checkCancelled(true);
            BarcodeResult result = decodeWithRetries(image, region, singleResult, context, allowAddCheck, token);
            if (null != result) {
                results.add(result);
            } else if (enableRetry) {
                token.checkCancelled(true);
                // Second chance through RegionLocator, which decodes a relocated bitmap instead of
                // the source image.
                result = decodeFromRegion(image, region, singleResult, context, allowAddCheck, token);
                if (null != result) {
                    results.add(result);
                }
            }
        }
        return results;
    }

    /**
     * Runs two independent passes, quads on the normalized image and contours on the original, and
     * concatenates their results without merging them.
     */
    public static List<BarcodeResult> readBarcodesPreprocessed(Bitmap image, boolean singleResult, BarcodeContext context, boolean addCheck, CancelToken token) {
        List<BarcodeResult> results = new ArrayList<>();
        token.checkCancelled(true);
        Bitmap normalized = ImageNormalizer.normalize(image, token);
        token.checkCancelled(true);
        // Quads are in the coordinates of the normalized bitmap, which is why both quad decoders
        // below receive normalized rather than image.
        List<Quad> quads = ContourFinder.findContours(normalized, token);
        for (int i = 0; i < quads.size(); i++) {
            token.checkCancelled(true);
            Quad quad = quads.get(i);
            BarcodeResult result = decodeQuad(normalized, quad, singleResult, context, addCheck, token);
            if (null != result) {
                results.add(result);
            } else {
                token.checkCancelled(true);
                // Scan-line spacing estimation is tried only when the peak-profile grid of
                // decodeQuad gave nothing.
                result = decodeWithScanLines(normalized, quad, singleResult, context, addCheck, token);
                if (null != result) {
                    results.add(result);
                }
            }
        }
        token.checkCancelled(true);
        // The fallback receives the original image, not the normalized one, so its contours and
        // thresholds come from unprocessed pixels.
        results.addAll(readBarcodesFallback(image, singleResult, context, addCheck, token));
        return results;
    }

    protected static List<BarcodeResult> readBarcodesFallback(Bitmap image, boolean singleResult, BarcodeContext context, boolean allowAddCheck, CancelToken token) {
        List<BarcodeResult> results = new ArrayList<>();
        token.checkCancelled(true);
        // The tracer is built once and its contour list is read through getContours on each
        // iteration.
        ContourTracer tracer = new ContourTracer(image, true, token);
        for (int i = 0; i < tracer.getContours().size(); i++) {
            token.checkCancelled(true);
            BarcodeRegion region = tracer.getContours().get(i);
            // Trims blank borders in place on the region before its corners are located, so the
            // decoder sees the trimmed bounds; threshold 128 is the intensity limit for a blank
            // line.
            trimBlankBorders(region, image, 128, token);
            token.checkCancelled(true);
            BarcodeResult result = decodeCandidateRegion(image, region, singleResult, context, allowAddCheck, token);
            if (null != result) {
                results.add(result);
            }
        }
        token.checkCancelled(true);
        return results;
    }

    /**
     * Same six-attempt loop as decodeWithRetries but with ScanDecoder.decodeAt and no fix-up or
     * resampling fallbacks; an attempt that throws a RuntimeException is skipped.
     */
    protected static BarcodeResult decodeCandidateRegion(Bitmap image, BarcodeRegion region, boolean singleResult, BarcodeContext context, boolean allowAddCheck, CancelToken token) {
        token.checkCancelled(true);
        float skewAngle = 0.0F;
        // One-element array used as an out parameter: locateCorners writes the skew angle into
        // slot 0, which is copied back into skewAngle.
        float angleOut[] = new float[]{skewAngle};
        Quad quad = region.locateCorners(angleOut);
        skewAngle = angleOut[0];
        // Density is sampled along the quad's left edge, from topLeft to bottomLeft.
        int density = Validator.sampleDensity(image, new Segment(new Point2[]{quad.topLeft, quad.bottomLeft}).getLength());
        // Keeps the low eight bits, so the threshold is always 0 to 255; a density of 300 gives
        // 300 & 0xff = 44.
        int threshold = density & 0xff;
        DecodeParams params = new DecodeParams(quad, skewAngle, region.scale, threshold);
        ChainRegion bounds = toBoundingBox(quad);
        // Attempts 0 through 5 make six tries; the attempt number is the only parameter changed
        // between them.
        for (int attempt = 0; attempt <= 5; attempt++) {
            token.checkCancelled(true);
            try {
                params.attempt = attempt;
                DecodeResult decoded = ScanDecoder.decodeAt(image, params);
                if (decoded == null || decoded.matrix == null) {
                    continue;
                }
                token.checkCancelled(true);
                // The final false flag is passed on every ScanDecoder path, while the resampled
                // and fixed-matrix paths pass true.
                BarcodeResult result = CcittReader.decodeGrid(bounds, decoded.matrix, singleResult, context, allowAddCheck, false);
                if (null == result) {
                    continue;
                }
                return result;
            } catch (RuntimeException ex) {
            }
        }
        token.checkCancelled(true);
        return null;
    }

    // Trims up to ten near-blank columns on the right and rows at the bottom of the region.
    protected static void trimBlankBorders(BarcodeRegion region, Bitmap image, int threshold, CancelToken token) {
        try {
            // right greater than 10 keeps lastColumn at 1 or more, so no negative x is read; with
            // right = 11 the columns run from 10 down to 1. top < bottom and left < right keep
            // both averaging divisors positive.
            if (image == null || image.height <= 10 || region.right <= 10 || region.left >= region.right || region.top >= region.bottom) {
                return;
            }
            int firstColumn = region.right - 1;
            int lastColumn = region.right - 10;
            // Walks at most ten columns inward from the right and stops at the first column that
            // has content.
            for (int x = firstColumn; x >= lastColumn; x--) {
                token.checkCancelled(true);
                // Counts transitions along the full vertical extent of column x; ten or more peaks
                // mark the column as part of the barcode.
                PeakList peaks = Validator.traceLine(image, new Point2(x, region.top), new Point2(x, region.bottom), threshold);
                int total = 0;
                for (int y = region.top; y < region.bottom; y++) {
                    total += image.getPixel(x, y) & 0xFF;
                }
                // Integer mean intensity of the column; for example a total of 2550 over 20 rows
                // gives 127, which is below a threshold of 128.
                int average = total / (region.bottom - region.top);
                boolean empty = average < threshold;
                if (peaks.size() >= 10 || empty) {
                    break;
                }
                // Only reached when the column has fewer than ten peaks and a mean at or above
                // threshold.
                region.removeColumn(x);
            }
            int firstRow = region.bottom - 1;
            int lastRow = region.bottom - 10;
            // The row loop bounds are fixed from the bottom edge before trimming, so each trimmed
            // row moves bottom up by one while y keeps descending.
            for (int y = firstRow; y >= lastRow; y--) {
                token.checkCancelled(true);
                PeakList peaks = Validator.traceLine(image, new Point2(region.left, y), new Point2(region.right, y), threshold);
                int innerTotal = 0;
                for (int x = region.left; x < region.right; x++) {
                    innerTotal += image.getPixel(x, y) & 0xFF;
                }
                int innerAverage = innerTotal / (region.right - region.left);
                boolean empty = innerAverage < threshold;
                if (peaks.size() >= 10 || empty) {
                    // Returns instead of breaking because no work follows the row loop.
                    return;
                }
                // Rows at or outside the current top and bottom are skipped without being trimmed.
                if (y >= region.bottom || y <= region.top) {
                    continue;
                }
                // Lowers the bottom edge to y and drops the entries at y from both edge lists so
                // they stay consistent with the new bounds.
                region.bottom = y;
                region.topEdge.removeAt(y);
                region.bottomEdge.removeAt(y);
            }
        } catch (RuntimeException e) {
            // Exceptions are rethrown unchanged, and readBarcodesFallback calls this outside any
            // try block, so they leave the fallback pass.
            throw e;
        }
    }

    /**
     * Builds a grid from intensity peaks found in the top and bottom halves of the cropped quad;
     * any RuntimeException, such as from an empty peak list, ends the attempt with null.
     */
    protected static BarcodeResult decodeQuad(Bitmap image, Quad quad, boolean singleResult, BarcodeContext context, boolean allowAddCheck, CancelToken token) {
        token.checkCancelled(true);
        ChainRegion bounds;
        try {
            Rectangle3 r = quad.getBounds();
            bounds = toBoundingBox(quad);
            token.checkCancelled(true);
            Bitmap cropped = ImageCropper.crop(image, r);
            // Each profile scan covers half of the crop height; a 41-pixel crop gives margin 20,
            // so the top scan covers rows 0 to 20 and the bottom scan covers rows 40 down to 21.
            int margin = cropped.height / 2;
            token.checkCancelled(true);
            PeakList topPeaks = ProfilePeakDetector.findProfilePeaks(cropped, 0, margin, false);
            token.checkCancelled(true);
            // The true flag goes with the scan that starts at the last row and moves upward.
            PeakList bottomPeaks = ProfilePeakDetector.findProfilePeaks(cropped, cropped.height - 1, cropped.height - margin, true);
            if (topPeaks != null && bottomPeaks != null) {
                // Original values of the first bottom peak and last top peak; each jitter below is
                // applied to these saved values, so offsets never accumulate.
                int rightTop = bottomPeaks.get(0);
                int rightBottom = topPeaks.get(topPeaks.size() - 1);
                // Retry with the outer peaks shifted by up to one pixel each way.
                for (int dx = -1; dx <= 1; dx++) {
                    // Nine combinations of offsets from -1 to +1; the peak lists keep the last
                    // offset tried after the loop.
                    for (int dy = -1; dy <= 1; dy++) {
                        token.checkCancelled(true);
                        bottomPeaks.set(0, rightTop + dx);
                        topPeaks.set(topPeaks.size() - 1, rightBottom + dy);
                        // Grid dimensions are taken from the peak counts, threshold 128, and -1
                        // for both cell sizes.
                        SampledGrid grid = new GridBuilder().build(cropped, topPeaks.size(), bottomPeaks.size(), 128, topPeaks, bottomPeaks, false, -1, -1);
                        token.checkCancelled(true);
                        BarcodeResult result = CcittReader.decodeGrid(bounds, grid, singleResult, context, allowAddCheck, true);
                        if (null != result) {
                            return result;
                        }
                    }
                }
            }
        } catch (RuntimeException ignored) {
        }
        token.checkCancelled(true);
        return null;
    }

    protected static BarcodeResult decodeWithScanLines(Bitmap image, Quad quad, boolean singleResult, BarcodeContext context, boolean allowAddCheck, CancelToken token) {
        ChainRegion bounds = toBoundingBox(quad);
        // Four attempts with line index 1 to 4; a RuntimeException in one attempt moves on to the
        // next index.
        for (int line = 1; line < 5; line++) {
            token.checkCancelled(true);
            try {
                int[] spacing = new int[1];
                int[] count = new int[1];
                // Fills spacing[0] and count[0] through one-element out arrays, with angle 0 and
                // threshold 128.
                GridSpacingDetector.estimateSpacing(image, quad, line, 0.0F, 128, spacing, count);
                // Samples the quad using the estimated spacing and count from the previous call.
                SampledGrid grid = ScanLineSampler.sampleScanLine(image, quad, spacing[0], count[0], false);
                token.checkCancelled(true);
                BarcodeResult result = CcittReader.decodeGrid(bounds, grid, singleResult, context, allowAddCheck, true);
                if (null == result) {
                    continue;
                }
                return result;
            } catch (RuntimeException ignored) {
            }
        }
        token.checkCancelled(true);
        return null;
    }

    protected static BarcodeResult decodeFromRegion(Bitmap image, BarcodeRegion region, boolean singleResult, BarcodeContext context, boolean allowAddCheck, CancelToken token) {
        token.checkCancelled(true);
        // Returns a relocated bitmap plus a quad and angle in that bitmap's coordinates, and
        // rawQuad separately; null ends this path immediately.
        RegionLocator.LocatedRegion located = RegionLocator.locate(image, region, token);
        if (located == null) {
            return null;
        }
        token.checkCancelled(true);
        Bitmap locatedImage = located.bitmap;
        Quad quad = located.quad;
        // Density and the decode parameters use the located bitmap and quad, so coordinates stay
        // consistent with locatedImage.
        int density = Validator.sampleDensity(locatedImage, new Segment(new Point2[]{quad.topLeft, quad.bottomLeft}).getLength());
        int threshold = density & 0xff;
        DecodeParams params = new DecodeParams(quad, located.angle, region.scale, threshold);
        // The reported corners come from rawQuad, not from the quad used for decoding.
        ChainRegion bounds = toBoundingBox(located.rawQuad);
        for (int attempt = 0; attempt <= 5; attempt++) {
            token.checkCancelled(true);
            try {
                params.attempt = attempt;
                DecodeResult decoded = ScanDecoder.decodeWith(locatedImage, params);
                if (decoded == null || decoded.matrix == null) {
                    continue;
                }
                token.checkCancelled(true);
                BarcodeResult result = CcittReader.decodeGrid(bounds, decoded.matrix, singleResult, context, allowAddCheck, false);
                if (null == result) {
                    continue;
                }
                return result;
            } catch (RuntimeException ex) {
            }
        }
        token.checkCancelled(true);
        return null;
    }

    /**
     * Copies the quad's four corners into a ChainRegion in the order top-left, top-right,
     * bottom-left, bottom-right, which is the form decodeGrid receives on every path.
     */
    protected static ChainRegion toBoundingBox(Quad quad) {
        return new ChainRegion(quad.topLeft, quad.topRight, quad.bottomLeft, quad.bottomRight);
    }

    /**
     * Main per-region decoder: each of six attempts decodes with ScanDecoder, then falls through a
     * chain of resampling strategies using that attempt's matrix dimensions before moving to the
     * next attempt.
     */
    protected static BarcodeResult decodeWithRetries(Bitmap image, BarcodeRegion region, boolean singleResult, BarcodeContext context, boolean allowAddCheck, CancelToken token) {
        token.checkCancelled(true);
        float skewAngle = 0.0F;
        float angleOut[] = new float[]{skewAngle};
        Quad quad = region.locateCorners(angleOut);
        skewAngle = angleOut[0];
        int density = Validator.sampleDensity(image, new Segment(new Point2[]{quad.topLeft, quad.bottomLeft}).getLength());
        int threshold = density & 0xff;
        DecodeParams params = new DecodeParams(quad, skewAngle, region.scale, threshold);
        ChainRegion bounds = toBoundingBox(quad);
        for (int attempt = 0; attempt <= 5; attempt++) {
            token.checkCancelled(true);
            try {
                params.attempt = attempt;
                // An attempt without a matrix is skipped before any fallback runs, since every
                // fallback reads the matrix dimensions.
                DecodeResult decoded = ScanDecoder.decodeWith(image, params);
                if (decoded == null || decoded.matrix == null) {
                    continue;
                }
                token.checkCancelled(true);
                BarcodeResult result = CcittReader.decodeGrid(bounds, decoded.matrix, singleResult, context, allowAddCheck, false);
                // The fix-up runs only when the direct decode failed and SizeValidator accepts the
                // matrix's column and row counts.
                if (null == result && null != SizeValidator.validate(decoded.matrix.getColumns(), decoded.matrix.getRows())) {
                    // fixed is the same object as decoded.matrix, not a copy.
                    BitMatrix fixed = decoded.matrix;
                    token.checkCancelled(true);
                    MatrixFixer.fix(image, region.getSource(), fixed);
                    token.checkCancelled(true);
                    result = CcittReader.decodeGrid(bounds, fixed, singleResult, context, allowAddCheck, true);
                }
                token.checkCancelled(true);
                if (null == result) {
                    // The three fallbacks run in a fixed order, aligned resample, perspective
                    // correction and then module size, each only while result is still null.
                    result = decodeWithAlignedGrid(bounds, image, decoded, quad, singleResult, context, allowAddCheck, token);
                }
                token.checkCancelled(true);
                if (null == result) {
                    result = decodeWithPerspectiveCorrection(bounds, image, decoded, quad, singleResult, context, allowAddCheck, token);
                }
                token.checkCancelled(true);
                if (null == result) {
                    result = decodeByModuleSize(bounds, image, decoded, quad, singleResult, context, allowAddCheck, token);
                }
                if (null == result) {
                    continue;
                }
                return result;
            } catch (RuntimeException ignored) {
            }
        }
        token.checkCancelled(true);
        return null;
    }

    /**
     * Rebuilds the grid from scan edges using a module size estimated from the quad; only matrices
     * larger than 8 by 8 qualify.
     */
    protected static BarcodeResult decodeByModuleSize(ChainRegion bounds, Bitmap image, DecodeResult result, Quad quad, boolean singleResult, BarcodeContext context, boolean allowAddCheck, CancelToken token) {
        int rows = result.matrix.getRows();
        int cols = result.matrix.getColumns();
        if (rows > 8 && cols > 8) {
            token.checkCancelled(true);
            float moduleSize = ModuleSizeEstimator.estimate(rows, cols, quad.measure(image, rows, cols));
            // Module sizes outside 2.8 to 5.0 pixels return null without sampling.
            if (moduleSize < 2.8D || moduleSize > 5.0D) {
                return null;
            }
            PeakList topPeaks = null;
            PeakList bottomPeaks = null;
            token.checkCancelled(true);
            PeakList[] topArr = new PeakList[]{topPeaks};
            PeakList[] bottomArr = new PeakList[]{bottomPeaks};
            // The out arrays start as null holders; findEdges is expected to store the top and
            // bottom peak lists in slot 0.
            ScanEdgeFinder.findEdges(image, rows, cols, quad, topArr, bottomArr);
            topPeaks = topArr[0];
            bottomPeaks = bottomArr[0];
            // The module size is rounded to the nearest pixel for both cell sizes, so 3.6 becomes
            // 4 and 3.4 becomes 3.
            SampledGrid grid = new AlignedGridBuilder().build(image, rows, cols, 128, bottomPeaks, topPeaks, false, (int) (moduleSize + 0.5F), (int) (moduleSize + 0.5F));
            token.checkCancelled(true);
            return CcittReader.decodeGrid(bounds, grid, singleResult, context, allowAddCheck, true);
        }
        return null;
    }

    /**
     * Resamples the quad with the row and column counts the decoder already found, using threshold
     * 127 instead of the 128 used elsewhere.
     */
    protected static BarcodeResult decodeWithAlignedGrid(ChainRegion bounds, Bitmap image, DecodeResult result, Quad quad, boolean singleResult, BarcodeContext context, boolean allowAddCheck, CancelToken token) {
        token.checkCancelled(true);
        BitMatrix matrix = GridSampler.sample(image, quad, result.matrix.getRows(), result.matrix.getColumns(), 127);
        token.checkCancelled(true);
        return CcittReader.decodeGrid(bounds, matrix, singleResult, context, allowAddCheck, true);
    }

    /**
     * Edge peaks are refined on the left and then on the right before a grid is built with
     * explicit cell sizes, upscaling first when cells are small.
     */
    protected static BarcodeResult decodeWithPerspectiveCorrection(ChainRegion bounds, Bitmap image, DecodeResult result, Quad quad, boolean singleResult, BarcodeContext context, boolean allowAddCheck, CancelToken token) {
        int rows = result.matrix.getRows();
        int cols = result.matrix.getColumns();
        // These are integer divisions: a quad 60 pixels wide with 20 columns gives a cellWidth of 3.
        // A zero row or column count throws ArithmeticException, and decodeWithRetries catches it
        // as a failed attempt.
        int cellWidth = MathHelper.abs(quad.topRight.getX() - quad.topLeft.getX()) / cols;
        int cellHeight = MathHelper.abs(quad.bottomRight.getY() - quad.topLeft.getY()) / rows;
        Bitmap workingImage = image;
        Quad workingQuad = quad;
        // Small cells: crop to the quad and upscale three times before sampling.
        if (cellWidth < 4 && cellHeight < 4) {
            // The image scale and corner offsets use the literal 3, while this variable only
            // multiplies the cell sizes, so the two must change together.
            int scale = 3;
            Rectangle3 r = quad.getBounds();
            Bitmap cropped = ImageCropper.crop(image, r);
            workingImage = ImageCropper.scale(cropped, 3);
            // Each corner is moved into crop coordinates and multiplied by three; a top-left
            // corner of (50, 40) in a crop starting at (48, 38) becomes (6, 6).
            Point2 p1 = new Point2((quad.topLeft.getX() - r.getX()) * 3, (quad.topLeft.getY() - r.getY()) * 3);
            Point2 p2 = new Point2((quad.topRight.getX() - r.getX()) * 3, (quad.topRight.getY() - r.getY()) * 3);
            Point2 p3 = new Point2((quad.bottomRight.getX() - r.getX()) * 3, (quad.bottomRight.getY() - r.getY()) * 3);
            Point2 p4 = new Point2((quad.bottomLeft.getX() - r.getX()) * 3, (quad.bottomLeft.getY() - r.getY()) * 3);
            workingQuad = new Quad(p1, p2, p3, p4);
            cellWidth *= scale;
            cellHeight *= scale;
        }
        PeakList topPeaks = null;
        PeakList bottomPeaks = null;
        token.checkCancelled(true);
        PeakList[] topArr = new PeakList[]{topPeaks};
        PeakList[] bottomArr = new PeakList[]{bottomPeaks};
        ScanEdgeFinder.findEdges(workingImage, rows, cols, workingQuad, topArr, bottomArr);
        topPeaks = topArr[0];
        bottomPeaks = bottomArr[0];
        token.checkCancelled(true);
        // Right refinement depends on the left result, so the order of these two calls matters.
        PeakList leftRefined = ScanRefiner.refineLeft(workingImage, topPeaks, bottomPeaks);
        token.checkCancelled(true);
        PeakList rightRefined = ScanRefiner.refineRight(workingImage, leftRefined, bottomPeaks);
        token.checkCancelled(true);
        // cellWidth and cellHeight are in the scale of workingImage, multiplied by three when the
        // image was upscaled.
        SampledGrid grid = new GridBuilder().build(workingImage, rows, cols, 128, rightRefined, leftRefined, false, cellWidth, cellHeight);
        // Same decodeGrid call as the other resampling paths, with the original image's corner box
        // even when the grid came from the upscaled crop.
        token.checkCancelled(true);
        return CcittReader.decodeGrid(bounds, grid, singleResult, context, allowAddCheck, true);
    }

}
