/*
 * Turns packed RGB pixels into four bytes each. Normalized RGB goes through a profile transform
 * built from the two streams given to the constructor. The transform's first three outputs are
 * then encoded as Y, Cb and Cr, and its fourth as an inverted byte. All arithmetic after the
 * transform is in doubles, clamped to 0..255 before each byte cast.
 */
package com.aspose.ms.jpeg.colorconversion;

import com.aspose.ms.drawing.core.BlockSink;
import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.icc.profile.Transform;
import com.aspose.ms.drawing.core.jpeg.codec.ColorConverterBase;
import com.aspose.slides.runtime.lang.MathUtil;
import com.aspose.slides.internal.system.io.ByteStream;

/**
 * Color converter from rgb to YCCK.
 */
public class YcckConverter extends ColorConverterBase {
    /**
     * Built once per converter from the source and target profile streams and reused for every
     * pixel.
     */
    private final Transform transform;

    /**
     * Initializes a new instance of the YcckConverter class.
     * @param sink Sink block provider for converted blocks.
     * @param source Input profile stream.
     * @param target Output profile stream.
     */
    public YcckConverter(BlockSink sink, ByteStream source, ByteStream target) {
        this.sink = sink;
        this.type = ByteSource.createYcck();
        this.transform = new Transform(source, target);
    }

    /**
     * Converts the int value to byte.
     * @param pixels Pixels block.
     * @param bytes  Bytes block.
     */
    @Override
    protected void convert(int[] pixels, byte[] bytes) {
        int byteIndex = 0;

        for (int i = 0; i < pixels.length; i++) {
            final int pixel = pixels[i];

            // Each channel is extracted as 0..255 and divided by 255, giving values in 0..1 for
            // the transform.
            final double[] rgb = {
                    (((byte) (pixel >> 16)) & 0xFF)
                            / 255.0,
                    (((byte) (pixel >> 8)) & 0xFF)
                            / 255.0,
                    ((byte) (pixel) & 0xFF)
                            / 255.0};
            // A new four-element array for each pixel receives the transform's output.
            final double[] cmyk = new double[4];

            this.transform.convert(rgb, cmyk);

            double k = cmyk[3] * 255.0;
            // Each of the first three outputs is scaled by 255, clamped to 0..255 and truncated to
            // an int.
            int cr = (int) MathUtil.min(255, MathUtil.max(0, cmyk[0] * 255.0));
            int cg = (int) MathUtil.min(255, MathUtil.max(0, cmyk[1] * 255.0));
            int cb = (int) MathUtil.min(255, MathUtil.max(0, cmyk[2] * 255.0));

            final byte y = (byte) (MathUtil.max(0,
                            MathUtil.min(255,
                                    0.299 * cr + 0.587 * cg + 0.114
                                            * cb)));

            // Chroma values are offset by 128 so a zero input lands mid-range. Outputs (0,0,0,0)
            // give Y 0, Cb 128, Cr 128 and a last byte of 255.
            final byte cbVal = (byte) (MathUtil
                    .max(MathUtil
                                    .min(255, -0.16874 * cr - 0.33126 * cg
                                            + 0.5 * cb
                                            + 128.0),
                            0));
            final byte crVal = (byte) (MathUtil
                    .max(MathUtil
                                    .min(255, 0.5 * cr - 0.41869 * cg - 0.08131
                                            * cb + 128.0),
                            0));

            bytes[byteIndex] = y;
            bytes[byteIndex + 1] = cbVal;
            bytes[byteIndex + 2] = crVal;
            // The fourth byte stores 255 minus the scaled fourth output, clamped, so a larger
            // fourth output becomes a smaller byte.
            bytes[byteIndex + 3] =
                    (byte) MathUtil.max(MathUtil.min((255.0 - k), 255), 0.0);

            // Advances four bytes per pixel, so bytes needs at least 4*pixels.length entries.
            byteIndex += 4;
        }
    }
}
