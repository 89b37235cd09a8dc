/*
 * Moves 32-bit pixel rectangles between callers and a RasterBuffer. When the buffer has an
 * in-memory IntRectBuffer, it copies to and from that buffer. Otherwise it uses the buffer's
 * stream, where pixel (x,y) starts at byte (y * cacheWidth + x) * 4. loadPixels splits large areas
 * into bands and hands each band to loadFromCache, which walks the blocks of a rect buffer from
 * the cache context, fills them, maps colors through the target palette when one is set, and
 * writes them to the sink. Read failures become CacheError objects, which throw as soon as they
 * are created if the throw flag is set.
 */
package com.belvovio.parser.internal.c.a.i.t.pixelcache;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.FormatException2;
import com.belvovio.parser.internal.imaging.core.drawing.impl.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.buffer.ArrayBlock;
import com.belvovio.parser.internal.buffer.IntRectBuffer;
import com.belvovio.parser.internal.imaging.core.drawing.impl.codec.ArrayCodec;
import com.belvovio.parser.internal.imaging.pixels.CachedPalette;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.imaging.core.drawing.system.collections.Generic.ItemList;

import java.util.Iterator;

public final class CachedPixelLoader
{
    private final RasterBuffer cache;
    /**
     * Passed to every CacheError as its throw-now flag. When it is true, a failed read throws
     * inside the read method instead of returning an error.
     */
    private final boolean cacheFlag;

    CachedPixelLoader( boolean throwOnError, RasterBuffer buffer )
    {
        cacheFlag = throwOnError;
        cache = buffer;
    }

    FrameSettings createLoader()
    {
        return new PixelLoaderAdapter( this );
    }

    public CacheError loadPixels( Rectangle2 area, PixelSink sink )
    {
        CacheError result = null;
        int bytesPerPixel = 4;
        int pixelCount = area.getWidth() * area.getHeight();
        // The byte count is computed in long so that it can exceed Integer.MAX_VALUE. pixelCount
        // is an int and goes negative on overflow, and the loop below also checks for that.
        long byteCount = (long) area.getWidth() * area.getHeight() * bytesPerPixel;
        int partCount = MathHelper.min( 4, area.getHeight() );
        int height = area.getHeight();
        int width = area.getWidth();
        int partHeight = height;
        int split = 0;
        ItemList parts = new ItemList();
        // split the area into horizontal bands until each band fits into an int-sized buffer
        while ( pixelCount < 0 || byteCount > (long) Integer.MAX_VALUE ) {
            split = 1;
            // Each round doubles the band count, up to height. For example, a 30000 x 30000 area
            // has 3.6 billion bytes, so the band count goes from 4 to 8, which gives bands of 3750
            // rows and 450 million bytes each.
            partCount = MathHelper.min( partCount * 2, height );
            partHeight = height / partCount;
            pixelCount = width * partHeight;
            byteCount = (long) width * partHeight * bytesPerPixel;
        }
        if ( split != 0 )
        {
            for ( int index = 0; index < partCount; ++index )
            {
                parts.addItem( new Rectangle2( area.getX(), area.getY() + index * partHeight, width, partHeight ) );
            }
            // Integer division can leave rows uncovered. With height 30001 and 8 bands of 3750
            // rows, one extra band of 1 row is added at the end.
            int restHeight = height - partHeight * partCount;
            if ( restHeight > 0 )
            {
                parts.addItem( new Rectangle2( area.getX(), area.getY() + partHeight * partCount, width, restHeight ) );
            }
        }
        else
        {
            parts.addItem( area.copy() );
        }
        Iterator iterator = parts.getEnumerator();
        try
        {
            while ( iterator.hasNext() )
            {
                Rectangle2 part = (Rectangle2) iterator.next();
                // The first band that fails stops the whole load, and its error is returned. The
                // remaining bands are not read.
                CacheError error = loadFromCache( part, sink );
                if ( error != null )
                {
                    return error;
                }
            }
            return result;
        }
        finally
        {
            ( (Disposable) iterator ).dispose();
        }
    }

