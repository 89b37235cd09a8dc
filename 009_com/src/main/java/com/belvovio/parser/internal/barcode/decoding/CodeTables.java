/*
 * Reads two small codes from a located pattern. Corner points from a PaletteChunk become three
 * quads, and each quad is resampled from the source bitmap into a 9x9 or 11x11 grid. Fixed cell
 * lists then copy grid cells into byte buffers, and each buffer becomes an integer that is matched
 * against PatternNode tables by Distance cost. search runs up to three passes of rising effort,
 * skips later passes once both costs are small enough, and turns the winning pair of choices into
 * a PaletteChunk.Entry, or null when either cost stays too high.
 */
package com.belvovio.parser.internal.barcode.decoding;

import com.belvovio.parser.internal.licensing.internal.filter.PatternNode;
import com.belvovio.parser.internal.licensing.internal.imaging.Bitmap;
import com.belvovio.parser.internal.licensing.internal.tuples.IntTriple;
import com.belvovio.parser.internal.licensing.internal.geometry.Distance;
import com.belvovio.parser.internal.licensing.internal.geometry.Quad;
import com.belvovio.parser.internal.licensing.internal.math.MathHelper;
import com.belvovio.parser.internal.licensing.internal.codec.CodeReader;
import com.belvovio.parser.internal.licensing.internal.drawing.Point2;
import com.belvovio.parser.internal.licensing.internal.drawing.PointF;
import com.belvovio.parser.internal.licensing.internal.collections.PointList;

class CodeTables {
    /**
     * Cells of the 9x9 grid: the i-th point fills byte i of a 15-byte buffer, so the order of the
     * adds is the bit order, and coordinates never exceed 8.
     */
    protected static PointList<Point2> firstCodes;
    /**
     * secondCodes fills bytes 0 to 6 and thirdCodes bytes 7 to 14 of one shared 15-byte buffer;
     * both are read from 11x11 grids.
     */
    protected static PointList<Point2> secondCodes;
    protected static PointList<Point2> thirdCodes;
    /**
     * Each of these two lists holds 18 cells with coordinates no larger than 5; upperCodes is read
     * from the third projection and lowerCodes from the second, each into its own 18-byte buffer.
     */
    protected static PointList<Point2> upperCodes;
    protected static PointList<Point2> lowerCodes;

    static {
        // Built once when the class loads and shared by every call; the counts (15, 7 + 8, 18, 18)
        // must match the buffer sizes used below.
        firstCodes = new PointList<Point2>();
        firstCodes.add(new Point2(0, 8));
        firstCodes.add(new Point2(1, 8));
        firstCodes.add(new Point2(2, 8));
        firstCodes.add(new Point2(3, 8));
        firstCodes.add(new Point2(4, 8));
        firstCodes.add(new Point2(5, 8));
        firstCodes.add(new Point2(7, 8));
        firstCodes.add(new Point2(8, 8));
        firstCodes.add(new Point2(8, 7));
        firstCodes.add(new Point2(8, 5));
        firstCodes.add(new Point2(8, 4));
        firstCodes.add(new Point2(8, 3));
        firstCodes.add(new Point2(8, 2));
        firstCodes.add(new Point2(8, 1));
        firstCodes.add(new Point2(8, 0));

        secondCodes = new PointList<Point2>();
        secondCodes.add(new Point2(8, 10));
        secondCodes.add(new Point2(8, 9));
        secondCodes.add(new Point2(8, 8));
        secondCodes.add(new Point2(8, 7));
        secondCodes.add(new Point2(8, 6));
        secondCodes.add(new Point2(8, 5));
        secondCodes.add(new Point2(8, 4));

        thirdCodes = new PointList<Point2>();
        thirdCodes.add(new Point2(3, 8));
        thirdCodes.add(new Point2(4, 8));
        thirdCodes.add(new Point2(5, 8));
        thirdCodes.add(new Point2(6, 8));
        thirdCodes.add(new Point2(7, 8));
        thirdCodes.add(new Point2(8, 8));
        thirdCodes.add(new Point2(9, 8));
        thirdCodes.add(new Point2(10, 8));

        upperCodes = new PointList<Point2>();
        upperCodes.add(new Point2(2, 5));
        upperCodes.add(new Point2(1, 5));
        upperCodes.add(new Point2(0, 5));
        upperCodes.add(new Point2(2, 4));
        upperCodes.add(new Point2(1, 4));
        upperCodes.add(new Point2(0, 4));
        upperCodes.add(new Point2(2, 3));
        upperCodes.add(new Point2(1, 3));
        upperCodes.add(new Point2(0, 3));
        upperCodes.add(new Point2(2, 2));
        upperCodes.add(new Point2(1, 2));
        upperCodes.add(new Point2(0, 2));
        upperCodes.add(new Point2(2, 1));
        upperCodes.add(new Point2(1, 1));
        upperCodes.add(new Point2(0, 1));
        upperCodes.add(new Point2(2, 0));
        upperCodes.add(new Point2(1, 0));
        upperCodes.add(new Point2(0, 0));

        lowerCodes = new PointList<Point2>();
        lowerCodes.add(new Point2(5, 2));
        lowerCodes.add(new Point2(5, 1));
        lowerCodes.add(new Point2(5, 0));
        lowerCodes.add(new Point2(4, 2));
        lowerCodes.add(new Point2(4, 1));
        lowerCodes.add(new Point2(4, 0));
        lowerCodes.add(new Point2(3, 2));
        lowerCodes.add(new Point2(3, 1));
        lowerCodes.add(new Point2(3, 0));
        lowerCodes.add(new Point2(2, 2));
        lowerCodes.add(new Point2(2, 1));
        lowerCodes.add(new Point2(2, 0));
        lowerCodes.add(new Point2(1, 2));
        lowerCodes.add(new Point2(1, 1));
        lowerCodes.add(new Point2(1, 0));
        lowerCodes.add(new Point2(0, 2));
        lowerCodes.add(new Point2(0, 1));
        lowerCodes.add(new Point2(0, 0));
    }

