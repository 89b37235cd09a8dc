/*
 * Resizes a region with a cubic kernel built from kernelSize. transformImage maps the region, pads
 * the source by the kernel support when enlarging, and splits pixels into per-channel planes.
 * resampleChannels then runs a separable two-pass filter with a precomputed weight table for each
 * output column and row. toPixels crops the centred window back to the mapped size, and the result
 * is written to the sink in one call. The static block registers providers that hand out new
 * WeightSet and Weight objects; the weight loops set fields on array elements right after
 * NetArray.newArray, so those elements must already exist.
 */
package com.belvovio.parser.internal.c.a.i.t.raster;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.common.api.imaging.tools.filters.CubicKernel;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.graphics.imaging.engine.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueProvider;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;

public class LanczosTransform extends Resampler {
    /**
     * Passed to CubicKernel.create on every transformImage call.
     */
    private final int kernelSize;

    static {
        // Each get call returns a freshly constructed, empty instance.
        TypeHelper.register(WeightSet.class, new ValueProvider() {
            public WeightSet copy() {
                return new WeightSet();
            }

            @Override
            public Object get() {
                return this.copy();
            }
        });
        TypeHelper.register(Weight.class, new ValueProvider() {
            public Weight copy() {
                return new Weight();
            }

            @Override
            public Object get() {
                return this.copy();
            }
        });
    }

    public LanczosTransform(
            int width,
            int height,
            int sourceWidth,
            int sourceHeight,
            PixelSink sink,
            int kernelSize,
            MemoryScope memoryScope) {
        super(width, height, sourceWidth, sourceHeight, sink, memoryScope);
        this.kernelSize = kernelSize;
    }

    @Override
    public void transformImage(Rectangle2 rectangle, int[] pixels, Point2 p2, Point2 p3) {
        Rectangle2 mappedRect = this.mapRegion(rectangle);
        // An empty mapped region writes nothing to the sink.
        if (mappedRect.getWidth() > 0 && mappedRect.getHeight() > 0) {
            int targetRectX = mappedRect.getLeft();
            int targetRectY = mappedRect.getTop();
            PixelSink sink = this.getSink();
            CubicKernel kernel = CubicKernel.create(this.kernelSize);
            int rectWidth = rectangle.getWidth();
            int rectHeight = rectangle.getHeight();
            int mappedWidth = mappedRect.getWidth();
            int mappedHeight = mappedRect.getHeight();
            // Enlarging in either dimension switches on padding and alpha inversion for both axes.
            boolean scaleUp = mappedWidth > rectWidth || mappedHeight > rectHeight;
            // When enlarging, the source is padded by the kernel support so edge pixels get full coverage.
            int padSize = 0;
            if (scaleUp) {
                // The pad is the kernel support rounded up; e.g. a support of 2.5 pads 3 pixels on
                // every side.
                padSize = TypeHelper.toInt(MathHelper.ceiling(kernel.getSupport()));
            }

            // The padded source size is multiplied by the scale and rounded half-even; e.g. width
            // 100, pad 3 and mapped width 200 give 106*2 = 212.
            int paddedWidth = TypeHelper.toInt(
                    MathHelper.roundHalfEven((double) ((rectWidth + padSize * 2) * ((double) mappedWidth / (double) rectWidth)))
            );
            int paddedHeight = TypeHelper.toInt(
                    MathHelper.roundHalfEven((double) ((rectHeight + padSize * 2) * ((double) mappedHeight / (double) rectHeight)))
            );
            // scaleUp is passed as the invert flag, so alpha is stored inverted while resampling
            // when enlarging, and toPixels inverts it back.
            int[][][] paddedPlanes = toChannelPlanes(pixels, rectWidth, rectHeight, padSize, scaleUp);
            int[][][] resampled = resampleChannels(paddedPlanes, paddedWidth, paddedHeight, kernel);
            // Crops the mapped size out of the padded result; in the example above, 6 pixels are
            // dropped on each side.
            int[] resultPixels = toPixels(resampled, mappedWidth, mappedHeight, scaleUp);
            Rectangle2 outputRect = new Rectangle2(targetRectX, targetRectY, mappedWidth, mappedHeight);
            sink.write(
                    outputRect,
                    resultPixels,
                    outputRect.getLocation(),
                    new Point2(outputRect.getRight(), outputRect.getBottom())
            );
        }
    }

