/*
 * Copies the samples of a WritableRaster into a packed byte buffer wrapped in an Identifier,
 * choosing the packing from the pixel format code. Sub-byte formats are packed into rows padded to
 * the stride, the wide formats are written as two bytes per channel, and all others are written
 * byte by byte. The stride comes from the width and the bit count held in the high byte of the
 * format code, rounded up to whole 4-byte units. copy and copyTo carry the size, format, depth,
 * raster and data handle over to another instance.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

import com.aspose.slides.internal.common.buffers.ByteBuffers;
import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.ColorMath;
import com.aspose.slides.p6a2feef8.convert.Identifier;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;

import java.awt.image.DataBuffer;
import java.awt.image.WritableRaster;

public final class RasterImage
{

    private int width;
    private int height;
    private int stride;
    private int pixelFormat;
    private Identifier imageData;
    private int depth;
    private RenderState palette;
    private int paletteSize;
    private Identifier maskData;
    private float scaleX;
    private float scaleY;
    private int originX;
    private int originY;
    private int tileWidth;
    private int tileHeight;
    private int tileX;
    private int tileY;
    private WritableRaster raster;

    public RasterImage()
    {
    }

    public RasterImage(int w, int h, int formatCode, int bpp, WritableRaster sourceRaster)
    {
        height = h;
        width = w;
        // The bit count for the stride is taken from the high byte of the format code; the same
        // value drives the default packing below.
        stride = computeStride(w, AbstractRasterImage.getHighByte(formatCode));
        pixelFormat = formatCode;
        depth = bpp;
        raster = sourceRaster;
        DataBuffer bb = sourceRaster.getDataBuffer();

        Identifier imageId = null;
        // Reads every element of the buffer's default bank in order, so the packers expect one
        // element per pixel laid out row after row.
        int[] samples = new int[bb.getSize()];
        for (int i = 0; i < samples.length; i++)
        {
            samples[i] = bb.getElem(i);
        }
        int format = formatCode;
        switch (format)
        {
            case 196865: // 1 bpp
                imageId = packOneBitPixels(samples, w, h, stride);
                break;

            case 197634: // 4 bpp
                imageId = packFourBitPixels(samples, w, h, stride);
                break;

            case 1060876: // 48 bpp
                imageId = packRgbPixels(samples, w, h);
                break;

            case 3424269: // 64 bpp
                imageId = packArgbPixels(samples, w, h);
                break;

            case 1851406: // 64 bpp, channels mapped through the lookup table
                imageId = packIndexedPixels(samples, w, h);
                break;

            default:
                // pixelFormat has already been set to formatCode, so this uses the same bit count
                // as the stride.
                imageId = packBytePixels(samples, AbstractRasterImage.getHighByte(pixelFormat), w, h, stride);

        }

        imageData = imageId;
    }

    private byte[] encodeUnicodeChar(byte value)
    {
        byte[] result = new byte[2];
        int code = ColorMath.unicodeOf(value);
        // Writes the code as two bytes, low byte first; codes up to 255 get a zero high byte.
        if (code > 255)
        {
            result[0] = (byte) ((code) & 0xFF);
            result[1] = (byte) ((code >> 8) & 0xFF);
        }
        else
        {
            result[0] = (byte) ((code) & 0xFF);
            result[1] = (byte) (0x00);
        }
        return result;
    }

    public WritableRaster getRaster()
    {
        return raster;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getPixelFormat()
    {
        return pixelFormat;
    }

    public void setPixelFormat(int pixelFormat)
    {
        this.pixelFormat = pixelFormat;
    }

    public int getBitDepth()
    {
        return depth;
    }

    public void setBitDepth(int depth)
    {
        this.depth = depth;
    }

    public Identifier getImageData()
    {
        return imageData;
    }

    public void setImageData(Identifier imageData)
    {
        this.imageData = imageData;
    }

    private static Identifier packOneBitPixels(int[] pixels, int w, int h, int widthInBytes)
    {
        byte[] bytes = new byte[widthInBytes * h];
        // Bytes a row really needs, rounding a partial byte up: w = 10 gives 2.
        int bytesPerLine = w / 8 + (w % 8 == 0 ? 0 : 1);
        int idx = 0;
        int n = 7;
        for (int i0 = 0; i0 < pixels.length; i0++)
        {
            int pix = pixels[i0];
            // Pixels fill each byte from the top bit down, so the first pixel of a byte lands in
            // bit 7.
            bytes[idx] |= (pix << n);
            n--;
            if ((i0 + 1) % w == 0)
            {
                n = 7;
                // Jumps to the start of the next row. With w = 10 and a stride of 4, pixels 0 to 7
                // fill byte 0, pixels 8 and 9 fill bits 7 and 6 of byte 1, and idx goes from 1 to
                // 1 + 4 - 2 + 1 = 4. The row-end test comes first, so a row ending on a full byte
                // moves only once.
                idx += widthInBytes - bytesPerLine + 1;
            }
            else if (n == -1)
            {
                n = 7;
                idx++;
            }
        }
        return new Identifier(ByteBuffers.wrap(bytes));
    }

    private static Identifier packFourBitPixels(int[] pixels, int w, int h, int widthInBytes)
    {
        byte[] bytes = new byte[widthInBytes * h];
        int bytesPerLine = w / 2 + (w % 2 == 0 ? 0 : 1);
        int idx = 0;

        for (int i0 = 0; i0 < h; i0++)
        {
            for (int i1 = 0; i1 < w; i1++)
            {
                int pix = pixels[i0 * w + i1];

                if (i1 % 2 == 0)
                {
                    // The even pixel of each pair goes into the high nibble, and assigning rather
                    // than OR-ing clears whatever the byte held.
                    bytes[idx] = (byte) (((pix & 15) << 4));
                }
                else
                {
                    bytes[idx] |= (pix & 15);
                    // The last pixel of a row does not advance idx, so the row-end step below
                    // lands exactly on the next row: w = 4 with a stride of 4 leaves idx at 1,
                    // then 1 + 4 - 2 + 1 = 4.
                    if (i1 < (w - 1))
                        idx++;
                }
            }
            idx += widthInBytes - bytesPerLine + 1; //stride
        }
        return new Identifier(ByteBuffers.wrap(bytes));
    }

    private Identifier packRgbPixels(int[] pixels, int w, int h)
    {
        // Six bytes per pixel with no row padding: two for each of the three channels.
        byte[] bytes = new byte[w * 6 * h];
        int idx = 0;
        for (int i = 0; i < pixels.length; i++)
        {
            int pix = pixels[i];

            int r = (pix >> 16) & 255;
            int g = (pix >> 8) & 255;
            int b = (pix) & 255;

            // Channels are written blue, then green, then red, each as a two-byte code.
            for (byte aux : encodeUnicodeChar((byte) b))
            {
                bytes[idx++] = aux;
            }

            for (byte aux : encodeUnicodeChar((byte) g))
            {
                bytes[idx++] = aux;
            }

            for (byte aux : encodeUnicodeChar((byte) r))
            {
                bytes[idx++] = aux;
            }

        }
        return new Identifier(ByteBuffers.wrap(bytes));
    }

    private Identifier packArgbPixels(int[] pixels, int w, int h)
    {
        byte[] bytes = new byte[w * 8 * h];
        int idx = 0;
        for (int i = 0; i < pixels.length; i++)
        {
            int pix = pixels[i];
            int a = (pix >> 24) & 255;
            int r = (pix >> 16) & 255;
            int g = (pix >> 8) & 255;
            int b = (pix) & 255;

            for (byte aux : encodeUnicodeChar((byte) b))
            {
                bytes[idx++] = aux;
            }

            for (byte aux : encodeUnicodeChar((byte) g))
            {
                bytes[idx++] = aux;
            }

            for (byte aux : encodeUnicodeChar((byte) r))
            {
                bytes[idx++] = aux;
            }
 
            // Alpha is scaled by 32 and stored as the remainder and then the quotient of division
            // by 255: a = 255 gives 8160, written as 0 and 32; a = 10 gives 320, written as 65 and
            // 1.
            int val = (int) (((a & 255) << 5));
            bytes[idx++] = (byte) (val % 255);
            bytes[idx++] = (byte) ((val / 255) & 255);

        }

        return new Identifier(ByteBuffers.wrap(bytes));
    }

    private Identifier packIndexedPixels(int[] pixels, int w, int h)
    {

        byte[] bytes = new byte[w * 8 * h];
        int idx = 0;
        for (int i = 0; i < pixels.length; i++)
        {
            int pix = pixels[i];
            int a = (pix >> 24) & 255;
            int r = (pix >> 16) & 255;
            int g = (pix >> 8) & 255;
            int b = (pix) & 255;

            int val = (int) (((a & 255) << 5));
            int c = b;
            c = (c << 8);
            // Table index is the channel value times 256 plus alpha; for example b = 2 and a = 3
            // give 515.
            c |= (a) & 0xffff;
            int unsignedVal = ColorMath.lookupTable()[c];
            int vt = 0;
            vt = unsignedVal >> 8;
            vt = vt & 255;
            unsignedVal = 0xFF & unsignedVal;
            // Each table entry is written high byte first, the opposite order to
            // encodeUnicodeChar.
            bytes[idx++] = (byte) vt;
            bytes[idx++] = (byte) unsignedVal;
            c = g;
            c = (c << 8);
            c |= (a) & 0xffff;
            unsignedVal = ColorMath.lookupTable()[c];
            vt = 0;
            vt = unsignedVal >> 8;
            vt = vt & 255;
            unsignedVal = 0xFF & unsignedVal;
            bytes[idx++] = (byte) vt;
            bytes[idx++] = (byte) unsignedVal;
            c = r;
            c = (c << 8);
            c |= (a) & 0xffff;
            unsignedVal = ColorMath.lookupTable()[c];
            vt = 0;
            vt = unsignedVal >> 8;
            vt = vt & 255;
            unsignedVal = 0xFF & unsignedVal;

            bytes[idx++] = (byte) vt;
            bytes[idx++] = (byte) unsignedVal;
            // Alpha ends the 8-byte pixel, encoded as in packArgbPixels.
            bytes[idx++] = (byte) (val % 255);
            bytes[idx++] = (byte) ((val / 255) & 255);

        }
        return new Identifier(ByteBuffers.wrap(bytes));
    }

    private static Identifier packBytePixels(int[] pixels, int bpp, int w, int h, int widthInBytes)
    {
        int bytesPerPixel = bpp >> 3;
        // Bytes left at the end of each row: 10 pixels at 24 bits with a stride of 32 leave 32 -
        // 30 = 2.
        int stridePadding = widthInBytes - w * bytesPerPixel;
        if (bytesPerPixel == 0)
        {
            bytesPerPixel = 1;
            // Below 8 bits per pixel, each sample is copied as a whole byte and the row length
            // becomes w * bpp / 8 bytes, which also changes the sample index used below.
            w = (w * bpp / 8);
            stridePadding = widthInBytes - w * bytesPerPixel;
        }

        byte[] bytes = new byte[widthInBytes * h];
        int idx = 0;
        for (int i0 = 0; i0 < h; i0++)
        {
            for (int i1 = 0; i1 < w; i1++)
            {
                for (int i2 = 0; i2 < bytesPerPixel; i2++)
                {
                    // Multi-byte pixels are written least significant byte first.
                    bytes[idx] = (byte) ((pixels[i0 * w + i1] >> (8 * i2)) & 255);
                    idx++;
                }
            }
            idx += stridePadding;
        }

        return new Identifier(ByteBuffers.wrap(bytes));
    }

    private static Identifier pack16BitPixels(int[] pixels, int w, int h, int widthInBytes, int bpp)
    {
        int bytesPerPixel = bpp >> 3;
        int stridePadding = widthInBytes - w * bytesPerPixel;
        if (bytesPerPixel == 0)
        {
            bytesPerPixel = 1;
            w = (w * bpp / 8);
            stridePadding = widthInBytes - w * bytesPerPixel;
        }

        byte[] bytes = new byte[widthInBytes * h];
        int idx = 0;
        for (int i0 = 0; i0 < h; i0++)
        {
            for (int i1 = 0; i1 < w; i1++)
            {
                for (int i2 = 0; i2 < bytesPerPixel; i2 += 2)
                {
                    int vl = ((pixels[i0 * w + i1] >> (8 * i2 / 2)) & 255);
                    int st = 0;
                    if (i2 <= 5)
                    {
                        st = ColorMath.unicodeOf((byte) vl);
                    }
                    else
                    {
                        st = (int) (((vl * 8192.0)) / 256);
                    }
                    bytes[idx] = (byte) ((st) & 0xFF);
                    bytes[idx + 1] = (byte) ((st >> 8) & 0xFF);
                    idx += 2;
                }
            }
            idx += stridePadding;
        }

        return new Identifier(ByteBuffers.wrap(bytes));
    }

    public static int computeStride(int w, int bpp)
    {
        // Rounds the row's bit count up to whole 32-bit words: w = 10 at 24 bits gives 240 bits, 7
        // full words and a remainder, so 7 * 4 + 4 = 32 bytes.
        return (w * bpp) / 32 * 4 + (((w * bpp) % 32 > 0) ? 4 : 0);
    }

    public int getStride()
    {
        return stride;
    }

    public void setStride(int stride)
    {
        this.stride = stride;
    }

    public RasterImage copy()
    {
        RasterImage cCopy = new RasterImage();
        // The new instance starts empty, so everything it holds comes from copyTo.
        copyTo(cCopy);
        return cCopy;
    }

    public void copyTo(RasterImage dest)
    {
        dest.height = height;
        dest.width = width;
        dest.pixelFormat = pixelFormat;
        dest.depth = depth;
        // The raster is shared by reference, so both images read and write the same raster.
        dest.raster = raster;
        dest.stride = stride;
        // Needs image data to be set; an instance made with the empty constructor has none, and
        // this call then fails.
        dest.imageData = new Identifier(getImageData().getHandle());
    }

}
