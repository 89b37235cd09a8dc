/*
 * Holds a fixed-size 32-bit image in one of three backings: an int array with one packed pixel per
 * element, a byte array with four big-endian bytes per pixel, or external storage reached through
 * colorMap(). The first constructor picks the backing in allocateStorage, while the second adopts
 * a caller's int array. Both attach a PixelBufferReader that reads regions back from the same
 * package-visible fields. storeRegion writes to whichever backing is non-null, tested in the order
 * int array, byte array, external storage. The reader tests the same order, so reads and writes
 * always agree on the backing. Most other raster operations throw NotSupportedException2.
 */
package com.aspose.ms.graphics.raster.formats.memory;

import com.aspose.ms.palette.ArrayAllocator;
import com.aspose.ms.palette.BigEndianConverter;
import com.aspose.ms.graphics.raster.ByteBuffers;
import com.aspose.ms.palette.Frame;
import com.aspose.ms.palette.RasterImage;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.palette.StorageManager;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.OutOfMemoryException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public final class PixelBuffer extends RasterImage {
    /**
     * Bytes per pixel in the byte-array and external backings, so pixel index p sits at byte
     * offset p * 4.
     */
    private static final int bytesPerPixel = 4;

    /**
     * Pixel-count limit that PixelBufferReader.readRegion checks against each region; zero or less
     * disables it, and being static it applies to every buffer.
     */
    static int maxBufferSize;

    /**
     * Static switch read by allocateStorage: the int-array allocation is reached only when this is
     * 0, the byte-array allocation only when it is 1.
     */
    private static int allocationMode;

    final int width;
    private final int height;
    /**
     * Byte backing in row-major order, four big-endian bytes per pixel; storeRegion and the reader
     * use it only when pixels is null.
     */
    byte[] bytes;
    /**
     * Int backing in row-major order, pixel (x, y) at index y * width + x; it takes precedence
     * over the other two backings.
     */
    int[] pixels;

    /**
     * Chooses and allocates the backing from the current static modes before attaching the reader.
     */
    public PixelBuffer(int width, int height) {
        this.width = width;
        this.height = height;
        allocateStorage();
        setDelegate(new PixelBufferReader(this));
    }

    /**
     * Adopts the given array without allocating; storeRegion and the reader index it up to width *
     * height elements.
     */
    public PixelBuffer(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        setDelegate(new PixelBufferReader(this));
    }

    public static int getMaxBufferSize() {
        return maxBufferSize;
    }

    public static void setMaxBufferSize(int value) {
        maxBufferSize = value;
    }

    public static int getAllocationMode() {
        return allocationMode;
    }

    public static void setAllocationMode(int value) {
        allocationMode = value;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getBitsPerPixel() {
        // All three backings hold four bytes per pixel, hence a fixed 32.
        return 32;
    }

    @Override
    public boolean isEmpty() {
        throw new NotSupportedException2();
    }

    @Override
    public void flush() {
        throw new NotSupportedException2();
    }

    @Override
    public void setFrameIndex(int value) {
        throw new NotSupportedException2();
    }

    @Override
    public final void clearRegion(Rectangle2 region) {
        throw new NotSupportedException2();
    }

    @Override
    public final void clearRect(int x, int y, int width, int height) {
        throw new NotSupportedException2();
    }

    @Override
    protected void saveTo(SeekableStream stream) {
        throw new NotSupportedException2();
    }

    /**
     * Writes a row-major block of region pixels into the backing, in one pass when the region
     * spans whole rows or row by row otherwise.
     */
    @Override
    protected void storeRegion(Rectangle2 region, int[] pixels) {
        Frame.create(region.copy(), pixels, width, height).copyTo(region);

        int left = region.getLeft();
        int width = region.getRight();
        int top = region.getTop();

        int w = region.getWidth();
        int h = region.getHeight();

        // With left 0 and the right edge equal to the image width, the region covers whole rows,
        // so its destination is contiguous; the local width then equals this.width.
        if (left == 0 && width == this.width) {
            if (this.pixels != null) {
                // Example: top 2 and h 3 in a 10-wide image copies 30 ints starting at index 20.
                ArrayUtil2.arraycopy(ArrayUtil2.wrap(pixels), 0, ArrayUtil2.wrap(this.pixels), top * width, width * h);
            } else if (bytes != null) {
                int len = width * h;
                // Byte offset of the first row; for top 2 and width 10 it is 80.
                int index = top * width * bytesPerPixel;
                for (int i = 0; i < len; i++) {
                    BigEndianConverter.writeInt(pixels[i], bytes, index);
                    index += bytesPerPixel;
                }
            } else {
                // Write through the cached color map in buffer-sized chunks.
                int len = width * h * bytesPerPixel;
                byte[] buffer = ByteBuffers.allocateBytes(len);
                int bufferLen = ArrayUtil2.wrap(buffer).getLength();
                // Uses the actual buffer length rather than len, rounded down to whole pixels; a
                // 10-byte buffer gives chunks of 8.
                int chunkSize = bufferLen / bytesPerPixel * bytesPerPixel;
                // A chunk smaller than one pixel would never advance the loop, so the write stops
                // here instead.
                if (chunkSize == 0) {
                    throw new OutOfMemoryException("The buffer allocated is too small to continue partial saving.");
                }

                int index = top * width * bytesPerPixel;
                int j = 0;
                // Each pass packs up to chunkSize bytes of pixels, seeks the external storage to
                // the matching byte offset and writes them; j carries the source pixel index
                // across passes.
                while (len > 0) {
                    int chunk = MathHelper.min(chunkSize, len);
                    for (int i = 0; i < chunk; i += bytesPerPixel) {
                        BigEndianConverter.writeInt(pixels[j++], buffer, i);
                    }
                    colorMap().seek(index, 0);
                    colorMap().writeRaw(buffer, 0, chunk);
                    index += chunk;
                    len -= chunk;
                }
            }
        } else {
            // Partial rows: source rows are w pixels apart and destination rows this.width apart.
            if (this.pixels != null) {
                // Example: left 3 and top 2 in a 10-wide image start at index 23.
                int index = top * this.width + left;
                for (int cy = 0; cy < h; cy++) {
                    ArrayUtil2.arraycopy(ArrayUtil2.wrap(pixels), cy * w, ArrayUtil2.wrap(this.pixels), index, w);
                    index += this.width;
                }
            } else if (bytes != null) {
                int j = 0;
                for (int cy = 0; cy < h; cy++) {
                    int index = ((top + cy) * this.width + left) * bytesPerPixel;
                    for (int cx = 0; cx < w; cx++) {
                        BigEndianConverter.writeInt(pixels[j++], bytes, index);
                        index += bytesPerPixel;
                    }
                }
            } else {
                // Scratch sized for one region row; each row is written in chunks that restart at
                // that row's own byte offset.
                int len = w * bytesPerPixel;
                byte[] buffer = ByteBuffers.allocateBytes(len);
                int bufferLen = ArrayUtil2.wrap(buffer).getLength();
                int chunkSize = bufferLen / bytesPerPixel * bytesPerPixel;
                if (chunkSize == 0) {
                    throw new OutOfMemoryException("The buffer allocated is too small to continue partial saving.");
                }

                int j = 0;
                for (int cy = 0; cy < h; cy++) {
                    int chunk = chunkSize;
                    int index = ((top + cy) * this.width + left) * bytesPerPixel;
                    for (int n = len; n > 0; n -= chunk) {
                        // The last chunk of a row shrinks to the bytes left, e.g. 12 bytes with
                        // chunkSize 8 are written as 8 then 4.
                        chunk = MathHelper.min(n, chunkSize);
                        for (int i = 0; i < chunk; i += bytesPerPixel) {
                            BigEndianConverter.writeInt(pixels[j++], buffer, i);
                        }
                        colorMap().seek(index, 0);
                        colorMap().writeRaw(buffer, 0, chunk);
                        index += chunk;
                    }
                }
            }
        }
    }

    // Tries an int array, then a byte array, then falls back to external storage.
    private void allocateStorage() {
        int len = width * height;
        // Cached storage mode skips the in-memory arrays and requests width * height * 4 bytes
        // externally.
        if (StorageManager.getStorageMode() == ColorMode.MODE_CACHED) {
            setStorage(StorageManager.allocate(len * bytesPerPixel));
        } else {
            try {
                if (allocationMode != 0) {
                    throw new OutOfMemoryException();
                }
                pixels = ArrayAllocator.allocateInts(len);
            } catch (OutOfMemoryError ignored) {
            }
            if (pixels == null) {
                int n = len * bytesPerPixel;
                try {
                    if (allocationMode != 1) {
                        throw new OutOfMemoryException();
                    }
                    bytes = new byte[n];
                } catch (OutOfMemoryError ignored) {
                }
                // Reached only when neither array was allocated, which makes external storage the
                // last resort.
                if (bytes == null) {
                    setStorage(StorageManager.allocate(n));
                }
            }
        }
    }
}