    // Separable resampling: a horizontal pass into tempPlanes, then a vertical pass into targetPlanes.
    private static int[][][] resampleChannels(
            int[][][] channelPlanes,
            int targetWidth,
            int targetHeight,
            CubicKernel kernel) {
        // Empty planes or a target below 1x1 return null.
        if (channelPlanes != null && channelPlanes.length != 0 && targetWidth >= 1 && targetHeight >= 1) {
            // Planes are indexed [channel][x][y], so the first array dimension is the width.
            int sourceWidth = channelPlanes[0].length;
            int sourceHeight = channelPlanes[0][0].length;
            int channelCount = channelPlanes.length;
            int[][][] tempPlanes = new int[channelCount][][];
            int[][][] targetPlanes = new int[channelCount][][];

            for (int channel = 0; channel < channelCount; channel++) {
                // The intermediate plane already has the target width but keeps the source height,
                // for the vertical pass.
                tempPlanes[channel] = new int[targetWidth][sourceHeight];
                targetPlanes[channel] = new int[targetWidth][targetHeight];
            }

            // A scale below 1 shrinks the image, and each output pixel then gathers from a wider
            // span.
            double xScale = (double) targetWidth / (double) sourceWidth;
            double yScale = (double) targetHeight / (double) sourceHeight;
            WeightSet[] xWeights = (WeightSet[]) NetArray.toArray(
                    NetArray.newArray(TypeHelper.typeOf(WeightSet.class), targetWidth)
            );

            WeightSet[] yWeights;
            // When shrinking, the kernel is stretched by 1/scale and evaluated at scaled
            // distances; e.g. support 2 and xScale 0.5 give support 4, and output 0 has centre 1.0
            // with taps from toInt(-3) to toInt(5).
            if (xScale < 1.0D) {
                double support = kernel.getSupport() / xScale;

                for (int i = 0; i < targetWidth; i++) {
                    xWeights[i].count = 0;
                    // Capacity is floor(2*support+1) taps; 9 for support 4.
                    xWeights[i].entries = (Weight[]) NetArray.toArray(
                            NetArray.newArray(
                                    TypeHelper.typeOf(Weight.class),
                                    TypeHelper.toInt(MathHelper.floor(2.0D * support + 1.0D))
                            )
                    );
                    xWeights[i].totalWeight = 0.0D;
                    // The output pixel centre expressed in source coordinates.
                    double center = (((double) i) + 0.5D) / xScale;
                    int si = TypeHelper.toInt(center - support);
                    int se = TypeHelper.toInt(center + support);

                    for (int s = si; s <= se; s++) {
                        double weight = kernel.evaluate((center - s - 0.5D) * xScale);
                        // Near-zero weights and taps outside the source are skipped, so
                        // totalWeight sums only the taps kept.
                        if (!(MathHelper.abs(weight) < 1.0E-8D) && s >= 0 && s < sourceWidth) {
                            xWeights[i].entries[xWeights[i].count].index = s;
                            xWeights[i].entries[xWeights[i].count].weight = weight;
                            WeightSet weightSet = xWeights[i];
                            weightSet.totalWeight += weight;
                            xWeights[i].count++;
                        }
                    }
                }
            } else {
                // When enlarging, the kernel is unscaled and the tap range uses floor and ceiling;
                // e.g. xScale 2 and support 2 give output 0 centre 0.25 and taps -2..3, of which
                // -2 and -1 are dropped.
                for (int i = 0; i < targetWidth; i++) {
                    xWeights[i].count = 0;
                    int expectedSize = TypeHelper.toInt(MathHelper.floor(2.0D * kernel.getSupport() + 1.0D));
                    xWeights[i].entries = (Weight[]) NetArray.toArray(
                            NetArray.newArray(TypeHelper.typeOf(Weight.class), expectedSize)
                    );
                    xWeights[i].totalWeight = 0.0D;
                    double center = (i + 0.5D) / xScale;
                    int si = TypeHelper.toInt(MathHelper.floor(center - kernel.getSupport()));
                    int se = TypeHelper.toInt(MathHelper.ceiling(center + kernel.getSupport()));

                    for (int s = si; s <= se; s++) {
                        double weight = kernel.evaluate(center - s - 0.5D);
                        if (!(MathHelper.abs(weight) < 1.0E-8D) && s >= 0 && s < sourceWidth) {
                            xWeights[i].entries[xWeights[i].count].index = s;
                            xWeights[i].entries[xWeights[i].count].weight = weight;
                            WeightSet weightSet = xWeights[i];
                            weightSet.totalWeight += weight;
                            xWeights[i].count++;
                        }
                    }
                }
            }

            // Horizontal pass: each output column is the normalized weighted sum of source
            // columns, computed for every source row and channel.
            for (int channel = 0; channel < channelCount; channel++) {
                for (int y = 0; y < sourceHeight; y++) {
                    for (int x = 0; x < targetWidth; x++) {
                        double sum = 0.0D;

                        for (int i = 0; i < xWeights[x].count; i++) {
                            double weight = xWeights[x].entries[i].weight;
                            if (!(MathHelper.abs(weight) < 1.0E-8D)) {
                                // Samples are masked to their low 16 bits before weighting.
                                sum += (double) (channelPlanes[channel][xWeights[x].entries[i].index][y] & '\uffff') * weight;
                            }
                        }

                        sum /= xWeights[x].totalWeight;
                        // The sum is clamped to 0..65535 before it is stored.
                        tempPlanes[channel][x][y] = TypeHelper.toChannel(MathHelper.min(MathHelper.max(sum, 0.0D), 65535.0D));
                    }
                }
            }

            // The row weights are built the same way as the column weights, using heights.
            yWeights = (WeightSet[]) NetArray.toArray(
                    NetArray.newArray(TypeHelper.typeOf(WeightSet.class), targetHeight)
            );
            if (yScale < 1.0D) {
                double support = kernel.getSupport() / yScale;

                for (int i = 0; i < targetHeight; i++) {
                    yWeights[i].count = 0;
                    yWeights[i].entries = (Weight[]) NetArray.toArray(
                            NetArray.newArray(
                                    TypeHelper.typeOf(Weight.class),
                                    TypeHelper.toInt(MathHelper.floor(2.0D * support + 1.0D))
                            )
                    );
                    yWeights[i].totalWeight = 0.0D;
                    double center = (((double) i) + 0.5D) / yScale;
                    int si = TypeHelper.toInt(center - support);
                    int se = TypeHelper.toInt(center + support);

                    for (int s = si; s <= se; s++) {
                        double weight = kernel.evaluate((center - s - 0.5D) * yScale);
                        if (!(MathHelper.abs(weight) < 1.0E-8D) && s >= 0 && s < sourceHeight) {
                            yWeights[i].entries[yWeights[i].count].index = s;
                            yWeights[i].entries[yWeights[i].count].weight = weight;
                            WeightSet weightSet = yWeights[i];
                            weightSet.totalWeight += weight;
                            yWeights[i].count++;
                        }
                    }
                }
            } else {
                // When enlarging vertically, the tap bounds come from toInt of centre minus and
                // plus the support.
                for (int i = 0; i < targetHeight; i++) {
                    yWeights[i].count = 0;
                    int expectedSize = TypeHelper.toInt(MathHelper.floor(2.0D * kernel.getSupport() + 1.0D));
                    yWeights[i].entries = (Weight[]) NetArray.toArray(
                            NetArray.newArray(TypeHelper.typeOf(Weight.class), expectedSize)
                    );
                    yWeights[i].totalWeight = 0.0D;
                    double center = (i + 0.5D) / yScale;
                    int si = TypeHelper.toInt(center - kernel.getSupport());
                    int se = TypeHelper.toInt(center + kernel.getSupport());

                    for (int s = si; s <= se; s++) {
                        double weight = kernel.evaluate(center - s - 0.5D);
                        if (!(MathHelper.abs(weight) < 1.0E-8D) && s >= 0 && s < sourceHeight) {
                            yWeights[i].entries[yWeights[i].count].index = s;
                            yWeights[i].entries[yWeights[i].count].weight = weight;
                            WeightSet weightSet = yWeights[i];
                            weightSet.totalWeight += weight;
                            yWeights[i].count++;
                        }
                    }
                }
            }

            // The vertical pass divides each sum by the total of its kept weights, as the
            // horizontal pass does, so edge rows with taps outside the source are renormalized.
            for (int channel = 0; channel < channelCount; channel++) {
                // Vertical pass: reads tempPlanes and writes targetPlanes, one output column at a
                // time.
                for (int x = 0; x < targetWidth; x++) {
                    for (int y = 0; y < targetHeight; y++) {
                        double sum = 0.0D;

                        for (int i = 0; i < yWeights[y].count; i++) {
                            double weight = yWeights[y].entries[i].weight;
                            if (!(MathHelper.abs(weight) < 1.0E-8D)) {
                                sum += (double) (tempPlanes[channel][x][yWeights[y].entries[i].index] & '\uffff') * weight;
                            }
                        }

                        sum /= yWeights[y].totalWeight;
                        targetPlanes[channel][x][y] = TypeHelper.toChannel(MathHelper.min(MathHelper.max(sum, 0.0D), 65535.0D));
                    }
                }
            }

            // The result has dimensions [channels][targetWidth][targetHeight].
            return targetPlanes;
        } else {
            return null;
        }
    }

