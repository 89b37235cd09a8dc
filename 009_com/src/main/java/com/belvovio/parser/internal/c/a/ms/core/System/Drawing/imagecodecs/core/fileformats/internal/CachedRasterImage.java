/*
 * Holds a fixed-size grid of 32-bit pixel values in one of three stores: an int array, a byte
 * array with four big-endian bytes per pixel, or the stream returned by getSource. The store is
 * chosen when the image is created. savePixelData writes a rectangle of values into the first
 * store that is set, checking pixels, then bytes, then the stream. The nested PixelLoader reads a
 * rectangle back the same way into a new int array, maps it through the owner's palette when there
 * is one, and passes it to a PixelOperation. Both directions address pixel (x, y) at index y *
 * width + x, or at byte offset four times that, and copy a full-width rectangle as one run but any
 * other rectangle row by row.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core.fileformats.internal;

import com.belvovio.parser.exceptions.System.NotImplementedException;
import com.belvovio.parser.exceptions.System.OutOfMemoryException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.ImageException;
import com.belvovio.parser.internal.c.a.ms.System.MathHelper;
import com.belvovio.parser.internal.c.a.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.BaseImageCodec;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.BigEndianConverter;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.BufferAllocator;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.ColorHelper;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.ColorLookupCache;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.Point2;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.RasterImage;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.RawDataSettings;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.SpillableStreamFactory;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.interfaces.PixelOperation;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.interfaces.RawPixelLoader;

/**
 * Optimized raster image that keeps its pixels in an int array, a byte array or a stream.
 */
public final class CachedRasterImage extends BaseImageCodec {
    /**
     * Static, so every instance shares it; initialize compares it with 0 before trying the int
     * array and with 1 before trying the byte array.
     */
    private static int MemoryMode;
    private final int width;
    private final int height;
    /**
     * Pixel store used when pixels is null, four bytes per pixel in big-endian order, so pixel i
     * occupies bytes 4*i through 4*i+3.
     */
    private byte[] bytes;
    /**
     * Preferred pixel store, one int per pixel in row-major order; when non-null it takes
     * precedence over bytes and the stream for both reading and writing.
     */
    private int[] pixels;

    /**
     * Creates the optimized raster image with the specified size.
     *
     * @param width  Image width.
     * @param height Image height.
     */
    public CachedRasterImage(int width, int height) {
        this.width = width;
        this.height = height;

        // The store is allocated before the loader that reads from it is installed.
        initialize();
        setCodec(new PixelLoader(this));
    }

    /**
     * Creates the optimized raster image with the preloaded pixel data.
     *
     * @param width  Image width.
     * @param height Image height.
     * @param data   Preloaded pixel data, one int per pixel.
     */
    public CachedRasterImage(int width, int height, int[] data) {
        this.width = width;
        this.height = height;
        // The caller's array becomes the backing store itself, so initialize is skipped and later
        // saves write into that same array; it must hold at least width * height values for the
        // index arithmetic to stay in range.
        this.pixels = data;

        setCodec(new PixelLoader(this));
    }

    /**
     * Width of the image in pixels.
     */
    @Override
    public int getWidth() {
        return this.width;
    }

    /**
     * Height of the image in pixels.
     */
    @Override
    public int getHeight() {
        return this.height;
    }

    /**
     * Not supported.
     */
    @Override
    public boolean isCached() {
        throw new NotImplementedException();
    }

    /**
     * Not supported.
     */
    @Override
    public void cacheData() {
        throw new NotImplementedException();
    }

    /**
     * Writes the image data into the stream. Not supported.
     */
    @Override
    protected void writeContent(BinaryStream stream) {
        throw new NotImplementedException();
    }

