/*
 * Turns runs of pixel widths from a scan line into symbol values by matching them against
 * module-width patterns in one of three ways. decodeSpec scales the widths to the spec's module
 * count and rounds each run to whole modules through normalize and quantize. It then packs the
 * runs into an int with bitsToValue and looks that int up in the spec's value map.
 * decodeSpecCandidates compares 16.16 fixed-point scaled widths with every row of a width table,
 * while decodeTemplate enumerates each whole-module combination near the scaled widths and scores
 * it through the template. The decodeAll methods try each sample index as a start offset, and the
 * decodeBest methods pick among specs by larger sample count and then higher quality; all methods
 * here are static and share no state.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.imaging.barcode.engine.internal.raster.BitUtils;
import com.belvovio.parser.internal.imaging.barcode.engine.internal.runtime.MathHelper;
import java.util.ArrayList;
import java.util.List;

class RssPatternDecoder extends DuplicateRemover {
    /**
     * Returns null when the widths can't be scaled, when a run rounds to zero modules, or when the
     * rounded runs don't total totalModules; otherwise returns the packed pattern and its summed
     * rounding error.
     */
    public static DecodeResult decode(int[] dataRow, int totalModules, int maxError) {
        // the pattern value has to fit into an int
        if (31 < totalModules) {
            return null;
        }

        // normalize values
        float[] normalizedRow = normalize(dataRow, totalModules);
        if (null == normalizedRow) {
            return null;
        }

        // quantize
        QuantizedPattern quantizedPattern = quantize(normalizedRow, totalModules);
        if (null == quantizedPattern) {
            return null;
        }

        // calculate pattern value
        int value = bitsToValue(quantizedPattern.bits, totalModules);
        return new DecodeResult(value, quantizedPattern.error);
    }

    /**
     * Scales the widths so they add up to totalModules: {2,4,2,8} with 8 modules gives ratio 8/16
     * = 0.5 and {1,2,1,4}. An empty row or all-zero widths sum to zero and give null before the
     * ratio would become infinite.
     */
    protected static float[] normalize(int[] dataRow, int totalModules) {
        float[] normalizedRow = new float[dataRow.length];
        float sum = 0.0f;
        for (int i = 0; i < dataRow.length; i++) {
            sum += (float) dataRow[i];
        }

        if (0.0f == sum) {
            return null;
        }

        float ratio = totalModules / sum;
        for (int i = 0; i < normalizedRow.length; i++) {
            normalizedRow[i] = (float) dataRow[i] * ratio;
        }
        return normalizedRow;
    }

    /**
     * Rounds each scaled width to whole modules and sums the absolute rounding differences:
     * {1.2,2.9,0.9,3.0} gives {1,3,1,3} with error 0.2+0.1+0.1+0 = 0.4. Null if any run rounds to
     * zero, or if the rounded runs no longer total totalModules, as {1.4,1.4,1.4,3.8} rounding to
     * {1,1,1,4} = 7 of 8.
     */
    protected static RssPatternDecoder.QuantizedPattern quantize(float[] normalizedRow, int totalModules) {
        byte[] bits = new byte[normalizedRow.length];
        int sum = 0;
        boolean hasZero = false;
        float error = 0.0f;
        for (int i = 0; i < normalizedRow.length; i++) {
            // Adding 0.5 before the narrowing cast rounds to the nearest whole number for these
            // non-negative values; & 0xFF reads the byte back as unsigned.
            byte value = (byte) (normalizedRow[i] + 0.5f);
            sum += (int) value & 0xFF;
            error += MathHelper.abs(((int) value & 0xFF) - normalizedRow[i]);
            hasZero |= 0 == ((int) value & 0xFF);
            bits[i] = value;
        }

        if (hasZero) {
            return null;
        }

        if (sum != totalModules) {
            return null;
        }

        return new RssPatternDecoder.QuantizedPattern(bits, error);
    }

    /**
     * Packs run lengths from bit totalModules - 1 downward, the first run as ones and the next as
     * zeros, alternating. {1,2,1,4} with 8 modules sets bits 7 and 4, giving 10010000 = 144; runs
     * that reach past bit 0 are shifted out and lost.
     */
    public static int bitsToValue(byte[] bits, int totalModules) {
        int value = 0;
        int set = 1;
        int cur = 1 << totalModules - 1;
        for (int i = 0; i < bits.length; i++) {
            int len = (int) bits[i] & 0xFF;
            if (set != 0) {
                for (int j = 0; j < len; j++) {
                    value |= cur;
                    cur >>= 1;
                }
            } else {
                cur >>= len;
            }
            set = set == 0 ? 1 : 0;
        }
        return value;
    }

    /**
     * Reverses bitsToValue for the low length bits: reads from bit length - 1 down to bit 0 and
     * records each run of equal bits, so 144 with length 8 gives {1,2,1,4}. Here the first run may
     * be zeros: 0110 with length 4 gives {1,2,1}.
     */
    public static Byte[] toRunLengths(int pattern, int length) {
        List<Byte> result = new ArrayList<Byte>();
        int count = 1;
        int last = (pattern >> length - 1) & 0x01;
        for (int i = 1; i < length; i++) {
            int bit = (pattern >> length - i - 1) & 0x01;
            if (bit != last) {
                result.add((byte) count);
                // count restarts at 0 because the increment below counts the bit that began the
                // new run.
                count = 0;
                last = bit;
            }
            count++;
        }

        // The loop emits a run only when the bit changes, so the final run is appended here.
        if (0 != ((byte) count & 0xFF)) {
            result.add((byte) count);
        }
        return result.toArray(new Byte[result.size()]);
    }

    /**
     * For a positive pattern, length becomes the index of its highest set bit plus one, so the
     * runs always begin with ones; 144 gives length 8. A zero pattern finds no set bit and yields
     * an empty array.
     */
    public static Byte[] toRunLengthsAuto(int pattern) {
        int length = 0;
        for (int i = 31; 0 <= i; i--) {
            if (1 == (pattern >> i - 1 & 1)) {
                length = i;
                break;
            }
        }

        if (0 == length) {
            return new Byte[0];
        }

        return toRunLengths(pattern, length);
    }

    /**
     * Tries every sample index as a start and concatenates all rows each match returns, so rows
     * from neighbouring offsets can overlap; offsets too near the end give null and add nothing.
     */
    public static List<DatabarRow> decodeAllByTemplate(List<BitUtils.Sample> samples, ScanBuffer template,
                                                       int color, float maxError, float minQuality, float minDistance) {
        List<DatabarRow> all = new ArrayList<DatabarRow>();
        for (int i = 0; i < samples.size(); i++) {
            List<DatabarRow> matched = decodeTemplate(samples, i, template, color, maxError, minQuality, minDistance);
            if (null != matched) {
                all.addAll(matched);
            }
        }
        return all;
    }

    /**
     * The same sweep driven by specs; decodeBestFromSpecs returns an empty list rather than null,
     * so its result is added unchecked.
     */
    public static List<DatabarRow> decodeAllBySpecs(List<BitUtils.Sample> samples, List<PatternSpec> specs,
                                                    int color, float maxError, float minQuality, float minDistance) {
        List<DatabarRow> all = new ArrayList<DatabarRow>();
        for (int i = 0; i < samples.size(); i++) {
            List<DatabarRow> matched = decodeBestFromSpecs(samples, i, specs, color, maxError, minQuality, minDistance);
            all.addAll(matched);
        }
        return all;
    }

    /**
     * Gathers every candidate row of each spec, then returns the chosen best first, followed by
     * rows with a different value whose quality is at least the best's quality plus minDistance.
     * With best 0.90 and minDistance -0.05, alternates of 0.85 or more are kept; a spec that can't
     * start at offset contributes nothing.
     */
    public static List<DatabarRow> decodeBestFromSpecs(List<BitUtils.Sample> samples, int offset, List<PatternSpec> specs,
                                                       int color, float maxError, float minQuality, float minDistance) {
        List<DatabarRow> all = new ArrayList<DatabarRow>();
        DatabarRow best = null;
        for (int i = 0; i < specs.size(); i++) {
            List<DatabarRow> specMatches = decodeSpecCandidates(samples, offset, specs.get(i), color, maxError, minQuality, minDistance);
            if (null != specMatches) {
                all.addAll(specMatches);
                // Within one spec every row has count spec.length, so this picks the highest
                // quality, and on a tie the earlier row stays.
                DatabarRow specBest = specMatches.get(0);
                for (int j = 1; j < specMatches.size(); j++) {
                    if ((specBest.quality < specMatches.get(j).quality) || (specBest.count < specMatches.get(j).count)) {
                        specBest = specMatches.get(j);
                    }
                }

                // A row covering more samples wins first; a row covering at least as many samples
                // then wins on higher quality. A 4-sample row of 0.95 loses to a 6-sample row of
                // 0.80, which loses in turn to another 6-sample row of 0.85.
                if ((null == best) || (best.count < specBest.count)) {
                    best = specBest;
                }

                if ((specBest.count >= best.count) && (best.quality < specBest.quality)) {
                    best = specBest;
                }
            }
        }
        // Nothing matched and best is still null, so the empty list is returned before best could
        // be added to it.
        if (0 >= all.size()) {
            return all;
        }

        List<DatabarRow> result = new ArrayList<DatabarRow>();
        result.add(best);
        for (int i = 0; i < all.size(); i++) {
            // The value test skips the best row itself and rows from other specs carrying the same
            // value.
            if ((all.get(i).value != best.value) && (minDistance <= all.get(i).quality - best.quality)) {
                result.add(all.get(i));
            }
        }

        return result;
    }

    /**
     * Like decodeAllBySpecs, but yields at most one row per start offset, taken from decodeSpec,
     * with no alternates.
     */
    public static List<DatabarRow> decodeAllWithLimit(List<BitUtils.Sample> samples, List<PatternSpec> specs,
                                                      int color, float minQuality, int maxIntervals) {
        List<DatabarRow> all = new ArrayList<DatabarRow>();
        for (int i = 0; i < samples.size(); i++) {
            DatabarRow best = decodeBestWithLimit(samples, i, specs, color, minQuality, maxIntervals);
            if (null != best) {
                all.add(best);
            }
        }
        return all;
    }

    /**
     * Applies decodeBestFromSpecs' count-then-quality choice to the single row decodeSpec gives
     * per spec; null when no spec matches at offset.
     */
    public static DatabarRow decodeBestWithLimit(List<BitUtils.Sample> samples, int offset, List<PatternSpec> specs,
                                                 int color, float minQuality, int maxIntervals) {
        DatabarRow best = null;
        for (int i = 0; i < specs.size(); i++) {
            DatabarRow spec = decodeSpec(samples, offset, specs.get(i), color, minQuality, maxIntervals);
            if (null != spec) {
                if (null == best) {
                    best = spec;
                }
                if (best.count < spec.count) {
                    best = spec;
                }
                if ((spec.count >= best.count) && (best.quality < spec.quality)) {
                    best = spec;
                }
            }
        }
        if (null == best) {
            return null;
        }

        return best;
    }

    /**
     * Exact-lookup match of spec.length samples at offset: decode scales and rounds the widths,
     * and the packed pattern must be a key of spec.valueMap. Null if too few samples remain, the
     * color test fails, rounding fails, the rounding error is too large or the pattern is unknown.
     */
    protected static DatabarRow decodeSpec(List<BitUtils.Sample> samples, int offset, PatternSpec spec,
                                           int color, float minQuality, int maxIntervals) {
        if (samples.size() - offset < spec.length) {
            return null;
        }

        // Color 1 needs the first sample's color to be zero and color 2 needs it nonzero; any
        // other color value accepts either.
        switch (color) {
            case 1: {
                if (0 < ((int) samples.get(offset).color & 0xFF)) {
                    return null;
                }
                break;
            }
            case 2: {
                if (1 > ((int) samples.get(offset).color & 0xFF)) {
                    return null;
                }
                break;
            }
        }

        // Largest accepted total rounding error, in modules: 17 modules with minQuality 0.8 allow
        // 17 * 0.2 = 3.4.
        float quality = spec.modules * (1.0f - minQuality);
        int width = 0;
        int[] widths = new int[spec.length];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = samples.get(i + offset).width;
            // The raw pixel total is kept to place the row's end below.
            width += widths[i];
        }

        RssPatternDecoder.DecodeResult decodeResult = RssPatternDecoder.decode(widths, spec.modules, maxIntervals);
        if (null == decodeResult) {
            return null;
        }

        if (quality < decodeResult.error) {
            return null;
        }

        Integer[] resValue = new Integer[] {0};
        // The mapped value is read back from the one-element array handed to tryGetValue.
        Boolean resBool = spec.valueMap.tryGetValue(decodeResult.value, resValue);
        if (!resBool) {
            return null;
        }

        int value = resValue[0];
        // Quality falls as error grows: 17 modules with error 1.7 give |1.7 - 17| / 17 = 0.9, and
        // for minQuality between 0 and 1 an accepted error keeps it at or above minQuality.
        float rate = MathHelper.abs(decodeResult.error - spec.modules) / (float) spec.modules;

        DatabarRow row = new DatabarRow();
        row.format = spec.format;
        row.startIndex = offset;
        row.count = spec.length;
        row.start.set(samples.get(offset).position);
        // end is the last pixel covered, inclusive, hence the - 1.
        row.end.set(row.start.get() + width - 1);
        row.modules = spec.modules;
        row.value = value;
        row.error = decodeResult.error;
        row.quality = rate;
        return row;
    }

    /**
     * Compares the widths with every row of spec.table and returns the lowest-error row first,
     * plus alternates kept by the same minDistance rule as decodeBestFromSpecs. Null when too few
     * samples remain, the color test fails or no table row is close enough.
     */
    protected static List<DatabarRow> decodeSpecCandidates(List<BitUtils.Sample> samples, int offset, PatternSpec spec,
                                                           int color, float maxError, float minQuality, float minDistance) {
        if (samples.size() - offset < spec.length) {
            return null;
        }

        switch (color) {
            case 1: {
                if (0 < ((int) samples.get(offset).color & 0xFF)) {
                    return null;
                }
                break;
            }
            case 2: {
                if (1 > ((int) samples.get(offset).color & 0xFF)) {
                    return null;
                }
                break;
            }
        }

        float quality = spec.modules * (1.0f - minQuality);
        int[] widths = new int[spec.table.width];

        // normalize values
        int sum = 0;
        for (int i = 0; i < widths.length; i++) {
            widths[i] = samples.get(offset + i).width;
            sum += widths[i];
        }

        // Fewer pixels than modules means under one pixel per module, so each element's tolerance
        // widens to 1.1 modules.
        if (sum < spec.modules) {
            maxError = 1.1f;
        }

        // widths and errors are compared in 16.16 fixed point
        for (int i = 0; i < widths.length; i++) {
            // Integer division runs before the multiply: {3,6,3,12} with sum 24 and 8 modules
            // gives 196608 / 24 * 8 = 65536, that is 1.0, then 2.0, 1.0 and 4.0 modules.
            widths[i] = (widths[i] << 16) / sum * spec.modules;
        }

        // The limits go into the same fixed point, so maxError 0.5 becomes 32768.
        int maxError2 = (int) (maxError * 65536.0f + 0.5f);
        int quality2 = (int) (quality * 65536.0f + 0.5f);

        DatabarRow best = null;
        List<Candidate> all = new ArrayList<Candidate>();
        byte[] bits = spec.table.data;

        // Each table row holds table.width expected module counts, and spec.values gives that
        // row's symbol value at the same index.
        for (int x = 0; x < spec.table.rows; x++) {
            int error = 0;
            int start = x * spec.table.width;
            for (int y = 0; y < spec.table.width; y++) {
                int e = widths[y] - (((int) bits[start + y] & 0xFF) << 16);
                if (0 > e) {
                    e = -e;
                }
                error += e;
                // One element off by more than maxError ends the scan of this row with the error
                // forced to Integer.MAX_VALUE.
                if (maxError2 < e) {
                    error = Integer.MAX_VALUE;
                    break;
                }
            }

            if (quality2 >= error) {
                float error2 = (float) error / 65536.0f;
                float quality3 = MathHelper.abs(spec.modules - error2) / (float) spec.modules;

                all.add(new Candidate(spec.values.get(x).value, error2, quality3));

                // The first accepted row fills the shared fields; later rows only replace value,
                // error and quality, and with <= a tie goes to the later row.
                if (null == best) {
                    best = new DatabarRow();
                    best.format = spec.format;
                    best.value = spec.values.get(x).value;
                    best.startIndex = offset;
                    best.count = spec.length;
                    best.start.set(samples.get(offset).position);
                    best.end.set(best.start.get() + sum - 1);
                    best.modules = spec.modules;
                    best.error = error2;
                    best.quality = quality3;
                }

                if (error2 <= best.error) {
                    best.value = spec.values.get(x).value;
                    best.error = error2;
                    best.quality = quality3;
                }
            }
        }

        if (null == best) {
            return null;
        }

        // Alternates are copies of best differing only in value, error and quality, so they share
        // its position, count and format.
        List<DatabarRow> result = new ArrayList<DatabarRow>();
        result.add(best);
        for (int i = 0; i < all.size(); i++) {
            Candidate item = all.get(i);
            if ((best.value != item.value) && (minDistance <= item.quality - best.quality)) {
                DatabarRow row = new DatabarRow(best);
                row.value = item.value;
                row.error = item.error;
                row.quality = item.quality;
                result.add(row);
            }
        }
        return result;
    }

    /**
     * Instead of a table, enumerates every whole-module width combination near the scaled widths
     * that totals template.threshold. Each combination is mapped through template.score and
     * template.counts, and the lowest-error match is returned first plus minDistance alternates;
     * null if nothing matches.
     */
    public static List<DatabarRow> decodeTemplate(List<BitUtils.Sample> samples, int offset, ScanBuffer template,
                                                  int color, float maxError, float minQuality, float minDistance) {
        if (samples.size() - offset < template.width) {
            return null;
        }

        switch (color) {
            case 1: {
                if (0 < samples.get(offset).color) {
                    return null;
                }
                break;
            }
            case 2: {
                if (1 > samples.get(offset).color) {
                    return null;
                }
                break;
            }
        }

        float quality = ((float) template.threshold) * (1.0f - minQuality);

        int sum = 0;
        float[] widths = new float[template.width];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = samples.get(offset + i).width;
            sum += widths[i];
        }

        // Unlike decodeSpecCandidates, fewer pixels than modules rejects this offset outright.
        if (sum < template.threshold) {
            return null;
        }

        for (int i = 0; i < widths.length; i++) {
            widths[i] = widths[i] / (float) sum * (float) template.threshold;
        }

        int[] minLimits = new int[widths.length];
        int[] maxLimits = new int[widths.length];
        for (int i = 0; i < widths.length; i++) {
            int minValue = template.minimums[i] & 0xFF;
            int maxValue = template.maximums[i] & 0xFF;
            float value = widths[i];

            // A width more than 2 * maxError outside the template's bounds for its element rejects
            // the offset before any enumeration.
            if (value + 2.0f * maxError < minValue) {
                return null;
            }

            if (maxValue < value - 2.0f * maxError) {
                return null;
            }

            // Candidate counts for this element lie within maxError of the scaled width, clamped
            // to the template's bounds: 2.6 with maxError 0.5 and bounds 1 to 8 gives 2 to 3.
            minLimits[i] = (int) MathHelper.max(MathHelper.floor(value - maxError), minValue);
            maxLimits[i] = (int) MathHelper.min(value + maxError, maxValue);
        }

        int[] x = new int[widths.length];
        int[] ranges = new int[widths.length];
        for (int i = 0; i < ranges.length; i++) {
            ranges[i] = maxLimits[i] - minLimits[i] + 1;
        }

        // max is the number of combinations, the product of the ranges: ranges {2,1,3} give 6.
        int max = 1;
        for (int i = 0; i < widths.length; i++) {
            max *= ranges[i];
        }

        DatabarRow best = null;
        boolean more = true;
        List<Candidate> all = new ArrayList<Candidate>();
        byte[] bits = new byte[widths.length];
        for (int i = 0; i < max; i++) {
            int moduleSum = 0;
            for (int j = 0; j < widths.length; j++) {
                // Each combination is minLimits plus the current digits of x.
                byte value = (byte) (minLimits[j] + x[j]);
                moduleSum += (int) value & 0xFF;
                bits[j] = value;
            }

            // Only combinations using exactly threshold modules are scored.
            if (moduleSum == template.threshold) {
                float error = 0.0f;
                for (int j = 0; j < bits.length; j++) {
                    float e = MathHelper.abs(widths[j] - ((int) bits[j] & 0xFF));
                    if (maxError < e) {
                        error = Integer.MAX_VALUE;
                        break;
                    }
                    error += e;
                }

                // Strictly below the limit here, whereas decodeSpecCandidates also accepts an
                // error equal to its limit.
                if (error < quality) {
                    int pattern = template.score(bits);
                    Integer[] resValue = new Integer[1];
                    resValue[0] = -1;
                    // resValue starts at -1, and the value is used only when resBool reports the
                    // pattern was found.
                    boolean resBool = template.counts.tryGetValue(pattern, resValue);
                    int value = resValue[0];

                    if (resBool) {
                        float rate = MathHelper.abs(template.threshold - error) / (float) template.threshold;
                        all.add(new Candidate(value, error, rate));

                        if (null == best) {
                            best = new DatabarRow();
                            best.format = template.format;
                            best.value = value;
                            best.startIndex = offset;
                            best.count = template.width;
                            best.start.set(samples.get(offset).position);
                            best.end.set(best.start.get() + sum - 1);
                            best.modules = template.threshold;
                            best.error = error;
                            best.quality = rate;
                        }

                        if (error <= best.error) {
                            best.value = value;
                            best.error = error;
                            best.quality = rate;
                        }
                    }
                }
            }

            // step to the next combination of module widths
            int k = 0;
            // Counts x in mixed radix with x[0] fastest: ranges {2,3} visit 00, 10, 01, 11, 02,
            // 12. A carry past the last digit means every combination has been visited.
            while (true) {
                x[k]++;
                if (x[k] < ranges[k]) {
                    break;
                }
                x[k] = 0;
                k++;
                if (x.length <= k) {
                    more = false;
                    break;
                }
            }
            if (!more) {
                break;
            }
        }

        if (null == best) {
            return null;
        }

        List<DatabarRow> result = new ArrayList<DatabarRow>();
        result.add(best);
        for (int i = 0; i < all.size(); i++) {
            Candidate item = all.get(i);
            if ((best.value != item.value) && (minDistance <= item.quality - best.quality)) {
                DatabarRow row = new DatabarRow(best);
                row.value = item.value;
                row.error = item.error;
                row.quality = item.quality;
                result.add(row);
            }
        }
        return result;
    }

    /**
     * Whole-module run widths from quantize, with their summed rounding error.
     */
    protected static class QuantizedPattern {
        public byte[] bits = null;
        public float error = 0.0f;

        public QuantizedPattern(byte[] bits, float error) {
            this.bits = bits;
            this.error = error;
        }
    }

    /**
     * An accepted match, kept so that alternates with other values can be built once the best is
     * known.
     */
    protected static class Candidate {
        public int value = 0;
        public float error = 0.0f;
        public float quality = 0.0f;

        public Candidate(int value, float error, float quality) {
            this.value = value;
            this.error = error;
            this.quality = quality;
        }
    }

    /**
     * Packed pattern from decode and the summed rounding error of its runs.
     */
    static class DecodeResult {
        public int value;
        public float error;

        public DecodeResult(int value, float error) {
            this.value = value;
            this.error = error;
        }
    }
}