    // Splits ARGB pixels into per-channel planes (index 0..3 = B, G, R, A), clamping the padding to the edge pixels.
    private static int[][][] toChannelPlanes(int[] pixels, int width, int height, int padSize, boolean invert) {
        // Every padded position is filled, with pixels outside the source taken from the nearest
        // edge pixel.
        int paddedWidth = width + padSize * 2;
        int paddedHeight = height + padSize * 2;
        int[][][] channelPlanes = new int[4][][];

        for (int channel = 0; channel < 4; channel++) {
            channelPlanes[channel] = new int[paddedWidth][paddedHeight];
        }

        for (int y = 0; y < paddedHeight; y++) {
            // Clamping repeats edge rows; with padSize 3, padded rows 0..2 all read source row 0.
            int sourceY = y - padSize;
            if (sourceY < 0) {
                sourceY = 0;
            }

            if (sourceY >= height) {
                sourceY = height - 1;
            }

            for (int x = 0; x < paddedWidth; x++) {
                int sourceX = x - padSize;
                if (sourceX < 0) {
                    sourceX = 0;
                }

                if (sourceX >= width) {
                    sourceX = width - 1;
                }

                // pixels is row-major with a stride of width.
                int pixel = pixels[sourceY * width + sourceX];
                byte r = (byte) (pixel >> 16 & 255);
                byte g = (byte) (pixel >> 8 & 255);
                byte b = (byte) (pixel & 255);
                byte a = (byte) (pixel >> 24 & 255);
                // Inverting alpha turns a into 255 - a; e.g. 200 becomes 55.
                if (invert) {
                    a = (byte) (~(a & 255));
                }

                // Each plane entry holds an unsigned 0..255 value.
                channelPlanes[3][x][y] = a & 255;
                channelPlanes[2][x][y] = r & 255;
                channelPlanes[1][x][y] = g & 255;
                channelPlanes[0][x][y] = b & 255;
            }
        }

        return channelPlanes;
    }

