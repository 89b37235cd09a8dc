/*
 * Reads rectangular regions back out of a PixelBuffer for the codec pipeline. readRegion gathers
 * the region's pixels into a new row-major int array from whichever backing the owner holds,
 * testing backings in the same order as PixelBuffer.storeRegion. It then optionally runs each
 * pixel through the owner's color transform and hands the array to a PixelSink. The reader keeps
 * only the owner reference, so the owner's static size limit and current backing govern every
 * read, and creating options or drawing are unsupported.
 */
package com.aspose.ms.graphics.raster.formats.memory;

import com.aspose.ms.palette.ArrayAllocator;
import com.aspose.ms.palette.BigEndianConverter;
import com.aspose.ms.graphics.raster.ByteBuffers;
import com.aspose.ms.palette.ExportContext;
import com.aspose.ms.palette.ImageCodecHandler;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.RasterOptions;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.OutOfMemoryException;

class PixelBufferReader implements ImageCodecHandler {
    private final PixelBuffer owner;

    public PixelBufferReader(PixelBuffer owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEmpty() {
        // Always reports non-empty, whatever the owner's backing.
        return false;
    }

    @Override
    public RasterOptions createOptions() {
        throw new NotSupportedException2();
    }

    @Override
    public void readRegion(Rectangle2 region, PixelSink converter) {
        int len = region.getWidth() * region.getHeight();
        // A positive maxBufferSize caps one read; a limit of 1000 rejects a 40 by 30 region of
        // 1200 pixels before anything is allocated.
        if (PixelBuffer.maxBufferSize > 0 && len > PixelBuffer.maxBufferSize) {
            throw new OutOfMemoryException();
        }
        int left = region.getLeft();
        // Holds the region's right edge; in the whole-row branch it equals owner.width.
        int width = region.getRight();
        int top = region.getTop();
        int height = region.getBottom();
        int h = region.getHeight();
        int w = region.getWidth();
        int[] pixels = ArrayAllocator.allocateInts(len);

        // Each pixel occupies 4 bytes in byte-backed and cached storage.
        if (left == 0 && width == owner.width) {
            // Whole rows are contiguous, so one copy moves width * h ints starting at index top *
            // width.
            if (owner.pixels != null) {
                ArrayUtil2.arraycopy(ArrayUtil2.wrap(owner.pixels), top * width, ArrayUtil2.wrap(pixels), 0, width * h);
            } else if (owner.bytes != null) {
                len = width * h;
                int index = top * width * 4;
                for (int i = 0; i < len; i++) {
                    pixels[i] = BigEndianConverter.readInt(owner.bytes, index);
                    index += 4;
                }
            } else {
                // Byte size of the whole block, read back in chunks no larger than the scratch
                // buffer.
                len = width * h * 4;
                byte[] buffer = ByteBuffers.allocateBytes(len);
                int bufferLen = ArrayUtil2.wrap(buffer).getLength();
                // Rounds the actual buffer length down to whole pixels so that no pixel is split
                // across two reads.
                int chunkSize = bufferLen / 4 * 4;
                if (chunkSize == 0) {
                    throw new OutOfMemoryException("The buffer allocated is too small " + "to continue partial loading.");
                }

                int index = top * width * 4;
                int j = 0;
                while (len > 0) {
                    int chunk = MathHelper.min(len, chunkSize);
                    owner.colorMap().seek(index, 0);
                    // A short read means storage ended before the region did, so the read aborts
                    // rather than returning partial data.
                    if (owner.colorMap().readRaw(buffer, 0, chunk) != chunk) {
                        throw new IllegalStateException("Cannot read the cached color " + "data. Cannot continue execution.");
                    }
                    index += chunk;
                    len -= chunk;
                    chunkSize = chunk;
                    for (int i = 0; i < chunk; i += 4) {
                        pixels[j++] = BigEndianConverter.readInt(buffer, i);
                    }
                }
            }
        } else {
            if (owner.pixels != null) {
                // Example: left 3 and top 2 in a 10-wide owner start at index 23, and each row
                // advances by owner.width.
                int index = top * owner.width + left;
                for (int y = 0; y < h; y++) {
                    ArrayUtil2.arraycopy(ArrayUtil2.wrap(owner.pixels), index, ArrayUtil2.wrap(pixels), y * w, w);
                    index += owner.width;
                }
            } else if (owner.bytes != null) {
                int j = 0;
                for (int y = 0; y < h; y++) {
                    int index = ((top + y) * owner.width + left) * 4;
                    for (int x = 0; x < w; x++) {
                        pixels[j++] = BigEndianConverter.readInt(owner.bytes, index);
                        index += 4;
                    }
                }
            } else {
                // Scratch for one region row; each row's chunks restart at offset ((top + y) *
                // owner.width + left) * 4.
                len = w * 4;
                byte[] buffer = ByteBuffers.allocateBytes(len);
                int bufferLen = ArrayUtil2.wrap(buffer).getLength();
                int chunkSize = bufferLen / 4 * 4;
                if (chunkSize == 0) {
                    throw new OutOfMemoryException("The buffer allocated is too small " + "to continue partial loading.");
                }

                int j = 0;
                for (int y = 0; y < h; y++) {
                    int chunk = chunkSize;
                    int index = ((top + y) * owner.width + left) * 4;
                    for (int n = len; n > 0; n -= chunk) {
                        chunk = MathHelper.min(n, chunkSize);
                        owner.colorMap().seek(index, 0);
                        // As in the whole-row branch, a short chunk stops the read.
                        if (owner.colorMap().readRaw(buffer, 0, chunk) != chunk) {
                            throw new IllegalStateException("Cannot read the cached color data. Cannot continue execution.");
                        }
                        index += chunk;
                        for (int i = 0; i < chunk; i += 4) {
                            pixels[j++] = BigEndianConverter.readInt(buffer, i);
                        }
                    }
                }
            }
        }
        // The transform runs only when the owner has one; otherwise the sink gets the raw stored
        // values.
        if (owner.getColorTransform() != null) {
            applyColorTransform(pixels);
        }

        // The sink receives copies of the region and its top-left location, plus the right and
        // bottom edges as a point.
        converter.writePixels(region.copy(),
                pixels,
                region.getLocation().copy(),
                new Point2(width, height));
    }

    @Override
    public void drawRegion(Rectangle2 region, RasterOptions options, ExportContext exporter) {
        throw new NotSupportedException2();
    }

    /**
     * Replaces each pixel in place with convertBack(convert(pixel)) using the owner's current
     * transform, which is fetched twice per pixel.
     */
    private void applyColorTransform(int[] pixels) {
        for (int i = 0; i < ArrayUtil2.wrap(pixels).getLength(); i++) {
            int color = owner.getColorTransform().convert(pixels[i]);
            color = owner.getColorTransform().convertBack(color);
            pixels[i] = color;
        }
    }
}