    /**
     * Returns the 1-based index of the level closest to value, scanning from the first level; with
     * levels 10, 20, 30 and value 22 the distances are 12, then 2 (selected 2), then 8, which
     * stops the loop and returns 2.
     */
    protected static int nearestStep(float value) {
        int selected = 1;
        float bestDist = MathHelper.abs(value - PatternNode.levels[0]);
        for (int i = 1; i < PatternNode.levels.length; i++) {
            float curDist = MathHelper.abs(value - PatternNode.levels[i]);
            if (curDist < bestDist) {
                bestDist = curDist;
                selected = i + 1;
            } else {
                // Stopping at the first level that is not closer finds the true nearest only when
                // the distances fall and then rise, as with sorted levels.
                break;
            }
        }
        return selected;
    }

    /**
     * Builds three quads from the chunk's points: the first quad comes from pointA and is sized
     * 9x9, while the second and third come from pointC and pointB and are sized 11x11.
     */
    protected static IntTriple<Quad, Quad, Quad> buildCandidates(PaletteChunk entry) {
        Quad firstQuad = ContourMath.quadFromEdges(entry.pointA, entry.pointF.copy(), entry.pointD.copy(), entry.pointE.copy(), entry.pointG.copy(), 9.0F, 9.0F);
        Quad q1Raw = ContourMath.quadFromEdges(entry.pointC, entry.pointE.copy(), entry.pointF.copy(), entry.pointG.copy(), entry.pointD.copy(), 11.0F, 11.0F);
        Quad q2Raw = ContourMath.quadFromEdges(entry.pointB, entry.pointD.copy(), entry.pointG.copy(), entry.pointF.copy(), entry.pointE.copy(), 11.0F, 11.0F);
        // The two 11x11 quads are passed to rotateQuad with the same step and opposite flags, so
        // they end up with opposite orientation.
        Quad secondQuad = ContourMath.rotateQuad(q1Raw, 1, true);
        Quad thirdQuad = ContourMath.rotateQuad(q2Raw, 1, false);
        return new IntTriple<Quad, Quad, Quad>(firstQuad, secondQuad, thirdQuad);
    }

