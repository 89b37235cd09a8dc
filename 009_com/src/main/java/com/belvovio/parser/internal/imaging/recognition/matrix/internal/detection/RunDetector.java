package com.belvovio.parser.internal.imaging.recognition.matrix.internal.detection;

import com.belvovio.parser.internal.imaging.recognition.matrix.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.geometry.SegmentClipper;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.geometry.PointPair;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.mathutil.MathHelper;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.points.Point2;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.collections.PointList;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.conversion.ArrayTypes;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.model.BitMatrix;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.model.Region;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.runs.FloatListUtils;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.runs.IntList;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.runs.RunTable;

import java.util.Iterator;

/**
 * Finds a square bit matrix in the region: it estimates the number of cell rows from how much each
 * pixel row differs from the one above it, then samples one pixel row per cell.
 */
public class RunDetector extends MatrixDetector {
    private final int threshold;
    private Region region;
    private Region getRegion() {
        return this.region;
    }
    private void setRegion(Region value) {
        this.region = value;
    }

    private Bitmap pixels;
    public RunDetector(Bitmap pixels, int threshold) {
        this.pixels = pixels;
        this.threshold = threshold;
    }

    private float cellSize;
    private float pitch;
    private int rowCount;
    @Override
    public PointList<BitMatrix> detect(DetectorParams detectorParams, CancelToken cancalToken) {
        PointList<BitMatrix> points = new PointList<BitMatrix>();
        setRegion(new Region(detectorParams.getBounds()));
        cancalToken.checkCancelled(true);
        // countLines also sets cellSize and pitch, which buildRuns divides by, so it must run
        // first. rowCount is kept as the target cell count for every row.
        rowCount = countLines(getRegion().topLeft, getRegion().bottomRight);
        // Only an odd positive count is accepted; otherwise an empty list is returned.
        if (rowCount <= 0 || rowCount % 2 == 0) {
            return points;
        }

        // buildRuns can return null, and that value is added to the list as it is.
        points.addItem(buildRuns(getRegion().topLeft, getRegion().bottomRight, cancalToken));
        return points;
    }

