/*
 * Resamples a single-channel byte image to a fixed output size with bilinear interpolation. The
 * constructor fixes the output bounds at the origin and allocates a zeroed buffer. resampleFrom
 * replaces that buffer with a new array computed from the given input and its bounding box size.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.graphics.Rectangle2;

public final class Resampler
{
    private byte[] pixels;
    private Rectangle2 bounds = new Rectangle2();

    public Resampler(int width, int height)
    {
        setBounds(new Rectangle2(0, 0, width, height));
        this.pixels = new byte[getBounds().getWidth() * getBounds().getHeight()];
    }

    public final byte[] getPixels()
    {
        return this.pixels;
    }

    public final Rectangle2 getBounds()
    {
        return this.bounds.copy();
    }

    private void setBounds(Rectangle2 value)
    {
        this.bounds = value.copy();
    }

    // Bilinear resampling of a single-channel image
    private static byte[] resampleBytes(byte[] input, int inWidth, int inHeight, int outWidth, int outHeight)
    {
        byte[] resampled = new byte[outWidth * outHeight];
        // Scaling by input size minus one keeps the right and lower neighbours inside the input.
        // For example, input width 11 to output 5 gives ratio 2, so x1 reaches at most 8 and x1 +
        // 1 at most 9.
        float ratioX = (float)(inWidth - 1) / outWidth;
        float ratioY = (float)(inHeight - 1) / outHeight;
        int index = 0;

        for (int y = 0; y < outHeight; y++)
        {
            for (int x = 0; x < outWidth; x++)
            {
                int x1 = TypeHelper.ToIntHelper(ratioX * x);
                int y1 = TypeHelper.ToIntHelper(ratioY * y);
                float xDiff = (ratioX * x) - x1;
                float yDiff = (ratioY * y) - y1;
                int offset = (y1 * inWidth) + x1;
                // The four weights sum to one, so subtracting and adding back 0.5 cancels out. The
                // result is 255 times the weighted mean, clamped to 0..255.
                double sample =
                            (((input[offset] & 0xff) / 255.0) - 0.5) * (1.0f - xDiff) * (1.0f - yDiff) +
                            (((input[offset + 1] & 0xff) / 255.0) - 0.5) * xDiff * (1.0f - yDiff) +
                            (((input[offset + inWidth] & 0xff) / 255.0) - 0.5) * yDiff * (1.0f - xDiff) +
                            (((input[offset + inWidth + 1] & 0xff) / 255.0) - 0.5) * (xDiff * yDiff);
                resampled[index++] = TypeHelper.toByteClamped(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (sample + 0.5))));
            }
        }
        return resampled;
    }

    public final void resampleFrom(Rectangle2 boundingBox, byte[] bytes)
    {
        // bytes must hold boundingBox width times height values, laid out row-major.
        this.pixels = resampleBytes(bytes, boundingBox.getWidth(), boundingBox.getHeight(), getBounds().getWidth(), getBounds().getHeight());
    }
}
