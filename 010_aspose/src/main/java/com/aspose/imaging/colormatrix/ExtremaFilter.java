/*
 * Runs a maximum or minimum filter over a bitmap, one channel at a time: for every pixel it finds
 * the extreme alpha, red, green and blue values over a window of 2 * radiusX + 1 by 2 * radiusY +
 * 1 pixels, cut off at the image edges, and writes a colour built from them. configure must run
 * first to set the radii and the mode. filter then makes a row pass from source into target,
 * followed by a column pass that reads target and rewrites it in place. Each pass keeps, per
 * channel, the best value and the buffer slot that holds it. It compares only the pixel entering
 * the window while that slot stays inside, and rescans when that slot leaves. Images too narrow or
 * too short for this circular scheme go to filterHorizontal or filterVertical, which use
 * whole-line arrays instead.
 */
package com.aspose.imaging.colormatrix;

import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.Rectangle2;

/**
 * Implements a maximum or minimum filters.
 */
public class ExtremaFilter {
    /**
     * The radius X and Y pixels
     */
    private int radiusX;
    /**
     * Zero until configure accepts a call, and only a positive value is ever stored. Together with
     * radiusX it decides whether filter uses its own circular-buffer pass or one of the whole-line
     * helpers.
     */
    private int radiusY;

    /**
     * Holds if used max filter or min filter
     */
    private boolean useMax;

    /**
     * Length of the circular buffers in filter's row pass, set by configure to 2 * radiusX + 1
     * (radius 3 gives 7). filter replaces a still-zero value with the source width before
     * allocating.
     */
    private int windowWidth;
    /**
     * Column counterpart of windowWidth, 2 * radiusY + 1 after configure (radius 2 gives 5).
     * filter falls back to the source height while it is zero.
     */
    private int windowHeight;

    /**
     * Finds the minimum or maximum from the specified position to the end of the array.
     */
    private void findExtremumFrom(int start, int end, int[] candidate, int[] values, int[] bestValue, int[] bestIndex) {
        // Callers seed bestValue and bestIndex with values[start + 1], so the scan begins one past
        // that, at start + 2. It runs to the end of the array, because in the whole-line helpers
        // the window's far edge is always the line's last pixel. When the loop runs, candidate
        // ends up holding values[end - 1].
        for (int j = start + 2; j < end; j++) {
            candidate[0] = values[j];
            // isBetter returns true on a tie, so among equal values the one at the highest index
            // wins and bestIndex moves to it.
            if (isBetter(candidate[0], bestValue[0], useMax)) {
                bestValue[0] = candidate[0];
                bestIndex[0] = j;
            }
        }
    }

    /**
     * Rescans the buffer window and updates the best value/index starting at the given position.
     */
    private void rescanWindow(int count, int[] candidate, int[][] values, int[] head, int[] bestValue, int[] bestIndex, int size) {
        // Reads count - 1 slots, because the caller has already put one slot (the newest sample)
        // into bestValue. Together they cover a window of count samples held in a circular buffer
        // of length size.
        for (int k = 1; k < count; k++) {
            // values is a one-element holder around the real buffer, and only values[0] is read.
            // The buffer contents are never changed here.
            candidate[0] = values[0][head[0]];
            if (isBetter(candidate[0], bestValue[0], useMax)) {
                bestValue[0] = candidate[0];
                bestIndex[0] = head[0];
            }
            // head wraps modulo size, so with size 5 a head of 4 moves to 0. The callers pass a
            // fresh holder, so this advanced position is not read back after the call.
            head[0] = (head[0] + 1) % size;
        }
    }

    /**
     * Configure the filter.
     */
    public void configure(int radiusX, int radiusY, boolean useMax) {
        // A non-positive radius returns before any field is touched. A rejected call therefore
        // keeps the earlier radii, window lengths and mode, or leaves them at zero if configure
        // never succeeded.
        if (radiusX <= 0 || radiusY <= 0) {
            return;
        }
        this.radiusX = radiusX;
        this.radiusY = radiusY;

        // Window length counts the centre pixel plus radius pixels on each side: radiusX 2 gives
        // 5, radiusY 1 gives 3.
        this.windowWidth = 2 * radiusX + 1;
        this.windowHeight = 2 * radiusY + 1;

        // True makes every pass keep the largest channel values; false makes it keep the smallest.
        this.useMax = useMax;
    }