    // Rebuilds ARGB pixels from the centered part of the channel planes.
    private static int[] toPixels(int[][][] channelPlanes, int width, int height, boolean invert) {
        int paddedWidth = channelPlanes[0].length;
        int paddedHeight = channelPlanes[0][0].length;
        // The crop offsets centre the window; e.g. padded width 212 and width 200 give offsetX 6.
        int offsetX = TypeHelper.toInt(MathHelper.roundHalfEven(((double) paddedWidth - (double) width) / 2.0D));
        int offsetY = TypeHelper.toInt(MathHelper.roundHalfEven(((double) paddedHeight - (double) height) / 2.0D));
        int[] pixels = new int[width * height];
        int i = 0;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Each channel is clamped to 0..255 with unsigned comparisons before the byte
                // cast.
                byte a = (byte) MathHelper.minUnsigned(MathHelper.maxUnsigned(channelPlanes[3][x + offsetX][y + offsetY], 0), 255);
                byte r = (byte) MathHelper.minUnsigned(MathHelper.maxUnsigned(channelPlanes[2][x + offsetX][y + offsetY], 0), 255);
                byte g = (byte) MathHelper.minUnsigned(MathHelper.maxUnsigned(channelPlanes[1][x + offsetX][y + offsetY], 0), 255);
                byte b = (byte) MathHelper.minUnsigned(MathHelper.maxUnsigned(channelPlanes[0][x + offsetX][y + offsetY], 0), 255);
                // Reverses the alpha inversion applied in toChannelPlanes, so both calls must
                // receive the same flag.
                if (invert) {
                    a = (byte) (~(a & 255));
                }

                // The output is repacked as ARGB in row-major order.
                pixels[i++] = (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | (b & 255);
            }
        }