    public void storePixels( Rectangle2 area, int[] pixels )
    {
        int cacheWidth = cache.getWidth();
        // The area is clipped to the cache size first, so the offsets below stay inside the cache.
        Rectangle2 clipped = Image2.clipPixels( area, pixels, cacheWidth, cache.getHeight() );
        int left = clipped.getLeft();
        int right = clipped.getRight();
        int top = clipped.getTop();
        int width = clipped.getWidth();
        int height = clipped.getHeight();
        IntRectBuffer buffer = cache.getBuffer();
        // When the clipped rows span the full cache width, they are contiguous in the cache, and
        // one copy or one chunked stream write covers them all.
        if ( left == 0 && right == cacheWidth )
        {
            if ( buffer != null )
            {
                IntRectBuffer.copyToBuffer( pixels, 0L, buffer, top * width, width * height );
            }
            else
            {
                writeToCache( pixels, width * height * 4, top, width );
            }
        }
        else
        {
            if ( buffer != null )
            {
                // A partial-width rectangle is copied one row at a time, stepping by the cache
                // width. For example, with cacheWidth 100, left 10 and top 5, the rows start at
                // offsets 510, 610, 710 and so on.
                int offset = top * cacheWidth + left;
                for ( int row = 0; row < height; ++row )
                {
                    IntRectBuffer.copyToBuffer( pixels, row * width, buffer, offset, width );
                    offset += cacheWidth;
                }
            }
            else
            {
                writeRect( pixels, left, top, width, height );
            }
        }
    }

    private static void applyColorMap( int[] pixels, IBrushCollection palette )
    {
        CachedPalette cachedPalette = new CachedPalette( palette );
        int length = pixels.length;
        for ( int index = 0; index < length; ++index )
        {
            // Each pixel is replaced in place: its pattern index is looked up through a
            // CachedPalette over the same palette, and then the palette's level at that index is
            // stored.
            pixels[index] = palette.getLevel( cachedPalette.getPatternIndex( pixels[index] ) );
        }
    }

    private CacheError loadFromCache( Rectangle2 area, PixelSink sink )
    {
        int pixelCount = area.getWidth() * area.getHeight();
        // The rect buffer gives the area back as blocks. Each block's region is used directly as
        // cache coordinates for both the offsets and the sink call.
        IntRectBuffer rectBuffer = cache.getContext().createRectBuffer( area );
        try
        {
            Iterator blocks = rectBuffer.openAll( false ).getGenericEnumerator();
            try
            {
                while ( blocks.hasNext() )
                {
                    ArrayBlock block = (ArrayBlock) blocks.next();
                    CacheError error = null;
                    int left = block.region.getLeft();
                    int top = block.region.getTop();
                    int height = block.region.getHeight();
                    int width = block.region.getWidth();
                    int[] pixels = block.asIntArray();
                    // The same full-width versus row-by-row split as storePixels, applied here to
                    // reading.
                    if ( left == 0 && width == cache.getWidth() )
                    {
                        if ( cache.getBuffer() != null )
                        {
                            IntRectBuffer.copyFromBuffer( cache.getBuffer(), top * width, pixels, 0L, width * height );
                        }
                        else
                        {
                            int byteCount = width * height * 4;
                            // The read helpers report failure through a one-element array so that
                            // they can return void. When it is set, processing stops before this
                            // block is mapped or written.
                            CacheError[] readError = { null };
                            readFromCache( pixels, byteCount, top, width, readError );
                            error = readError[0];
                        }
                    }
                    else
                    {
                        if ( cache.getBuffer() != null )
                        {
                            int offset = top * cache.getWidth() + left;
                            for ( int row = 0; row < height; ++row )
                            {
                                IntRectBuffer.copyFromBuffer( cache.getBuffer(), offset, pixels, row * width, width );
                                offset += cache.getWidth();
                            }
                        }
                        else
                        {
                            CacheError[] readError = { null };
                            readRectFromCache( pixels, left, top, width, height, readError );
                            error = readError[0];
                        }
                    }
                    if ( error != null )
                    {
                        return error;
                    }
                    // The palette mapping happens after the read and before the sink sees the
                    // pixels, so the sink only gets mapped values.
                    if ( cache.getTarget() != null )
                    {
                        applyColorMap( pixels, cache.getTarget() );
                    }
                    sink.writeRegion( block.region, pixels, new Point2( left, top ), new Point2( left + width, top + height ) );
                }
            }
            finally
            {
                // The enumerator is disposed only if it is Disposable. The rect buffer is always
                // disposed in the outer finally, even when this method returns early with an
                // error.
                if ( TypeHelper.isInstance( blocks, Disposable.class ) )
                {
                    ( (Disposable) blocks ).dispose();
                }
            }
            return null;
        }
        finally
        {
            rectBuffer.dispose();
        }
    }

