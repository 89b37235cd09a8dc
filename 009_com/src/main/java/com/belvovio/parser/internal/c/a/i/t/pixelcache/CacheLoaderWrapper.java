/*
 * Exposes a RasterBuffer as a PixelSource through CachedPixelLoader instances. Pixel loads are
 * split into partial areas, with progress reporting, and pass through the loader's FrameSettings
 * adapter into the caller's sink. Stores go straight to a new loader. Raw access is not available.
 * Disposal releases the buffer once.
 */
package com.belvovio.parser.internal.c.a.i.t.pixelcache;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.core.drawing.impl.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessorAdapter;
import com.belvovio.parser.internal.imaging.core.drawing.impl.pixels.PixelSource;
import com.belvovio.parser.internal.imaging.core.drawing.impl.progress.ProgressOptions;
import com.belvovio.parser.internal.runtime.Disposable;

public final class CacheLoaderWrapper implements PixelSource, Disposable
{
    private final ProgressOptions loader;
    private RasterBuffer delegate;

    CacheLoaderWrapper( RasterBuffer buffer, ProgressOptions progress )
    {
        delegate = buffer;
        loader = progress;
    }

    @Override
    public void visit( IBrushCollection palette )
    {
        delegate.visit( palette );
    }

    @Override
    public boolean isRawSupported()
    {
        return false;
    }

    @Override
    public RawDataSettings getRawSettings()
    {
        throw new NotImplementedException2();
    }

    @Override
    public void loadRaw( Rectangle2 area, RawDataSettings settings, ByteRowCallback callback )
    {
        throw new NotImplementedException2();
    }

    @Override
    public void loadPixels( Rectangle2 area, PixelSink sink )
    {
        // The loader is built with its throw flag set, so a failed cache read throws as soon as
        // its error object is created instead of being returned.
        CachedPixelLoader pixelLoader = new CachedPixelLoader( true, delegate );
        // processAll breaks the area into pieces and calls the adapter for each one, reporting
        // through the progress options held in loader.
        PartialProcessing.processAll( area, new PartialProcessorAdapter( pixelLoader.createLoader(), sink ), loader );
    }

    @Override
    public void storePixels( Rectangle2 area, int[] pixels )
    {
        new CachedPixelLoader( true, delegate ).storePixels( area, pixels );
    }

    protected void release()
    {
        // delegate is cleared after disposal, so a second dispose call finds it null and does
        // nothing.
        delegate.dispose();
        delegate = null;
    }

    @Override
    public void dispose()
    {
        if ( delegate != null )
        {
            release();
        }
    }
}
