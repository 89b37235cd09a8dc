/*
 * Reduces a bitmap to one bit per pixel by summing three bytes of each 4-byte pixel and comparing
 * the sum to a fixed threshold. Both public methods first get the pixels in 0x0026200A format
 * through decodeToBuffer, then packRows writes each row's bits at a fixed row length; toPackedBits
 * returns those bytes, while convertToBilevel stores them in a new 0x0003_0101 bitmap.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.binaryio.BitWriter;
import com.aspose.slides.p6a2feef8.convert.Identifier;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.RasterImage;
import com.aspose.slides.runtime.interop.memory.NativeBuffers;

public class ThresholdBitmapConverter
{
    private static final int threshold = 500;
    /**
     * Chooses the test direction in thresholdRow; convertToBilevel sets it to true and nothing
     * resets it, so later toPackedBits calls on the same instance also use the inverted test.
     */
    private boolean inverted;

    public byte[] toPackedBits(Bitmap bitmap)
    {
        BitmapData bitmapData = decodeToBuffer(bitmap);
        // Rows are width / 8 bytes rounded up, for example a width of 10 gives 1 + 1 = 2 bytes,
        // leaving 6 unused bits at the row end.
        int scanlineLength = bitmapData.width() / 8 + ((bitmapData.width() % 8) > 0 ? 1 : 0);
        return packRows(bitmapData, scanlineLength);
    }

    public Bitmap convertToBilevel(Bitmap bitmap)
    {
        inverted = true;
        BitmapData bitmapData = decodeToBuffer(bitmap);
        Bitmap result = new Bitmap(bitmap.getWidth2(), bitmap.getHeight2(), 0x0003_0101);
        result.setResolution(bitmap.getHorizontalResolution(), bitmap.getVerticalResolution());
        RasterImage raster = result.lockPixels(
            new Rectangle2(0, 0, result.getWidth2(), result.getHeight2()), 2,
            0x0003_0101);

        // Passing the raster stride as row length makes the packed rows line up with the
        // destination's own row layout.
        byte[] packedBits = packRows(bitmapData, raster.getStride());
        raster.setImageData(new Identifier(NativeBuffers.allocate(packedBits)));

        result.unlockPixels(raster);
        return result;
    }

    private byte[] packRows(BitmapData bitmapData, int scanlineLength)
    {
        byte[] output = new byte[scanlineLength * bitmapData.height()];
        BitWriter writer = new BitWriter(output);
        for (int y = 0; y < bitmapData.height(); y++)
        {
            int iterator = y * bitmapData.stride();
            // Seeking to each row start restarts the bit position there, so unused bits at the end
            // of a row stay as the zeros of the new array.
            writer.seek(y * scanlineLength);
            thresholdRow(bitmapData, writer, iterator);
        }

        writer.flush();
        return output;
    }

    private void thresholdRow(BitmapData bitmapData, BitWriter iterator, int itr)
    {
        for (int x = 0; x < bitmapData.width(); x++)
        {
            // sum of the three bytes after the first byte of each 4-byte pixel
            int summingUp = bitmapData.data()[itr + 1] & 0xFF;
            summingUp += bitmapData.data()[itr + 2] & 0xFF;
            summingUp += bitmapData.data()[itr + 3] & 0xFF;
            // The sum ranges 0..765; for bytes 200, 200, 200 the sum 600 exceeds 500, so the pixel
            // is marked in inverted mode and left unmarked otherwise.
            if (inverted ? summingUp > threshold : summingUp < threshold)
            {
                iterator.accumulate();
            }
            iterator.step();
            itr += 4;
        }
    }

    private static BitmapData decodeToBuffer(Bitmap bitmap)
    {
        Bitmap src = null;
        try
        {
            // Inputs in another format are drawn onto a temporary bitmap of the same size and
            // resolution, so the buffer is in the one format thresholdRow reads.
            if (bitmap.getFormat() != 0x0026200A)
            {
                src = new Bitmap(bitmap.getWidth2(), bitmap.getHeight2(),
                    0x0026200A);
                src.setResolution(bitmap.getHorizontalResolution(), bitmap.getVerticalResolution());
                Graphics2 g = ImageCodec.createRenderer(src);
                try
                {
                    g.drawImage(bitmap, 0, 0);
                }
                finally
                {
                    if (g != null)
                    {
                        g.dispose();
                    }
                }
            }
            else
            {
                src = bitmap;
            }

            RasterImage raster = src.lockPixels(
                new Rectangle2(0, 0, src.getWidth2(), src.getHeight2()), 1,
                0x0026200A);
            BitmapData bd = new BitmapData(raster);
            src.unlockPixels(raster);
            return bd;
        }

        finally
        {
            // Only a temporary copy is disposed; the caller's bitmap is left open.
            if (src != bitmap && src != null)
            {
                src.dispose();
            }
        }
    }
}