    private void writeToCache( int[] pixels, int byteCount, int top, int width )
    {
        // Stream transfers use a buffer of at most 1 MiB, so large rectangles never need a byte
        // array of their full size.
        byte[] chunk = new byte[MathHelper.min( 1048576, byteCount )];
        // Computed in long so that large row offsets do not overflow. In this full-width path,
        // width equals the cache width.
        long position = (long) top * width * 4;
        OffsetStream stream = cache.getStreamContainer();
        stream.seek( position, 0 );
        int written = 0;
        int chunkSize;
        while ( byteCount > 0 )
        {
            chunkSize = MathHelper.min( 1048576, byteCount );
            // written counts bytes, so written / 4 is the next pixel index. For example, 3,000,000
            // bytes are written in chunks of 1048576, 1048576 and 902848, and the second chunk
            // starts at pixel 262144.
            ArrayCodec.CODEC.encode( pixels, written / 4, chunk, 0, chunkSize );
            stream.write( chunk, 0, chunkSize );
            written += chunkSize;
            byteCount -= chunkSize;
        }
    }

    private void writeRect( int[] pixels, int left, int top, int width, int height )
    {
        byte[] rowBytes = new byte[width * 4];
        OffsetStream stream = cache.getStreamContainer();
        for ( int row = 0; row < height; ++row )
        {
            ArrayCodec.CODEC.encode( pixels, row * width, rowBytes, 0, rowBytes.length );
            // Each row seeks on its own, because the rows of a narrower rectangle are not next to
            // each other in the stream.
            stream.seek( ( (long) ( top + row ) * cache.getWidth() + left ) * 4, 0 );
            stream.write( rowBytes, 0, rowBytes.length );
        }
    }

    private void readFromCache( int[] pixels, int byteCount, int top, int width, CacheError[] error )
    {
        byte[] chunk = new byte[MathHelper.min( 1048576, byteCount )];
        long position = (long) top * width * 4;
        OffsetStream stream = cache.getStreamContainer();
        stream.seek( position, 0 );
        int read = 0;
        int chunkSize;
        while ( byteCount > 0 )
        {
            chunkSize = MathHelper.min( 1048576, byteCount );
            // A short read stops the loop and records a severity-1 error. With the throw flag set,
            // the CacheError constructor throws right here.
            if ( stream.read( chunk, 0, chunkSize ) != chunkSize )
            {
                error[0] = new CacheError( "Cannot read the cached color data. Cannot continue execution.", 1, cacheFlag );
                break;
            }
            // The same byte-to-pixel indexing as writeToCache, in reverse.
            ArrayCodec.CODEC.decode( chunk, 0, pixels, read / 4, chunkSize );
            read += chunkSize;
            byteCount -= chunkSize;
        }
    }

    private void readRectFromCache( int[] pixels, int left, int top, int width, int height, CacheError[] error )
    {
        byte[] rowBytes = new byte[width * 4];
        OffsetStream stream = cache.getStreamContainer();
        int cacheWidth = cache.getWidth();
        for ( int row = 0; row < height; ++row )
        {
            // The seek math is the same as in writeRect, so a rectangle reads back from the same
            // bytes it was written to.
            stream.seek( ( (long) ( top + row ) * cacheWidth + left ) * 4, 0 );
            if ( stream.read( rowBytes, 0, rowBytes.length ) != rowBytes.length )
            {
                error[0] = new CacheError( "Cannot read the cached color data. Cannot continue execution.", 1, cacheFlag );
                break;
            }
            ArrayCodec.CODEC.decode( rowBytes, 0, pixels, row * width, rowBytes.length );
        }
    }

    private static class PixelLoaderAdapter implements FrameSettings
    {
        private final CachedPixelLoader loader;

        PixelLoaderAdapter( CachedPixelLoader owner )
        {
            loader = owner;
        }

        @Override
        public final boolean isRawSupported()
        {
            return false;
        }

        @Override
        public final RawDataSettings getRawSettings()
        {
            throw new NotSupportedException2();
        }

        @Override
        public void loadPixels( Rectangle2 area, PixelSink sink )
        {
            // Turns a returned CacheError into an exception, which covers loaders built without
            // the throw flag.
            CacheError error = loader.loadPixels( area, sink );
            if ( error != null )
            {
                error.throwError();
            }
        }

        @Override
        public void loadRaw( Rectangle2 area, RawDataSettings settings, ByteRowCallback callback )
        {
            throw new NotSupportedException2();
        }
    }

    // Describes a cache read failure; thrown right away when created with the throw flag set.
    public static class CacheError
    {
        private final String message;
        private final int severity;

        CacheError( String message, int severity, boolean throwNow )
        {
            this.message = message;
            this.severity = severity;
            if ( throwNow )
            {
                // Throwing inside the constructor means the error object never reaches the caller
                // when throwNow is set.
                throwError();
            }
        }

        void throwError()
        {
            // Severity 1, the only value used in this file, maps to FormatException2. Any other
            // severity maps to OutOfMemoryError.
            if ( severity == 1 )
            {
                throw new FormatException2( message );
            }
            else
            {
                throw new OutOfMemoryError( message );
            }
        }
    }
}