    /**
     * Saves data of the specified image region.
     *
     * @param region Region to save.
     * @param data   Array with color data.
     */
    @Override
    protected void savePixelData(Rectangle2 region, int[] data) {
        // The bounds are read only after the validated copy has been written back into region, so
        // all index arithmetic below uses the validated rectangle.
        RasterImage.validatePixels(region.copy(), data, width, height).copyTo(region);
        int left = region.getLeft();
        int right = region.getRight();
        int top = region.getTop();
        int regionWidth = region.getWidth();
        int regionHeight = region.getHeight();

        // A rectangle that starts at column 0 and ends at the image width covers whole rows, which
        // sit back to back in every store, so it moves as one run; e.g. width 100, top 5, height 3
        // writes 300 values starting at pixel 500, byte 2000.
        if ((left == 0) && (right == this.width)) {
            if (this.pixels != null) {
                // Here right equals width, so top * right is the index of the first pixel of row
                // top.
                System.arraycopy(data, 0, this.pixels, top * right, right * regionHeight);
            }
            else if (this.bytes != null) {
                int length = right * regionHeight;
                int srcIndex = top * right * 4;
                for (int i = 0; i < length; i++) {
                    BigEndianConverter.writeInt(data[i], this.bytes, srcIndex);
                    srcIndex += 4;
                }
            }
            else {
                int length = right * regionHeight * 4;
                // BufferAllocator may return fewer bytes than requested, so the usable length is
                // rounded down to a multiple of 4 to keep every chunk on whole pixels; a buffer
                // under 4 bytes leaves zero and the save is aborted.
                byte[] buffer = BufferAllocator.allocateBytes(length);
                int bufferLength = buffer.length / 4 * 4;
                if (bufferLength == 0) {
                    throw new OutOfMemoryException("The buffer allocated is too small to continue partial saving.");
                }

                int dstOffset = top * right * 4;
                int srcIndex = 0;
                // Each pass packs up to bufferLength bytes of pixels, seeks to the absolute byte
                // offset and writes them, then advances the offset and the remaining count;
                // srcIndex carries across passes so data is consumed in order.
                while (length > 0) {
                    int subLength = MathHelper.min(bufferLength, length);
                    for (int offset = 0; offset < subLength; offset += 4) {
                        BigEndianConverter.writeInt(data[srcIndex++], buffer, offset);
                    }

                    getSource().seek(dstOffset, 0);
                    getSource().write(buffer, 0, subLength);

                    dstOffset += subLength;
                    length -= subLength;
                }
            }
        }
        else {
            if (this.pixels != null) {
                // Each rectangle row starts one image width further on while the source advances
                // by regionWidth; e.g. width 100, left 10, top 2 gives destination starts 210,
                // 310, 410.
                int dstIndex = top * this.width + left;
                for (int row = 0; row < regionHeight; row++) {
                    System.arraycopy(data, row * regionWidth, this.pixels, dstIndex, regionWidth);
                    dstIndex += this.width;
                }
            }
            else if (this.bytes != null) {
                int srcIndex = 0;
                for (int row = 0; row < regionHeight; row++) {
                    // Byte offset of the row start, recomputed per row because the gap between
                    // rows of a partial rectangle is skipped.
                    int dstIndex = ((top + row) * this.width + left) * 4;
                    for (int col = 0; col < regionWidth; col++) {
                        BigEndianConverter.writeInt(data[srcIndex++], this.bytes, dstIndex);
                        dstIndex += 4;
                    }
                }
            }
            else {
                // The temporary buffer is sized for one rectangle row, so a row is written in one
                // pass unless the allocator returns less, in which case the row is split into
                // chunks.
                int rem = regionWidth * 4;
                byte[] buffer = BufferAllocator.allocateBytes(rem);
                int bufferLength = buffer.length / 4 * 4;
                if (bufferLength == 0) {
                    throw new OutOfMemoryException("The buffer allocated is too small to continue partial saving.");
                }

                int srcIndex = 0;
                for (int row = 0; row < regionHeight; row++) {
                    // Consecutive rows of a partial rectangle are not adjacent in the stream, so
                    // each row gets its own seek from a freshly computed offset.
                    int dstOffset = ((top + row) * this.width + left) * 4;

                    int length = rem;
                    while (length > 0) {
                        int subLength = MathHelper.min(length, bufferLength);
                        for (int offset = 0; offset < subLength; offset += 4) {
                            BigEndianConverter.writeInt(data[srcIndex++], buffer, offset);
                        }

                        getSource().seek(dstOffset, 0);
                        getSource().write(buffer, 0, subLength);

                        dstOffset += subLength;
                        length -= subLength;
                    }
                }
            }
        }
    }