    /**
     * Returns -1 when the region has no height; otherwise returns at least 1.
     */
    private int countLines(Point2 p1, Point2 p2) {
        int bottomMinusTop = p2.getY() - p1.getY();
        if (bottomMinusTop <= 0) {
            return -1;
        }

        // create a bitmap for counting
        Bitmap map = new Bitmap(p2.getX() - p1.getX(), p2.getY() - p1.getY());

        // binarize region pixels into it
        for (int y = 0; y < map.height; ++y) {
            for (int x = 0; x < map.width; ++x) {
                // A pixel darker than threshold becomes 1 and any other pixel becomes 0. Map
                // coordinates are offset by p1.
                map.setPixel(x, y, (byte) ((this.pixels.getPixel(x + p1.getX(), y + p1.getY()) & 0xff) < this.threshold ? 1 : 0));
            }
        }

        // binary pixel values of each row
        RunTable rows = new RunTable();

        // Each entry here is one 0/1 value per pixel, not a run length, so all rows have the same
        // size.
        for (int y = 0; y < map.height; y++) {
            IntList runs = new IntList();
            rows.add(runs);
            for (int x = 0; x < map.width; x++) {
                runs.add(Integer.valueOf(map.getPixel(x, y) & 0xFF));
            }
        }

        IntList diffs = new IntList();
        // d counts the pixels that changed from the row above, so diffs has one entry fewer than
        // the map has rows.
        for (int i = 1; i < rows.size(); i++) {
            IntList nextRowRuns = rows.get(i - 1);
            IntList rowRuns = rows.get(i);

            int intersectedRuns = MathHelper.min(rowRuns.size(), nextRowRuns.size());

            int d = MathHelper.abs(rowRuns.size() - nextRowRuns.size());
            for (int j = 0; j < intersectedRuns; j++) {
                d += MathHelper.abs(rowRuns.get(j) - nextRowRuns.get(j));
            }

            diffs.add(Integer.valueOf(d));
        }

        int possibleLines = 0;
        //replace zeros with 1
        for (int i = 0; i < diffs.size(); i++) {
            // A zero becomes 1 so that the ratio below never divides by zero.
            if (diffs.get(i) == 0) {
                diffs.set(i, 1);
            }
        }

        // growth ratios of the differences
        PointList<Float> incrementRatios = new PointList<Float>();

        for (int i = 1; i < diffs.size(); i++) {
            //If ratio for line < 1 set it to 1
            float ratio = (float) diffs.get(i).intValue() / diffs.get(i - 1).intValue();
            if (ratio <= 1) {
                ratio = 1;
            }
            incrementRatios.addItem(ratio);
        }

        // clear the leading ones
        for (int i = 0; i < diffs.size() - 1; i++) {
            // This runs after the ratios are built, so it does not change them.
            if (diffs.get(i) == 1) {
                diffs.set(i, 0);
            } else {
                break;
            }
        }

        // Consecutive ratios above 1 are multiplied into one, so a change that builds up over
        // several rows counts once. Example: 3 and 2 become 6, which passes the threshold of 5
        // although neither value does alone. Index 0 is never merged.
        for (int i = 1; i < incrementRatios.size(); i++) {
            // we do not need ratio <= 1
            if (incrementRatios.getItem(i) <= 1) {
                continue;
            }

            // ignore the last item and items whose successor is <= 1
            if (i >= incrementRatios.size() - 1 || incrementRatios.getItem(i + 1) <= 1) {
                continue;
            }

            // two succedding values are > 1
            incrementRatios.setItem(i, incrementRatios.getItem(i) * incrementRatios.getItem(i + 1));
            incrementRatios.removeAt(i + 1);
            i--;
        }

        // every ratio over 5 counts as a line boundary
        Iterator iterator = incrementRatios.enumerate();
        while (iterator.hasNext()) {
            if ((Float) iterator.next() > 5.0F) {
                possibleLines++;
            }
        }
        // n boundaries separate n + 1 lines.
        possibleLines++;

        // check the last tail with equal runs
        int lastNonZeroIndex = -1;
        if (diffs.get(diffs.size() - 1) == 1) {
            for (int i1 = diffs.size() - 2; i1 >= 0; i1--) {
                if (diffs.get(i1) > 1 && diffs.get(i1 + 1) == 1) {
                    lastNonZeroIndex = i1;
                    break;
                }
            }

            if (lastNonZeroIndex >= 0 && diffs.size() - 1 > lastNonZeroIndex + 2) {
                // long tail after the last change, so decrement possible lines
                possibleLines--;
            }
        }

        // Example: 100 px over 11 lines gives 9.09, which is snapped to 9. 98 px gives 8.91, which
        // also becomes 9. Values further from a whole number keep their fraction.
        cellSize = (float) bottomMinusTop / possibleLines;

        if (MathHelper.abs(ArrayTypes.castToInt32(Float.valueOf(cellSize), 13) - cellSize) <= 0.1) {
            cellSize = ArrayTypes.castToInt32(cellSize, 13);
        } else if (MathHelper.abs(ArrayTypes.castToInt32(Float.valueOf(cellSize), 13) - cellSize) >= 0.9) {
            cellSize = ArrayTypes.castToInt32(cellSize, 13) + 1;
        }
        pitch = cellSize;
        return possibleLines;
    }