    /**
     * Same three quads as buildCandidates, but built only from points D to G, with the level
     * nearest to the A–B–C measurement passed as the offset in place of a corner point.
     */
    protected static IntTriple<Quad, Quad, Quad> buildRefinedCandidates(PaletteChunk entry) {
        int step = nearestStep(ContourMath.orderEndpointsByPoints(entry.pointA, entry.pointB, entry.pointC).value);
        // step is 1-based, so it is lowered by one to index levels.
        float offset = PatternNode.levels[step - 1];
        Quad firstQuad = ContourMath.quadFromPoints(entry.pointF.copy(), entry.pointD.copy(), entry.pointE.copy(), entry.pointG.copy(),
                offset, 9.0F);
        Quad q1Raw = ContourMath.quadFromPoints(entry.pointE.copy(), entry.pointF.copy(), entry.pointG.copy(), entry.pointD.copy(),
                offset, 11.0F);
        Quad q2Raw = ContourMath.quadFromPoints(entry.pointD.copy(), entry.pointG.copy(), entry.pointF.copy(), entry.pointE.copy(),
                offset, 11.0F);
        Quad secondQuad = ContourMath.rotateQuad(q1Raw, 1, true);
        Quad thirdQuad = ContourMath.rotateQuad(q2Raw, 1, false);
        return new IntTriple<Quad, Quad, Quad>(firstQuad, secondQuad, thirdQuad);
    }

    /**
     * The grid sizes must match the cell tables: 9x9 for the first quad and 11x11 for the other
     * two, or the table coordinates would fall outside the grid.
     */
    protected static IntTriple<Bitmap, Bitmap, Bitmap> projectCandidates(IntTriple<Quad, Quad, Quad> candidates, Bitmap source, boolean debug){
        int samplingCount = 5;
        int dither = 1;
        Bitmap firstProjected = TiffRgbFrame.render(candidates.first, source, 9, 9, samplingCount, dither, debug);
        Bitmap secondProjected = TiffRgbFrame.render(candidates.second, source, 11, 11, samplingCount, dither, debug);
        Bitmap thirdProjected = TiffRgbFrame.render(candidates.third, source, 11, 11, samplingCount, dither, debug);
        return new IntTriple<Bitmap, Bitmap, Bitmap>(firstProjected, secondProjected, thirdProjected);
    }

    /**
     * Same as projectCandidates but uses the caller's sampling options, a scale and an x/y shift,
     * so search can resample the same quads at nudged positions.
     */
    protected static IntTriple<Bitmap, Bitmap, Bitmap> projectCandidatesWithOffsets(IntTriple<Quad, Quad, Quad> candidates, Bitmap source, int[] options, double scale, double shift1, double shift2) {
        Bitmap firstProjected = TiffRgbFrame.render(candidates.first, source, options, 9, 9, scale, shift1, shift2);
        Bitmap secondProjected = TiffRgbFrame.render(candidates.second, source, options, 11, 11, scale, shift1, shift2);
        Bitmap thirdProjected = TiffRgbFrame.render(candidates.third, source, options, 11, 11, scale, shift1, shift2);
        return new IntTriple<Bitmap, Bitmap, Bitmap>(firstProjected, secondProjected, thirdProjected);
    }

    /**
     * Produces two independent readings of the same 15-cell code: one from the 9x9 grid and one
     * assembled from the two 11x11 grids, so selectFirst can keep whichever matches better.
     */
    protected static PointList<byte[]> encodeLuminanceTables(IntTriple<Bitmap, Bitmap, Bitmap> projections) {
        byte[] luma0 = new byte[15];
        byte[] luma1 = new byte[15];
        TiffRgbFrame.render(projections.first, firstCodes, 0, luma0);
        TiffRgbFrame.render(projections.second, secondCodes, 0, luma1);
        // Starting at secondCodes.size(), which is 7, places the eight thirdCodes cells after the
        // seven secondCodes cells in luma1.
        TiffRgbFrame.render(projections.third, thirdCodes, secondCodes.size(), luma1);
        PointList<byte[]> luminanceData = new PointList<byte[]>();
        luminanceData.add(luma0);
        luminanceData.add(luma1);
        return luminanceData;
    }

    /**
     * Keeps the lowest-cost decoding; on a tie the earlier buffer wins because only a strictly
     * smaller cost replaces it.
     */
    protected static Choice selectFirst(PointList<byte[]> luminanceData) {
        Choice selected = decodeFirstEntry(luminanceData.get(0));
        for (int i = 1; i < luminanceData.size(); i++) {
            Choice entry = decodeFirstEntry(luminanceData.get(i));
            if (entry.cost < selected.cost) {
                selected = entry;
            }
        }
        return selected;
    }