    /**
     * Chooses the store for a width * height image; each store needs four bytes per pixel, so both
     * the byte array and the stream are sized length * 4.
     */
    private void initialize() {
        int length = this.width * this.height;

        if (SpillableStreamFactory.getOverflowMode() == 1) {
            // allocate the stream immediately
            setSource(SpillableStreamFactory.create(length * 4));
        }
        else {
            // try to allocate an integer array first, then a byte array when integer array failed, and only then the stream
            try {
                if (MemoryMode != 0) throw new OutOfMemoryException();
                // An OutOfMemoryError here is swallowed so pixels stays null and the byte array is
                // tried next.
                this.pixels = new int[length];
            }
            catch (OutOfMemoryError ignored) {
            }

            if (this.pixels == null) {
                try {
                    if (MemoryMode != 1) throw new OutOfMemoryException();
                    this.bytes = new byte[length * 4];
                }
                catch (OutOfMemoryError ignored) {
                }

                // The stream is created only when neither array was allocated.
                if (this.bytes == null) {
                    setSource(SpillableStreamFactory.create(length * 4));
                }
            }
        }
    }

    /**
     * Reads rectangles from the owner's store; it keeps no state of its own beyond the owner, so
     * each call sees the owner's current fields, including data written by earlier savePixelData
     * calls.
     */
    private static class PixelLoader implements RawPixelLoader {
        private final CachedRasterImage owner;

        public PixelLoader(CachedRasterImage owner) {
            this.owner = owner;
        }

        @Override
        public boolean isStreaming() {
            return false;
        }

        @Override
        public RawDataSettings getPalette() {
            throw new NotImplementedException();
        }