        return pixels;
    }

    /**
     * One kernel tap: the source index it reads and its weight.
     */
    private static class Weight extends ValueHolder {
        private int index;
        private double weight;

        public Weight() {
        }

        /**
         * Copies both fields into an existing instance; Clone and CloneTo route through it.
         */
        public void copyTo(LanczosTransform.Weight other) {
            other.index = this.index;
            other.weight = this.weight;
        }

        public LanczosTransform.Weight copy() {
            LanczosTransform.Weight result = new LanczosTransform.Weight();
            this.copyTo(result);
            return result;
        }

        private boolean isEqualTo(LanczosTransform.Weight other) {
            // Weights are compared exactly, with no tolerance.
            return other.index == this.index && other.weight == this.weight;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return !(other instanceof LanczosTransform.Weight) ? false : this.isEqualTo((LanczosTransform.Weight) other);
            }
        }

        @Override
        public int hashCode() {
            // Mixes the index with the upper part of the weight's bit pattern.
            return this.index ^ (int) (Double.doubleToLongBits(this.weight) >> 24);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object other) {
            this.copyTo((LanczosTransform.Weight) other);
        }
    }

    /**
     * Weight table for one output column or row: entries hold the kept taps, count says how many
     * are valid, and totalWeight is their sum used to normalize.
     */
    private static class WeightSet extends ValueHolder {
        public int count;
        private LanczosTransform.Weight[] entries;
        private double totalWeight;

        public WeightSet() {
        }

        public void copyTo(LanczosTransform.WeightSet other) {
            other.count = this.count;
            // The entries array is shared rather than duplicated, so a change made through one
            // copy shows in the other.
            other.entries = this.entries;
            other.totalWeight = this.totalWeight;
        }

        public LanczosTransform.WeightSet copy() {
            LanczosTransform.WeightSet result = new LanczosTransform.WeightSet();
            this.copyTo(result);
            return result;
        }

        private boolean isEqualTo(LanczosTransform.WeightSet other) {
            return other.count == this.count
                    && ObjectHelper.objectsEqual(other.entries, this.entries)
                    && other.totalWeight == this.totalWeight;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return !(other instanceof LanczosTransform.WeightSet) ? false : this.isEqualTo((LanczosTransform.WeightSet) other);
            }
        }

        @Override
        public int hashCode() {
            // Uses count and totalWeight only; entries are left out of the hash.
            return this.count ^ (int) (Double.doubleToLongBits(this.totalWeight) >> 24);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object other) {
            this.copyTo((LanczosTransform.WeightSet) other);
        }
    }
}
