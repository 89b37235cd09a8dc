/*
 * Turns groups of image data into tiles whose rectangles stack row by row inside the bounds of the
 * palette chunk. createTile sizes each tile from the group's element count and advances a running
 * row offset; for an interleaved chunk with an unpacked group it copies the group's range into a
 * newly allocated buffer, and releaseTile writes that buffer back unless the chunk asks to keep
 * it. The buffer field links the two calls, so releaseTile for a group has to come before the next
 * createTile.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.tiles;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.arrays.ArrayBase;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.buffers.Tile;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.groups.Group;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.utils.ArrayUtils;

public class TileReader<T> extends TileSource<T>
{
    private final Class<T> elementClass;
    /**
     * Rows already covered by earlier tiles, added to the bounds' Y so each new tile starts below
     * the last one.
     */
    private int rowOffset;
    private Object buffer;

    public TileReader( Class<T> elementClass, ArrayBase array, PaletteChunk<T> source )
    {
        super( array, source );
        this.elementClass = elementClass;
    }

    @Override
    protected Tile<T> createTile( Group group )
    {
        RectangleBase area = source.bounds.copy(), rect = new RectangleBase();
        // Empty bounds give an empty tile rectangle and leave the row offset unchanged.
        if ( area.isEmpty( ) )
        {
            RectangleBase.empty( ).copyTo( rect );
        }
        else
        {
            // e.g. width 50 and count 150 give 3 rows; the next tile then starts 3 rows lower.
            int rows = ( int ) ( group.count / area.getWidth( ) );
            rect = new RectangleBase( area.getX( ), area.getY( ) + this.rowOffset, area.getWidth( ), rows );
            this.rowOffset += rows;
        }

        if ( this.source.interleaved && !group.isPacked( ) )
        {
            // Copy the group's range into a separate buffer
            buffer = ImageHelper.allocate( elementClass, ( int ) group.count );
            ArrayUtils.copy( group.getData( ), ( int ) group.offset, buffer, 0, ( int ) group.count );
            return new Tile<T>( buffer, rect );
        }

        // Cleared so that releaseTile knows this tile points straight into the group's data and
        // needs no write-back.
        buffer = null;
        return new Tile<T>( group.getData( ), group.offset, group.count, rect );
    }

    @Override
    protected void releaseTile( Group group )
    {
        if ( buffer != null )
        {
            // Write the buffer back into the group unless the source keeps it
            if ( source.keepBuffer == false )
            {
                ArrayUtils.copy( buffer, 0, group.getData( ), ( int ) group.offset, ( int ) group.count );
            }

            buffer = null;
        }
    }
}