    private BitMatrix buildRuns(Point2 p1, Point2 p2, CancelToken cancelToken) {

        // clip the segment to the bitmap and write the clipped points back
        PointPair side1 = SegmentClipper.clip(p1.copy(), p2.copy(), 0, 0, pixels.width, pixels.height);

        side1.start.copyTo(p1);
        side1.end.copyTo(p2);

        int h = p2.getY() - p1.getY();
        if (h <= 0) {
            return null;
        }

        // do not capture invalid cell size
        if (pitch <= 0) {
            return null;
        }

        // compute starting point
        // increments go over the height of the calculated cell size,
        // hence cellSize / 2.0 added for compensation
        int y = ArrayTypes.castToInt32(p1.getY() + cellSize / 2.0F, 13);
        int maxY = p2.getY();
        // y moves by the whole part of cellSize each step. driftInc is the fraction lost per step.
        // Example: cellSize 9.4 gives a step of 9 and a loss of 0.4.
        int yInc = ArrayTypes.castToInt32(cellSize, 13);
        float drift = 0.0f;
        float driftInc = MathHelper.abs(ArrayTypes.castToInt32(Float.valueOf(cellSize), 13) - cellSize);
        float drift2 = 0.0f;


        int x1 = p1.getX();
        int x2 = p2.getX();

        // resulting runs
        RunTable runs = new RunTable(); //actual vectors in matrix

        // scan rows in Y direction

        int numBlack = 0;
        int total = 0;

        // runs of the previously accepted row
        IntList realValues = new IntList();

        // color of each scanned row
        IntList currentColor = new IntList();


        for (; y <= maxY; y += yInc) {
            cancelToken.checkCancelled(true);

            int previous = 1;

            IntList currentVector = new IntList();

            // correction for row and real line
            if (driftInc >= 0.5 && drift2 >= 0.5 || driftInc < 0.5 && drift2 >= 1) {
                y += 1;
                drift2 = 0.0f;
            }

            for (int x = x1; x <= x2; x++) {

                // count run length of same color

                int pixel = this.pixels.getPixel(x, y) & 0xff;

                if (pixel < this.threshold) {
                    // numBlack and total include rows that are later dropped as repeats.
                    numBlack++;
                }

                total++;

                if (currentVector.size() == 0) {
                    previous = pixel < this.threshold ? 1 : 0;
                    // In run bits, 1 means dark. currentColor uses the other convention, with 0
                    // for dark, and it samples half a pitch to the right, so a one-pixel leading
                    // run merged below does not change it.
                    currentVector.add(Integer.valueOf(1));
                    //Color - 0 for black, 255 for white for currentVector
                    currentColor.add(Integer.valueOf((this.pixels.getPixel(ArrayTypes.castToInt32(Float.valueOf(x + pitch / 2.0f), 13), y) & 0xff) < this.threshold ? 0 : 255));
                } else {
                    //Sequences of zeros and ones according to color
                    final int current = pixel < this.threshold ? 1 : 0;
                    if (current != previous) {
                        previous = previous == 0 ? 1 : 0;
                        currentVector.add(Integer.valueOf(1));
                    } else {
                        // same color, increment previous length
                        currentVector.set(currentVector.size() - 1, currentVector.get(currentVector.size() - 1).intValue() + 1);
                    }
                }
            }
            // drift line correction accumulation
            drift2 = drift2 + driftInc;

            // runs shorter than 2 are merged into their neighbours
            for (int i = 0; i < currentVector.size(); i++) {
                // Example: runs 5,1,4 become 10. Both neighbours have the same colour, so merging
                // all three keeps the colours alternating. A leading 1 in 1,6,3 gives 7,3.
                int toCheck = currentVector.get(i);
                if (toCheck > 1) {
                    continue;
                } else if (i == 0) {
                    //First element will be converted with next one
                    currentVector.set(i + 1, currentVector.get(i + 1).intValue() + toCheck);
                    currentVector.removeAt(i);
                    i = i - 1;
                } else if (i == currentVector.size() - 1) {
                    //Last element will be converted with previous one
                    currentVector.set(i - 1, currentVector.get(i - 1).intValue() + toCheck);
                    currentVector.removeAt(i);
                    i = i - 1;
                } else {
                    //Median element will be converted with both neighbors
                    currentVector.set(i - 1, currentVector.get(i - 1).intValue() + currentVector.get(i).intValue() + currentVector.get(i + 1).intValue());
                    currentVector.removeAt(i);
                    currentVector.removeAt(i);
                    i = i - 1;
                }
            }

            //1. compare sequences with the previous row
            if (currentVector.sequenceEquals(realValues)) {
                // add current row as if it was already added
                y -= yInc / 2;

                drift = drift + driftInc;
                // Example: driftInc 0.3 gives drift 0.3, then 0.6, which rounds to 1. y then gains
                // a pixel and drift becomes 0.4.
                if (driftInc > 0 && ArrayTypes.castToInt32(Double.valueOf(MathHelper.round(drift)), 14) == 1) {
                    drift = 1 - drift;
                    y += 1;
                }

                //2. drop the color of the repeated row
                currentColor.removeAt(currentColor.size() - 1);
                continue;
            }
            // Rows are compared by merged pixel runs, before the runs are converted to cells.
            realValues = new IntList(currentVector.toIntArray());


            //---------------------------------------------------------------------------------------------
            //-------Here are checks of sequences of real runs to approximate them to integral numbers-----
            //---------------------------------------------------------------------------------------------

            PointList<Float> realValuesFloat = new PointList<Float>();
            //convert realValues to a float list

            for (int a : realValues) {
                realValuesFloat.addItem((float) a);
            }

            //Conversion of real runs into integral numbers
            for (int q = 0; q < realValuesFloat.size(); q++) {
                float current = realValuesFloat.getItem(q) / pitch;

                int currentInt = ArrayTypes.castToInt32((current), 13);
                float currentFract = current - currentInt;

                // A value within 0.01 of a whole number is taken as is. Other values are rounded,
                // never to less than 1, and the rounding difference is moved onto the next entry.
                if (MathHelper.abs((currentFract) - 0.0f) <= 0.01) {
                    //Check if value almost near to integer
                    realValuesFloat.setItem(q, Float.valueOf(currentInt));
                } else if (q < realValuesFloat.size() - 1) {
                    // most appropriate
                    if (currentFract < 0.5) {
                        realValuesFloat.setItem(q, Float.valueOf(currentInt > 0 ? currentInt : 1));
                        realValuesFloat.setItem(q + 1, realValuesFloat.getItem(q + 1) + currentFract);
                    } else {
                        realValuesFloat.setItem(q, Float.valueOf(currentInt + 1));
                        realValuesFloat.setItem(q + 1, realValuesFloat.getItem(q + 1) - (1 - currentFract));
                    }
                } else {
                    //adjust the last value until the total sum of real values matches the row count
                    realValuesFloat.setItem(q, Float.valueOf(currentInt > 0 ? currentInt : 1));
                    while (FloatListUtils.sum(realValuesFloat) > rowCount) {
                        realValuesFloat.setItem(realValuesFloat.size() - 1, realValuesFloat.getItem(realValuesFloat.size() - 1) - 1);
                    }

                    while (FloatListUtils.sum(realValuesFloat) < rowCount) {
                        realValuesFloat.setItem(realValuesFloat.size() - 1, realValuesFloat.getItem(realValuesFloat.size() - 1) + 1);
                    }
                }
            }

            currentVector.clear();
            for (float f : realValuesFloat) {
                currentVector.add(Integer.valueOf(ArrayTypes.castToInt32(Float.valueOf(f), 13)));
            }

            //Here color values junction with runs: expanding currentVector into a row of bits
            IntList rowVector = new IntList();
            // c is 0 when the row starts dark, so even runs become 1. Example with c = 0: runs
            // 2,1,3 give 1 1 0 1 1 1.
            int c = currentColor.get(runs.size()).intValue() == 0 ? 0 : 1;

            for (int i = 0; i < currentVector.size(); i++) {
                int current = i % 2 == c ? 1 : 0;
                for (int j = 0; j < currentVector.get(i).intValue(); j++) {
                    rowVector.add(Integer.valueOf(current));
                }
            }

            runs.add(rowVector); //Добавление актуального вектора
        }

        //Проверка на "пустоту"
        if (numBlack * 100 / 25 < total) //less than 25% black
        {
            return null;
        }

        //Check total matrix size
        if (runs.size() % 2 != 0 && runs.size() == rowCount) {
            //pad or truncate each row to rowCount
            for (int i = 0; i < runs.size(); i++) {
                while (runs.get(i).size() > rowCount) {
                    runs.get(i).removeAt(runs.get(i).size() - 1);
                }
                while (runs.get(i).size() < rowCount) {
                    runs.get(i).add(Integer.valueOf(1));
                }
            }
            int squreRowCount = runs.size();

            BitMatrix matrix = new BitMatrix(squreRowCount);

            //Recording into the matrix
            for (int i = 0; i < runs.size(); i++) {
                for (int j = 0; j < runs.get(i).size(); j++) {
                    if (runs.get(i).get(j) == 1) {
                        matrix.set(i, j);
                    }
                }
            }
            return matrix;
        } else {
            return null;
        }

    }
}
