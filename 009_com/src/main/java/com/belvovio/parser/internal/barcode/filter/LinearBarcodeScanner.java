/*
 * Finds and decodes one-dimensional barcodes in a grey-level bitmap by casting scan lines across
 * it. decodeAll runs scanHorizontal over every second row and scanVertical over every second
 * column, and both call scanLine. scanLine binarises the image that Intersector.traceEdge returns,
 * splits it into runs and passes each regular-looking stretch of runs to decodeAtRun. decodeAtRun
 * tilts the line to follow the bars, and decodeBetween samples pixels along that line and tries
 * the enabled formats in a fixed order, keeping the first that decodes. The format decoders share
 * the width helpers, clusterWidths and the two region builders, and state.progress.checkAbort is
 * called between the larger steps.
 */
package com.belvovio.parser.internal.barcode.filter;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.shaded.vendor.barcode.barcoderecognition.ChecksumMode;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.collections.IntegerList;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.collections.Point2List;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.collections.StatisticsUtil;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.drawing.Point2;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.drawing.Rectangle3;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.generic.FrequencyMap;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.generic.PointList;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.imaging.Bitmap;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.numeric.ArrayTypes;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.processing.BitUtils;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.processing.BitmapUtil;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.processing.ChainRegion;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.processing.Intersector;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.processing.PointPair;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.recognition.DecodedBarcode;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.recognition.OrientedScan;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.runtime.ArrayUtil;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.runtime.CharUtil;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.runtime.MathHelper;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.runtime.ScanDirection;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.runtime.StringUtil;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.symbology.ParityDecoder;

import java.util.Arrays;
import java.util.Iterator;

class LinearBarcodeScanner {
    /**
     * Gathers all row-scan candidates first and then all column-scan candidates, so the list keeps
     * that order: rows from top to bottom, then columns from right to left. Nothing is merged
     * here, so a barcode crossed by several scan lines can appear several times.
     */
    public static PointList<DecodedBarcode> decodeAll(Bitmap bitmap, ScanState state) {
        PointList results = new PointList();
        PointList candidates = new PointList();
        state.progress.checkAbort(true);
        candidates.addAll(scanHorizontal(bitmap, state));
        state.progress.checkAbort(true);
        candidates.addAll(scanVertical(bitmap, state));
        state.progress.checkAbort(true);

        for(int i = 0; i < candidates.size(); ++i) {
            // Each candidate is copied into a new OrientedScan before its angle is adjusted, so
            // the change is made on the copy that is returned.
            OrientedScan result = new OrientedScan((OrientedScan) candidates.get(i));

            // A negative angle gets one full turn added, so -30 becomes 330. Zero and positive
            // values pass through unchanged.
            if (result.angle < 0.0D) {
                result.angle += 360.0D;
            }

            results.add(result);
        }

        return results;
    }

    /**
     * Scans rows 0, 2, 4 and so on, each as a full-width line from x 0 to width - 1 with direction
     * 0. A 5-row bitmap is scanned at rows 0, 2 and 4, and each row adds at most one result.
     */
    private static PointList<RecognitionResult> scanHorizontal(Bitmap bitmap, ScanState state) {
        int width = bitmap.width;
        int height = bitmap.height;
        int step = 2;
        PointList results = new PointList();

        for(int y = 0; y < height; y += 2) {
            state.progress.checkAbort(true);

            RecognitionResult result = scanLine(new PointPair(0, y, width - 1, y), bitmap, state, 0);

            if (result != null) {
                // Results whose decoder set flagged are turned by half a turn, so 5.7 degrees
                // becomes 185.7.
                if (result.flagged) {
                    result.angle += 180.0D;
                }

                results.add(result);
            }
        }

        return results;
    }

    /**
     * Scans columns from the rightmost one, width - 1, leftwards in steps of two, each as a
     * full-height line from y 0 to height - 1 with direction 1. For width 6 that is columns 5, 3
     * and 1, so column 0 is not scanned when the width is even.
     */
    private static PointList<RecognitionResult> scanVertical(Bitmap bitmap, ScanState state) {
        int width = bitmap.width;
        int height = bitmap.height;
        int step = 2;
        PointList results = new PointList();

        for(int x = width - 1; x >= 0; x -= 2) {
            state.progress.checkAbort(true);

            RecognitionResult result = scanLine(new PointPair(x, 0, x, height - 1), bitmap, state, 1);

            if (result != null) {
                // decodeAtRun takes its angle from atan, which stays within -90 to 90. A negative
                // angle is therefore first moved into 0 to 180, so -80 becomes 100, and a flagged
                // result then becomes 280.
                if (result.angle < 0.0D) {
                    result.angle += 180.0D;
                }
                if (result.flagged) {
                    result.angle += 180.0D;
                }

                results.add(result);
            }
        }

        return results;
    }

