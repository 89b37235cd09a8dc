/*
 * Converts each path resource of a TIFF frame into a resource chunk, keeping the frame's order.
 * PathResourceConverter first turns the path into an ImageResourceBlock, then that block's data,
 * id and name are copied into a new ResourceBlockImpl. A frame with no path resources yields an
 * empty array.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffpaths;

import com.belvovio.parser.internal.fileformats.tiff.TiffFrame;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.pathresources.PathResource;
import com.belvovio.parser.internal.components.graphics.imaging.internals.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.components.graphics.imaging.internals.blocks.ResourceBlockImpl;
import com.belvovio.parser.internal.c.a.i.t.tiffpath.PathResourceConverter;
import com.belvovio.parser.internal.c.a.i.t.layout.ChunkRecord;
import com.belvovio.parser.internal.common.core.imaging.impl.imageresources.ImageResourceBlock;
import com.belvovio.parser.internal.components.graphics.imaging.runtime.collections.Generic.ItemList;

public final class TiffPathConverter
{
    public static ChunkRecord[] convertFrames( TiffFrame tiffFrame )
    {
        if( tiffFrame == null )
            throw new ArgumentNullException2( "tiffFrame" );
        
        ItemList<PathResource> resources = tiffFrame.getPathResources();
        // The array is sized once from the list, so index i of the result always corresponds to
        // index i of the frame's resources.
        ChunkRecord[] blocks = new ChunkRecord[resources.size()];

        for( int i = 0; i < blocks.length; i++ )
        {
            blocks[i] = createResourceBlock( resources.get( i ) );
        }

        return blocks;
    }

    private static ChunkRecord createResourceBlock( PathResource pathResource )
    {
        return copyBlock( PathResourceConverter.toBlock( pathResource ) );
    }

    private static ChunkRecord copyBlock( ImageResourceBlock block )
    {
        ResourceBlockImpl resourceBlock = new ResourceBlockImpl( block.getData() );
        // The source block's id becomes the copy's tag. The data array is passed to the
        // constructor exactly as getData returns it.
        resourceBlock.setTag( block.getId() );
        resourceBlock.setName( block.getName() );
        return resourceBlock;
    }
}
