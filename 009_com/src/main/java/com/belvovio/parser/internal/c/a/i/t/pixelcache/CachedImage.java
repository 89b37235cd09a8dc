/*
 * A 32-bit raster image of fixed size whose pixels live in a PixelSource built by a TiledImage for
 * this image's owner and region. The constructor builds that cache and then imports the given
 * source image into it. Later pixel writes and palette changes go to the cache. setTag rebuilds
 * the cache loader over this image itself. Several RasterImage2 operations are not implemented and
 * throw.
 */
package com.belvovio.parser.internal.c.a.i.t.pixelcache;

import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.imaging.core.drawing.impl.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.imaging.core.drawing.impl.pixels.PixelSource;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.imaging.core.drawing.impl.sources.ImageSources;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.io2.Stream;

public final class CachedImage extends RasterImage2
{
    private final int width;
    private final int height;
    private PixelSource cacheData;

    public CachedImage( RasterImage2 source, int width, int height )
    {
        this.width = width;
        this.height = height;
        initCache( source );
    }

    /**
     * failed stays true until every step has run, so any exception in between makes the finally
     * block dispose the half-built source.
     */
    private void initCache( RasterImage2 source )
    {
        PixelSource pixelSource = null;
        boolean failed = true;
        try
        {
            pixelSource = new TiledImage( width, height, getOwner(), getRegion() );
            pixelSource = ( (TiledImage) pixelSource ).createLoader( source );
            cacheData = pixelSource;
            // The cache must be the wrapped source before importImage runs, so that the imported
            // pixels land in it.
            setWrappedSource( cacheData );
            if ( source != null )
            {
                // A null source leaves the cache without imported pixels.
                importImage( source );
            }
            failed = false;
        }
        finally
        {
            if ( failed && pixelSource instanceof Disposable )
            {
                ( (Disposable) pixelSource ).dispose();
            }
        }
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
    public int getDepth()
    {
        // The depth is always 32, matching the 4 bytes per pixel that the cache uses.
        return 32;
    }

    @Override
    public boolean isCached()
    {
        throw new NotImplementedException2();
    }

    @Override
    public void loadData()
    {
        throw new NotImplementedException2();
    }

    @Override
    public void setBitsPerPixel( int bitsPerPixel )
    {
        throw new NotImplementedException2();
    }

    @Override
    protected void loadFromStream( Stream stream )
    {
        throw new NotImplementedException2();
    }

    @Override
    protected void writePixels( Rectangle2 area, int[] pixels )
    {
        // A copy of the area is passed, so the cache cannot change the caller's rectangle.
        cacheData.storePixels( area.copy(), pixels );
    }

    @Override
    protected void onOwnerChanging( IBrushCollection oldOwner, IBrushCollection newOwner )
    {
        // The cache gets the new palette before the base class handles the owner change.
        cacheData.visit( newOwner );
        super.onOwnerChanging( oldOwner, newOwner );
    }

    @Override
    public void setTag( Object tag )
    {
        // A RenderState tag is unwrapped, so only its inner tag is stored.
        if ( TypeHelper.isInstance( tag, RenderState.class ) )
        {
            tag = ( (RenderState) tag ).getTag();
        }
        super.setTag( tag );
        boolean failed = true;
        PixelSource pixelSource = null;
        try
        {
            pixelSource = new TiledImage( width, height, getOwner(), getRegion() );
            // The new loader is created over this image rather than an outside source, and it
            // replaces cacheData using the same dispose-on-failure pattern as initCache.
            pixelSource = ( (TiledImage) pixelSource ).createLoader( this );
            cacheData = pixelSource;
            setWrappedSource( cacheData );
            failed = false;
        }
        finally
        {
            if ( failed && pixelSource instanceof Disposable )
            {
                ( (Disposable) pixelSource ).dispose();
            }
        }
    }

    private void importImage( Image2 image )
    {
        setSource( ImageSources.fromImage( image ) );
    }
}