    /**
     * Returns at most one result per scan line. It thresholds the traced image, walks its run
     * lengths looking for at least 10 regular runs that follow a much wider run, and tries
     * decodeAtRun at each such place. It returns the first success, or null.
     */
    private static RecognitionResult scanLine(PointPair line, Bitmap bitmap, ScanState state, int direction) {
        state.progress.checkAbort(true);

        Bitmap traced = Intersector.traceEdge(bitmap, line.startX, line.startY, (byte)-1);

        state.progress.checkAbort(true);

        // The threshold is the value ArrayTypes.percentile gives for the histogram with argument
        // 6, masked to 0 to 255 and raised to at least 20, so a value of 7 still thresholds at 20.
        // The same threshold is passed down to every later pixel test in this scan.
        int threshold = ArrayTypes.percentile(BitmapUtil.histogram(traced), 6) & 255;

        if (threshold < 20) {
            threshold = 20;
        }

        state.progress.checkAbort(true);

        Bitmap binary = BitmapUtil.threshold(traced, (byte)threshold);

        state.progress.checkAbort(true);

        // decodeAtRun later sums these runs to find a pixel index among the ray points for the
        // same start. Both sequences must therefore follow the same pixel order.
        IntegerList runs = BitUtils.runLengths(binary.data);

        // checkAbort(false) is tested on every pass. When it returns true, the loop ends and the
        // method returns null without trying the remaining runs.
        for(int i = 0; i < runs.size() && !state.progress.checkAbort(false); ++i) {
            int minRuns = 10;
            // Counts how many runs two apart, starting at i, stay regular. Fewer than 10 means no
            // candidate starts here.
            int uniform = countUniformRuns(runs, i, 10);

            if (uniform < 10) {
                if (uniform > 1) {
                    // Skips over runs already found regular but too few. With uniform 4 the jump
                    // is 3, and the loop increment makes it 4, so the next try starts at i + 4.
                    // With 0 or 1, only the normal step is taken.
                    i += uniform - 1;
                }

            } else if (i < 2 || runs.get(i - 1) > runs.get(i) * 3) {
                // a wide quiet zone before the run marks a possible barcode start
                RecognitionResult result = decodeAtRun(line, runs, i, bitmap, state, direction, threshold);

                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * Turns a run position into a tilted scan line. It finds the pixel where run runIndex starts,
     * follows the bar edges over the next runs to estimate a slope, extends the line from that
     * pixel to the image border and decodes along it with decodeBetween. On success the result
     * gets the line's angle in degrees. It returns null when first and last coincide or nothing
     * decodes.
     */
    private static RecognitionResult decodeAtRun(PointPair line, IntegerList runs, int runIndex, Bitmap bitmap, ScanState state, int direction, int threshold) {
        int width = bitmap.width;
        int height = bitmap.height;
        PointList rayPoints = Intersector.getRayPoints(line.startX, line.startY);
        int offset = 0;

        // The sum of all runs before runIndex is the offset of that run's first pixel along the
        // ray. For example, runs 5, 3 and 7 before it give offset 15.
        for(int i = 0; i < runIndex; ++i) {
            offset += runs.get(i);
        }

        Point2 start = ((Point2) rayPoints.get(offset)).copy();
        Point2 first = new Point2();
        Point2 last = new Point2();

        // Row scans get their edge points by stepping along rows with +1, and column scans by
        // stepping along columns with -1. first and last start at the same point, and only last
        // moves during the walk.
        if (direction == 0) {
            first = PointStepper.stepAlongRows(start, 1, bitmap, threshold);
            last = PointStepper.stepAlongRows(start, 1, bitmap, threshold);
            // With minRuns 25 this returns 0 unless runIndex + 49 is at most the number of runs.
            // The walk stops after uniform + 2 samples, which is just 2 samples when it is 0.
            int uniform = countUniformRuns(runs, runIndex, 25);
            int count = 0;

            for(int i = runIndex; i < runs.size(); ++i) {
                offset += runs.get(i);

                // After run i is added, offset is the first pixel of run i + 1. On odd relative
                // indices that is run runIndex + 2, + 4 and so on, and the sample is taken one
                // pixel inside it. The size check keeps offset + 1 within the ray.
                if ((i - runIndex) % 2 != 0 && rayPoints.size() > offset + 1) {
                    Point2 next = PointStepper.stepAlongRows((Point2) rayPoints.get(offset + 1), 1, bitmap, threshold);
                    // A new point is accepted only if it lies within 2 rows of the last accepted
                    // one, so a jump of 3 or more pixels is ignored. It is still counted as a
                    // sample.
                    if (MathHelper.abs(next.getY() - last.getY()) < 3) {
                        last = next;
                    }

                    ++count;

                    if (count == uniform + 2) {
                        break;
                    }
                }
            }
        } else {
            // This is the same walk for column scans with x and y exchanged: a new point must stay
            // within 2 columns of the last accepted one.
            first = PointStepper.stepAlongColumns(start, -1, bitmap, threshold);
            last = PointStepper.stepAlongColumns(start, -1, bitmap, threshold);
            int uniform = countUniformRuns(runs, runIndex, 25);
            int count = 0;

            for(int i = runIndex; i < runs.size(); ++i) {
                offset += runs.get(i);

                if ((i - runIndex) % 2 != 0 && rayPoints.size() > offset + 1) {
                    Point2 next = PointStepper.stepAlongColumns((Point2) rayPoints.get(offset + 1), -1, bitmap, threshold);
                    if (MathHelper.abs(next.getX() - last.getX()) < 3) {
                        last = next;
                    }

                    ++count;

                    if (count == uniform + 2) {
                        break;
                    }
                }
            }
        }

        // Equal end points give no measurable slope, so no line is built.
        if (first.equals(last)) {
            return null;
        } else {
            Point2 origin = start.copy();
            Point2 end = new Point2(width, height);

            // When first and last share an x, the untilted line is used. For rows it ends at the
            // last column on the start row, and for columns at the last row in the start column.
            if (first.getX() == last.getX()) {
                if (direction == 0) {
                    end = new Point2(width - 1, start.getY());
                } else if (direction == 1) {
                    end = new Point2(start.getX(), height - 1);
                }
            } else {
                int dy = last.getY() - first.getY();
                int dx = last.getX() - first.getX();

                if (dx == 0) {
                    return null;
                }

                // extend the line through the bar edges up to the image border
                double slope = (double)dy * 1.0D / (double)dx;
                // The line passes through origin with the measured slope. Example: origin (10,
                // 50), slope 0.1, width 200 and height 100 give intercept 49, x 199 and y = 19.9 +
                // 49 + 0.5 truncated to 69, so the end is (199, 69).
                double intercept = (double)origin.getY() - slope * (double)origin.getX();
                int y;
                int x;
                if (direction == 0) {
                    x = width - 1;
                    y = (int)(slope * (double)x + intercept + 0.5D);

                    // If the border point falls above or below the image, y is clamped to the edge
                    // row and x is solved from the line. Rounding adds 0.5 before truncating.
                    if (y < 0) {
                        y = 0;
                        x = (int)(((double)y - intercept) / slope + 0.5D);
                    } else if (y > height - 1) {
                        y = height - 1;
                        x = (int)(((double)y - intercept) / slope + 0.5D);
                    }

                    if (x >= width) {
                        x = width - 1;
                    }

                    end = new Point2(x, y);
                } else if (direction == 1) {
                    // Column scans end on the last row. x is solved from the line; if it falls
                    // outside the image, it is clamped and y is recomputed from the line.
                    y = height - 1;
                    x = (int)(((double)y - intercept) / slope + 0.5D);

                    if (x < 0) {
                        x = 0;
                        y = (int)(slope * (double)x + intercept + 0.5D);
                    } else if (x > width - 1) {
                        x = width - 1;
                        y = (int)(slope * (double)x + intercept + 0.5D);
                    }

                    if (y >= height) {
                        y = height - 1;
                    }

                    end = new Point2(x, y);
                } else {
                    // Any other direction value ends the line on row 0, clamped the same way.
                    y = 0;
                    x = (int)(((double)y - intercept) / slope + 0.5D);

                    if (x < 0) {
                        x = 0;
                        y = (int)(slope * (double)x + intercept + 0.5D);
                    } else if (x > width - 1) {
                        x = width - 1;
                        y = (int)(slope * (double)x + intercept + 0.5D);
                    }

                    if (y < 0) {
                        y = 0;
                    }

                    end = new Point2(x, y);
                }
            }

            // Copies are passed, so origin and end keep their values for the angle computed below.
            RecognitionResult result = decodeBetween(origin.copy(), end.copy(), bitmap, state, direction, threshold);

            if (result != null) {
                // The angle is atan(dy / dx) in degrees, so dy 19 and dx 189 give about 5.7. For
                // an untilted column scan, dx is 0, and with dy positive the double division
                // yields infinity and atan gives 90.
                result.angle = (float)(Math.atan((double)(end.getY() - origin.getY()) / (double)(end.getX() - origin.getX())) * 180.0D / Math.PI);
                return result;
            } else {
                return null;
            }
        }
    }

    /**
     * Re-reads the pixels from from to to with the same threshold and builds its own runs, keeping
     * the start and end point of each. It needs at least 32 runs and a regular stretch, found by
     * findRunEnd, that reaches index 32. It then tries each enabled format in a fixed order, each
     * only when the run after the stretch is wide enough to count as a quiet zone. It returns the
     * first result, with its uniformity score set.
     */
    private static RecognitionResult decodeBetween(Point2 from, Point2 to, Bitmap bitmap, ScanState state, int direction, int threshold) {
        EdgeRunIterator edges = new EdgeRunIterator(from.copy(), to.copy());
        // The line must begin on a pixel that is not brighter than the threshold. A start value of
        // 40 with threshold 30 ends the attempt at once.
        if ((bitmap.getPixel(from.getX(), from.getY()) & 255) > threshold) {
            return null;
        } else {
            // A pixel counts as dark only when it is strictly below the threshold. A start pixel
            // exactly at the threshold passes the test above but opens a light run.
            int dark = (bitmap.getPixel(from.getX(), from.getY()) & 255) < threshold ? 1 : 0;

            // runs[k] is the length of run k and runStarts[k] is its first point. The starting
            // pixel is already counted as run 0 with length 1.
            IntegerList runs = new IntegerList();
            runs.add(1);
            int runIndex = 0;
            Point2List runStarts = new Point2List();
            Point2List runEnds = new Point2List();
            runStarts.addPoint(from.copy());
            // With no points to visit, runs keeps a single entry and the length check below
            // rejects it.
            if (edges.hasNext()) {
                while (edges.hasNext()) {
                    Point2 point = edges.current();
                    int pixelDark = (bitmap.getPixel(edges.current().getX(), edges.current().getY()) & 255) < threshold ? 1 : 0;

                    // A class change closes the current run and opens a new one of length 1 at the
                    // current point.
                    if (dark == pixelDark) {
                        runs.set(runIndex, runs.get(runIndex) + 1);
                    } else {
                        ++runIndex;
                        runs.add(1);
                        dark = pixelDark;
                        runStarts.addPoint(edges.current().copy());
                        runEnds.addPoint(point.copy());
                    }
                }

                // The last point reached closes the final run.
                runEnds.addPoint(edges.current().copy());
            }

            // Fewer than 32 runs are rejected before any format is tried.
            if (isTooShort(runs)) {
                return null;
            } else {
                // runEnd is the first odd-index run that breaks the regular spacing. isNarrow then
                // requires it to be at least 32.
                int runEnd = findRunEnd(runs);

                if (isNarrow(runEnd)) {
                    return null;
                } else {
                    // The run at runEnd is compared with run 2: if runs[2] is 4, the run must
                    // exceed 6.6 pixels. The same flag gates every format below.
                    boolean hasQuietZone = runs.get(runEnd) > runs.get(2) * 1.65D;
                    RecognitionResult found = null;
                    RecognitionResult candidate;
                    // Each later format is tried only while nothing has been found, so when two
                    // could read the same runs, the earlier one wins. runEnd is passed as count,
                    // which limits every decoder to run starts before it.
                    if (state.enabledFormats.contains(BarcodeFormat.UPC_EAN) && hasQuietZone) {
                        candidate = decodeUpcEan(runStarts, runEnd, threshold, bitmap, state, direction, runEnds);

                        if (candidate != null) {
                            found = candidate;
                        }
                    }

                    if (state.enabledFormats.contains(BarcodeFormat.UPC_E) && hasQuietZone && found == null) {
                        candidate = decodeUpcE(runStarts, runEnd, threshold, bitmap, state, direction, runEnds);

                        if (candidate != null) {
                            found = candidate;
                        }
                    }

                    if (state.enabledFormats.contains(BarcodeFormat.CODABAR) && hasQuietZone && found == null) {
                        candidate = decodeCodabar(runStarts, runEnd, threshold, bitmap, state, direction);

                        if (candidate != null) {
                            found = candidate;
                        }
                    }

                    if (state.enabledFormats.contains(BarcodeFormat.CODE_93) && hasQuietZone && found == null) {
                        candidate = decodeCode93(runStarts, runEnd, threshold, bitmap, state, direction);

                        if (candidate != null) {
                            found = candidate;
                        }
                    }

                    if (state.enabledFormats.contains(BarcodeFormat.CODE_39) && hasQuietZone && found == null) {
                        candidate = decodeCode39(runStarts, runEnd, threshold, bitmap, state, direction, false);

                        if (candidate != null) {
                            found = candidate;
                        }
                    }

                    if (state.enabledFormats.contains(BarcodeFormat.CODE_39_EXTENDED) && hasQuietZone && found == null) {
                        candidate = decodeCode39(runStarts, runEnd, threshold, bitmap, state, direction, true);

                        if (candidate != null) {
                            found = candidate;
                        }
                    }

                    if (state.enabledFormats.contains(BarcodeFormat.CODE_128) && hasQuietZone && found == null) {
                        candidate = decodeCode128(runStarts, runEnd, threshold, bitmap, direction);

                        if (candidate != null) {
                            found = candidate;
                        }
                    }

                    if (found == null) {
                        return null;
                    } else {
                        // The x and y of every run start are gathered. When both spreads are
                        // equal, the y values are scored.
                        IntegerList xs = new IntegerList();
                        IntegerList ys = new IntegerList();
                        Iterator iterator = runStarts.iterate();

                        while(iterator.hasNext()) {
                            Point2 point = (Point2) iterator.next();
                            xs.add(point.getX());
                            ys.add(point.getY());
                        }

                        // score along the axis on which the run starts spread most
                        found.uniformity = scoreUniformity(xs.max() - xs.min() > ys.max() - ys.min() ? xs : ys);
                        return found;
                    }
                }
            }
        }
    }

    /**
     * Measures every second run start up to count and turns each into one pattern letter. A width
     * near the largest centre becomes F and one near the smallest becomes T. Otherwise the letter
     * is A when the point lies farther from its left step point than from its right one, and D
     * when it does not. Returns null when clusterWidths fails or the three centres fail the spread
     * checks.
     */
    private static ScanResult extractEdges(Point2List edges, int count, int threshold, Bitmap bitmap, int direction) {
        Point2List middles = new Point2List();

        // For rows, each sample point is the midpoint between a run start and the next, on the
        // first one's row. The last entry repeats the midpoint of the final two starts so the list
        // stays as long as edges, which needs at least two edges. Column scans use the run starts
        // unchanged.
        if (direction == 0) {
            for(int i = 0; i < edges.size() - 1; ++i) {
                middles.add(new Point2((edges.get(i).getX() + edges.get(i + 1).getX()) / 2, edges.get(i).getY()));
            }

            middles.add(new Point2((edges.get(edges.size() - 1).getX() + edges.get(edges.size() - 2).getX()) / 2, edges.get(edges.size() - 1).getY()));
        } else {
            for(int i = 0; i < edges.size(); ++i) {
                middles.add(edges.get(i));
            }
        }

        IntegerList widths = new IntegerList();
        IntegerList beforeWidths = new IntegerList();
        IntegerList afterWidths = new IntegerList();
        Point2List leftEdges = new Point2List();
        Point2List rightEdges = new Point2List();
        Point2List startEdges = new Point2List();
        Point2List endEdges = new Point2List();

        // Only even indices are measured, that is run 0 and every second run after it, and never
        // at or beyond count.
        for(int i = 0; i < middles.size() && i < count; i += 2) {
            Point2 left = new Point2();
            Point2 right = new Point2();
            Point2 edgeStart = new Point2();
            Point2 edgeEnd = new Point2();

            if (direction == 0) {
                left = PointStepper.stepAlongRows(middles.getPoint(i), -1, bitmap, threshold);
                right = PointStepper.stepAlongRows(middles.getPoint(i), 1, bitmap, threshold);
                edgeStart = PointStepper.stepAlongRows(edges.getPoint(i), -1, bitmap, threshold);
                edgeEnd = PointStepper.stepAlongRows(edges.getPoint(i), 1, bitmap, threshold);
            } else {
                left = PointStepper.stepAlongColumns(middles.getPoint(i), -1, bitmap, threshold);
                right = PointStepper.stepAlongColumns(middles.getPoint(i), 1, bitmap, threshold);
                edgeStart = PointStepper.stepAlongColumns(edges.getPoint(i), -1, bitmap, threshold);
                edgeEnd = PointStepper.stepAlongColumns(edges.getPoint(i), 1, bitmap, threshold);
            }

            // For column scans the -1 and +1 results are exchanged, for both left/right and
            // start/end, with temp used as the swap slot.
            if (direction == 1) {
                // swap left/right and start/end for vertical scans
                Point2 temp = left.copy();
                right.copyTo(left);
                temp.copyTo(right);
                edgeStart.copyTo(temp);
                edgeEnd.copyTo(edgeStart);
                temp.copyTo(edgeEnd);
            }

            leftEdges.addPoint(left.copy());
            rightEdges.addPoint(right.copy());
            startEdges.addPoint(edgeStart.copy());
            endEdges.addPoint(edgeEnd.copy());
            // before gets one extra pixel on top of rounding. A distance of 2.3 gives before 3 but
            // after 2, so equal distances on both sides yield A.
            int before = (int)(PointStepper.distance(left, middles.getPoint(i)) + 0.5D + 1.0D);
            int after = (int)(PointStepper.distance(right, middles.getPoint(i)) + 0.5D);
            int width = (int)(PointStepper.distance(left, right) + 0.5D);
            widths.add(width);
            beforeWidths.add(before);
            afterWidths.add(after);
        }

        Integer[] clusters = clusterWidths(widths);

        // Three rules must hold: the largest centre is at most three times the middle one, at
        // least three times the smallest, and at least their sum. For example, 3, 6 and 10 pass,
        // since 10 <= 18, 9 <= 10 and 9 <= 10, while 4, 6 and 10 fail because 12 > 10.
        if (clusters != null && clusters[2] <= 3 * clusters[1] && clusters[0] * 3 <= clusters[2] && clusters[0] + clusters[1] <= clusters[2]) {
            TextBuilder pattern = new TextBuilder();
            // The tolerance is half the smallest centre in integer division, and the test is
            // strict. With smallest centre 3 the tolerance is 1, so only exact widths match; with
            // 4, widths within 1 of a centre match.
            int tolerance = clusters[0] / 2;

            for(int i = 0; i < widths.size(); ++i) {
                // The largest centre is checked first, so a width within tolerance of both becomes
                // F.
                if (MathHelper.abs(clusters[2] - widths.get(i)) < tolerance) {
                    pattern.append("F");
                } else if (MathHelper.abs(clusters[0] - widths.get(i)) < tolerance) {
                    pattern.append("T");
                } else if (beforeWidths.get(i) > afterWidths.get(i)) {
                    pattern.append("A");
                } else {
                    pattern.append("D");
                }
            }

            return new ScanResult(pattern.toString(), startEdges, endEdges);
        } else {
            return null;
        }
    }

    /**
     * Builds the pattern with extractEdges and tries up to four ViewBase.decode readings. They
     * are: as measured; with A and D exchanged and the third argument true; as measured with true;
     * and exchanged without it. The first that ViewBase.isValid accepts wins, and the two readings
     * with true set flagged. Short-code, check-character and region rules follow.
     */
    private static RecognitionResult decodeCode39(Point2List edges, int count, int threshold, Bitmap bitmap, ScanState state, int direction, boolean extended) {
        ScanResult scan = extractEdges(edges, count, threshold, bitmap, direction);

        if (scan == null) {
            return null;
        } else {
            boolean inverted = false;
            String decoded = ViewBase.decode(scan.text, extended);
            String text = decoded;

            if (!ViewBase.isValid(decoded)) {
                TextBuilder swapped = new TextBuilder(scan.text);

                for(int i = 0; i < swapped.length(); ++i) {
                    if (swapped.charAt(i) == 'A') {
                        swapped.setCharAt(i, 'D');
                    } else if (swapped.charAt(i) == 'D') {
                        swapped.setCharAt(i, 'A');
                    }
                }

                String candidate = ViewBase.decode(swapped.toString(), extended, true);

                if (ViewBase.isValid(candidate)) {
                    inverted = true;
                    text = candidate;
                }
            }

            if (!ViewBase.isValid(text)) {
                String candidate = ViewBase.decode(scan.text, extended, true);

                if (ViewBase.isValid(candidate)) {
                    inverted = true;
                    text = candidate;
                } else {
                    TextBuilder swapped = new TextBuilder(scan.text);

                    for(int i = 0; i < swapped.length(); ++i) {
                        if (swapped.charAt(i) == 'A') {
                            swapped.setCharAt(i, 'D');
                        } else if (swapped.charAt(i) == 'D') {
                            swapped.setCharAt(i, 'A');
                        }
                    }

                    String swappedCandidate = ViewBase.decode(swapped.toString(), extended);

                    if (ViewBase.isValid(swappedCandidate)) {
                        text = swappedCandidate;
                    }
                }
            }

            // Extended results shorter than 5 characters are dropped unless state.allowShortCodes
            // is set, so a 4-character text such as AB12 is dropped.
            if (extended && text.length() < 5 && !state.allowShortCodes) {
                text = null;
            }

            if (text != null && !"".equals(StringUtil.trim(text))) {
                String value = text;
                String checkChar = null;

                // With any checksum mode but OFF, and only for the non-extended variant, the last
                // character is split off and must equal ViewBase.computeCheckChar of the rest. A
                // one-character text has no check character and is rejected.
                if (state.checksumMode != ChecksumMode.OFF && !extended) {
                    value = text.length() > 1 ? StringUtil.substring(text, 0, text.length() - 1) : text;
                    checkChar = text.length() > 1 ? CharUtil.toStringOf(text.charAt(text.length() - 1)) : null;
                    char expected = ViewBase.computeCheckChar(value);

                    if (checkChar == null || checkChar.length() != 1 || checkChar.charAt(0) != expected) {
                        return null;
                    }
                }

                // computeRegion needs at least one F in the pattern. Without one it returns an
                // empty rectangle, and the result is dropped.
                Rectangle3 region = computeRegion(scan.text, scan.startEdges, scan.endEdges, edges, bitmap, direction);

                if (region.getArea() == 0) {
                    return null;
                } else {
                    BarcodeType type = extended ? BarcodeFormat.CODE_39_EXTENDED : BarcodeFormat.CODE_39;
                    RecognitionResult result = new RecognitionResult(type, value);
                    result.checkChar = checkChar;
                    result.flagged = inverted;
                    // The chain region takes region.getLength() and three rectangle corners in
                    // this order: left-top, left-bottom, right-bottom.
                    result.region = new ChainRegion(region.getLength(), new Point2(region.getLeft(), region.getTop()), new Point2(region.getLeft(), region.getBottom()), new Point2(region.getRight(), region.getBottom()));
                    return result;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Uses the same four readings as decodeCode39, but with ParityDecoder.decode, which reports
     * acceptance through the valid array. No checksum or length rule is applied here: any
     * non-blank text with a region of nonzero area is returned as CODE_128.
     */
    private static RecognitionResult decodeCode128(Point2List edges, int count, int threshold, Bitmap bitmap, int direction) {
        ScanResult scan = extractEdges(edges, count, threshold, bitmap, direction);

        if (scan == null) {
            return null;
        } else {
            boolean inverted = false;
            // valid[0] is read after each ParityDecoder.decode call to see whether that reading
            // was accepted.
            boolean[] valid = new boolean[]{false};
            String decoded = ParityDecoder.decode(scan.text, valid);

            if (!valid[0]) {
                TextBuilder swapped = new TextBuilder(scan.text);

                for(int i = 0; i < swapped.length(); ++i) {
                    if (swapped.charAt(i) == 'A') {
                        swapped.setCharAt(i, 'D');
                    } else if (swapped.charAt(i) == 'D') {
                        swapped.setCharAt(i, 'A');
                    }
                }

                String candidate = ParityDecoder.decode(swapped.toString(), valid);

                if (valid[0]) {
                    inverted = true;
                    decoded = candidate;
                }
            }

            if (!valid[0]) {
                String candidate = ParityDecoder.decode(scan.text, valid);

                if (valid[0]) {
                    inverted = true;
                    decoded = candidate;
                } else {
                    TextBuilder swapped = new TextBuilder(scan.text);

                    for(int i = 0; i < swapped.length(); ++i) {
                        if (swapped.charAt(i) == 'A') {
                            swapped.setCharAt(i, 'D');
                        } else if (swapped.charAt(i) == 'D') {
                            swapped.setCharAt(i, 'A');
                        }
                    }

                    String swappedCandidate = ParityDecoder.decode(swapped.toString(), valid);

                    if (valid[0]) {
                        decoded = swappedCandidate;
                    }
                }
            }

            String text = decoded;

            // Null or blank text ends the attempt.
            if (text != null && !"".equals(text.trim())) {
                Rectangle3 region = computeRegion(scan.text, scan.startEdges, scan.endEdges, edges, bitmap, direction);

                if (region.getArea() == 0) {
                    return null;
                } else {
                    RecognitionResult result = new RecognitionResult(BarcodeFormat.CODE_128, text);
                    result.flagged = inverted;
                    result.region = new ChainRegion(region.getLength(), new Point2(region.getLeft(), region.getTop()), new Point2(region.getLeft(), region.getBottom()), new Point2(region.getRight(), region.getBottom()));
                    return result;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Measures every second run start directly, without midpoints, taking each width as before
     * plus after, and proceeds only with exactly 37, 52 or 67 widths. It classifies widths into F,
     * T, A and D without the spread checks. It then tries EmailsProduct.decode as measured, with
     * the second argument true, and the same two with A and D exchanged. Readings with true set
     * flagged.
     */
    private static RecognitionResult decodeCode93(Point2List edges, int count, int threshold, Bitmap bitmap, ScanState state, int direction) {
        IntegerList widths = new IntegerList();
        IntegerList beforeWidths = new IntegerList();
        IntegerList afterWidths = new IntegerList();
        Point2List leftEdges = new Point2List();
        Point2List rightEdges = new Point2List();

        for(int i = 0; i < edges.size() && i < count; i += 2) {
            Point2 left = new Point2();
            Point2 right = new Point2();

            if (direction == 0) {
                left = PointStepper.stepAlongRows(edges.getPoint(i), -1, bitmap, threshold);
                right = PointStepper.stepAlongRows(edges.getPoint(i), 1, bitmap, threshold);
            } else {
                left = PointStepper.stepAlongColumns(edges.getPoint(i), -1, bitmap, threshold);
                right = PointStepper.stepAlongColumns(edges.getPoint(i), 1, bitmap, threshold);
            }

            leftEdges.addPoint(left.copy());
            rightEdges.addPoint(right.copy());
            // before again carries one extra pixel, so a bar measured 2.3 pixels to each side
            // gives a width of 3 + 2 = 5.
            int before = (int)(PointStepper.distance(left, edges.getPoint(i)) + 0.5D + 1.0D);
            int after = (int)(PointStepper.distance(right, edges.getPoint(i)) + 0.5D);
            widths.add(before + after);
            beforeWidths.add(before);
            afterWidths.add(after);
        }

        // Only these three counts of measured runs go on to clustering; any other count returns
        // null.
        if (widths.size() == 67 || widths.size() == 37 || widths.size() == 52) {
            Integer[] clusters = clusterWidths(widths);

            if (clusters == null) {
                return null;
            } else {
                TextBuilder pattern = new TextBuilder();
                int tolerance = clusters[0] / 2;

                for(int i = 0; i < widths.size(); ++i) {
                    if (MathHelper.abs(clusters[2] - widths.get(i)) < tolerance) {
                        pattern.append("F");
                    } else if (MathHelper.abs(clusters[0] - widths.get(i)) < tolerance) {
                        pattern.append("T");
                    } else if (beforeWidths.get(i) > afterWidths.get(i)) {
                        pattern.append("A");
                    } else {
                        pattern.append("D");
                    }
                }

                String text = pattern.toString();
                boolean inverted = false;
                // checkChars carries the check character out of each decode call. Before each
                // further call it is set back to the last value read, and it is read again
                // afterwards.
                String[] checkChars = new String[]{""};
                String decoded = EmailsProduct.decode(text, false, state, checkChars);
                String checkChar = checkChars[0];

                if (!EmailsProduct.isValid(decoded)) {
                    checkChars[0] = checkChar;
                    decoded = EmailsProduct.decode(text, true, state, checkChars);
                    checkChar = checkChars[0];

                    if (decoded != null) {
                        inverted = true;
                    }
                }

                // Only a null from both plain readings moves on to the exchanged pattern. text
                // itself is replaced, so computeRegion later sees the exchanged letters.
                if (decoded == null) {
                    TextBuilder swapped = new TextBuilder(text);

                    for(int i = 0; i < swapped.length(); ++i) {
                        if (swapped.charAt(i) == 'A') {
                            swapped.setCharAt(i, 'D');
                        } else if (swapped.charAt(i) == 'D') {
                            swapped.setCharAt(i, 'A');
                        }
                    }

                    text = swapped.toString();
                    checkChars[0] = checkChar;
                    decoded = EmailsProduct.decode(text, false, state, checkChars);
                    checkChar = checkChars[0];

                    if (decoded == null) {
                        checkChars[0] = checkChar;
                        decoded = EmailsProduct.decode(text, true, state, checkChars);
                        checkChar = checkChars[0];

                        if (decoded != null) {
                            inverted = true;
                        }
                    }
                }

                // The decoded text must be non-blank and still pass EmailsProduct.isValid, because
                // the exchanged readings are checked only for null.
                if (decoded != null && !"".equals(StringUtil.trim(decoded))) {
                    if (!EmailsProduct.isValid(decoded)) {
                        return null;
                    } else {
                        // The region is built from the left and right step points measured above
                        // at each run start.
                        Rectangle3 region = computeRegion(text, leftEdges, rightEdges, edges, bitmap, direction);

                        if (region.getArea() == 0) {
                            return null;
                        } else {
                            RecognitionResult result = new RecognitionResult(BarcodeFormat.CODE_93, decoded);
                            result.checkChar = checkChar;
                            result.flagged = inverted;
                            result.region = new ChainRegion(region.getLength(), new Point2(region.getLeft(), region.getTop()), new Point2(region.getLeft(), region.getBottom()), new Point2(region.getRight(), region.getBottom()));
                            return result;
                        }
                    }
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Measures the width across every second run start up to count, marks each as L when below the
     * average width and H otherwise, and decodes the string with UpcEanDecoder.decodeEan. Up to
     * four readings are tried in the order used by decodeCode39, but with L and H exchanged. The
     * first with a valid check digit wins, and readings decoded with true set flagged.
     */
    private static RecognitionResult decodeUpcEan(Point2List edges, int count, int threshold, Bitmap bitmap, ScanState state, int direction, Point2List runEnds) {
        IntegerList widths = new IntegerList();
        int total = 0;
        int last = 0;

        for(int i = 0; i < edges.size() && i < count; i += 2) {
            last = i;
            int width = measureWidth(edges.getPoint(i), bitmap, direction, threshold);
            total += width;
            widths.add(width);
        }

        // last is the last measured even index. Two more are added when still in range, and the
        // run end at that index is preferred over its start as the region's end.
        if (last + 2 < edges.size()) {
            last += 2;
        }

        Point2 end = edges.getPoint(last);

        if (last < runEnds.size()) {
            end = runEnds.getPoint(last);
        }

        // Example: widths 3, 3, 8 and 3 average 4.25 and give LLHL. Equal widths all become H,
        // because only widths strictly below the average become L.
        float average = (float)total * 1.0F / (float)widths.size();
        TextBuilder bars = new TextBuilder();

        for(int i = 0; i < widths.size(); ++i) {
            bars.appendChar(widths.get(i) < average ? 'L' : 'H');
        }

        String decoded = UpcEanDecoder.decodeEan(bars.toString(), false);
        String text = decoded;
        boolean inverted = false;

        if (!UpcEanDecoder.hasValidCheckDigit(decoded)) {
            TextBuilder swapped = new TextBuilder(bars.toString());

            for(int i = 0; i < swapped.length(); ++i) {
                if (swapped.charAt(i) == 'L') {
                    swapped.setCharAt(i, 'H');
                } else if (swapped.charAt(i) == 'H') {
                    swapped.setCharAt(i, 'L');
                }
            }

            String candidate = UpcEanDecoder.decodeEan(swapped.toString(), true);

            if (UpcEanDecoder.hasValidCheckDigit(candidate)) {
                inverted = true;
                text = candidate;
            }
        }

        if (!UpcEanDecoder.hasValidCheckDigit(text)) {
            String candidate = UpcEanDecoder.decodeEan(bars.toString(), true);

            if (UpcEanDecoder.hasValidCheckDigit(candidate)) {
                inverted = true;
                text = candidate;
            } else {
                TextBuilder swapped = new TextBuilder(bars.toString());

                for(int i = 0; i < swapped.length(); ++i) {
                    if (swapped.charAt(i) == 'L') {
                        swapped.setCharAt(i, 'H');
                    } else if (swapped.charAt(i) == 'H') {
                        swapped.setCharAt(i, 'L');
                    }
                }

                String swappedCandidate = UpcEanDecoder.decodeEan(swapped.toString(), false);

                if (UpcEanDecoder.hasValidCheckDigit(swappedCandidate)) {
                    text = swappedCandidate;
                }
            }
        }

        if (text != null && !"".equals(StringUtil.trim(text))) {
            String full = text.toString();
            String value = full;
            String checkChar = null;

            // With checksums on, texts shorter than 5 are rejected. The last digit must then equal
            // UpcEanDecoder.computeCheckDigit of the rest, where subtracting 48 turns the
            // character 7 into the number 7.
            if (state.checksumMode != ChecksumMode.OFF) {
                if (full.length() < 5) {
                    return null;
                }

                value = full.length() > 1 ? StringUtil.substring(full, 0, full.length() - 1) : full;
                checkChar = full.length() > 1 ? CharUtil.toStringOf(full.charAt(full.length() - 1)) : null;
                int expected = UpcEanDecoder.computeCheckDigit(value);

                if (checkChar == null || checkChar.length() != 1 || checkChar.charAt(0) - 48 != expected) {
                    return null;
                }
            }

            // The region runs from the first run start to end, and its thickness is measured
            // across the bar at the first run start.
            Rectangle3 region = computeRunRegion(edges.getPoint(0), end, bitmap, direction, threshold);
            RecognitionResult result = new RecognitionResult(BarcodeFormat.UPC_EAN, value);
            result.checkChar = checkChar;
            result.flagged = inverted;
            result.region = new ChainRegion(region.getLength(), new Point2(region.getLeft(), region.getTop()), new Point2(region.getLeft(), region.getBottom()), new Point2(region.getRight(), region.getBottom()));
            return result;
        } else {
            return null;
        }
    }

    /**
     * Measures every second run start from index 2, stopping before the last two, and records how
     * far each centre sits from its left step point. The average offset relative to the average
     * width decides whether the widths are reversed. The widths are then read in groups of five as
     * L/H patterns through UpcEanDecoder.oddTable, one digit per group. At least five digits are
     * needed and, with checksums on, a digit-sum check digit.
     */
    private static RecognitionResult decodeUpcE(Point2List edges, int count, int threshold, Bitmap bitmap, ScanState state, int direction, Point2List runEnds) {
        IntegerList widths = new IntegerList();
        int total = 0;
        int offsetSum = 0;
        int last = 0;

        for(int i = 2; i < edges.size() - 2 && i < count; i += 2) {
            last = i;
            Point2 center = edges.getPoint(i).copy();
            Point2 leftEdge = new Point2();
            Point2 rightEdge = new Point2();
            Point2[] leftHolder = new Point2[]{leftEdge};
            Point2[] rightHolder = new Point2[]{rightEdge};
            // The step points come back through the single-element arrays, and leftEdge and
            // rightEdge hold them before the offset is read.
            int width = measureWidthAndEdges(center, bitmap, direction, threshold, leftHolder, rightHolder);
            leftHolder[0].copyTo(leftEdge);
            rightHolder[0].copyTo(rightEdge);

            // When ScanDirection.matches accepts 0 the y difference is added, and when it accepts
            // 1 the x difference is added.
            if (ScanDirection.matches(0, direction)) {
                offsetSum += center.getY() - leftEdge.getY();
            } else if (ScanDirection.matches(1, direction)) {
                offsetSum += center.getX() - leftEdge.getX();
            }

            total += width;
            widths.add(width);
        }

        if (last + 2 < edges.size()) {
            last += 2;
        }

        Point2 end = edges.getPoint(last);

        if (last < runEnds.size()) {
            end = runEnds.getPoint(last);
        }

        // When count does not exceed last, the run end at index count - 1 becomes the region's end
        // instead.
        if (count <= last && 0 < last) {
            end = runEnds.getPoint(count - 1);
        }

        float average = (float)total * 1.0F / (float)widths.size();
        float averageOffset = (float)offsetSum * 1.0F / (float)widths.size();
        boolean reversed = false;

        // Column scans are reversed when the offset-to-width ratio is above 0.4, and row scans
        // when it is at or below 0.4. For example, offset 3 and width 6 give 0.5, which reverses a
        // column scan but not a row scan.
        if (averageOffset / average > 0.4D && ScanDirection.matches(1, direction) || averageOffset / average <= 0.4D && ScanDirection.matches(0, direction)) {
            reversed = true;
            widths.reverse();
        }

        TextBuilder digits = new TextBuilder();
        TextBuilder group = new TextBuilder();
        // Reversed widths start at size % 5 so the last group ends on the last width. With 27
        // widths the groups start at 2, 7, 12, 17 and 22, giving five digits; unreversed, they
        // start at 0, 5, 10, 15 and 20.
        int groupStart = reversed ? widths.size() % 5 : 0;

        // each digit is encoded by a group of five bars
        while(true) {
            // The loop ends once fewer than five widths remain from groupStart.
            if (groupStart > widths.size() - 5) {
                if ("".equals(StringUtil.trim(digits.toString()))) {
                    return null;
                }

                if (digits.length() < 5) {
                    return null;
                }

                String full = digits.toString();
                String value = full;
                String checkChar = null;

                if (state.checksumMode != ChecksumMode.OFF) {
                    value = full.length() > 1 ? StringUtil.substring(full, 0, full.length() - 1) : full;
                    checkChar = full.length() > 1 ? CharUtil.toStringOf(full.charAt(full.length() - 1)) : null;
                    int digitSum = 0;

                    // The check digit brings the digit sum up to a multiple of 10. Value 12345
                    // sums to 15, so expected is (10 - 5) % 10 = 5 and 123455 passes; a sum of 20
                    // expects 0.
                    for(int i = 0; i < value.length(); ++i) {
                        digitSum += value.charAt(i) - 48;
                    }

                    int expected = (10 - digitSum % 10) % 10;

                    if (checkChar == null || checkChar.length() != 1 || checkChar.charAt(0) - 48 != expected) {
                        return null;
                    }
                }

                Rectangle3 region = computeRunRegion(edges.getPoint(0), end, bitmap, direction, threshold);
                RecognitionResult result = new RecognitionResult(BarcodeFormat.UPC_E, value);
                result.checkChar = checkChar;
                result.flagged = reversed;
                result.region = new ChainRegion(region.getLength(), new Point2(region.getLeft(), region.getTop()), new Point2(region.getLeft(), region.getBottom()), new Point2(region.getRight(), region.getBottom()));
                return result;
            }

            for(int i = groupStart; i < widths.size() && i < groupStart + 5; ++i) {
                // Each width in the group is L when below the average of all measured widths, and
                // H otherwise.
                group.appendChar(widths.get(i) < average ? 'L' : 'H');
            }

            String code = group.toString();

            // A group missing from the table ends the whole attempt with null instead of skipping
            // that digit.
            if (!UpcEanDecoder.oddTable.isValidPattern(code)) {
                return null;
            }

            digits.appendValue(UpcEanDecoder.oddTable.lookup(code));
            group.setLength(0);
            groupStart += 5;
        }
    }

    /**
     * Measures like decodeCode93 and proceeds only with exactly 65 widths. The F/T/A/D pattern
     * goes through StringArray.decode with state.checksumMode: as measured, with the second
     * argument true, and the same two with A and D exchanged. Readings with true set flagged. The
     * result must be non-blank, pass StringArray.isValid and have a region of nonzero area.
     */
    private static RecognitionResult decodeCodabar(Point2List edges, int count, int threshold, Bitmap bitmap, ScanState state, int direction) {
        IntegerList widths = new IntegerList();
        IntegerList beforeWidths = new IntegerList();
        IntegerList afterWidths = new IntegerList();
        Point2List leftEdges = new Point2List();
        Point2List rightEdges = new Point2List();

        for(int i = 0; i < edges.size() && i < count; i += 2) {
            Point2 left = new Point2();
            Point2 right = new Point2();

            if (direction == 0) {
                left = PointStepper.stepAlongRows(edges.getPoint(i), -1, bitmap, threshold);
                right = PointStepper.stepAlongRows(edges.getPoint(i), 1, bitmap, threshold);
            } else {
                left = PointStepper.stepAlongColumns(edges.getPoint(i), -1, bitmap, threshold);
                right = PointStepper.stepAlongColumns(edges.getPoint(i), 1, bitmap, threshold);
            }

            leftEdges.addPoint(left.copy());
            rightEdges.addPoint(right.copy());
            int before = (int)(PointStepper.distance(left, edges.getPoint(i)) + 0.5D + 1.0D);
            int after = (int)(PointStepper.distance(right, edges.getPoint(i)) + 0.5D);
            widths.add(before + after);
            beforeWidths.add(before);
            afterWidths.add(after);
        }

        if (widths.size() != 65) {
            return null;
        } else {
            Integer[] clusters = clusterWidths(widths);

            if (clusters == null) {
                return null;
            } else {
                TextBuilder pattern = new TextBuilder();
                int tolerance = clusters[0] / 2;

                for(int i = 0; i < widths.size(); ++i) {
                    if (MathHelper.abs(clusters[2] - widths.get(i)) < tolerance) {
                        pattern.append("F");
                    } else if (MathHelper.abs(clusters[0] - widths.get(i)) < tolerance) {
                        pattern.append("T");
                    } else if (beforeWidths.get(i) > afterWidths.get(i)) {
                        pattern.append("A");
                    } else {
                        pattern.append("D");
                    }
                }

                if ("".equals(StringUtil.trim(pattern.toString()))) {
                    return null;
                } else {
                    String text = pattern.toString();
                    String[] checkChars = new String[]{""};
                    String decoded = StringArray.decode(text, false, state.checksumMode, checkChars);
                    String checkChar = checkChars[0];
                    boolean inverted = false;

                    if (!StringArray.isValid(decoded)) {
                        checkChars[0] = checkChar;
                        decoded = StringArray.decode(text, true, state.checksumMode, checkChars);
                        checkChar = checkChars[0];

                        if (decoded != null) {
                            inverted = true;
                        }
                    }

                    // Only a null from both plain readings moves on to the exchanged pattern. A
                    // non-null reading that fails StringArray.isValid is rejected further down
                    // instead.
                    if (decoded == null) {
                        TextBuilder swapped = new TextBuilder(text);

                        for(int i = 0; i < swapped.length(); ++i) {
                            if (swapped.charAt(i) == 'A') {
                                swapped.setCharAt(i, 'D');
                            } else if (swapped.charAt(i) == 'D') {
                                swapped.setCharAt(i, 'A');
                            }
                        }

                        text = swapped.toString();
                        checkChars[0] = checkChar;
                        decoded = StringArray.decode(text, false, state.checksumMode, checkChars);
                        checkChar = checkChars[0];

                        if (!StringArray.isValid(decoded)) {
                            checkChars[0] = checkChar;
                            decoded = StringArray.decode(text, true, state.checksumMode, checkChars);
                            checkChar = checkChars[0];

                            if (decoded != null) {
                                inverted = true;
                            }
                        }
                    }

                    if (decoded != null && !"".equals(StringUtil.trim(decoded))) {
                        if (!StringArray.isValid(decoded)) {
                            return null;
                        } else {
                            Rectangle3 region = computeRegion(text, leftEdges, rightEdges, edges, bitmap, direction);

                            if (region.getArea() == 0) {
                                return null;
                            } else {
                                RecognitionResult result = new RecognitionResult(BarcodeFormat.CODABAR, decoded);
                                result.checkChar = checkChar;
                                result.flagged = inverted;
                                result.region = new ChainRegion(region.getLength(), new Point2(region.getLeft(), region.getTop()), new Point2(region.getLeft(), region.getBottom()), new Point2(region.getRight(), region.getBottom()));
                                return result;
                            }
                        }
                    } else {
                        return null;
                    }
                }
            }
        }
    }

    /**
     * Builds the bounding rectangle from the first F in the pattern. The bar height is the
     * distance between that bar's left and right step points, and the length runs from the first
     * run start to edge pattern.length * 2 - 1. The corner is that bar's left step point, clamped
     * into the image, and width and height are swapped for column scans.
     */
    private static Rectangle3 computeRegion(String pattern, Point2List leftEdges, Point2List rightEdges, Point2List edges, Bitmap bitmap, int direction) {
        int firstWide = -1;

        for(int i = 0; i < pattern.length(); ++i) {
            if (pattern.charAt(i) == 'F') {
                firstWide = i;
                break;
            }
        }

        // Without an F there is no bar height, so a zero rectangle is returned. Each of the four
        // callers treats area 0 as failure.
        if (firstWide == -1) {
            return new Rectangle3(0, 0, 0, 0);
        } else {
            Point2 anchor = leftEdges.getPoint(firstWide).copy();
            int barHeight = (int)(PointStepper.distance(anchor, rightEdges.getPoint(firstWide).copy()) + 0.5D);
            // Each pattern letter stands for every second run start, so a 10-letter pattern spans
            // edges 0 to 19.
            int length = (int)(PointStepper.distance(edges.getPoint(0), edges.getPoint(pattern.length() * 2 - 1)) + 0.5D);
            Point2 corner = leftEdges.getPoint(firstWide).copy();

            // If the first letter is not F and its two step points differ, the corner becomes the
            // point LineSegment.projectPoint gives for the anchor on the line through those two
            // points.
            if (pattern.charAt(0) != 'F' && Point2.isDistinct(leftEdges.getPoint(0), rightEdges.getPoint(0))) {
                LineSegment segment = new LineSegment(leftEdges.getPoint(0).copy(), rightEdges.getPoint(0).copy());
                segment.projectPoint(anchor.copy()).copyTo(corner);
            }

            int maxY = bitmap.height - 1;
            int maxX = bitmap.width - 1;

            if (corner.getX() < 0) {
                corner.setX(0);
            }

            if (corner.getX() > maxX) {
                corner.setX(maxX);
            }

            if (corner.getY() < 0) {
                corner.setY(0);
            }

            if (corner.getY() > maxY) {
                corner.setY(maxY);
            }

            // Column scans run along y, so the length becomes the height. Row scans use it as the
            // width.
            if (direction == 1) {
                return new Rectangle3(corner.getX(), corner.getY(), barHeight, length);
            } else {
                return new Rectangle3(corner.getX(), corner.getY(), length, barHeight);
            }
        }
    }

    /**
     * The corner is the -1 step point, and the side across the bars is the distance between the -1
     * and +1 step points. The side along the scan is the start-to-end distance. Row scans step
     * along rows and column scans along columns; any other direction measures at end instead of
     * start.
     */
    private static Rectangle3 computeRunRegion(Point2 start, Point2 end, Bitmap bitmap, int direction, int threshold) {
        new Point2();
        int width;
        int height;
        Point2 corner;
        if (direction == 0) {
            corner = PointStepper.stepAlongRows(start, -1, bitmap, threshold);
            height = (int)(PointStepper.distance(corner, PointStepper.stepAlongRows(start, 1, bitmap, threshold)) + 0.5D);
            width = (int)(PointStepper.distance(start, end) + 0.5D);
        } else if (direction == 1) {
            corner = PointStepper.stepAlongColumns(start, -1, bitmap, threshold);
            width = (int)(PointStepper.distance(corner, PointStepper.stepAlongColumns(start, 1, bitmap, threshold)) + 0.5D);
            height = (int)(PointStepper.distance(start, end) + 0.5D);
        } else {
            corner = PointStepper.stepAlongColumns(end, -1, bitmap, threshold);
            width = (int)(PointStepper.distance(corner, PointStepper.stepAlongColumns(end, 1, bitmap, threshold)) + 0.5D);
            height = (int)(PointStepper.distance(start, end) + 0.5D);
        }

        return new Rectangle3(corner.getX(), corner.getY(), width, height);
    }

    /**
     * Gives the width across the bar at point as the distance between the -1 and +1 step points,
     * rounded. It steps along rows for direction 0 and along columns otherwise.
     */
    private static int measureWidth(Point2 point, Bitmap bitmap, int direction, int threshold) {
        return direction == 0 ? (int)(PointStepper.distance(PointStepper.stepAlongRows(point, -1, bitmap, threshold), PointStepper.stepAlongRows(point, 1, bitmap, threshold)) + 0.5D) : (int)(PointStepper.distance(PointStepper.stepAlongColumns(point, -1, bitmap, threshold), PointStepper.stepAlongColumns(point, 1, bitmap, threshold)) + 0.5D);
    }

    /**
     * Measures the same width as measureWidth and also copies both step points into leftOut[0] and
     * rightOut[0], which must already hold points to copy into.
     */
    private static int measureWidthAndEdges(Point2 point, Bitmap bitmap, int direction, int threshold, Point2[] leftOut, Point2[] rightOut) {
        if (direction == 0) {
            Point2 left = PointStepper.stepAlongRows(point, -1, bitmap, threshold);
            Point2 right = PointStepper.stepAlongRows(point, 1, bitmap, threshold);
            left.copyTo(leftOut[0]);
            right.copyTo(rightOut[0]);
            return (int)(PointStepper.distance(left, right) + 0.5D);
        } else {
            Point2 left = PointStepper.stepAlongColumns(point, -1, bitmap, threshold);
            Point2 right = PointStepper.stepAlongColumns(point, 1, bitmap, threshold);
            left.copyTo(leftOut[0]);
            right.copyTo(rightOut[0]);
            return (int)(PointStepper.distance(left, right) + 0.5D);
        }
    }

    // groups the measured widths into three clusters (narrow, medium, wide)
    private static Integer[] clusterWidths(IntegerList widths) {
        // Each distinct width is counted, though only the keys are used later. At the same time
        // each width's mean absolute difference from all widths is summed, so meanSpread becomes
        // the average of those means.
        FrequencyMap counts = new FrequencyMap();
        int spreadSum = 0;

        for(int i = 0; i < widths.size(); ++i) {
            int spread = 0;

            if (!counts.containsKey(widths.get(i))) {
                counts.put(widths.get(i), 1);
            } else {
                int count = (Integer)counts.get(widths.get(i));
                ++count;
                counts.remove(widths.get(i));
                counts.put(widths.get(i), count);
            }

            for(int k = 0; k < widths.size(); ++k) {
                spread += MathHelper.abs(widths.get(i) - widths.get(k));
            }

            // Truncation applies per width. For widths 3, 4, 7 and 12 the sums are 14, 12, 12 and
            // 22, giving 3, 3, 3 and 5, so meanSpread is 14 / 4 truncated to 3.
            spreadSum += (int)((double)spread * 1.0D / (double)widths.size());
        }

        int meanSpread = (int)((double)spreadSum * 1.0D / (double)widths.size());
        int[] values = new int[counts.size()];
        int index = 0;
        Iterator keys = counts.getKeys().iterate();

        while(keys.hasNext()) {
            values[index] = (Integer)keys.next();
            ++index;
        }

        Arrays.sort(values);
        IntegerList centers = new IntegerList();
        int i = 0;

        while (i < values.length) {
            int sum = values[i];
            int members = 1;
            ++i;

            // Sorted distinct widths join the current group while each is below the previous one
            // plus meanSpread / 3 in integer division. With meanSpread 9 the margin is 3, so 4, 5,
            // 6 and 12 form groups with centres 5 and 12. Centres average distinct values and
            // ignore how often each occurs.
            for(; i < values.length && values[i - 1] + meanSpread / 3 > values[i]; ++i) {
                sum += values[i];
                ++members;
            }

            centers.add((int)((double)sum * 1.0D / (double)members + 0.5D));
        }

        IntegerList selected = new IntegerList();
        // With more than three centres, those bordering the two largest gaps are kept. For 3, 5, 9
        // and 16 the gaps are 2, 4 and 7: gap 4 adds 5 and 9, and gap 7 adds 9 and 16. After the
        // repeated 9 is removed, the centres are 5, 9 and 16.
        if (centers.size() > 3) {
            int[] sorted = new int[centers.size()];
            // These arrays have one slot more than there are gaps, so the last slot stays 0 and
            // sorts to the front. The two largest gaps are the last two sorted entries.
            int[] gaps = new int[centers.size()];
            int[] sortedGaps = new int[centers.size()];
            centers.copyTo(ArrayUtil.boxed(sorted), 0);
            Arrays.sort(sorted);

            for(int k = 0; k < sorted.length - 1; ++k) {
                gaps[k] = MathHelper.abs(sorted[k] - sorted[k + 1]);
                sortedGaps[k] = gaps[k];
            }

            Arrays.sort(sortedGaps);

            for(int k = 0; k < gaps.length - 1; ++k) {
                if (gaps[k] == sortedGaps[sortedGaps.length - 1] || gaps[k] == sortedGaps[sortedGaps.length - 2]) {
                    selected.add(sorted[k]);
                    selected.add(sorted[k + 1]);
                }

                if (selected.size() >= 3) {
                    break;
                }
            }

            centers.clear();

            for(int k = 0; k < selected.size(); ++k) {
                int value = selected.get(k);
                if (!centers.contains(value)) {
                    centers.add(value);
                }
            }

            // Example: with centres 3, 4, 9 and 16 the differences are 1, 5 and 7, so 3 and 4
            // merge to (3 + 4) / 2 + 0.5 truncated to 4. The centres become 9, 16 and 4 and are
            // sorted on return.
            if (centers.size() != 3) {
                // merge the two closest of four centers
                Integer[] four = new Integer[4];
                centers.toArray(four);
                ArrayUtil.sort(four);
                int[] diffs = new int[3];
                diffs[0] = MathHelper.abs(four[0] - four[1]);
                diffs[1] = MathHelper.abs(four[1] - four[2]);
                diffs[2] = MathHelper.abs(four[2] - four[3]);
                Arrays.sort(diffs);
                centers.clear();

                if (diffs[0] == MathHelper.abs(four[0] - four[1])) {
                    centers.add(four[2]);
                    centers.add(four[3]);
                    centers.add((int)(1.0D * (double)(four[1] + four[0]) / 2.0D + 0.5D));
                } else if (diffs[0] == MathHelper.abs(four[1] - four[2])) {
                    centers.add(four[0]);
                    centers.add(four[3]);
                    centers.add((int)(1.0D * (double)(four[1] + four[2]) / 2.0D + 0.5D));
                } else if (diffs[0] == MathHelper.abs(four[2] - four[3])) {
                    centers.add(four[0]);
                    centers.add(four[1]);
                    centers.add((int)(1.0D * (double)(four[2] + four[3]) / 2.0D + 0.5D));
                }
            }
        }

        // Only exactly three centres are accepted, and they are returned in ascending order, so
        // index 0 is the smallest.
        if (centers.size() < 3) {
            return null;
        } else if (centers.size() > 3) {
            return null;
        } else {
            Integer[] result = new Integer[3];
            centers.toArray(result);
            ArrayUtil.sort(result);
            return result;
        }
    }

    private static boolean isTooShort(IntegerList runs) {
        return runs.size() < 32;
    }

    /**
     * runEnd comes from findRunEnd, which returns odd indices only, so passing this check means
     * runEnd is 33 or more.
     */
    private static boolean isNarrow(int runEnd) {
        return runEnd < 32;
    }

    /**
     * Walks the odd-index runs from 1 while each stays close to the running average of those
     * before it. It returns the first odd index that fails, or the first odd index at or beyond
     * runs.size() - 2, and -1 when there are fewer than 32 runs. Example: runs[1] 4 and runs[3] 5
     * pass with average 4.5, but runs[5] 12 may deviate only min(12, 4.5) / 2 * 1.25, about 2.8,
     * from it, so 5 is returned.
     */
    private static int findRunEnd(IntegerList runs) {
        if (isTooShort(runs)) {
            return -1;
        } else {
            int sum = 0;
            int count = 0;
            float average = runs.get(1);

            int i;
            for(i = 1; i < runs.size() - 2; i += 2) {
                float tolerance = MathHelper.min(runs.get(i), average) / 2.0F;
                if (!(MathHelper.abs(runs.get(i) - average) <= tolerance * 1.25D)) {
                    break;
                }

                sum += runs.get(i);
                ++count;
                average = (float)sum * 1.0F / (float)count;
            }

            return i;
        }
    }

    /**
     * Counts runs at start, start + 2 and so on while each neighbouring pair stays regular. Both
     * must be within a factor of 3 of the run between them, and they may differ by at most the
     * smaller of half their maximum and half the running average. Returns 1 when only the first
     * run qualifies, and 0 when fewer than 2 * minRuns - 1 runs remain from start.
     */
    private static int countUniformRuns(IntegerList runs, int start, int minRuns) {
        if (start + 2 * minRuns - 1 > runs.size()) {
            return 0;
        } else {
            float sum = runs.get(start);
            float average = runs.get(start);
            int count = 1;

            for(int i = start; i + 2 < runs.size(); i += 2) {
                int bar = runs.get(i);
                int space = runs.get(i + 1);
                int nextBar = runs.get(i + 2);
                // Example: runs 4, 2 and 5 pass, since no pair is more than a factor of 3 apart
                // and |4 - 5| = 1 is within min(2.5, 2). count becomes 2 and the average 4.5.
                if (bar * 3 < space || bar > space * 3 || nextBar * 3 < space || nextBar > space * 3) {
                    break;
                }

                float tolerance = MathHelper.min(MathHelper.max(bar, nextBar) / 2.0F, average / 2.0F);
                if (!(MathHelper.abs(bar - nextBar) <= tolerance)) {
                    break;
                }

                ++count;
                sum += (float)nextBar;
                average = sum / count;
            }

            return count;
        }
    }

    /**
     * Scores how evenly every second position is spaced, with 100 for equal gaps. When there are
     * more than two gaps, the first and last are dropped. Example: gaps 10, 12, 8 and 10 leave 12
     * and 8, with mean 10 and deviations 2 and 2, so the score is (1 - 4 / 20) * 100 = 80. Fewer
     * than 3 positions, or a gap total of zero or less, give 0.
     */
    private static float scoreUniformity(IntegerList positions) {
        if (positions.size() < 3) {
            return 0.0F;
        } else {
            IntegerList gaps = new IntegerList();

            for(int i = 2; i < positions.size(); i += 2) {
                gaps.add(positions.get(i) - positions.get(i - 2));
            }

            if (gaps.size() > 2) {
                gaps.removeAt(0);
                gaps.removeAt(gaps.size() - 1);
            }

            int total = gaps.sum();
            if (total <= 0) {
                return 0.0F;
            } else {
                float mean = (float)total / gaps.size();
                PointList deviations = new PointList();

                for(int i = 0; i < gaps.size(); ++i) {
                    // The square root of the square is the absolute deviation of each gap from the
                    // mean gap.
                    deviations.add(Float.valueOf((float)MathHelper.sqrt((float)MathHelper.pow(gaps.get(i) - mean, 2.0D))));
                }

                return (1.0F - StatisticsUtil.sum(deviations) / total) * 100.0F;
            }
        }
    }

    /**
     * Holds what extractEdges produces: the F/T/A/D pattern and, for each letter, the start and
     * end step points measured at its run start.
     */
    private static class ScanResult {
        private String text;
        private Point2List startEdges;
        private Point2List endEdges;

        public ScanResult(String text, Point2List startEdges, Point2List endEdges) {
            this.text = text;
            this.startEdges = startEdges;
            this.endEdges = endEdges;
        }
    }
}
