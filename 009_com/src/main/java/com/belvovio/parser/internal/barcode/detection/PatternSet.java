/*
 * Collects width patterns and builds two lookup structures from them. Patterns are appended with
 * add or addAll. buildGroupsByLength sorts them by element count and gives each group an averaged
 * module count, bit codes, a code index and a min-max range of at-or-above-midpoint counts.
 * buildValueGroups sorts them by element count and module count and gives each group a bitmap of
 * all widths plus a map from derived code to pattern value. Each build method replaces its earlier
 * result, so it has to run again after patterns are added.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.components.imaging.barcode.internal.collections.PointList;
import com.belvovio.parser.internal.components.imaging.barcode.internal.raster.Bitmap;
import com.belvovio.parser.internal.components.imaging.barcode.internal.runtime.MathHelper;

class PatternSet {
    public PointList<ByteChunk> patterns = new PointList<ByteChunk>();
    public PointList<PatternGroup> groupsByLength = null;
    public PointList<PatternSpec> groupsByLengthAndValue = null;

    /**
     * A pattern joins the first group whose length equals its element count; otherwise it starts a
     * new group built from it.
     */
    public void buildGroupsByLength(BarcodeType type) {
        groupsByLength = new PointList<PatternGroup>();
        for (int i = 0; i < patterns.size(); i++) {
            ByteChunk pattern = patterns.get(i);

            boolean addToGroup = false;
            for (int ii = 0; ii < groupsByLength.size(); ii++) {
                if (pattern.values.length == groupsByLength.get(ii).length) {
                    groupsByLength.get(ii).patterns.add(pattern);

                    addToGroup = true;
                    break;
                }
            }
            if (!addToGroup) {
                PatternGroup group = new PatternGroup(pattern, type);

                groupsByLength.add(group);

            }
        }

        // The average is rounded: module counts 11, 11 and 12 give 34/3 ≈ 11.33, which is stored
        // as 11.
        for (int i = 0; i < groupsByLength.size(); i++) {
            PatternGroup group = groupsByLength.get(i);
            double targetHeight = 0;

            for (int ii = 0; ii < group.patterns.size(); ii++) {
                targetHeight += group.patterns.get(ii).moduleCount;
            }
            group.moduleCount = (int) MathHelper.round((targetHeight / (double) group.patterns.size()));
        }

        for (int i = 0; i < groupsByLength.size(); i++) {
            PatternGroup group = groupsByLength.get(i);
            group.codes = new int[group.patterns.size()];
            group.minCount = Integer.MAX_VALUE;
            group.maxCount = 0;

            for (int ii = 0; ii < group.patterns.size(); ii++) {
                ByteChunk pattern = group.patterns.get(ii);

                int number = binarize(pattern.values);
                group.codes[ii] = number;

                // Only the first pattern with a given code goes into codeIndex. A later duplicate
                // keeps its own slot in codes but cannot be found through the index.
                if (!group.codeIndex.containsKey(number))
                    group.codeIndex.put(number, ii);

                int whites = countAboveThreshold(pattern.values);
                group.minCount = Math.min(group.minCount, whites);
                group.maxCount = Math.max(group.maxCount, whites);
            }
            // A group with members keeps its computed range. Without this reset, an empty group
            // would keep Integer.MAX_VALUE and 0, so both are set to 0.
            if (group.patterns.size() > 0)
                continue;
            group.minCount = 0;
            group.maxCount = 0;
        }
    }

    public void buildValueGroups(BarcodeType type) {
        groupsByLengthAndValue = new PointList<PatternSpec>();
        for (int i = 0; i < patterns.size(); i++) {
            ByteChunk pattern = patterns.get(i);

            boolean addToGroup = false;
            for (int ii = 0; ii < groupsByLengthAndValue.size(); ii++) {
                if (pattern.values.length == groupsByLengthAndValue.get(ii).length
                        && pattern.moduleCount == groupsByLengthAndValue.get(ii).moduleCount) {
                    groupsByLengthAndValue.get(ii).patterns.add(pattern);

                    addToGroup = true;
                    break;
                }
            }

            if (!addToGroup) {
                PatternSpec group = new PatternSpec(pattern, type);
                groupsByLengthAndValue.add(group);
            }
        }

        for (int i = 0; i < groupsByLengthAndValue.size(); i++) {
            PatternSpec group = groupsByLengthAndValue.get(i);
            // The bitmap has one row per pattern and one column per element, filled at index ii *
            // length + point. Each pattern therefore needs at least group.length values.
            group.bitmap = new Bitmap(group.length, group.patterns.size());

            byte[] pixels = group.bitmap.data;
            for (int ii = 0; ii < group.patterns.size(); ii++) {
                int point = 0;
                ByteChunk pattern = group.patterns.get(ii);
                for (; point < group.length; point++) {
                    pixels[ii * group.length + point] = pattern.values[point];
                }
                int number = RssPatternDecoder.bitsToValue(pattern.values, group.moduleCount);
                // When two patterns produce the same code, the first pattern's value is kept.
                if (!group.valueByCode.containsKey(number))
                    group.valueByCode.put(number, pattern.value);
            }
        }
    }

    /**
     * Reads the bytes as unsigned and uses the midpoint between the smallest and largest value as
     * threshold. Bit i is set when element i is strictly below it: {1, 3, 1} has midpoint 2, so
     * bits 0 and 2 are set and the result is 5. Equal values give 0, and an empty array returns 0
     * early.
     */
    protected static int binarize(byte[] valueArray) {
        int maxGray = 0;
        int minGray = 0;
        int result = 0;
        float avgGray;

        int size = valueArray.length;
        if (size <= 0) {
            return 0;
        }
        maxGray = valueArray[0] & 0xff;
        minGray = valueArray[0] & 0xff;
        for (int i = 0; i < valueArray.length; i++) {
            int val = valueArray[i] & 0xff;

            if (val < minGray) {
                minGray = val;
            }
            if (maxGray < val) {
                maxGray = val;
            }
        }

        avgGray = (float) minGray + (float) (maxGray - minGray) * 0.5f;
        for (int i = 0, convVal = 1; i < valueArray.length; convVal <<= 1, i++) {
            result += convVal * (avgGray > (float) (valueArray[i] & 0xff) ? 1 : 0);
        }

        return result;
    }

    //region Counting

    protected static int countAboveThreshold(byte[] valueArray) {
        // Counts the elements at or above the min-max midpoint, comparing the bytes as signed Java
        // values. {1, 3, 1} gives 1, and equal values all count, so {2, 2} gives 2.
        int maxGray = 0;
        int minGray = 0;
        int result = 0;
        float avgGray;

        if (valueArray.length <= 0)
            return 0;

        maxGray = valueArray[0];
        minGray = valueArray[0];

        for (int index = 0; index < valueArray.length; index++) {
            if (valueArray[index] < minGray)
                minGray = valueArray[index];
            if (maxGray < valueArray[index])
                maxGray = valueArray[index];
        }

        avgGray = minGray + (maxGray - minGray) * 0.5f;

        for (int index = 0; index < valueArray.length; index++) {
            if (avgGray <= valueArray[index])
                result++;
        }

        return result;
    }

    //endregion

    public PatternSet() {
    }

    /**
     * Appends in the given order; existing groupings are not refreshed.
     */
    public void addAll(PointList<ByteChunk> chunks) {
        for (int i = 0; i < chunks.size(); i++) {
            patterns.add(chunks.get(i));
        }
    }

    /**
     * The second argument goes to ByteChunk unchanged; the Code 128 tables pass a symbol value
     * here.
     */
    public void add(byte[] widths, int length) {
        ByteChunk pattern = new ByteChunk(widths, length);
        patterns.add(pattern);
    }

    public void add(int[] widths, char length) {
        ByteChunk pattern = new ByteChunk(widths, length);
        patterns.add(pattern);
    }

    public void add(int[] widths, int length) {
        ByteChunk pattern = new ByteChunk(widths, length);
        patterns.add(pattern);
    }

}
