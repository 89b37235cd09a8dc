/*
 * Stores a width-by-height image of one int per pixel in whichever store could be allocated: an
 * int array, a byte array with four bytes per pixel, or a cache stream. Pixel (x, y) sits at index
 * y * width + x, or at byte offset (y * width + x) * 4. The constructor allocates the store and
 * installs a RegionLoader; writeRegion copies a region's pixels in and RegionLoader.loadRegion
 * copies them out, both picking the store by which array is non-null. Both use one contiguous copy
 * when a region starts at column 0 and spans the full width, and copy row by row otherwise.
 */
package com.aspose.email.internal.jpegcodec;

import com.aspose.email.internal.util.BitUtils;
import com.aspose.email.internal.tiling.ArrayCopies;
import com.aspose.email.internal.tiling.ArrayFactory;
import com.aspose.email.internal.tiling.BufferAllocator;
import com.aspose.email.internal.tiling.ByteOrderConverter;
import com.aspose.email.internal.tiling.FrameCompleteListener;
import com.aspose.email.internal.tiling.FrameDataListener;
import com.aspose.email.internal.tiling.FrameInfo;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.GifImageSource;
import com.aspose.email.internal.tiling.ImageBase;
import com.aspose.email.internal.tiling.ImageSource;
import com.aspose.email.internal.tiling.RegionSource;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.OutOfMemoryException;
import com.aspose.email.system.io.Stream;

/**
    Pixel buffer kept in an int array, a byte array or a cache stream.
*/
public final class BufferedColorImage extends GifImageSource
{
    // Upper bound for the pixel count of a loaded region; 0 or less disables the check.
    private static int maxPixelCount;

    // 0 prefers an int buffer, 1 a byte buffer, any other value the cache stream.
    private static int allocMode;

    private final int width;
    private final int height;
    /**
     * At most one of byteBuffer and intBuffer is set; when both are null, pixels go through the
     * cache stream.
     */
    private byte[] byteBuffer;
    private int[] intBuffer;

    /**
        Ctor.
    */
    public BufferedColorImage(int width, int height)
    {
        this.width = width;
        this.height = height;
        allocateBuffers();

        setLoader(new RegionLoader(this));
    }

    @Override
    public int getWidth()
    {
        return width;
    }

    @Override
    public int getHeight()
    {
        return height;
    }

    @Override
    public boolean isIndexed()
    {
        throw new NotImplementedException();
    }

    @Override
    public void flushCache()
    {
        throw new NotImplementedException();
    }

    @Override
    protected void saveTo(Stream stream)
    {
        throw new NotImplementedException();
    }