    /**
     * Converts the 15 bytes with CodeReader.read and finds the pair whose first value is nearest
     * by Distance.measure; the mode returned is that pair's second value and the cost is the
     * distance, with ties kept by the earlier pair.
     */
    protected static Choice decodeFirstEntry(byte[] data) {
        int value = CodeReader.read(data, 15, -1);
        int minDiff = Distance.measure(value, PatternNode.pairs[0][0]);
        int bestType = PatternNode.pairs[0][1];
        for (int i = 1; i < PatternNode.pairs.length; i++) {
            int currentDiff = Distance.measure(value, PatternNode.pairs[i][0]);
            if (currentDiff < minDiff) {
                minDiff = currentDiff;
                bestType = PatternNode.pairs[i][1];
            }
        }
        return new Choice(bestType, minDiff);
    }

    /**
     * Two independent 18-cell readings of the second code, one from each 11x11 grid, so
     * selectSecond can pick the closer one.
     */
    protected static PointList<byte[]> encodeChromaTables(IntTriple<Bitmap, Bitmap, Bitmap> projections) {
        byte[] chroma0 = new byte[18];
        byte[] chroma1 = new byte[18];
        TiffRgbFrame.render(projections.second, lowerCodes, 0, chroma0);
        TiffRgbFrame.render(projections.third, upperCodes, 0, chroma1);
        PointList<byte[]> chromaData = new PointList<byte[]>();
        chromaData.add(chroma0);
        chromaData.add(chroma1);
        return chromaData;
    }

    protected static Choice selectSecond(PointList<byte[]> chromaData) {
        Choice selected = decodeSecondEntry(chromaData.get(0));
        for (int i = 1; i < chromaData.size(); i++) {
            Choice entry = decodeSecondEntry(chromaData.get(i));
            if (entry.cost < selected.cost) {
                selected = entry;
            }
        }
        return selected;
    }

    /**
     * Like decodeFirstEntry, but it matches against single table values over 18 bytes.
     */
    protected static Choice decodeSecondEntry(byte[] chromaData) {
        int value = CodeReader.read(chromaData, 18, -1);
        int minDiff = Distance.measure(value, PatternNode.singles[0]);
        int bestType = PatternNode.singles[0];
        for (int i = 1; i < PatternNode.singles.length; i++) {
            int currentDiff = Distance.measure(value, PatternNode.singles[i]);
            if (currentDiff < minDiff) {
                minDiff = currentDiff;
                bestType = PatternNode.singles[i];
            }
        }
        // the mode is kept in bits 12..17 of the matched table value
        return new Choice((bestType >> 12) & 0x3F, minDiff);
    }

    /**
     * Returns the lower-cost choice; a tie keeps a, and a null side yields the other, or null when
     * both are null.
     */
    protected static Choice minEntry(Choice a, Choice b) {
        if(null == a || null == b){
            if(null != a){
                return a;
            }else{
                if(null != b){
                    return b;
                }else{
                    return null;
                }
            }
        }
        Choice result = a;
        if (b.cost < result.cost) {
            result = b;
        }
        return result;
    }

    /**
     * Splits the luma mode into a type and a variant; for example, mode 13 (binary 01101) gives
     * type1 1 and variant 5, which maps to type2 0.
     */
    protected static PaletteChunk.Entry buildResult(Choice lumaChoice, Choice chromaChoice) {
        int typeCode = lumaChoice.mode;
        // bits 3..4 select the type, bits 0..2 the variant
        int type1 = (typeCode >> 3) & 3;
        int type2 = 0;
        int variant = typeCode & 7;
        // The mapping swaps 0 with 1 and 2 with 3, which is the same as flipping the lowest bit of
        // type1.
        switch (type1) {
            case 0:
                type2 = 1;
                break;
            case 1:
                type2 = 0;
                break;
            case 2:
                type2 = 3;
                break;
            case 3:
                type2 = 2;
                break;
        }
        return new PaletteChunk.Entry(chromaChoice.mode, type2, variant);
    }

    /**
     * A decoded value with its match distance; a lower cost means a closer match, and search
     * compares cost against fixed thresholds.
     */
    protected static class Choice{
        public int mode;
        public int cost;

        public Choice(int mode, int cost){
            this.mode = mode;
            this.cost = cost;
        }
    }

