/*
 * Prepares CMYK scanlines for a TIFF writer and flattens any per-pixel alpha against the image
 * background. The background RGB colour is converted to CMYK bytes once, at construction.
 * writePixels then either adopts 4-byte CMYK data as is, or blends 5-byte CMYK-plus-alpha pixels
 * with that colour into a new 4-byte buffer.
 */
package com.aspose.email.internal.colorconversion;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.drawing.Color2;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.imagedata.RawDataSettings;
import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.system.exceptions.NotImplementedException;

public class StraightAlphaRaster extends com.aspose.email.internal.tiffwriter.TiffPixelWriter.ScanlineWriter
{
    private final RawDataSettings settings;
    private final byte[] alphaLookup;


    public StraightAlphaRaster(ImageOptions options, int bandCount, int w, int h, RawDataSettings settings)
    {
        // Without settings, the bit depth passed to the superclass defaults to 4.
        super(options, bandCount, w, h, settings != null ? settings.getFormat().getTotalBitsPerPixel() : 4);
        this.settings = settings;
        this.alphaLookup = toAlphaBytes(options.getBackground().getColor());
    }

    @Override
    protected void writePixels(byte[] buffer, int offset, int count)
    {
        // Offset and count are not consulted; the whole buffer is taken. Formats other than Cmyk32
        // and Cmyk40 leave the current buffer as it was.
        if (PixelFormat.formatsEqual(settings.getFormat(), PixelFormat.getCmyk32Format()))
        {
            this.buffer = buffer;
        }
        else if (PixelFormat.formatsEqual(settings.getFormat(), PixelFormat.getCmyk40Format()))
        {
            // Five input bytes per pixel become four, so a 50-byte buffer holding ten pixels
            // yields 40 bytes.
            this.buffer = new byte[buffer.length / 5 * 4];
            unpremultiplyAlpha(buffer, this.buffer, alphaLookup);
        }

        bufferPos = this.buffer.length;
    }

    @Override
    protected void writePixels(int[] buffer, int offset, int count)
    {
        throw new NotImplementedException();
    }

    /**
     * Expects C, M, Y, K and alpha for each pixel, in a length that is a multiple of five. Alpha
     * 255 copies the ink values, alpha 0 substitutes the background, and any other alpha mixes the
     * two linearly.
     */
    private static void unpremultiplyAlpha(byte[] buffer, byte[] result, byte[] bgColor)
    {
        int pos = 0;
        for (int i = 0; i < buffer.length; i += 5)
        {
            byte alpha = buffer[i + 4];
            byte c = buffer[i];
            byte m = buffer[i + 1];
            byte y = buffer[i + 2];
            byte k = buffer[i + 3];
            // The byte case 255 matches a stored value of -1, which is the fully opaque pixel.
            switch (alpha)
            {
                case (byte) 255:
                    result[pos++] = c;
                    result[pos++] = m;
                    result[pos++] = y;
                    result[pos++] = k;
                    break;

                case 0:
                    result[pos++] = bgColor[0];
                    result[pos++] = bgColor[1];
                    result[pos++] = bgColor[2];
                    result[pos++] = bgColor[3];
                    break;

                default:
                    double revAlpha = (alpha & 0xFF) / 255.0;
                    // (~alpha & 0xFF) equals 255 minus alpha, so the two weights sum to one. For
                    // example, c = 200 with a background of 0 and alpha 128 gives about 100.
                    double negAlpha = (~alpha & 0xFF) / 255.0;
                    result[pos++] = TypeCaster.toByte(Double.valueOf((c & 0xFF) * revAlpha + (bgColor[0] & 0xFF) * negAlpha), 14);
                    result[pos++] = TypeCaster.toByte(Double.valueOf((m & 0xFF) * revAlpha + (bgColor[1] & 0xFF) * negAlpha), 14);
                    result[pos++] = TypeCaster.toByte(Double.valueOf((y & 0xFF) * revAlpha + (bgColor[2] & 0xFF) * negAlpha), 14);
                    result[pos++] = TypeCaster.toByte(Double.valueOf((k & 0xFF) * revAlpha + (bgColor[3] & 0xFF) * negAlpha), 14);
                    break;
            }
        }
    }

    /**
     * Uses the simple RGB-to-CMYK formula: K is the smallest of the inverted channels, and C, M
     * and Y are the remainders scaled by 1 - K. Pure red (255, 0, 0) becomes C 0, M 255, Y 255, K
     * 0; the colour's own alpha is not used.
     */
    private byte[] toAlphaBytes(Color2 bgColor)
    {
        double r0 = (1 - (bgColor.getRed() & 0xFF) / 255.0);
        double g0 = (1 - (bgColor.getGreen() & 0xFF) / 255.0);
        double b0 = (1 - (bgColor.getBlue() & 0xFF) / 255.0);
        double k = MathHelper.min(MathHelper.min(r0, g0), b0);
        double c, m, y;
        // A near-black background would make the divisor almost zero, so C, M and Y are forced to
        // 0 and only K is kept.
        if (MathHelper.abs(k - 1) < 0.001)
        {
            c = 0;
            m = 0;
            y = 0;
        }
        else
        {
            c = (r0 - k) / (1 - k);
            m = (g0 - k) / (1 - k);
            y = (b0 - k) / (1 - k);
        }

        c = MathHelper.max(0, MathHelper.min(255, 255 * c));
        m = MathHelper.max(0, MathHelper.min(255, 255 * m));
        y = MathHelper.max(0, MathHelper.min(255, 255 * y));
        k = MathHelper.max(0, MathHelper.min(255, 255 * k));

        final byte[] result = new byte[4];
        result[0] = TypeCaster.toByte(Double.valueOf(c), 14);
        result[1] = TypeCaster.toByte(Double.valueOf(m), 14);
        result[2] = TypeCaster.toByte(Double.valueOf(y), 14);
        result[3] = TypeCaster.toByte(Double.valueOf(k), 14);
        return result;
    }
}
