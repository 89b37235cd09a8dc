/*
 * Converts byte-aligned Lab pixels into ARGB ints, reading three bytes at the start of each pixel
 * and applying the same Lab to XYZ to sRGB math as LabChannelDecoder. decodeRun reads the source
 * bytes directly, stepping by bytesPerPixel and ignoring startBit, and the empty row and skip
 * hooks of the base class are kept.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.p6a2feef8.convert.ArrayHelper;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

import java.awt.Color;

class LabPixelDecoder extends BitPackedDecoder {
    /**
     * Pixel stride in bytes; bits beyond whole bytes are dropped by the division, so 24 bits per
     * pixel gives a step of 3.
     */
    protected final int bytesPerPixel;

    /**
     * Holds the XYZ result of computeXyz, read by labToColor straight after.
     */
    private double[] labValues;

    public LabPixelDecoder(int pixelBits, int width, int height, Rectangle2 bounds) {
        super(pixelBits, width, height, bounds.copy());
        bytesPerPixel = pixelBits / 8;
    }

    @Override
    protected void decodeRun(int[] colors, int[] colorIndex, byte[] srcBytes, int srcBytesOffset, int startBit, int copied) {
        for (int i = 0; i < copied; i++) {
            // Lightness is rescaled to 0..100, 255 becoming 100, and written back into srcBytes,
            // so the caller's array is changed.
            srcBytes[srcBytesOffset] = (byte) (int) (0.5 + 100.0 * (srcBytes[srcBytesOffset] & 0xFF) / 255.0);

            byte[] pixel = new byte[3];
            // a and b are read as signed bytes, -128..127, while the rescaled L stays positive.
            ArrayHelper.copy(ArrayUtil2.wrapArray(new byte[]{ srcBytes[srcBytesOffset], srcBytes[srcBytesOffset + 1], srcBytes[srcBytesOffset + 2] }), 0, ArrayUtil2.wrapArray(pixel), 0, 3);
            Color color1 = labToColor(pixel[0], pixel[1], pixel[2]);

            colors[colorIndex[0]++] = ColorUtils.toArgb(color1);
            srcBytesOffset += bytesPerPixel;
        }		
    }

    /**
     * Protected, so a subclass can override the conversion while computeXyz and xyzToColor stay
     * private.
     */
    protected Color labToColor(double l, double a, double b) {
        computeXyz(l, a, b);
        return xyzToColor(labValues[0], labValues[1], labValues[2]);
    }

    private void computeXyz(double l, double a, double b){
        // A cube at or below 0.008856 takes the linear segment; L 100 with a and b 0 gives x = y =
        // z = 1, the reference white.
        double y = (l + 16) / 116;
        double x = a / 500 + y;
        double z = y - b / 200;

        double y2;
        if (MathHelper.pow(y, 3) > 0.008856) {
            y2 = MathHelper.pow(y, 3);
        } else {
            y2 = (y - 16d / 116) / 7.787;
        }
        double x2;
        if (MathHelper.pow(x, 3) > 0.008856) {
            x2 = MathHelper.pow(x, 3);
        } else {
            x2 = (x - 16d / 116) / 7.787;
        }
        double z2;
        if (MathHelper.pow(z, 3) > 0.008856) {
            z2 = MathHelper.pow(z, 3);
        } else {
            z2 = (z - 16d / 116) / 7.787;
        }

        final double lwX = 95.047;
        final double lwY = 100.000;
        final double lwZ = 108.883;

        labValues = new double[] {
                lwX * x2,
                lwY * y2,
                lwZ * z2
        };
    }

    private Color xyzToColor(double x, double y, double z) {
        double var_X = x / 100;
        double var_Y = y / 100;
        double var_Z = z / 100;

        // Linear XYZ to sRGB; the reference white maps to R, G and B all close to 1.0.
        double var_R = 3.2406 * var_X + -1.5372 * var_Y + -0.4986 * var_Z;
        double var_G = -0.9689 * var_X + 1.8758 * var_Y + 0.0415 * var_Z;
        double var_B = 0.0557 * var_X + -0.2040 * var_Y + 1.0570 * var_Z;

        if (var_R > 0.0031308) var_R = 1.055 * MathHelper.pow(var_R, (1 / 2.4)) - 0.055;
        else var_R = 12.92 * var_R;
        if (var_G > 0.0031308) var_G = 1.055 * MathHelper.pow(var_G, (1 / 2.4)) - 0.055;
        else var_G = 12.92 * var_G;
        if (var_B > 0.0031308) var_B = 1.055 * MathHelper.pow(var_B, (1 / 2.4)) - 0.055;
        else var_B = 12.92 * var_B;

        double r = var_R * 255;
        double g = var_G * 255;
        double b = var_B * 255;

        // Clamped to 0..255; the int cast then truncates, and the byte cast with & 0xff keeps each
        // value in 0..255.
        if (r >= 255) r = 255;
        if (g >= 255) g = 255;
        if (b >= 255) b = 255;
        if (r < 0) r = 0;
        if (g < 0) g = 0;
        if (b < 0) b = 0;

        return ColorUtils.rgb((byte) (int) r & 0xff, (byte) (int) g & 0xff, (byte) (int) b & 0xff);
    }
}