    /**
     * Returns the decoded entry, or null when the final thresholds reject either code; each pass
     * runs only while a cost is still above that pass's threshold.
     */
    public static PaletteChunk.Entry search(PaletteChunk entry, Bitmap lut) {
        IntTriple<Quad, Quad, Quad> candidates;
        IntTriple<Bitmap, Bitmap, Bitmap> projections;
        PointList<byte[]> luminanceData;
        PointList<byte[]> chromaData;
        int contrastStep;
        {
            int currentStep = nearestStep(ContourMath.orderEndpointsByPoints(entry.pointA, entry.pointB, entry.pointC).value);
            contrastStep = currentStep;
        }
        // Starting the luma cost at Integer.MAX_VALUE forces the first pass to sample.
        Choice lumaChoice = new Choice(0, Integer.MAX_VALUE);
        Choice chromaChoice = new Choice(0, Integer.MAX_VALUE);
        // Steps up to 5 fix the chroma mode at cost 0, and step 6 fixes it at cost 1, so the
        // chroma tables are then read only by passes whose threshold is below that cost.
        if (contrastStep <= 5) {
            chromaChoice = new Choice(contrastStep, 0);
        }
        if (contrastStep == 6) {
            chromaChoice = new Choice(contrastStep, 1);
        }
        {
            int separationThresholdA = 0;

            int separationThresholdB = 0;
            // Pass one uses threshold 0, so it runs unless both costs are already exact.
            if (separationThresholdA < lumaChoice.cost || separationThresholdB < chromaChoice.cost) {
                candidates = buildCandidates(entry);
                projections = projectCandidates(candidates, lut, false);
                luminanceData = encodeLuminanceTables(projections);
                lumaChoice = minEntry(lumaChoice, selectFirst(luminanceData));
                // Chroma is sampled only while its cost is above the threshold, so a preset choice
                // is never overwritten by sampling it did not need.
                if (separationThresholdB < chromaChoice.cost) {
                    chromaData = encodeChromaTables(projections);
                    chromaChoice = minEntry(chromaChoice, selectSecond(chromaData));
                }
            }
        }
        {
            int separationThresholdA = 1;
            int separationThresholdB = 1;
            // Pass two retries with the refined quads and accepts costs up to 1.
            if (separationThresholdA < lumaChoice.cost || separationThresholdB < chromaChoice.cost) {
                candidates = buildRefinedCandidates(entry);
                projections = projectCandidates(candidates, lut, false);
                luminanceData = encodeLuminanceTables(projections);
                lumaChoice = minEntry(lumaChoice, selectFirst(luminanceData));
                if (separationThresholdB < chromaChoice.cost) {
                    chromaData = encodeChromaTables(projections);
                    chromaChoice = minEntry(chromaChoice, selectSecond(chromaData));
                }
            }
        }
        {
            int scaleSteps = 5;

            int separationThresholdA = 1;
            int separationThresholdB = 1;
            if (separationThresholdA < lumaChoice.cost || separationThresholdB < chromaChoice.cost) {
                candidates = buildCandidates(entry);
                int[] samplingOptions = TiffRgbFrame.sample(entry, lut);
                // The five shifts try the unshifted position first, then one step left, right, up
                // and down.
                PointF[] shifts = new PointF[] { new PointF(0.0F, 0.0F), new PointF(-1.0F, 0.0F), new PointF(1.0F, 0.0F),
                        new PointF(0.0F, -1.0F), new PointF(0.0F, 1.0F) };
                for (int i = 0; i < shifts.length; i++) {
                    PointF activeShift = shifts[i].copy();
                    projections = projectCandidatesWithOffsets(candidates, lut, samplingOptions,
                            scaleSteps, activeShift.getX(), activeShift.getY());
                    luminanceData = encodeLuminanceTables(projections);
                    lumaChoice = minEntry(lumaChoice, selectFirst(luminanceData));
                    if (separationThresholdB < chromaChoice.cost) {
                        chromaData = encodeChromaTables(projections);
                        chromaChoice = minEntry(chromaChoice, selectSecond(chromaData));
                    }
                    // Stop shifting as soon as both costs are within 1; otherwise all five shifts
                    // are tried.
                    if (lumaChoice.cost <= separationThresholdA && chromaChoice.cost <= separationThresholdB) {
                        break;
                    }
                }
            }
        }
        {
            int separationThresholdA = 3;
            int separationThresholdB = 4;
            // Final acceptance allows up to 3 for luma and 4 for chroma; for example, costs 2 and
            // 4 are accepted, while 4 and 0 return null.
            if (separationThresholdA >= lumaChoice.cost && separationThresholdB >= chromaChoice.cost) {
                return buildResult(lumaChoice, chromaChoice);
            }
            return null;
        }
    }
}