    @Override
    protected void writeRegion(FrameRectangle region, int[] pixels)
    {
        ImageBase.fromArray(region.getImage(), pixels, this.width, this.height).writeTo(region);

        int x = region.getColumn();
        int fullWidth = region.getSpanWidth();
        int y = region.getRow();
        int regionWidth = region.getWidth();
        int regionHeight = region.getHeight();
        // A region starting at column 0 whose span is as wide as the image covers whole
        // consecutive rows, so its pixels form one run from y * width; for width 100 and rows 10
        // to 19 that is 1000 pixels copied to index 1000.
        if (x == 0 && fullWidth == this.width)
        {
            if (this.intBuffer != null)
            {
                Array.copy(
                    Array.boxing(pixels),
                    0,
                    Array.boxing(this.intBuffer),
                    y * fullWidth,
                    fullWidth * regionHeight
                );
            }
            else if (this.byteBuffer != null)
            {
                int count = fullWidth * regionHeight;
                // Each pixel takes four bytes, so the byte offset is the pixel index times 4.
                int offset = y * fullWidth * 4;
                for (int k = 0; k < count; k++)
                {
                    ByteOrderConverter.writeInt(pixels[k], this.byteBuffer, offset);
                    offset += 4;
                }
            }
            else
            {
                int count = fullWidth * regionHeight * 4;
                byte[] chunk = ArrayFactory.newByteArray(count);
                // The length is rounded down to a multiple of 4 so no pixel is split across
                // chunks; a chunk under 4 bytes leaves nothing to write and is rejected.
                int chunkLength = Array.boxing(chunk).getLength() / 4 * 4;
                if (chunkLength == 0)
                    throw new OutOfMemoryException("The buffer allocated is too small to continue partial saving.");
                int offset = y * fullWidth * 4;
                // Writes the run in chunk-sized pieces at successive stream offsets: 1000 bytes
                // with a 256-byte chunk go out as 256, 256, 256 and 232 bytes, while i keeps
                // counting pixels across pieces.
                for (int k, i = 0; count > 0; count -= chunkLength)
                {
                    chunkLength = BitUtils.min(chunkLength, count);
                    for (k = 0; k < chunkLength; k += 4)
                        ByteOrderConverter.writeInt(pixels[i++], chunk, k);

                    getCacheStream().seek(offset, 0);
                    getCacheStream().write(chunk, 0, chunkLength);

                    offset += chunkLength;
                }
            }
        }
        else
        {
            if (this.intBuffer != null)
            {
                // Source rows are packed regionWidth apart while destination rows are width apart;
                // index starts at the region's top-left pixel.
                int index = y * this.width + x;
                for (int row = 0; row < regionHeight; row++)
                {
                    Array.copy(
                        Array.boxing(pixels),
                        row * regionWidth,
                        Array.boxing(this.intBuffer),
                        index,
                        regionWidth
                    );

                    index += this.width;
                }
            }
            else if (this.byteBuffer != null)
            {
                int index = 0;
                for (int row = 0; row < regionHeight; row++)
                {
                    // The offset is recomputed per row because the region's rows are not adjacent
                    // in the buffer.
                    int offset = ((y + row) * this.width + x) * 4;
                    for (int col = 0; col < regionWidth; col++)
                    {
                        ByteOrderConverter.writeInt(pixels[index++], this.byteBuffer, offset);
                        offset += 4;
                    }
                }
            }
            else
            {
                // The chunk holds one region row, and each row is written from its own offset,
                // split further if the chunk is shorter than the row.
                int rowBytes = regionWidth * 4;
                byte[] chunk = ArrayFactory.newByteArray(rowBytes);
                int chunkLength = Array.boxing(chunk).getLength() / 4 * 4;
                if (chunkLength == 0)
                    throw new OutOfMemoryException("The buffer allocated is too small to continue partial saving.");
                int pixelIndex = 0;
                for (int row = 0; row < regionHeight; row++)
                {
                    int offset = ((y + row) * this.width + x) * 4;
                    for (int i, length, remaining = rowBytes; remaining > 0;
                            remaining -= length)
                    {
                        length = BitUtils.min(remaining, chunkLength);
                        for (i = 0; i < length; i += 4)
                            ByteOrderConverter.writeInt(pixels[pixelIndex++], chunk, i);

                        getCacheStream().seek(offset, 0);
                        getCacheStream().write(chunk, 0, length);
                        offset += length;
                    }
                }
            }
        }
    }

    /**
     * Tries the stores in order: int array, byte array, then BufferAllocator. When BufferAllocator
     * mode is 1 it goes straight to BufferAllocator and both arrays stay null, so every read and
     * write takes the cache-stream branches.
     */
    private void allocateBuffers()
    {
        int count = this.width * this.height;
        if (BufferAllocator.getMode() == 1)
            setBuffer(BufferAllocator.allocate(count * 4));
        else
        {
            try
            {
                if (allocMode == 0)
                    this.intBuffer = ArrayCopies.newIntArray(count);
                else
                    throw new OutOfMemoryException();
            }
            catch (OutOfMemoryError e)
            {
            }
            // A failed int allocation is swallowed above, leaving intBuffer null, so the byte
            // buffer is tried with four bytes per pixel.
            if (this.intBuffer == null)
            {
                count *= 4;
                try
                {
                    if (allocMode == 1)
                        this.byteBuffer = new byte[count];
                    else
                        throw new OutOfMemoryException();
                }
                catch (OutOfMemoryError ex)
                {
                }
                // If the byte array could not be made either, the store comes from BufferAllocator
                // with the same byte count.
                if (this.byteBuffer == null)
                    setBuffer(BufferAllocator.allocate(count));
            }
        }
    }

    /**
     * Reads regions back out of the owner's store, using its private fields directly and mirroring
     * writeRegion branch for branch.
     */
    private static class RegionLoader implements RegionSource
    {
        private final BufferedColorImage owner;

        public RegionLoader(BufferedColorImage owner)
        {
            this.owner = owner;
        }

        @Override
        public boolean isSeekable()
        {
            return false;
        }

