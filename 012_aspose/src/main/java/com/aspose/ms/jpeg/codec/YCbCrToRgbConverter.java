/*
 * Converts planar YCbCr plus alpha back into packed RGB rows. Each sample is turned into inverted
 * RGB with the inverse weights, clamped and normalised together with alpha into four values. These
 * pass through a profile transform to three values, which are inverted again and packed. Input
 * planes sit at indices 1 to 4, and plane 1 sets the row and column counts.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.drawing.core.ArrayAllocator;
import com.aspose.ms.drawing.core.ColorUtil;
import com.aspose.ms.icc.profile.Transform;
import com.aspose.slides.internal.core.MathUtil;
import com.aspose.slides.internal.system.io.ByteStream;
import com.aspose.slides.internal.internal.TypeUtil;

public class YCbCrToRgbConverter extends DecoderBase {
    private final Transform mapper;

    public YCbCrToRgbConverter(ByteStream profile1, ByteStream profile2) {
        this.mapper = new Transform(profile1, profile2);
    }

    @Override
    public int[][] toRgb(short[][][] data) {
        // Row count and row lengths come from plane 1, so planes 2 to 4 must be at least as large.
        int[][] ret = new int[data[1].length][];

        for (int row = 0; row < data[1].length; row++) {
            ret[row] = ArrayAllocator.allocateInts(data[1][row].length);
            for (int col = 0; col < data[1][row].length; col++) {
                double y = data[1][row][col];
                double cb = data[2][row][col];
                double cr = data[3][row][col];

                double alpha = data[4][row][col];

                // The offsets fold the 128 chroma bias into constants (1.402 x 128 = 179.456);
                // e.g. Y = 255 with Cr = 128 gives r = 255 - 255 = 0.
                double r = 255 - (y + 1.40200 * cr - 179.45600);
                double g = 255 - (y - 0.34414 * cb - 0.71414 * cr + 135.45984);
                double b = 255 - (y + 1.7718 * cb - 226.81600);

                r = MathUtil.min(255.0, MathUtil.max(0.0, r));
                g = MathUtil.min(255.0, MathUtil.max(0.0, g));
                b = MathUtil.min(255.0, MathUtil.max(0.0, b));

                double[] source = new double[]{
                        r / 255.0,
                        g / 255.0,
                        b / 255.0,
                        alpha / 255.0,
                };
                double[] target = new double[3];
                // Four normalised inputs, alpha included, map to three outputs.
                this.mapper.transform(source, target);

                byte nr = TypeUtil.toFixedByte(target[0] * 255, 14);
                byte ng = TypeUtil.toFixedByte(target[1] * 255, 14);
                byte nb = TypeUtil.toFixedByte(target[2] * 255, 14);

                // This second inversion pairs with the one applied before the transform.
                int ir = 255 - TypeUtil.fromFixedByte(nr, 6);
                int ig = 255 - TypeUtil.fromFixedByte(ng, 6);
                int ib = 255 - TypeUtil.fromFixedByte(nb, 6);

                ret[row][col] = ColorUtil.packRgb(ir, ig, ib);
            }
        }

        return ret;
    }
}
