/*
 * Re-slices a stream of float tiles and tags each one with its position in the source area,
 * picking a strategy from the two areas' widths. Matching widths let each incoming tile pass
 * through whole with a rectangle as tall as its count fills; differing widths make each step emit
 * one source-width row taken from the current incoming block. The public class acts as its own
 * enumerable and forwards hasNext, next and dispose to the chosen delegate, which holds the
 * current tile and the next row position. Because hasNext advances and next only returns the
 * current tile, they are called once each per tile, hasNext first.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.tiles;

import com.belvovio.parser.internal.c.a.pd.internal.collections.Enumerable;
import com.belvovio.parser.internal.c.a.pd.internal.collections.Enumerator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Size;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.buffers.Tile;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.enumeration.UntypedEnumerator;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.utils.MathHelper;
import com.belvovio.parser.internal.c.a.pd.internal.lifecycle.Disposable;

import java.util.Iterator;

public class FloatTileIterator implements Enumerator, Enumerable<Tile<Float>>
{
    private final FloatTileIteratorBase delegate;

    public FloatTileIterator( RectangleBase sourceArea, RectangleBase targetArea, Enumerator<Tile<Float>> enumerator )
    {
        // Only the widths are compared; with equal widths the incoming rows already match the
        // source rows and need no slicing.
        if ( sourceArea.getWidth( ) == targetArea.getWidth( ) )
        {
            delegate = new FloatMatchedWidthIterator( enumerator, sourceArea.getLocation( ), targetArea );
        }
        else
        {
            delegate = new FloatMismatchedWidthIterator( enumerator, sourceArea, targetArea );
        }
    }

    public final Tile<Float> nextTile( )
    {
        return delegate.getCurrent( );
    }

    @Override
    public final Enumerator<Tile<Float>> getEnumerator( )
    {
        // Returns the same object, so every enumerator or iterable obtained from it shares one
        // position.
        return this;
    }

    @Override
    public final boolean hasNext( )
    {
        // Advancing happens here, not in next; a second call without reading skips a tile, and
        // false means the source has run out.
        return delegate.advance( );
    }

    @Override
    public final void dispose( )
    {
        delegate.dispose( );
    }

    @Override
    public void remove( )
    {
        // Tiles cannot be removed from the stream.
        throw new UnsupportedOperationException( );
    }

    @Override
    public UntypedEnumerator asIterable( )
    {
        return getEnumerator( );
    }

    @Override
    public Iterator iterator( )
    {
        return getEnumerator( );
    }

    @Override
    public Object next( )
    {
        return nextTile( );
    }

    // Yields one row of the source width per step
    private static class FloatMismatchedWidthIterator extends FloatTileIteratorBase
    {
        private final RectangleBase
                sourceBounds = new RectangleBase( ),
                targetBounds = new RectangleBase( );

        /**
         * Rectangle of target-width rows held in the incoming tile now being sliced; built with
         * zero height at the source's top row, so the first advance refills it.
         */
        private RectangleBase currentBounds;
        private boolean firstRow;
        /**
         * Shift in elements added to every row's offset: zero for the first block, and source X
         * minus target X for all blocks after it.
         */
        private int columnOffset;

        public FloatMismatchedWidthIterator( Enumerator<Tile<Float>> enumerator, RectangleBase sourceArea, RectangleBase targetArea )
        {
            super( enumerator, sourceArea.getLocation( ) );
            sourceArea.copyTo( sourceBounds );
            targetArea.copyTo( targetBounds );
            this.currentBounds = new RectangleBase( targetBounds.getX( ), sourceBounds.getY( ), targetBounds.getWidth( ), 0 );
        }

        @Override
        public boolean advance( )
        {
            // A new incoming tile is needed only when the current row has reached the bottom of
            // the block being sliced.
            if ( currentBounds.getBottom( ) == getBounds( ).getY( ) )
            {
                if ( !source.hasNext( ) )
                {
                    return false;
                }

                // Row count of the new block: count divided by target width, plus roundUp of the
                // leftover measured in source-width rows; e.g. count 70, target width 25, source
                // width 10 gives 2 plus roundUp of (20 + 9) / 10 = 2.
                int rows = ( int ) ( source.next( ).count / targetBounds.getWidth( )
                        + MathHelper.roundUp( ( source.next( ).count % targetBounds.getWidth( ) + sourceBounds.getWidth( ) - 1 ) / sourceBounds.getWidth( ) ) );

                currentBounds = new RectangleBase( targetBounds.getX( ), getBounds( ).getY( ), targetBounds.getWidth( ), rows );
                columnOffset = firstRow ? sourceBounds.getX( ) - targetBounds.getX( ) : 0;
                firstRow = true;
            }

            Tile<Float> tile = source.next( );
            // The emitted row points into the incoming data: one target width is skipped per row
            // already taken from this block, columnOffset is added, and the count is one source
            // width; e.g. block at y 4, current y 6, width 25, shift 0 gives offset + 50.
            setCurrent( new Tile<Float>
                    (
                            tile.data,
                            tile.offset + ( getBounds( ).getY( ) - currentBounds.getY( ) ) * currentBounds.getWidth( ) + columnOffset,
                            sourceBounds.getWidth( ),
                            new RectangleBase( getBounds( ), new Size( sourceBounds.getWidth( ), 1 ) )
                    )
            );
            // Next row, same left edge.
            setBounds( new Vertex( getBounds( ).getX( ), getBounds( ).getY( ) + 1 ) );
            return true;
        }
    }

    private static class FloatMatchedWidthIterator extends FloatTileIteratorBase
    {
        private final RectangleBase sourceBounds = new RectangleBase( );

        public FloatMatchedWidthIterator( Enumerator<Tile<Float>> enumerator, Vertex start, RectangleBase area )
        {
            super( enumerator, start );
            area.copyTo( sourceBounds );
        }

        @Override
        public boolean advance( )
        {
            if ( !source.hasNext( ) )
            {
                return false;
            }

            Tile<Float> tile = source.next( );
            int width = sourceBounds.getWidth( );
            // Rows the tile fills at the source width; a partial row is dropped, e.g. count 90 at
            // width 20 gives 4.
            int rows = ( int ) ( tile.count / width );
            setCurrent( new Tile<Float>
                    (
                            tile.data,
                            tile.offset,
                            tile.count,
                            new RectangleBase( getBounds( ), new Size( width, rows ) )
                    )
            );
            // Moves the position down by the rows just covered so the next tile's rectangle starts
            // below this one.
            setBounds( new Vertex( getBounds( ).getX( ), getBounds( ).getY( ) + rows ) );
            return true;
        }
    }

    private static abstract class FloatTileIteratorBase implements Disposable
    {
        /**
         * Incoming tile enumerator that subclasses read in advance and that dispose closes.
         */
        protected final Enumerator<Tile<Float>> source;
        private final Vertex initialBounds = new Vertex( );

        private Tile<Float> current;
        /**
         * Top-left of the next tile to emit, replaced after every tile.
         */
        private Vertex bounds = new Vertex( );

        protected FloatTileIteratorBase( Enumerator<Tile<Float>> source, Vertex start )
        {
            this.source = source;
            start.copyTo( this.initialBounds );
            setBounds( start );
        }

        public final Tile<Float> getCurrent( )
        {
            return current;
        }

        protected final void setCurrent( Tile<Float> current )
        {
            this.current = current;
        }

        protected final Vertex getBounds( )
        {
            return bounds;
        }

        protected final void setBounds( Vertex start )
        {
            bounds = start.copy( );
        }

        public abstract boolean advance( );

        @Override
        public final void dispose( )
        {
            // Closing the delegate closes the incoming enumerator.
            source.dispose( );
        }
    }
}
