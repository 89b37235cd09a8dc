/*
 * Resizes packed 32-bit ARGB pixels with a separable filter. resize splits the image into four
 * byte channels and pads each one top and bottom with mirrored rows. Each channel is resampled
 * horizontally into horizontalChannels, then vertically into resultChannels, cropped back to the
 * requested height and repacked. The kernel's getValue gives the filter radius, and
 * setValue(distance) returns the weight for a distance. resize rebuilds all the channel fields on
 * every call, so calls on one instance must not overlap.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.FormatException2;
import com.belvovio.parser.internal.core.api.graphics.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.api.graphics.system.binary.BinaryConverter;
import com.belvovio.parser.internal.core.api.graphics.system.codecs.CcittReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.api.graphics.system.reflection.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueProvider;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class ImageResampler implements IPixelFilter {

    private final IDoubleAccessor kernelStrategy;
    private CcittReader[] sourceChannels;
    private CcittReader[] horizontalChannels;
    private CcittReader[] resultChannels;

    /**
     * The kernel is stored and then checked, so a null kernel fails construction. resultChannels
     * gets a four-slot array that resize later replaces.
     */
    public ImageResampler(IDoubleAccessor iDoubleAccessor) {
        this.kernelStrategy = iDoubleAccessor;
        if (this.kernelStrategy == null) {
            throw new ArgumentNullException2("kernelStrategy");
        }
        this.resultChannels = new CcittReader[4];
    }

    @Override
    public int[] resize(int[] pixels, int sourceWidth, int newWidth, int newHeight) {
        ChannelSplitter channelSplitter = new ChannelSplitter(pixels, sourceWidth);
        int channelCount = channelSplitter.getChannelCount();
        this.horizontalChannels = new CcittReader[channelCount];
        this.resultChannels = new CcittReader[channelCount];
        // Five mirrored rows above and below give the vertical pass real neighbouring rows at the
        // top and bottom edges. The left and right edges are not padded and rely only on
        // renormalising the weights.
        int padding = 5;
        int paddedHeight = channelSplitter.getHeight() + (2 * padding);
        double scaleX = (double) newWidth / channelSplitter.getWidth();
        double scaleY = (double) newHeight / channelSplitter.getHeight();
        // This is the output height of the vertical pass. E.g. 100 rows scaled to 50 gives scaleY
        // 0.5, a padded height of 110 and scaledHeight 55, and cropVertically later removes the 5
        // surplus rows.
        int scaledHeight = (int) MathHelper.ceiling(scaleY * paddedHeight);
        // Index 0 is alpha, 1 red, 2 green and 3 blue, and composePixels depends on this order
        // when it shifts each byte back into place.
        this.sourceChannels = new CcittReader[]{padVertically(channelSplitter.getAlphaChannel(), padding), padVertically(channelSplitter.getRedChannel(), padding), padVertically(channelSplitter.getGreenChannel(), padding), padVertically(channelSplitter.getBlueChannel(), padding)};
        int channel = 0;
        while (channel < channelCount) {
            this.horizontalChannels[channel] = new CcittReader(newWidth, paddedHeight);
            this.resultChannels[channel] = new CcittReader(newWidth, scaledHeight);
            channel++;
        }
        // The horizontal pass maps the source width to newWidth on every padded row. The vertical
        // pass then reads that intermediate and maps paddedHeight rows to scaledHeight, so it must
        // run second.
        resamplePass(newWidth, paddedHeight, channelCount, computeWeights(channelSplitter.getWidth(), newWidth, scaleX), true);
        resamplePass(newWidth, scaledHeight, channelCount, computeWeights(paddedHeight, scaledHeight, scaleY), false);
        return composePixels(newWidth, newHeight);
    }

    private WeightRow[] computeWeights(int sourceSize, int targetSize, double scale) {
        WeightRow[] weightRows = (WeightRow[]) (Object[]) NetArray.getSource(NetArray.createArray(TypeHelper.toType(WeightRow.class), targetSize));
        // When shrinking, the radius is widened by 1/scale so that each target pixel draws on the
        // whole source span it covers, e.g. radius 2 at scale 0.5 becomes 4. When enlarging, the
        // plain radius is kept.
        double support = scale < 1.0d ? this.kernelStrategy.getValue() / scale : this.kernelStrategy.getValue();
        for (int target = 0; target < targetSize; target++) {
            int count = 0;
            WeightRow weightRow = weightRows[target];
            // Each row has room for floor(2 * support + 1) contributions, e.g. 5 slots for a
            // support of 2.
            weightRow.contributions = (Contribution[]) NetArray.getSource(NetArray.createArray(TypeHelper.toType(Contribution.class), (int) MathHelper.floor((2.0d * support) + 1.0d)));
            weightRow.weightSum = 0.0d;
            // The centre of the target pixel is mapped back into source coordinates, e.g. target 3
            // at scale 0.5 gives 7.0. The candidate sources then run from floor(center - support)
            // to ceil(center + support).
            double center = (target + 0.5d) / scale;
            int first = (int) MathHelper.floor(center - support);
            int last = (int) MathHelper.ceiling(center + support);
            for (int source = first; source <= last; source++) {
                // The kernel is evaluated at the distance between the target centre and the centre
                // of the source pixel, which lies at source + 0.5.
                double weight = this.kernelStrategy.setValue(center - source - 0.5d);
                // Zero weights and sources outside 0..sourceSize-1 are skipped. weightSum
                // therefore totals only the kept weights, and resamplePass divides by it to
                // renormalise rows near an edge.
                if (weight != 0.0d && source >= 0 && source < sourceSize) {
                    weightRow.contributions[count].index = source;
                    weightRow.contributions[count].weight = weight;
                    weightRow.weightSum += weight;
                    count++;
                }
            }
            Contribution[][] contributionArr = {weightRow.contributions};
            // The array travels inside a one-element wrapper together with the filled count. The
            // wrapper's element is read back afterwards, because the call may replace the array.
            NetArray.setElementAt(contributionArr, count);
            weightRow.contributions = contributionArr[0];
        }
        return weightRows;
    }

    /**
     * In the horizontal pass the targets are columns and the lines are rows. In the vertical pass
     * the targets are rows and the lines are columns of the intermediate. Each output byte is the
     * weighted sum of its row's contributions divided by weightSum and clamped to 0..255.
     */
    private void resamplePass(int width, int height, int channelCount, WeightRow[] weightRows, boolean horizontal) {
        int targetCount = horizontal ? width : height;
        int lineCount = horizontal ? height : width;
        for (int channel = 0; channel < channelCount; channel++) {
            CcittReader source = this.sourceChannels[channel];
            CcittReader intermediate = this.horizontalChannels[channel];
            CcittReader result = this.resultChannels[channel];
            for (int line = 0; line < lineCount; line++) {
                for (int target = 0; target < targetCount; target++) {
                    double sum = 0.0d;
                    WeightRow weightRow = weightRows[target];
                    for (int k = 0; k < weightRow.contributions.length; k++) {
                        Contribution contribution = weightRow.contributions[k];
                        double weight = contribution.weight;
                        if (weight != 0.0d) {
                            if (horizontal) {
                                // Masking with 0xff reads the stored byte as unsigned, so byte -1
                                // counts as 255.
                                sum += (source.getPixel(contribution.index, line) & 0xff) * weight;
                            } else {
                                sum += (intermediate.getPixel(line, contribution.index) & 0xff) * weight;
                            }
                        }
                    }
                    if (horizontal) {
                        // Clamping stops results outside 0..255 from wrapping when cast to byte:
                        // 262.4 becomes 255 and -3 becomes 0, and any fraction is truncated by the
                        // cast.
                        intermediate.setPixel(target, line, (byte) MathHelper.min(MathHelper.max(sum / weightRow.weightSum, 0.0d), 255.0d));
                    } else {
                        result.setPixel(line, target, (byte) MathHelper.min(MathHelper.max(sum / weightRow.weightSum, 0.0d), 255.0d));
                    }
                }
            }
        }
    }

    private int[] composePixels(int width, int height) {
        int alphaShift = 24;
        int redShift = 16;
        int greenShift = 8;
        int blueShift = 0;
        int index = 0;
        int[] pixels = new int[width * height];
        // All four result channels are cropped to the target height, in the same alpha, red,
        // green, blue order as sourceChannels.
        CcittReader[] channels = {cropVertically(this.resultChannels[0], height), cropVertically(this.resultChannels[1], height), cropVertically(this.resultChannels[2], height), cropVertically(this.resultChannels[3], height)};
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Each byte is masked before shifting so that sign extension cannot spill into a
                // higher channel, giving alpha << 24 | red << 16 | green << 8 | blue.
                pixels[index] = ((channels[1].getPixel(x, y) & 0xff) << redShift) | ((channels[2].getPixel(x, y) & 0xff) << greenShift) | ((channels[3].getPixel(x, y) & 0xff) << blueShift) | ((channels[0].getPixel(x, y) & 0xff) << alphaShift);
                index++;
            }
        }
        return pixels;
    }

    // Copies the channel and mirrors the rows next to each edge into the added padding rows.
    private static CcittReader padVertically(CcittReader channel, int padding) {
        int width = channel.getWidth();
        int height = channel.getHeight();
        CcittReader padded = new CcittReader(width, height + (2 * padding));
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                padded.setPixel(x, y + padding, channel.getPixel(x, y));
            }
        }
        int row = 0;
        // Padding row k lies offset = 2k + 1 rows from its source row. With padding 5, top row 4
        // copies row 5 (the first image row) and row 3 copies row 6. Likewise, the bottom row
        // height + 5 copies the last image row at height + 4. The mirror therefore repeats the
        // edge row itself.
        for (int offset = 1; row < padding; offset += 2) {
            for (int x = 0; x < width; x++) {
                padded.setPixel(x, (row + padding) - offset, padded.getPixel(x, row + padding));
                padded.setPixel(x, padding + height + row, padded.getPixel(x, (row + height + padding) - offset));
            }
            row++;
        }
        return padded;
    }

    // Keeps the middle rows of the channel so that the given height remains.
    private static CcittReader cropVertically(CcittReader channel, int targetHeight) {
        int width = channel.getWidth();
        int height = channel.getHeight();
        if (height < targetHeight) {
            throw new FormatException2(StringHelper.formatWithArgs("Invalid image height", new Object[0]));
        }
        int extra = height - targetHeight;
        // An odd surplus removes one more row from the top than from the bottom. E.g. cropping 55
        // rows to 50 leaves a surplus of 5 and a top of 3, so rows 3 to 52 are kept.
        int top = extra % 2 == 0 ? extra / 2 : (extra / 2) + 1;
        CcittReader cropped = new CcittReader(width, targetHeight);
        for (int y = 0; y < targetHeight; y++) {
            for (int x = 0; x < width; x++) {
                cropped.setPixel(x, y, channel.getPixel(x, y + top));
            }
        }
        return cropped;
    }

    /**
     * Holds one source index and its weight within a WeightRow. Equality compares both fields, and
     * Clone or CloneTo copy both into another instance.
     */
    private static class Contribution extends ValueHolder {
        private int index;
        private double weight;

        private final byte[] doubleBytes = new byte[8];

        public Contribution() {
        }

        public void copyInto(Contribution contribution) {
            contribution.index = this.index;
            contribution.weight = this.weight;
        }

        public Contribution duplicate() {
            Contribution copy = new Contribution();
            this.copyInto(copy);
            return copy;
        }

        private boolean isEqual(Contribution contribution) {
            return contribution.index == this.index && contribution.weight == this.weight;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Contribution)) {
                return false;
            }
            return isEqual((Contribution) obj);
        }

        @Override
        public int hashCode() {
            // The eight bytes of the weight are folded into the index, with byte k shifted by (k &
            // 3) * 8 so that bytes 0 and 4 share the low position. The doubleBytes scratch buffer
            // is overwritten on every call.
            BinaryConverter.byteWriter.writeDouble(this.weight, this.doubleBytes, 0);
            int hash = this.index;
            for (int k = 0; k < this.doubleBytes.length; k++) {
                hash ^= this.doubleBytes[k] << ((k & 3) * 8);
            }
            return hash;
        }

        @Override
        public Object Clone() {
            return duplicate();
        }

        @Override
        public void CloneTo(Object target) {
            copyInto((Contribution) target);
        }
    }

    private static class WeightRow extends ValueHolder {

        private Contribution[] contributions;
        private double weightSum;

        private final byte[] doubleBytes = new byte[8];

        public WeightRow() {
        }

        public void copyInto(WeightRow weightRow) {
            // The contributions array is shared rather than copied, so a duplicate and its source
            // hold the same Contribution objects.
            weightRow.contributions = this.contributions;
            weightRow.weightSum = this.weightSum;
        }

        public WeightRow duplicate() {
            WeightRow copy = new WeightRow();
            this.copyInto(copy);
            return copy;
        }

        private boolean isEqual(WeightRow obj) {
            return ObjectHelper.objectsEqual(obj.contributions, this.contributions) && obj.weightSum == this.weightSum;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof WeightRow)) {
                return false;
            }
            return isEqual((WeightRow) obj);
        }

        @Override
        public int hashCode() {
            // XORs the hashes of all contributions with the weightSum bytes, shifted in the same
            // pattern as in Contribution. A null array adds nothing.
            BinaryConverter.byteWriter.writeDouble(this.weightSum, this.doubleBytes, 0);
            int length = 0;
            if (this.contributions != null) {
                for (Contribution contribution : this.contributions) {
                    length ^= contribution.hashCode();
                }
            }
            byte[] bytes = this.doubleBytes;
            int length2 = bytes.length;
            for (int i = 0; i < length2; i++) {
                length = (length ^ (bytes[i] << ((i & 3) * 8)));
            }
            return length;
        }

        @Override
        public Object Clone() {
            return duplicate();
        }

        @Override
        public void CloneTo(Object target) {
            copyInto((WeightRow) target);
        }
    }

    static {
        // Registers a constructor with TypeHelper for each of the two nested value types, keyed by
        // class.
        TypeHelper.registerFactory(WeightRow.class, new ValueProvider() {
            @Override
            public WeightRow create() {
                return new WeightRow();
            }
        });
        TypeHelper.registerFactory(Contribution.class, new ValueProvider() {
            @Override
            public Contribution create() {
                return new Contribution();
            }
        });
    }
}
