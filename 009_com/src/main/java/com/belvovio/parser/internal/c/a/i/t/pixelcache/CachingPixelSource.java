/*
 * A PixelSource that fills its cache lazily. It holds a source FrameSettings loader, a TiledImage
 * that builds the cache, and the area to copy. setImage must run first to create cacheData. The
 * first storePixels, loadPixels or loadRaw call copies the cached area from the source into
 * cacheData and then drops the source. After that, all access goes to the cache. Disposal releases
 * whichever of the two is still held and is Disposable.
 */
package com.belvovio.parser.internal.c.a.i.t.pixelcache;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.LayerInfo;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.core.drawing.impl.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.imaging.core.drawing.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.pixels.OffsetRasterProcessor;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessorAdapter;
import com.belvovio.parser.internal.imaging.core.drawing.impl.pixels.PixelSource;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.runtime.Disposable;

public class CachingPixelSource extends DisposableObject implements PixelSource
{
    private final TiledImage cacheLoader;
    private final Rectangle2 cacheArea;
    private final Object lock;
    /**
     * Non-null until the first copy has been made. activeLoader tests this field to decide which
     * loader answers raw-data queries.
     */
    private FrameSettings sourceLoader;
    /**
     * Stays null until setImage runs, so visit, storePixels and loadPixels need setImage to have
     * been called first.
     */
    private PixelSource cacheData;

    public CachingPixelSource( TiledImage cacheDataLoader, FrameSettings sourcePixelLoader, Rectangle2 desiredArea )
    {
        cacheArea = new Rectangle2();
        lock = new Object();
        if ( cacheDataLoader == null )
        {
            throw new ArgumentNullException2( "cacheDataLoader" );
        }
        else if ( sourcePixelLoader == null )
        {
            throw new ArgumentNullException2( "sourcePixelLoader" );
        }
        else if ( desiredArea.getWidth() <= 0 || desiredArea.getHeight() <= 0 )
        {
            throw new ArgumentException2( "Desired area cannot be empty", "desiredArea" );
        }
        else
        {
            cacheLoader = cacheDataLoader;
            sourceLoader = sourcePixelLoader;
            // The area is copied into the object's own rectangle, so the caller can change
            // desiredArea afterwards without moving the area that gets cached.
            desiredArea.copyTo( cacheArea );
            return;
        }
    }

    @Override
    public final boolean isRawSupported()
    {
        return activeLoader().isRawSupported();
    }

    @Override
    public final RawDataSettings getRawSettings()
    {
        return activeLoader().getRawSettings();
    }

    @Override
    public final void visit( IBrushCollection palette )
    {
        cacheData.visit( palette );
    }

    private LayerInfo activeLoader()
    {
        // The field is read once into a local, so the null check and the return use the same
        // value.
        FrameSettings source = sourceLoader;
        return source != null ? source : cacheData;
    }

    public final void setImage( RasterImage2 image )
    {
        if ( image == null )
        {
            throw new ArgumentNullException2( "image" );
        }
        else
        {
            // Calling this again replaces cacheData with a new loader for the given image.
            cacheData = cacheLoader.createLoader( image );
        }
    }

    @Override
    public final void storePixels( Rectangle2 area, int[] pixels )
    {
        // The copy must run before the write. Otherwise the later copy from the source would
        // overwrite the newly stored pixels.
        disposeOnce();
        cacheData.storePixels( area, pixels );
    }

    @Override
    public final void loadRaw( Rectangle2 area, RawDataSettings settings, ByteRowCallback callback )
    {
        disposeOnce();
        activeLoader().loadRaw( area, settings, callback );
    }

    @Override
    public final void loadPixels( Rectangle2 area, PixelSink sink )
    {
        disposeOnce();
        cacheData.loadPixels( area, sink );
    }

    @Override
    protected void onDisposed()
    {
        // sourceLoader is already null once the copy has run, so only the cache is disposed in
        // that case.
        Disposable sourceDisposable = TypeHelper.cast( sourceLoader, Disposable.class );
        if ( sourceDisposable != null )
        {
            sourceDisposable.dispose();
        }
        Disposable cacheDisposable = TypeHelper.cast( cacheData, Disposable.class );
        if ( cacheDisposable != null )
        {
            cacheDisposable.dispose();
        }
        super.onDisposed();
    }

    // On first use, copies the source pixels into the cache and then releases the source loader.
    private void disposeOnce()
    {
        // The first check skips taking the lock once the copy is done. The check inside the lock
        // makes a caller that waited on the lock skip the copy if the field was cleared in the
        // meantime.
        if ( sourceLoader != null )
        {
            synchronized ( lock )
            {
                if ( sourceLoader != null )
                {
                    // The source is read over cacheArea, and OffsetRasterProcessor writes the
                    // pixels into cacheData.
                    PartialProcessorAdapter adapter = new PartialProcessorAdapter( sourceLoader, new OffsetRasterProcessor( cacheData ) );
                    PartialProcessing.process( cacheArea, adapter );
                    if ( sourceLoader instanceof Disposable )
                    {
                        ( (Disposable) sourceLoader ).dispose();
                    }
                    // Clearing the field marks the copy as done, and from then on activeLoader
                    // returns the cache.
                    sourceLoader = null;
                }
            }
        }
    }
}