        @Override
        public void loadRegion(FrameRectangle region, FrameDataListener listener)
        {
            int count = region.getWidth() * region.getHeight();
            // The limit is checked before the pixel array is allocated, so an oversized request
            // fails without allocating.
            if (maxPixelCount > 0 && count > maxPixelCount)
                throw new OutOfMemoryException();

            int x = region.getColumn();
            int fullWidth = region.getSpanWidth();
            int y = region.getRow();
            int spanHeight = region.getSpanHeight();
            int regionHeight = region.getHeight();
            int regionWidth = region.getWidth();
            int[] pixels = ArrayCopies.newIntArray(count);
            // Same layout choice as writeRegion: a full-width region from column 0 is read as one
            // contiguous run.
            if (x == 0 && fullWidth == this.owner.width)
            {
                if (this.owner.intBuffer != null)
                    Array.copy(
                        Array.boxing(this.owner.intBuffer),
                        y * fullWidth,
                        Array.boxing(pixels),
                        0,
                        fullWidth * regionHeight
                    );
                else if (this.owner.byteBuffer != null)
                {
                    count = fullWidth * regionHeight;
                    int offset = y * fullWidth * 4;
                    for (int k = 0; k < count; k++)
                    {
                        pixels[k] = ByteOrderConverter.readInt(this.owner.byteBuffer, offset);
                        offset += 4;
                    }
                }
                else
                {
                    count = fullWidth * regionHeight * 4;
                    byte[] chunk = ArrayFactory.newByteArray(count);
                    int chunkLength = Array.boxing(chunk).getLength() / 4 * 4;
                    if (chunkLength == 0)
                        throw new OutOfMemoryException("The buffer allocated is too small to continue partial loading.");
                    int offset = y * fullWidth * 4;
                    for (int k, i = 0; count > 0; count -= chunkLength)
                    {
                        chunkLength = BitUtils.min(count, chunkLength);
                        this.owner.getCacheStream().seek(offset, 0);
                        // A short read means the stream holds fewer bytes than the region needs,
                        // and loading stops with IllegalStateException.
                        if (this.owner.getCacheStream().read(chunk, 0, chunkLength) != chunkLength)
                            throw new IllegalStateException(
                                "Cannot read the cached color data. Cannot continue execution.");

                        offset += chunkLength;
                        for (k = 0; k < chunkLength; k += 4)
                        {
                            int v = ByteOrderConverter.readInt(chunk, k);
                            pixels[i++] = v;
                        }
                    }
                }
            }
            else
            {
                if (this.owner.intBuffer != null)
                {
                    int index = y * this.owner.width + x;
                    for (int row = 0; row < regionHeight; row++)
                    {
                        Array.copy(
                            Array.boxing(this.owner.intBuffer),
                            index,
                            Array.boxing(pixels),
                            row * regionWidth,
                            regionWidth
                        );

                        index += this.owner.width;
                    }
                }
                else if (this.owner.byteBuffer != null)
                {
                    int index = 0;
                    for (int row = 0; row < regionHeight; row++)
                    {
                        int offset = ((y + row) * this.owner.width + x) * 4;
                        for (int col = 0; col < regionWidth; col++)
                        {
                            int v = ByteOrderConverter.readInt(this.owner.byteBuffer, offset);
                            pixels[index++] = v;
                            offset += 4;
                        }
                    }
                }
                else
                {
                    int rowBytes = regionWidth * 4;
                    byte[] chunk = ArrayFactory.newByteArray(rowBytes);
                    int chunkLength = Array.boxing(chunk).getLength() / 4 * 4;
                    if (chunkLength == 0)
                        throw new OutOfMemoryException("The buffer allocated is too small to continue partial loading.");
                    int pixelIndex = 0;
                    for (int row = 0; row < regionHeight; row++)
                    {
                        // length starts each row at the chunk size and only shrinks for that row's
                        // last piece.
                        int length = chunkLength;
                        int offset = ((y + row) * this.owner.width + x) * 4;
                        for (int k, i, remaining = rowBytes; remaining > 0;
                                remaining -= length)
                        {
                            length = BitUtils.min(remaining, length);
                            this.owner.getCacheStream().seek(offset, 0);
                            if (this.owner.getCacheStream().read(chunk, 0, length) != length)
                                throw new IllegalStateException(
                                    "Cannot read the cached color data. Cannot continue execution."
                                );

                            offset += length;
                            for (i = 0; i < length; i += 4)
                            {
                                k = ByteOrderConverter.readInt(chunk, i);
                                pixels[pixelIndex++] = k;
                            }
                        }
                    }
                }
            }
            // When a colour transform is set, each pixel is replaced by inverse(forward(p)) before
            // the listener receives it.
            if (this.owner.getColorTransform() != null)
                applyColorTransform(pixels);

            // The listener gets the region rectangle, its pixels, the region's stride and the full
            // span size.
            listener.loadRegion(
                region.getImage(),
                pixels,
                region.getInfo().getStride(),
                new FrameInfo(fullWidth, spanHeight)
            );
        }

        @Override
        public void loadRegionWithOptions(
            FrameRectangle region,
            ImageSource options,
            FrameCompleteListener listener
        )
        {
            throw new NotImplementedException();
        }

        private void applyColorTransform(int[] pixels)
        {
            for (int i = 0; i < Array.boxing(pixels).getLength(); i++)
                pixels[i] = this.owner.getColorTransform().inverse(this.owner.getColorTransform().forward(pixels[i]));
        }
    }
}