        @Override
        public void loadPixels(Rectangle2 rect, PixelOperation operation) {
            int rectLength = rect.getWidth() * rect.getHeight();
            // A positive ColorHelper limit caps how many pixels one request may read, checked
            // before the result array is allocated; a limit of 0 or less turns the check off.
            if ((ColorHelper.getLimit() > 0) && (rectLength > ColorHelper.getLimit())) {
                throw new OutOfMemoryException();
            }

            int left = rect.getLeft();
            int right = rect.getRight();
            int top = rect.getTop();
            int bottom = rect.getBottom();
            int regionHeight = rect.getHeight();
            int regionWidth = rect.getWidth();

            // The result is row-major with regionWidth values per row, the same layout
            // savePixelData takes for its data.
            int[] data = new int[rectLength];

            // Mirrors the full-width shortcut in savePixelData: a whole-width rectangle is one
            // contiguous run in any store.
            if ((left == 0) && (right == this.owner.width)) {
                if (this.owner.pixels != null) {
                    System.arraycopy(this.owner.pixels, top * right, data, 0, right * regionHeight);
                }
                else if (this.owner.bytes != null) {
                    int length = right * regionHeight;
                    int srcIndex = top * right * 4;
                    for (int i = 0; i < length; i++) {
                        data[i] = (BigEndianConverter.readInt(this.owner.bytes, srcIndex));
                        srcIndex += 4;
                    }
                }
                else {
                    int length = right * regionHeight * 4;
                    byte[] buffer = BufferAllocator.allocateBytes(length);
                    int bufferLength = (buffer.length / 4) * 4;
                    if (bufferLength == 0) {
                        throw new OutOfMemoryException("The buffer allocated is too small to continue partial loading.");
                    }

                    int srcOffset = top * right * 4;
                    int dstIndex = 0;

                    while (length > 0) {
                        int chunkLength = MathHelper.min(length, bufferLength);

                        this.owner.getSource().seek(srcOffset, 0);
                        // A short read means the stream holds less than the image size implies, so
                        // loading stops instead of returning partly filled data.
                        if (this.owner.getSource().read(buffer, 0, chunkLength) != chunkLength) {
                            throw new ImageException("Cannot read the cached color data. Cannot continue execution.");
                        }

                        // convert only the bytes read in this chunk
                        bufferLength = chunkLength;
                        // Lowering bufferLength on the last, shorter chunk does not affect later
                        // passes, because length then reaches zero and the loop ends.
                        srcOffset += bufferLength;
                        length -= bufferLength;

                        for (int offset = 0; offset < bufferLength; offset += 4) {
                            int value = BigEndianConverter.readInt(buffer, offset);
                            data[dstIndex++] = value;
                        }
                    }
                }
            }
            else {
                if (this.owner.pixels != null) {
                    int srcIndex = top * this.owner.width + left;
                    for (int row = 0; row < regionHeight; row++) {
                        System.arraycopy(this.owner.pixels, srcIndex, data, row * regionWidth, regionWidth);
                        srcIndex += this.owner.width;
                    }
                }
                else if (this.owner.bytes != null) {
                    int dstIndex = 0;
                    for (int row = 0; row < regionHeight; row++) {
                        // Byte offset of this row's first pixel, four times its pixel index.
                        int srcIndex = ((top + row) * this.owner.width + left) * 4;
                        for (int col = 0; col < regionWidth; col++) {
                            int value = BigEndianConverter.readInt(this.owner.bytes, srcIndex);
                            data[dstIndex++] = value;
                            srcIndex += 4;
                        }
                    }
                }
                else {
                    int rem = regionWidth * 4;
                    byte[] buffer = BufferAllocator.allocateBytes(rem);
                    int bufferLength = (buffer.length / 4) * 4;
                    if (bufferLength == 0) {
                        throw new OutOfMemoryException("The buffer allocated is too small to continue partial loading.");
                    }

                    int dstIndex = 0;
                    for (int row = 0; row < regionHeight; row++) {
                        // dataLength is reset to the full usable buffer length for every row
                        // because the last chunk of the previous row may have lowered it.
                        int dataLength = bufferLength;
                        int length = rem;

                        // Each row needs its own start offset because rows of a partial rectangle
                        // are separated by the pixels outside it.
                        int srcOffset = ((top + row) * this.owner.width + left) * 4;

                        while (length > 0) {
                            int chunkLength = MathHelper.min(length, dataLength);
                            this.owner.getSource().seek(srcOffset, 0);
                            if (this.owner.getSource().read(buffer, 0, chunkLength) != chunkLength) {
                                throw new ImageException("Cannot read the cached color data. Cannot continue execution.");
                            }

                            // convert only the bytes read in this chunk
                            srcOffset += chunkLength;
                            length -= chunkLength;
                            dataLength = chunkLength;

                            for (int offset = 0; offset < dataLength; offset += 4) {
                                int value = BigEndianConverter.readInt(buffer, offset);
                                data[dstIndex++] = value;
                            }
                        }
                    }
                }
            }

            // Without a palette, the stored values reach the operation unchanged.
            if (this.owner.getPalette() != null) {
                applyColorConversion(data);
            }

            // The operation receives a copy of the rectangle, the filled data, a copy of its
            // top-left point, and the point (right, bottom).
            operation.apply(rect.copy(), data, rect.toPoint().copy(), new Point2(right, bottom));
        }

        @Override
        public void decodeRegion(Rectangle2 rect, RawDataSettings destination, ImageOutput output) {
            throw new NotImplementedException();
        }

        /**
         * Builds one ColorLookupCache per call and reuses it for every value; each value is
         * overwritten in place by the palette color at the index the cache returns for it.
         */
        private void applyColorConversion(int[] data) {
            ColorPalette palette = this.owner.getPalette();

            ColorLookupCache cache = new ColorLookupCache(palette);
            for (int i = 0; i < data.length; i++) {
                data[i] = palette.getColor(cache.lookup(data[i]));
            }
        }
    }
}
