/*
 * Turns a GIF frame's LZW index stream into ARGB pixels and forwards the part that overlaps its
 * bounds to a FrameSink. GifFrame creates it with a decoder already positioned at the frame's data
 * and passes it to ImageEncoder, which calls decodePixels with target rectangles. Each call
 * consumes exactly width times height indices from the shared decoder, so rectangles must be
 * requested in the order their pixels appear in the stream.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.lzw.LzwDecoder;
import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.decoding.DecodingException;
import com.aspose.email.internal.imaging2.ColorTable;
import com.aspose.email.internal.imaging2.DecodeResult;
import com.aspose.email.internal.imaging2.ImageUtil;
import com.aspose.email.internal.imaging2.Point;
import com.aspose.email.internal.imaging2.Rect;
import com.aspose.email.internal.raster.FrameSink;
import com.aspose.email.internal.raster.IntBuffer;
import com.aspose.email.internal.raster.PixelSource;
import com.aspose.email.system.exceptions.OutOfMemoryException;

class PixelReader implements PixelSource
{
    private final LzwDecoder decoder;
    private final FrameSink sink;
    private final IntBuffer palette = null;
    private final ColorTable colorTable = null;
    private final int[] colors = null;
    private final byte fillIndex = 0;
    private final int currentRow = 0;
    private final int currentPass = 0;
    private final boolean interlaced = false;
    private final Rect bounds = new Rect();

    public PixelReader(LzwDecoder decoder, FrameSink frameSink, Rect imageDescriptor)
    {
        imageDescriptor.copyTo(this.bounds);
        this.decoder = decoder;
        this.sink = frameSink;
    }

    @Override
    public void decodePixels(Rect targetBounds)
    {
        int m = targetBounds.getWidth();
        int n = targetBounds.getHeight();
        int pixelCount = m * n;
        // A maximum of zero or less disables the size guard.
        if (ImageUtil.getMaxPixelCount() > 0 && pixelCount > ImageUtil.getMaxPixelCount())
        {
            throw new OutOfMemoryException();
        }

        Rect area = Rect.intersect(targetBounds.copy(), this.bounds.copy()).copy();

        byte[] indices = new byte[pixelCount];
        byte[] mask = null;
        // A mask is allocated only when the overlap is non-empty yet smaller than the target; when
        // the target lies fully inside the bounds, null is passed.
        if (area.getWidth() > 0 && area.getHeight() > 0 && !area.equals(Converter2.box(targetBounds)))
        {
            mask = new byte[area.getWidth() * area.getHeight()];
        }

        // The full target count is decoded even when only part overlaps, so that the decoder
        // advances past pixels that are not forwarded.
        DecodeResult decResult = this.decoder.decode(indices, indices.length).getResult();
        int pixelsDecoded = decResult.count;

        // A short or failed decode throws before anything reaches the sink.
        if (indices.length != pixelsDecoded || !decResult.success)
        {
            throw new DecodingException(StringResources.getString(""));
        }

        if (area.getWidth() > 0 && area.getHeight() > 0)
        {
            // The overlap is converted into coordinates relative to the target. For example,
            // target (0,10,100,8) and bounds (20,0,50,100) overlap at (20,10,50,8), giving a crop
            // of (20,0,50,8); the crop is shifted back to (20,10) before writing.
            Rect cropArea = new Rect(area.getX() - targetBounds.getX(), area.getY() - targetBounds.getY(),
                    area.getWidth(), area.getHeight());

            byte[] argb32Pixels = ImageUtil.convertIndexedPixels(indices, m, n, mask,
                    cropArea.copy(), false);

            cropArea.offset(targetBounds.getLocation().duplicate());
            // The sink receives the crop's top-left corner and its right and bottom edges.
            this.sink.writePixels(cropArea.copy(), argb32Pixels, cropArea.getLocation().duplicate(),
                    new Point(cropArea.getRight(), cropArea.getBottom()));
        }
    }
}
