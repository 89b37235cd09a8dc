/*
 * Blurs the alpha channel of an EndChunk whose data holds four bytes per pixel. The constructor
 * copies byte 3 of each pixel into alphaValues. blur then runs three box blurs, each split into a
 * horizontal and a vertical running-sum pass, with box sizes from computeBoxSizes. It writes the
 * clamped result into a new buffer whose other three bytes per pixel stay zero. blurPasses uses
 * alphaValues as scratch space, so a second blur call starts from already modified values.
 */
package com.belvovio.parser.internal.vendor.impl.pd.internal.html.dom.canvas;

import com.belvovio.parser.internal.vendor.impl.pd.internal.collections.ObjectList;
import com.belvovio.parser.internal.vendor.impl.pd.internal.common.ValueConverter;
import com.belvovio.parser.internal.vendor.impl.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.vendor.impl.pd.internal.ms.System.MathUtils;

/**
 * Approximates a Gaussian blur of the alpha channel by three box blur passes.
 */
public class GaussianBlur {

    private final int[] alphaValues;
    private final int width;
    private final int height;

    public GaussianBlur(EndChunk chunk) {
        this.width = (int) chunk.getWidth();
        this.height = (int) chunk.getHeight();
        this.alphaValues = new int[width * height];

        // j steps four bytes per pixel and reads the fourth; the & 0xff turns the signed byte into
        // 0 to 255. The data must hold at least width * height * 4 bytes.
        for (int i = 0, j = 0; i < alphaValues.length; ++i, j += 4)
            alphaValues[i] = chunk.getData()[j + 3] & 0xff;
    }

    public EndChunk blur(int radius) {
        final int[] blurred = new int[width * height];
        final byte[] data = new byte[width * 4 * height];

        blurPasses(alphaValues, blurred, radius);

        for (int i = 0, j = 0; i < blurred.length; ++i, j += 4) {
            int alpha = blurred[i];
            // Rounding can leave values outside 0 to 255, so they are clamped before the cast to
            // byte.
            data[j + 3] = (byte) (alpha > 255 ? 255 : alpha < 0 ? 0 : alpha);
        }

        return new CellsProduct(ValueConverter.castObject(Integer.valueOf(width), 9),
                ValueConverter.castObject(Integer.valueOf(height), 9), data);
    }

    /**
     * The buffers swap roles on each pass, so the final result ends in target while source holds
     * intermediate values; each pass uses the radius (box - 1) / 2.
     */
    private void blurPasses(int[] source, int[] target, int radius) {
        int[] boxes = computeBoxSizes(radius, 3);
        boxBlur(source, target, width, height, (boxes[0] - 1) / 2);
        boxBlur(target, source, width, height, (boxes[1] - 1) / 2);
        boxBlur(source, target, width, height, (boxes[2] - 1) / 2);
    }

    private int[] computeBoxSizes(int radius, int passes) {
        // For radius 2 and 3 passes: 12*4/3+1 is 17 (integer division), its square root floors to
        // 4, the even size drops to 3, and largerSize is 5.
        int size = ValueConverter.castDouble(MathUtils.floor(MathUtils.sqrt(12 * radius * radius / passes + 1)), 14);
        if (size % 2 == 0)
            size--;
        int largerSize = size + 2;

        // Continuing radius 2: (48 - 27 - 36 - 9) / (-16) is 1.5, which rounds to 2. The first two
        // boxes get size 3 and the last gets 5, giving pass radii 1, 1 and 2.
        double mExact =
                MathUtils.round(
                        (double) (12 * radius * radius - passes * size * size - 4 * passes * size - 3 * passes)
                                / (-4 * size - 4)
                );

        ObjectList list = new ObjectList();
        for (int i = 0; i < passes; ++i)
            list.add(i < mExact ? size : largerSize);

        return (int[]) ArrayHelper.toJavaArray(list.toArray(ValueConverter.toType(int.class)));
    }

    private void boxBlur(int[] source, int[] target, int width, int height, int r) {
        // target starts as a copy of source; the horizontal pass then writes into source, and the
        // vertical pass reads it back into target, so source is overwritten.
        System.arraycopy(source, 0, target, 0, source.length);
        blurHorizontal(target, source, width, height, r);
        blurVertical(source, target, width, height, r);
    }

    private void blurHorizontal(int[] source, int[] target, int width, int height, int r) {
        // Keeps a running sum over a window of 2r+1 pixels and repeats the first (fv) and last
        // (lv) values beyond the row ends. With r 1 and the row 0, 3, 6, it writes 1, 3 and 5.
        double iarr = 1.0 / (r + r + 1);

        for (int i = 0; i < height; ++i) {
            int fi = i * width, li = fi, ti = fi + r;
            int fv = source[fi], lv = source[fi + width - 1], val = (r + 1) * fv;

            for (int j = 0; j < r; ++j)
                val += source[fi + j];

            for (int j = 0; j <= r; ++j, ++ti) {
                val += source[ti] - fv;
                target[fi++] = ValueConverter.castDouble(MathUtils.round(val * iarr), 14);
            }

            for (int j = r + 1; j < width - r; ++j, ++ti, ++li) {
                val += source[ti] - source[li];
                target[fi++] = ValueConverter.castDouble(MathUtils.round(val * iarr), 14);
            }

            for (int j = width - r; j < width; ++j, ++li) {
                val += lv - source[li];
                target[fi++] = ValueConverter.castDouble(MathUtils.round(val * iarr), 14);
            }
        }
    }

    private void blurVertical(int[] source, int[] target, int width, int height, int r) {
        // Does the same as blurHorizontal down each column, moving by width between rows and
        // repeating the top and bottom values beyond the ends.
        double iarr = 1.0 / (r + r + 1);

        for (int i = 0; i < width; ++i) {
            int fi = i, li = fi, ti = fi + r * width;
            int fv = source[fi], lv = source[fi + width * (height - 1)], val = (r + 1) * fv;

            for (int j = 0; j < r; ++j)
                val += source[fi + j * width];

            for (int j = 0; j <= r; ++j, ti += width, fi += width) {
                val += source[ti] - fv;
                target[fi] = ValueConverter.castDouble(MathUtils.round(val * iarr), 14);
            }

            for (int j = r + 1; j < height - r; ++j, ti += width, li += width, fi += width) {
                val += source[ti] - source[li];
                target[fi] = ValueConverter.castDouble(MathUtils.round(val * iarr), 14);
            }

            for (int j = height - r; j < height; ++j, li += width, fi += width) {
                val += lv - source[li];
                target[fi] = ValueConverter.castDouble(MathUtils.round(val * iarr), 14);
            }
        }
    }
}