    /**
     * Returns the bounds of the given bitmap.
     */
    public Rectangle2 boundsOfBitmap(Bitmap bitmap) {
        // Always starts at the origin and spans the bitmap's full width and height.
        return new Rectangle2(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Returns the bounds of the given image.
     */
    public Rectangle2 boundsOfImage(AbstractRasterImage image) {
        // Same shape as boundsOfBitmap, taking the size from getWidth2 and getHeight2 of the
        // raster image.
        return new Rectangle2(0, 0, image.getWidth2(), image.getHeight2());
    }

    /**
     * Checks if the new value is more extreme, according to the selected filter mode.
     * @param newValue The value to compare.
     * @param oldValue The reference value to compare against.
     * @param preferLarger True if larger values are preferred.
     * @return True if newValue is considered better extremum than oldValue.
     */
    static boolean isBetter(int newValue, int oldValue, boolean preferLarger) {
        // A larger new value counts as better only in max mode, and a smaller one only in min
        // mode. Example: isBetter(7, 5, true) returns true and isBetter(7, 5, false) returns
        // false.
        if (newValue > oldValue) {
            return preferLarger;
        } else if (newValue < oldValue) {
            return !preferLarger;
        }
        // Equal values report true in both modes. The caller then replaces best with an identical
        // value but moves its index to the newer position, which keeps the best slot in the window
        // longer.
        return true;
    }

    /**
     * Filters the source image using specified radius.
     */
    private void filterHorizontal(Bitmap source, Bitmap target) {
        // Each channel is scanned independently: A, R, G, B
        int sourceWidth = source.getWidth();
        // filter calls this only when the width is at most 2 * radiusX, where its circular row
        // pass would read past the row end. Here each row is either reduced to one extremum, or
        // scanned with an array as long as the row and indexed by column.
        int sourceHeight = source.getHeight();

        // The best values
        int bestA, bestR, bestG, bestB;
        // These hold column numbers in the whole-row arrays of the rolling branch, so after the
        // first read they always point inside the current row.
        int bestIndexA, bestIndexR, bestIndexG, bestIndexB;
        // If width <= radiusX then we can use only a bruteforce algorithm
        if (sourceWidth <= radiusX) {
            // With width at most radiusX, every pixel's window reaches both row ends, so one
            // extremum serves the whole row. Example: width 3 and radius 5 give every pixel the
            // window of columns 0 to 2.
            for (int y = 0; y < sourceHeight; ++y) {
                // Finds the extremum value to compare
                // Current and new values
                int sourceOff = y * source.getWidth();
                // Source and target row starts are each computed from their own bitmap's width.
                int targetOff = y * target.getWidth();

                int sourceIndex = sourceOff;
                int targetIndex = targetOff;

                // The packed colour is split into channels. Alpha is shifted down by 24 bits,
                // while red, green and blue stay masked in place, which keeps their order under
                // comparison.
                int arrValue = PixelHasher.hashColor(PixelHasher.pixelAt(source, sourceIndex++).toColorValue());
                int currentA = (int) (CultureUtil.toLong(arrValue) >> 24);
                int currentR = arrValue & 0xff0000;
                int currentG = arrValue & 0xff00;
                int currentB = arrValue & 0xff;

                // Seeding with column 0 lets the loop below start at column 1 without a sentinel
                // value.
                bestA = currentA;
                bestR = currentR;
                bestG = currentG;
                bestB = currentB;

                // we can not rely on the first/last valid indexes if window is larger than image
                for (int x = 1; x < sourceWidth; x++) {
                    arrValue = PixelHasher.hashColor(PixelHasher.pixelAt(source, sourceIndex++).toColorValue());
                    currentA = (int) (CultureUtil.toLong(arrValue) >> 24);
                    currentR = arrValue & 0xff0000;
                    currentG = arrValue & 0xff00;
                    currentB = arrValue & 0xff;

                    // Compares the values and updates best if necessary
                    if (isBetter(currentA, bestA, useMax)) {
                        bestA = currentA;
                    }
                    if (isBetter(currentR, bestR, useMax)) {
                        bestR = currentR;
                    }
                    if (isBetter(currentG, bestG, useMax)) {
                        bestG = currentG;
                    }
                    if (isBetter(currentB, bestB, useMax)) {
                        bestB = currentB;
                    }
                }

                // Updates samples in the output array
                for (int x = 0; x < sourceWidth; ++x) {
                    // Every pixel of the row gets the same extremum. setPixelAt takes the bitmap
                    // through a one-element holder, and the reference is read back after each
                    // call.
                    Bitmap[] targetHolder = {target};
                    PixelHasher.setPixelAt(targetHolder, targetIndex++, ColorValue.fromBytes((byte) bestA & 0xff, (byte) bestR & 0xff, (byte) bestG & 0xff, (byte) bestB & 0xff).toColorValue());
                    target = targetHolder[0];
                }
            }
        } else {
            // Gets rolling storage for current scanned pixels
            int[] arrA = new int[sourceWidth];
            int[] arrR = new int[sourceWidth];
            int[] arrG = new int[sourceWidth];
            int[] arrB = new int[sourceWidth];

            // Each pixel has two neighbours: left and right. The pixels near the bounds have less neighbours.
            // If pixel is between left and right neighbours, there are 2 * radius + 1 neighbours at all.
            for (int y = 0; y < sourceHeight; ++y) {
                // Finds extremum values
                int sourceOff = y * source.getWidth();
                // Same row-start rule as the brute-force branch, so columns line up when both
                // bitmaps share a width.
                int targetOff = y * target.getWidth();

                int sourceIndex = sourceOff;
                int targetIndex = targetOff;

                // Rolling index - points to the current pixel in the memory (0..rollingNeighbours-1)
                int rollingIndex = 0;
                // Indexes of the best candidates
                bestIndexA = bestIndexR = bestIndexG = bestIndexB = 0;

                // Column 0 starts both the best values and the array, so bestIndex 0 is valid
                // before the loop.
                int arrValue = PixelHasher.hashColor(PixelHasher.pixelAt(source, sourceIndex++).toColorValue());
                int currentA = (int) (CultureUtil.toLong(arrValue) >> 24);
                int currentR = arrValue & 0xff0000;
                int currentG = arrValue & 0xff00;
                int currentB = arrValue & 0xff;

                bestA = currentA;
                bestR = currentR;
                bestG = currentG;
                bestB = currentB;

                // rollingIndex is 0 at this point, so the slot is column 0.
                arrA[rollingIndex] = currentA;
                arrR[rollingIndex] = currentR;
                arrG[rollingIndex] = currentG;
                arrB[rollingIndex] = currentB;

                // Scans other pixels to the right till the end of the initial rolling neighbours
                for (int x = 1; x <= radiusX; x++) {
                    // Column 0's window is columns 0 to radiusX, which must all be read before its
                    // result is written.
                    arrValue = PixelHasher.hashColor(PixelHasher.pixelAt(source, sourceIndex++).toColorValue());
                    currentA = (int) (CultureUtil.toLong(arrValue) >> 24);
                    currentR = arrValue & 0xff0000;
                    currentG = arrValue & 0xff00;
                    currentB = arrValue & 0xff;

                    // Because rollingIndex is still 0, rollingIndex + x is simply column x.
                    arrA[rollingIndex + x] = currentA;
                    arrR[rollingIndex + x] = currentR;
                    arrG[rollingIndex + x] = currentG;
                    arrB[rollingIndex + x] = currentB;

                    // Compares the values and updates best if necessary
                    if (isBetter(currentA, bestA, useMax)) {
                        bestA = currentA;
                        // Records which column holds the best, so a later step can tell when that
                        // column leaves the window.
                        bestIndexA = rollingIndex + x;
                    }
                    if (isBetter(currentR, bestR, useMax)) {
                        bestR = currentR;
                        bestIndexR = rollingIndex + x;
                    }
                    if (isBetter(currentG, bestG, useMax)) {
                        bestG = currentG;
                        bestIndexG = rollingIndex + x;
                    }
                    if (isBetter(currentB, bestB, useMax)) {
                        bestB = currentB;
                        bestIndexB = rollingIndex + x;
                    }
                }

                // Updates samples in the output array
                Bitmap[] targetHolder = {target};
                // Column 0 is written once the window from 0 to radiusX has been scanned.
                PixelHasher.setPixelAt(targetHolder, targetIndex++, ColorValue.fromBytes((byte) bestA & 0xff, (byte) bestR & 0xff, (byte) bestG & 0xff, (byte) bestB & 0xff).toColorValue());
                target = targetHolder[0];
                // Advances the rolling buffer
                for (int x = 1; x <= sourceWidth - radiusX - 1; x++) {
                    arrValue = PixelHasher.hashColor(PixelHasher.pixelAt(source, sourceIndex++).toColorValue());
                    // Updates values and best positions
                    bestA = arrA[bestIndexA];
                    currentA = (int) (CultureUtil.toLong(arrValue) >> 24);

                    // Writes the rolling buffer
                    arrA[x + radiusX] = currentA;

                    if (isBetter(currentA, bestA, useMax)) {
                        bestA = currentA;
                        bestIndexA = x + radiusX;
                    }

                    bestR = arrR[bestIndexR];
                    currentR = arrValue & 0xff0000;

                    // Writes the rolling buffer
                    arrR[x + radiusX] = currentR;

                    if (isBetter(currentR, bestR, useMax)) {
                        bestR = currentR;
                        bestIndexR = x + radiusX;
                    }

                    bestG = arrG[bestIndexG];
                    currentG = arrValue & 0xff00;

                    // Writes the rolling buffer
                    arrG[x + radiusX] = currentG;

                    if (isBetter(currentG, bestG, useMax)) {
                        bestG = currentG;
                        bestIndexG = x + radiusX;
                    }

                    bestB = arrB[bestIndexB];
                    currentB = arrValue & 0xff;

                    // Writes the rolling buffer
                    arrB[x + radiusX] = currentB;

                    if (isBetter(currentB, bestB, useMax)) {
                        bestB = currentB;
                        bestIndexB = x + radiusX;
                    }

                    // Updates samples in the output array
                    targetHolder[0] = target;
                    // Writes column x, whose window covers columns 0 to x + radiusX.
                    PixelHasher.setPixelAt(targetHolder, targetIndex++, ColorValue.fromBytes((byte) bestA & 0xff, (byte) bestR & 0xff, (byte) bestG & 0xff, (byte) bestB & 0xff).toColorValue());
                    target = targetHolder[0];
                }

                // Ensures the rolling buffer is full
                for (int x = sourceWidth - radiusX; x <= radiusX; x++) {
                    targetHolder[0] = target;
                    // Reads from the target, the value just written one column to the left.
                    PixelHasher.setPixelAt(targetHolder, targetIndex, PixelHasher.pixelAt(targetHolder[0], targetIndex - 1).toColorValue());
                    target = targetHolder[0];
                    targetIndex++;
                }

                // Scans right till the last pixel
                for (int x = radiusX + 1; x < sourceWidth; x++) {
                    // Prepares neighbours to roll
                    // Check if best values were located into recently scanned and removed pixel A
                    // After that, finds the new best index
                    if (bestIndexA == rollingIndex) {
                        int[] bestValueHolder = {arrA[rollingIndex + 1]};
                        int[] bestIndexHolder = {rollingIndex + 1};
                        int[] candidateHolder = {currentA};
                        // findExtremumFrom reaches sourceWidth, the row end, which is exactly the
                        // right edge of this window.
                        findExtremumFrom(rollingIndex, sourceWidth, candidateHolder, arrA, bestValueHolder, bestIndexHolder);
                        bestA = bestValueHolder[0];
                        bestIndexA = bestIndexHolder[0];
                        currentA = candidateHolder[0];
                    } else {
                        // The best column is still in the window and the array is no longer
                        // written, so its stored value is still the extremum.
                        bestA = arrA[bestIndexA];
                    }

                    if (bestIndexR == rollingIndex) {
                        int[] bestValueHolder = {arrR[rollingIndex + 1]};
                        int[] bestIndexHolder = {rollingIndex + 1};
                        int[] candidateHolder = {currentR};
                        findExtremumFrom(rollingIndex, sourceWidth, candidateHolder, arrR, bestValueHolder, bestIndexHolder);
                        bestR = bestValueHolder[0];
                        bestIndexR = bestIndexHolder[0];
                        currentR = candidateHolder[0];
                    } else {
                        bestR = arrR[bestIndexR];
                    }

                    if (bestIndexG == rollingIndex) {
                        int[] bestValueHolder = {arrG[rollingIndex + 1]};
                        int[] bestIndexHolder = {rollingIndex + 1};
                        int[] candidateHolder = {currentG};
                        findExtremumFrom(rollingIndex, sourceWidth, candidateHolder, arrG, bestValueHolder, bestIndexHolder);
                        bestG = bestValueHolder[0];
                        bestIndexG = bestIndexHolder[0];
                        currentG = candidateHolder[0];
                    } else {
                        bestG = arrG[bestIndexG];
                    }

                    if (bestIndexB == rollingIndex) {
                        int[] bestValueHolder = {arrB[rollingIndex + 1]};
                        int[] bestIndexHolder = {rollingIndex + 1};
                        int[] candidateHolder = {currentB};
                        findExtremumFrom(rollingIndex, sourceWidth, candidateHolder, arrB, bestValueHolder, bestIndexHolder);
                        bestB = bestValueHolder[0];
                        bestIndexB = bestIndexHolder[0];
                        currentB = candidateHolder[0];
                    } else {
                        bestB = arrB[bestIndexB];
                    }

                    // Advances after all four channel checks, so the next column drops one more
                    // pixel on the left.
                    rollingIndex++;
                    // Updates samples in the output array
                    targetHolder[0] = target;
                    // Writes column x, covering columns x - radiusX to the row end.
                    PixelHasher.setPixelAt(targetHolder, targetIndex++, ColorValue.fromBytes((byte) bestA & 0xff, (byte) bestR & 0xff, (byte) bestG & 0xff, (byte) bestB & 0xff).toColorValue());
                    target = targetHolder[0];
                }
            }
        }
    }

    /**
     * Filters the target image using specified radius
     */
    private void filterVertical(Bitmap source, Bitmap target) {
        // Each channel is scanned independently: A, R, G, B
        int sourceWidth = source.getWidth();
        // filter calls this only when the height is at most 2 * radiusY. It reads each column from
        // target, which holds the row pass's results, and writes the column back into target.
        // Reads run ahead of writes, so every pixel is read before it is replaced.
        int sourceHeight = source.getHeight();

        // The best values
        int bestA, bestR, bestG, bestB;
        int bestIndexA, bestIndexR, bestIndexG, bestIndexB;
        // Offsets start at 0, and moving one row down adds the target's width.
        int start = 0;
        int stride = target.getWidth();
        // If height <= radiusY then we can use only a bruteforce algorithm
        if (sourceHeight <= radiusY) {
            for (int x = 0; x < sourceWidth; ++x) {
                // Finds the extremum value to compare
                // Current and new values
                int sourceOff = start + x;
                int targetOff = start + x;

                int sourceIndex = sourceOff;
                int targetIndex = targetOff;

                // Reads target, not source, so the column pass works on the row pass's output.
                int arrValue = PixelHasher.hashColor(PixelHasher.pixelAt(target, sourceIndex).toColorValue());
                sourceIndex += stride;

                int currentA = (int) (CultureUtil.toLong(arrValue) >> 24);
                int currentR = arrValue & 0xff0000;
                int currentG = arrValue & 0xff00;
                int currentB = arrValue & 0xff;

                bestA = currentA;
                bestR = currentR;
                bestG = currentG;
                bestB = currentB;

                for (int y = 1; y < sourceHeight; y++) {
                    arrValue = PixelHasher.hashColor(PixelHasher.pixelAt(target, sourceIndex).toColorValue());
                    // Steps one row down the same column.
                    sourceIndex += stride;
                    currentA = (int) (CultureUtil.toLong(arrValue) >> 24);
                    currentR = arrValue & 0xff0000;
                    currentG = arrValue & 0xff00;
                    currentB = arrValue & 0xff;

                    // Compares the values and updates the best if necessary
                    if (isBetter(currentA, bestA, useMax)) {
                        bestA = currentA;
                    }
                    if (isBetter(currentR, bestR, useMax)) {
                        bestR = currentR;
                    }
                    if (isBetter(currentG, bestG, useMax)) {
                        bestG = currentG;
                    }
                    if (isBetter(currentB, bestB, useMax)) {
                        bestB = currentB;
                    }
                }

                // Updates samples in the output array
                for (int y = 0; y < sourceHeight; y++) {
                    Bitmap[] targetHolder = {target};
                    PixelHasher.setPixelAt(targetHolder, targetIndex, ColorValue.fromBytes((byte) bestA & 0xff, (byte) bestR & 0xff, (byte) bestG & 0xff, (byte) bestB & 0xff).toColorValue());
                    target = targetHolder[0];
                    // Steps down using the target's current width, read after any replacement
                    // through the holder.
                    targetIndex += target.getWidth();
                }
            }
        } else {
            // Rolling storage for current scanned pixels
            int[] arrA = new int[sourceHeight];
            int[] arrR = new int[sourceHeight];
            int[] arrG = new int[sourceHeight];
            int[] arrB = new int[sourceHeight];

            // Each pixel has two neighbours: top and bottom
            for (int x = 0; x < sourceWidth; ++x) {
                // Holds the row that leaves the window next, starting at row 0.
                int rollingIndex = 0;

                // Finds extremum values
                int sourceOff = start + x;
                int targetOff = start + x;

                int sourceIndex = sourceOff;
                int targetIndex = targetOff;

                // Every channel's best starts at row 0, the first sample read.
                bestIndexA = bestIndexR = bestIndexG = bestIndexB = 0;

                // The first read of each column starts both the best values and slot 0.
                int arrValue = PixelHasher.hashColor(PixelHasher.pixelAt(target, sourceIndex).toColorValue());
                sourceIndex += stride;

                int currentA = (int) (CultureUtil.toLong(arrValue) >> 24);
                int currentR = arrValue & 0xff0000;
                int currentG = arrValue & 0xff00;
                int currentB = arrValue & 0xff;

                // The best values
                bestA = currentA;
                bestR = currentR;
                bestG = currentG;
                bestB = currentB;

                // Rolling buffer
                arrA[rollingIndex] = currentA;
                arrR[rollingIndex] = currentR;
                arrG[rollingIndex] = currentG;
                arrB[rollingIndex] = currentB;

                // Rolling buffer
                for (int y = 1; y <= radiusY; y++) {
                    arrValue = PixelHasher.hashColor(PixelHasher.pixelAt(target, sourceIndex).toColorValue());
                    sourceIndex += stride;
                    currentA = (int) (CultureUtil.toLong(arrValue) >> 24);
                    currentR = arrValue & 0xff0000;
                    currentG = arrValue & 0xff00;
                    currentB = arrValue & 0xff;

                    // Writes the rolling buffer
                    arrA[rollingIndex + y] = currentA;
                    arrR[rollingIndex + y] = currentR;
                    arrG[rollingIndex + y] = currentG;
                    arrB[rollingIndex + y] = currentB;

                    // Compares the values and updates the best if necessary
                    if (isBetter(currentA, bestA, useMax)) {
                        bestA = currentA;
                        bestIndexA = rollingIndex + y;
                    }
                    if (isBetter(currentR, bestR, useMax)) {
                        bestR = currentR;
                        bestIndexR = rollingIndex + y;
                    }
                    if (isBetter(currentG, bestG, useMax)) {
                        bestG = currentG;
                        bestIndexG = rollingIndex + y;
                    }
                    if (isBetter(currentB, bestB, useMax)) {
                        bestB = currentB;
                        bestIndexB = rollingIndex + y;
                    }
                }

                // Updates samples in the output array
                Bitmap[] targetHolder = {target};
                // Row 0 is written after rows up to radiusY have been read, so its old value is
                // already in the array.
                PixelHasher.setPixelAt(targetHolder, targetIndex, ColorValue.fromBytes((byte) bestA & 0xff, (byte) bestR & 0xff, (byte) bestG & 0xff, (byte) bestB & 0xff).toColorValue());
                target = targetHolder[0];

                // Moves the write position to row 1 of the same column.
                targetIndex += stride;

                // Scans bottom till the last pixel
                for (int y = 1; y <= sourceHeight - radiusY - 1; y++) {
                    arrValue = PixelHasher.hashColor(PixelHasher.pixelAt(target, sourceIndex).toColorValue());
                    sourceIndex += stride;

                    // Updates values and best positions
                    bestA = arrA[bestIndexA];
                    currentA = (int) (CultureUtil.toLong(arrValue) >> 24);

                    // Writes the rolling buffer
                    arrA[y + radiusY] = currentA;

                    if (isBetter(currentA, bestA, useMax)) {
                        bestA = currentA;
                        bestIndexA = y + radiusY;
                    }

                    bestR = arrR[bestIndexR];
                    currentR = arrValue & 0xff0000;

                    // Writes the rolling buffer
                    arrR[y + radiusY] = currentR;

                    if (isBetter(currentR, bestR, useMax)) {
                        bestR = currentR;
                        bestIndexR = y + radiusY;
                    }

                    bestG = arrG[bestIndexG];
                    currentG = arrValue & 0xff00;

                    // Writes the rolling buffer
                    arrG[y + radiusY] = currentG;

                    if (isBetter(currentG, bestG, useMax)) {
                        bestG = currentG;
                        bestIndexG = y + radiusY;
                    }

                    bestB = arrB[bestIndexB];
                    currentB = arrValue & 0xff;

                    // Writes the rolling buffer
                    arrB[y + radiusY] = currentB;

                    if (isBetter(currentB, bestB, useMax)) {
                        bestB = currentB;
                        bestIndexB = y + radiusY;
                    }

                    // Updates samples in the output array
                    targetHolder[0] = target;
                    // Writes row y, whose window covers rows 0 to y + radiusY.
                    PixelHasher.setPixelAt(targetHolder, targetIndex, ColorValue.fromBytes((byte) bestA & 0xff, (byte) bestR & 0xff, (byte) bestG & 0xff, (byte) bestB & 0xff).toColorValue());
                    target = targetHolder[0];

                    // The write runs radiusY rows behind the read, so the rows still to be read
                    // keep their row-pass values.
                    targetIndex += stride;
                }

                // Ensures the rolling buffer is full
                for (int y = sourceHeight - radiusY; y <= radiusY; y++) {
                    targetHolder[0] = target;
                    // Subtracting the width addresses the same column one row up, which holds the
                    // value just written.
                    PixelHasher.setPixelAt(targetHolder, targetIndex, PixelHasher.pixelAt(targetHolder[0], targetIndex - targetHolder[0].getWidth()).toColorValue());
                    target = targetHolder[0];
                    targetIndex += stride;
                }

                // Scans to the bottom
                for (int y = radiusY + 1; y < sourceHeight; y++) {
                    // Prepares neighbours to roll
                    // Check if best values were located into recently scanned and removed pixel A
                    // After that, finds the new best index
                    if (bestIndexA == rollingIndex) {
                        int[] bestValueHolder = {arrA[rollingIndex + 1]};
                        int[] bestIndexHolder = {rollingIndex + 1};
                        int[] candidateHolder = {currentA};
                        // findExtremumFrom runs to sourceHeight, which is the bottom edge of every
                        // window in this loop.
                        findExtremumFrom(rollingIndex, sourceHeight, candidateHolder, arrA, bestValueHolder, bestIndexHolder);
                        bestA = bestValueHolder[0];
                        bestIndexA = bestIndexHolder[0];
                        currentA = candidateHolder[0];
                    } else {
                        // The best row is still in the window and the array is not written in this
                        // loop, so the stored value stands.
                        bestA = arrA[bestIndexA];
                    }

                    if (bestIndexR == rollingIndex) {
                        int[] bestValueHolder = {arrR[rollingIndex + 1]};
                        int[] bestIndexHolder = {rollingIndex + 1};
                        int[] candidateHolder = {currentR};
                        findExtremumFrom(rollingIndex, sourceHeight, candidateHolder, arrR, bestValueHolder, bestIndexHolder);
                        bestR = bestValueHolder[0];
                        bestIndexR = bestIndexHolder[0];
                        currentR = candidateHolder[0];
                    } else {
                        bestR = arrR[bestIndexR];
                    }

                    if (bestIndexG == rollingIndex) {
                        int[] bestValueHolder = {arrG[rollingIndex + 1]};
                        int[] bestIndexHolder = {rollingIndex + 1};
                        int[] candidateHolder = {currentG};
                        findExtremumFrom(rollingIndex, sourceHeight, candidateHolder, arrG, bestValueHolder, bestIndexHolder);
                        bestG = bestValueHolder[0];
                        bestIndexG = bestIndexHolder[0];
                        currentG = candidateHolder[0];
                    } else {
                        bestG = arrG[bestIndexG];
                    }

                    if (bestIndexB == rollingIndex) {
                        int[] bestValueHolder = {arrB[rollingIndex + 1]};
                        int[] bestIndexHolder = {rollingIndex + 1};
                        int[] candidateHolder = {currentB};
                        findExtremumFrom(rollingIndex, sourceHeight, candidateHolder, arrB, bestValueHolder, bestIndexHolder);
                        bestB = bestValueHolder[0];
                        bestIndexB = bestIndexHolder[0];
                        currentB = candidateHolder[0];
                    } else {
                        bestB = arrB[bestIndexB];
                    }

                    // Advances after all four channels, so the next row drops one more pixel at
                    // the top.
                    rollingIndex++;
                    // Updates samples in the output array
                    targetHolder[0] = target;
                    PixelHasher.setPixelAt(targetHolder, targetIndex, ColorValue.fromBytes((byte) bestA & 0xff, (byte) bestR & 0xff, (byte) bestG & 0xff, (byte) bestB & 0xff).toColorValue());
                    target = targetHolder[0];
                    // Steps one row down, using the width of the bitmap currently held.
                    targetIndex += target.getWidth();
                }
            }
        }
    }

    /**
     * Applies the filter horizontally and then vertically.
     *
     * @param source The source image.
     * @param target The target image.
     * @return The target image.
     */
    public Bitmap filter(Bitmap source, Bitmap target) {
        // Each channel is scanned independently: A, R, G, B
        int sourceOffset = 0;
        // Runs a row pass from source into target, then a column pass over target. Each pass uses
        // its own circular buffers, unless the image is too small for them, in which case it hands
        // off to filterHorizontal or filterVertical. The column pass reads the row pass's output,
        // so the two must run in this order.
        int targetOffset = 0;
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        // Both offsets are 0 and each stride equals its bitmap's width, so pixel (x, y) is at y *
        // stride + x.
        int sourceStride = source.getWidth();
        int targetStride = target.getWidth();

        // Falls back to the image size when the window was not configured
        if (windowWidth == 0) {
            windowWidth = source.getWidth();
        }
        if (windowHeight == 0) {
            windowHeight = source.getHeight();
        }

        // The best values
        int bestA, bestR, bestG, bestB;
        int bestIndexA, bestIndexR, bestIndexG, bestIndexB;

        // If width <= 2 * radiusX then we can use only one filter
        if (sourceWidth <= 2 * radiusX) {
            filterHorizontal(source, target);
        } else {
            // Gets rolling storage for current scanned pixels
            int[] arrA = new int[windowWidth];
            int[] arrR = new int[windowWidth];
            int[] arrG = new int[windowWidth];
            int[] arrB = new int[windowWidth];

            // Declared outside the row loop, so these keep the last values of a row. The tail loop
            // passes them to rescanWindow, which overwrites them before any real comparison.
            int currentA = 0, currentR = 0, currentG = 0, currentB = 0;
            int arrValue;

            // Each pixel has two neighbours: left and right
            for (int y = 0; y < sourceHeight; ++y) {
                // Each row restarts at slot 0, which is the first slot overwritten once the window
                // starts sliding.
                int rollingIndex = 0;

                // Finds extremum values
                int sourceOff = sourceOffset + y * sourceStride;
                int targetOff = targetOffset + y * targetStride;

                int sourceIndex = sourceOff;
                int targetIndex = targetOff;

                // Column 0 is the starting best for every channel.
                bestIndexA = bestIndexR = bestIndexG = bestIndexB = 0;

                // Reads column 0 and seeds the best values and slot 0 from it.
                arrValue = PixelHasher.hashColor(PixelHasher.pixelAt(source, sourceIndex++).toColorValue());
                currentA = (int) (CultureUtil.toLong(arrValue) >> 24);
                currentR = arrValue & 0xff0000;
                currentG = arrValue & 0xff00;
                currentB = arrValue & 0xff;

                bestA = currentA;
                bestR = currentR;
                bestG = currentG;
                bestB = currentB;

                arrA[rollingIndex] = currentA;
                arrR[rollingIndex] = currentR;
                arrG[rollingIndex] = currentG;
                arrB[rollingIndex] = currentB;

                // Scans the middle of the buffer. Uses that buffer to avoid duplicate scans
                for (int x = 1; x <= radiusX; x++) {
                    arrValue = PixelHasher.hashColor(PixelHasher.pixelAt(source, sourceIndex++).toColorValue());
                    currentA = (int) (CultureUtil.toLong(arrValue) >> 24);
                    currentR = arrValue & 0xff0000;
                    currentG = arrValue & 0xff00;
                    currentB = arrValue & 0xff;

                    // Writes the rolling buffer
                    arrA[rollingIndex + x] = currentA;
                    arrR[rollingIndex + x] = currentR;
                    arrG[rollingIndex + x] = currentG;
                    arrB[rollingIndex + x] = currentB;

                    // Compares the values and updates the best if necessary
                    if (isBetter(currentA, bestA, useMax)) {
                        bestA = currentA;
                        bestIndexA = rollingIndex + x;
                    }
                    if (isBetter(currentR, bestR, useMax)) {
                        bestR = currentR;
                        bestIndexR = rollingIndex + x;
                    }
                    if (isBetter(currentG, bestG, useMax)) {
                        bestG = currentG;
                        bestIndexG = rollingIndex + x;
                    }
                    if (isBetter(currentB, bestB, useMax)) {
                        bestB = currentB;
                        bestIndexB = rollingIndex + x;
                    }
                }

                // Writes the first sample
                {
                    Bitmap[] targetHolder = {target};
                    // Column 0 is written before any further pixel enters the window.
                    PixelHasher.setPixelAt(targetHolder, targetIndex++, ColorValue.fromBytes((byte) bestA & 0xff, (byte) bestR & 0xff, (byte) bestG & 0xff, (byte) bestB & 0xff).toColorValue());
                    target = targetHolder[0];
                }

                // Scans right till the initial buffer radiusX
                for (int x = 1; x <= radiusX; x++) {
                    arrValue = PixelHasher.hashColor(PixelHasher.pixelAt(source, sourceIndex++).toColorValue());
                    // The stored best is still in the window, so only the entering pixel is
                    // compared.
                    bestA = arrA[bestIndexA];
                    currentA = (int) (CultureUtil.toLong(arrValue) >> 24);

                    // Writes the rolling buffer
                    arrA[x + radiusX] = currentA;

                    if (isBetter(currentA, bestA, useMax)) {
                        bestA = currentA;
                        bestIndexA = x + radiusX;
                    }

                    bestR = arrR[bestIndexR];
                    currentR = arrValue & 0xff0000;

                    // Writes the rolling buffer
                    arrR[x + radiusX] = currentR;

                    if (isBetter(currentR, bestR, useMax)) {
                        bestR = currentR;
                        bestIndexR = x + radiusX;
                    }
                    bestG = arrG[bestIndexG];
                    currentG = arrValue & 0xff00;

                    // Writes the rolling buffer
                    arrG[x + radiusX] = currentG;

                    if (isBetter(currentG, bestG, useMax)) {
                        bestG = currentG;
                        bestIndexG = x + radiusX;
                    }
                    bestB = arrB[bestIndexB];
                    currentB = arrValue & 0xff;

                    // Writes the rolling buffer
                    arrB[x + radiusX] = currentB;

                    if (isBetter(currentB, bestB, useMax)) {
                        bestB = currentB;
                        bestIndexB = x + radiusX;
                    }

                    // Writes column x, covering columns 0 to x + radiusX.
                    Bitmap[] targetHolder = {target};
                    PixelHasher.setPixelAt(targetHolder, targetIndex++, ColorValue.fromBytes((byte) bestA & 0xff, (byte) bestR & 0xff, (byte) bestG & 0xff, (byte) bestB & 0xff).toColorValue());
                    target = targetHolder[0];
                }

                // Scans right till the last pixel
                int endX = sourceWidth - 1 - radiusX;
                // Each step reads column x + radiusX into slot rollingIndex, which held column x -
                // radiusX - 1, the one leaving. Example with radius 2: at x = 3, slot 0 swaps
                // column 0 for column 5.
                for (int x = radiusX + 1; x <= endX; x++) {
                    // Prepares neighbours to roll
                    // Current and new values
                    arrValue = PixelHasher.hashColor(PixelHasher.pixelAt(source, sourceIndex++).toColorValue());
                    currentA = (int) (CultureUtil.toLong(arrValue) >> 24);
                    currentR = arrValue & 0xff0000;
                    currentG = arrValue & 0xff00;
                    currentB = arrValue & 0xff;

                    // Writes the rolling buffer
                    arrA[rollingIndex] = currentA;
                    arrR[rollingIndex] = currentR;
                    arrG[rollingIndex] = currentG;
                    arrB[rollingIndex] = currentB;

                    // If the leaving slot held the best, the whole buffer is rescanned. Otherwise
                    // the surviving best only needs comparing with the new pixel.
                    if (bestIndexA == rollingIndex) {
                        // Revalidates a set of values for x
                        bestA = arrA[0];
                        bestIndexA = 0;

                        // Scans slots in buffer order, so on a tie the higher slot wins, which is
                        // not always the newer pixel.
                        for (int i = 1; i < windowWidth; i++) {
                            currentA = arrA[i];
                            if (isBetter(currentA, bestA, useMax)) {
                                bestA = currentA;
                                bestIndexA = i;
                            }
                        }
                    } else {
                        // Compares current and best (not neccessarily new)
                        bestA = arrA[bestIndexA];
                        if (isBetter(currentA, bestA, useMax)) {
                            bestA = currentA;
                            // The new pixel is now best, so its slot becomes the one to watch for
                            // leaving.
                            bestIndexA = rollingIndex;
                        }
                    }

                    if (bestIndexR == rollingIndex) {
                        // Revalidates a set of values for x
                        bestR = arrR[0];
                        bestIndexR = 0;

                        for (int i = 1; i < windowWidth; i++) {
                            currentR = arrR[i];
                            if (isBetter(currentR, bestR, useMax)) {
                                bestR = currentR;
                                bestIndexR = i;
                            }
                        }
                    } else {
                        // Compares current and best (not neccessarily new)
                        bestR = arrR[bestIndexR];
                        if (isBetter(currentR, bestR, useMax)) {
                            bestR = currentR;
                            bestIndexR = rollingIndex;
                        }
                    }

                    if (bestIndexG == rollingIndex) {
                        // Revalidates a set of values for x
                        bestG = arrG[0];
                        bestIndexG = 0;

                        for (int i = 1; i < windowWidth; i++) {
                            currentG = arrG[i];
                            if (isBetter(currentG, bestG, useMax)) {
                                bestG = currentG;
                                bestIndexG = i;
                            }
                        }
                    } else {
                        // Compares current and best (not neccessarily new)
                        bestG = arrG[bestIndexG];
                        if (isBetter(currentG, bestG, useMax)) {
                            bestG = currentG;
                            bestIndexG = rollingIndex;
                        }
                    }

                    if (bestIndexB == rollingIndex) {
                        // Revalidates a set of values for x
                        bestB = arrB[0];
                        bestIndexB = 0;

                        for (int i = 1; i < windowWidth; i++) {
                            currentB = arrB[i];
                            if (isBetter(currentB, bestB, useMax)) {
                                bestB = currentB;
                                bestIndexB = i;
                            }
                        }
                    } else {
                        // Compares current and best (not neccessarily new)
                        bestB = arrB[bestIndexB];
                        if (isBetter(currentB, bestB, useMax)) {
                            bestB = currentB;
                            bestIndexB = rollingIndex;
                        }
                    }

                    Bitmap[] targetHolder = {target};
                    PixelHasher.setPixelAt(targetHolder, targetIndex++, ColorValue.fromBytes((byte) bestA & 0xff, (byte) bestR & 0xff, (byte) bestG & 0xff, (byte) bestB & 0xff).toColorValue());
                    target = targetHolder[0];
                    // The column is written before the buffer advances, so the next step
                    // overwrites the following slot.
                    rollingIndex++;
                    // Wraps the slot: with windowWidth 5, slot 4 is followed by slot 0.
                    rollingIndex %= windowWidth;
                }

                // Scans right till the end
                endX = sourceWidth - radiusX;
                // The slot just before rollingIndex, wrapping to the last slot when rollingIndex
                // is 0, holds the row's last column, the newest pixel.
                int lastItem = rollingIndex == 0 ? windowWidth - 1 : rollingIndex - 1;
                // At the first tail column the window holds 2 * radiusX pixels, and it shrinks by
                // one each step. Example: width 10 and radius 2 give 4 pixels at column 8 and 3 at
                // column 9.
                int lastPos = windowWidth - 1;

                for (int x = endX; x < sourceWidth; x++) {
                    // The slot after the leaving one holds the oldest pixel still in the window.
                    int nextPos = (rollingIndex + 1) % windowWidth;

                    // The best is leaving, so the remaining window is rescanned. This loop has no
                    // else branch, because nothing is written here and the best value otherwise
                    // stays as it was.
                    if (bestIndexA == rollingIndex) {
                        int[] candidateHolder = {currentA};
                        int[][] valuesHolder = {arrA};
                        int[] bestValueHolder = {arrA[lastItem]};
                        // The best value is seeded from the newest slot. If no scanned slot ties
                        // or beats it, the index keeps the leaving slot, which rollingIndex cannot
                        // reach again before the row ends, since only radiusX steps remain.
                        int[] bestIndexHolder = {bestIndexA};
                        // Scans lastPos - 1 slots from nextPos, which with the seeded newest slot
                        // covers the whole shrinking window. Example with radius 2 at column 8 of
                        // 10: columns 6, 7 and 8 are scanned and column 9 is the seed.
                        rescanWindow(lastPos, candidateHolder, valuesHolder, new int[]{nextPos}, bestValueHolder, bestIndexHolder, windowWidth);
                        currentA = candidateHolder[0];
                        // The same buffer comes back from the holder.
                        arrA = valuesHolder[0];
                        bestA = bestValueHolder[0];
                        bestIndexA = bestIndexHolder[0];
                    }

                    if (bestIndexR == rollingIndex) {
                        int[] candidateHolder = {currentR};
                        int[][] valuesHolder = {arrR};
                        int[] bestValueHolder = {arrR[lastItem]};
                        int[] bestIndexHolder = {bestIndexR};
                        rescanWindow(lastPos, candidateHolder, valuesHolder, new int[]{nextPos}, bestValueHolder, bestIndexHolder, windowWidth);
                        currentR = candidateHolder[0];
                        arrR = valuesHolder[0];
                        bestR = bestValueHolder[0];
                        bestIndexR = bestIndexHolder[0];
                    }

                    if (bestIndexG == rollingIndex) {
                        int[] candidateHolder = {currentG};
                        int[][] valuesHolder = {arrG};
                        int[] bestValueHolder = {arrG[lastItem]};
                        int[] bestIndexHolder = {bestIndexG};
                        rescanWindow(lastPos, candidateHolder, valuesHolder, new int[]{nextPos}, bestValueHolder, bestIndexHolder, windowWidth);
                        currentG = candidateHolder[0];
                        arrG = valuesHolder[0];
                        bestG = bestValueHolder[0];
                        bestIndexG = bestIndexHolder[0];
                    }

                    if (bestIndexB == rollingIndex) {
                        int[] candidateHolder = {currentB};
                        int[][] valuesHolder = {arrB};
                        int[] bestValueHolder = {arrB[lastItem]};
                        int[] bestIndexHolder = {bestIndexB};
                        rescanWindow(lastPos, candidateHolder, valuesHolder, new int[]{nextPos}, bestValueHolder, bestIndexHolder, windowWidth);
                        currentB = candidateHolder[0];
                        arrB = valuesHolder[0];
                        bestB = bestValueHolder[0];
                        bestIndexB = bestIndexHolder[0];
                    }

                    // Writes column x, covering columns x - radiusX to the row end.
                    Bitmap[] targetHolder = {target};
                    PixelHasher.setPixelAt(targetHolder, targetIndex++, ColorValue.fromBytes((byte) bestA & 0xff, (byte) bestR & 0xff, (byte) bestG & 0xff, (byte) bestB & 0xff).toColorValue());
                    target = targetHolder[0];
                    // Moves to the next leaving slot, wrapping as in the middle loop.
                    rollingIndex = (rollingIndex + 1) % windowWidth;
                    // The window loses one pixel per step, so the count for the next rescan drops
                    // by one.
                    lastPos--;
                }
            }
        }

        // If height <= 2 * radiusY then we can use only one filter
        if (sourceHeight <= 2 * radiusY) {
            filterVertical(source, target);
        } else {
            // Gets rolling storage for current scanned pixels
            int[] arrA = new int[windowHeight];
            int[] arrR = new int[windowHeight];
            int[] arrG = new int[windowHeight];
            int[] arrB = new int[windowHeight];

            // Kept across columns like the row pass's locals. The tail rescan overwrites them
            // before they matter.
            int currentA = 0, currentR = 0, currentG = 0, currentB = 0;
            int arrValue;
            int rollingIndex;

            // Each pixel has two neighbours: top and bottom
            for (int x = 0; x < sourceWidth; ++x) {
                // Finds extremum values
                int sourceOff = targetOffset + x;
                int targetOff = targetOffset + x;

                int sourceIndex = sourceOff;
                int targetIndex = targetOff;

                // The slot and all best indices restart at 0 for each column.
                bestIndexA = bestIndexR = bestIndexG = bestIndexB = rollingIndex = 0;

                // The first row of the column seeds the best values and slot 0.
                arrValue = PixelHasher.hashColor(PixelHasher.pixelAt(target, sourceIndex).toColorValue());
                sourceIndex += targetStride;
                currentA = (int) (CultureUtil.toLong(arrValue) >> 24);
                currentR = arrValue & 0xff0000;
                currentG = arrValue & 0xff00;
                currentB = arrValue & 0xff;

                bestA = currentA;
                bestR = currentR;
                bestG = currentG;
                bestB = currentB;

                // rollingIndex was just set to 0, so row 0 goes to slot 0.
                arrA[rollingIndex] = currentA;
                arrR[rollingIndex] = currentR;
                arrG[rollingIndex] = currentG;
                arrB[rollingIndex] = currentB;

                // Scans to the middle of the buffer
                for (int y = 1; y <= radiusY; y++) {
                    arrValue = PixelHasher.hashColor(PixelHasher.pixelAt(target, sourceIndex).toColorValue());
                    sourceIndex += targetStride;
                    currentA = (int) (CultureUtil.toLong(arrValue) >> 24);
                    currentR = arrValue & 0xff0000;
                    currentG = arrValue & 0xff00;
                    currentB = arrValue & 0xff;

                    // Writes the rolling buffer
                    arrA[rollingIndex + y] = currentA;
                    arrR[rollingIndex + y] = currentR;
                    arrG[rollingIndex + y] = currentG;
                    arrB[rollingIndex + y] = currentB;

                    // Compares the values and updates the best if necessary
                    if (isBetter(currentA, bestA, useMax)) {
                        bestA = currentA;
                        bestIndexA = rollingIndex + y;
                    }
                    if (isBetter(currentR, bestR, useMax)) {
                        bestR = currentR;
                        bestIndexR = rollingIndex + y;
                    }
                    if (isBetter(currentG, bestG, useMax)) {
                        bestG = currentG;
                        bestIndexG = rollingIndex + y;
                    }
                    if (isBetter(currentB, bestB, useMax)) {
                        bestB = currentB;
                        bestIndexB = rollingIndex + y;
                    }
                }

                // Writes the first sample
                {
                    Bitmap[] targetHolder = {target};
                    // Row 0 is written once rows 0 to radiusY have been buffered.
                    PixelHasher.setPixelAt(targetHolder, targetIndex, ColorValue.fromBytes((byte) bestA & 0xff, (byte) bestR & 0xff, (byte) bestG & 0xff, (byte) bestB & 0xff).toColorValue());
                    target = targetHolder[0];
                }

                // Moves the write position down one row.
                targetIndex += target.getWidth();

                // Scans bottom till the initial buffer radiusY
                for (int y = 1; y <= radiusY; y++) {
                    arrValue = PixelHasher.hashColor(PixelHasher.pixelAt(target, sourceIndex).toColorValue());
                    sourceIndex += targetStride;
                    // The buffered best is still in the window, so only the entering row is
                    // compared.
                    bestA = arrA[bestIndexA];
                    currentA = (int) (CultureUtil.toLong(arrValue) >> 24);

                    // Writes the rolling buffer
                    arrA[y + radiusY] = currentA;

                    if (isBetter(currentA, bestA, useMax)) {
                        bestA = currentA;
                        bestIndexA = y + radiusY;
                    }

                    bestR = arrR[bestIndexR];
                    currentR = arrValue & 0xff0000;

                    // Writes the rolling buffer
                    arrR[y + radiusY] = currentR;

                    if (isBetter(currentR, bestR, useMax)) {
                        bestR = currentR;
                        bestIndexR = y + radiusY;
                    }

                    bestG = arrG[bestIndexG];
                    currentG = arrValue & 0xff00;

                    // Writes the rolling buffer
                    arrG[y + radiusY] = currentG;

                    if (isBetter(currentG, bestG, useMax)) {
                        bestG = currentG;
                        bestIndexG = y + radiusY;
                    }

                    bestB = arrB[bestIndexB];
                    currentB = arrValue & 0xff;

                    // Writes the rolling buffer
                    arrB[y + radiusY] = currentB;

                    if (isBetter(currentB, bestB, useMax)) {
                        bestB = currentB;
                        bestIndexB = y + radiusY;
                    }

                    Bitmap[] targetHolder = {target};
                    // Writes row y, covering rows 0 to y + radiusY. Reading row y + radiusY first
                    // means its old value is already buffered.
                    PixelHasher.setPixelAt(targetHolder, targetIndex, ColorValue.fromBytes((byte) bestA & 0xff, (byte) bestR & 0xff, (byte) bestG & 0xff, (byte) bestB & 0xff).toColorValue());
                    target = targetHolder[0];
                    targetIndex += targetStride;
                }

                // Scans bottom till the last pixel
                int endY = sourceHeight - 1 - radiusY;
                // Each step reads row y + radiusY into slot rollingIndex, replacing row y -
                // radiusY - 1, the one leaving the window.
                for (int y = radiusY + 1; y <= endY; y++) {
                    // Prepares neighbours to roll
                    // Current and new values
                    arrValue = PixelHasher.hashColor(PixelHasher.pixelAt(target, sourceIndex).toColorValue());
                    sourceIndex += targetStride;
                    currentA = (int) (CultureUtil.toLong(arrValue) >> 24);
                    currentR = arrValue & 0xff0000;
                    currentG = arrValue & 0xff00;
                    currentB = arrValue & 0xff;

                    // Writes the rolling buffer
                    arrA[rollingIndex] = currentA;
                    arrR[rollingIndex] = currentR;
                    arrG[rollingIndex] = currentG;
                    arrB[rollingIndex] = currentB;

                    // If the leaving slot held the best, every slot is rescanned. Otherwise only
                    // the new row is compared with the surviving best.
                    if (bestIndexA == rollingIndex) {
                        // Revalidates a set of values for x
                        bestA = arrA[0];
                        bestIndexA = 0;

                        // Up to and including 2 * radiusY, which after configure is the last slot
                        // of a buffer of length 2 * radiusY + 1.
                        for (int i = 1; i <= 2 * radiusY; i++) {
                            currentA = arrA[i];
                            if (isBetter(currentA, bestA, useMax)) {
                                bestA = currentA;
                                bestIndexA = i;
                            }
                        }
                    } else {
                        // Compares current and best (not neccessarily new)
                        bestA = arrA[bestIndexA];
                        if (isBetter(currentA, bestA, useMax)) {
                            bestA = currentA;
                            // The new row becomes the slot to watch.
                            bestIndexA = rollingIndex;
                        }
                    }

                    if (bestIndexR == rollingIndex) {
                        // Revalidates a set of values for x
                        bestR = arrR[0];
                        bestIndexR = 0;

                        for (int i = 1; i <= 2 * radiusY; i++) {
                            currentR = arrR[i];
                            if (isBetter(currentR, bestR, useMax)) {
                                bestR = currentR;
                                bestIndexR = i;
                            }
                        }
                    } else {
                        // Compares current and best (not neccessarily new)
                        bestR = arrR[bestIndexR];
                        if (isBetter(currentR, bestR, useMax)) {
                            bestR = currentR;
                            bestIndexR = rollingIndex;
                        }
                    }

                    if (bestIndexG == rollingIndex) {
                        // Revalidates a set of values for x
                        bestG = arrG[0];
                        bestIndexG = 0;

                        for (int i = 1; i <= 2 * radiusY; i++) {
                            currentG = arrG[i];
                            if (isBetter(currentG, bestG, useMax)) {
                                bestG = currentG;
                                bestIndexG = i;
                            }
                        }
                    } else {
                        // Compares current and best (not neccessarily new)
                        bestG = arrG[bestIndexG];
                        if (isBetter(currentG, bestG, useMax)) {
                            bestG = currentG;
                            bestIndexG = rollingIndex;
                        }
                    }

                    if (bestIndexB == rollingIndex) {
                        // Revalidates a set of values for x
                        bestB = arrB[0];
                        bestIndexB = 0;

                        for (int i = 1; i <= 2 * radiusY; i++) {
                            currentB = arrB[i];
                            if (isBetter(currentB, bestB, useMax)) {
                                bestB = currentB;
                                bestIndexB = i;
                            }
                        }
                    } else {
                        // Compares current and best (not neccessarily new)
                        bestB = arrB[bestIndexB];
                        if (isBetter(currentB, bestB, useMax)) {
                            bestB = currentB;
                            bestIndexB = rollingIndex;
                        }
                    }

                    Bitmap[] targetHolder = {target};
                    // Writes row y, whose full window has been scanned, and stays radiusY rows
                    // behind the read position.
                    PixelHasher.setPixelAt(targetHolder, targetIndex, ColorValue.fromBytes((byte) bestA & 0xff, (byte) bestR & 0xff, (byte) bestG & 0xff, (byte) bestB & 0xff).toColorValue());
                    target = targetHolder[0];
                    targetIndex += targetStride;
                    rollingIndex++;
                    // Wraps the slot, so with radius 2 slot 4 is followed by slot 0.
                    rollingIndex %= windowHeight;
                }

                // Scans bottom till the end
                endY = sourceHeight - radiusY;
                // The slot before rollingIndex, wrapping to 2 * radiusY, holds the column's last
                // row, the newest buffered pixel.
                int lastItem = rollingIndex == 0 ? 2 * radiusY : rollingIndex - 1;
                // The window size at the first tail row is 2 * radiusY, and it shrinks by one each
                // step.
                int lastPos = windowHeight - 1;

                for (int y = endY; y < sourceHeight; y++) {
                    // Slot of the oldest row still in the window after the leaving one.
                    int nextPos = (rollingIndex + 1) % windowHeight;

                    // The best is leaving, so the shrinking window is rescanned. As in the row
                    // pass, the best value otherwise carries over unchanged.
                    if (bestIndexA == rollingIndex) {
                        int[] candidateHolder = {currentA};
                        int[][] valuesHolder = {arrA};
                        int[] bestValueHolder = {arrA[lastItem]};
                        int[] bestIndexHolder = {bestIndexA};
                        // Scans lastPos - 1 slots from nextPos, plus the seeded newest slot, which
                        // together cover the rows left in the window.
                        rescanWindow(lastPos, candidateHolder, valuesHolder, new int[]{nextPos}, bestValueHolder, bestIndexHolder, windowHeight);
                        currentA = candidateHolder[0];
                        arrA = valuesHolder[0];
                        bestA = bestValueHolder[0];
                        bestIndexA = bestIndexHolder[0];
                    }

                    if (bestIndexR == rollingIndex) {
                        int[] candidateHolder = {currentR};
                        int[][] valuesHolder = {arrR};
                        int[] bestValueHolder = {arrR[lastItem]};
                        int[] bestIndexHolder = {bestIndexR};
                        rescanWindow(lastPos, candidateHolder, valuesHolder, new int[]{nextPos}, bestValueHolder, bestIndexHolder, windowHeight);
                        currentR = candidateHolder[0];
                        arrR = valuesHolder[0];
                        bestR = bestValueHolder[0];
                        bestIndexR = bestIndexHolder[0];
                    }

                    if (bestIndexG == rollingIndex) {
                        int[] candidateHolder = {currentG};
                        int[][] valuesHolder = {arrG};
                        int[] bestValueHolder = {arrG[lastItem]};
                        int[] bestIndexHolder = {bestIndexG};
                        rescanWindow(lastPos, candidateHolder, valuesHolder, new int[]{nextPos}, bestValueHolder, bestIndexHolder, windowHeight);
                        currentG = candidateHolder[0];
                        arrG = valuesHolder[0];
                        bestG = bestValueHolder[0];
                        bestIndexG = bestIndexHolder[0];
                    }

                    if (bestIndexB == rollingIndex) {
                        int[] candidateHolder = {currentB};
                        int[][] valuesHolder = {arrB};
                        int[] bestValueHolder = {arrB[lastItem]};
                        int[] bestIndexHolder = {bestIndexB};
                        rescanWindow(lastPos, candidateHolder, valuesHolder, new int[]{nextPos}, bestValueHolder, bestIndexHolder, windowHeight);
                        currentB = candidateHolder[0];
                        arrB = valuesHolder[0];
                        bestB = bestValueHolder[0];
                        bestIndexB = bestIndexHolder[0];
                    }

                    Bitmap[] targetHolder = {target};
                    // Writes row y, covering rows y - radiusY to the column's end.
                    PixelHasher.setPixelAt(targetHolder, targetIndex, ColorValue.fromBytes((byte) bestA & 0xff, (byte) bestR & 0xff, (byte) bestG & 0xff, (byte) bestB & 0xff).toColorValue());
                    target = targetHolder[0];
                    targetIndex += targetStride;
                    // Moves to the next leaving slot, wrapping modulo windowHeight.
                    rollingIndex = (rollingIndex + 1) % windowHeight;
                    // One fewer row remains in the window at the next step.
                    lastPos--;
                }
            }
        }

        // Returns the reference last read back from the write holders, which is the bitmap holding
        // both passes' results.
        return target;
    }
}
