/*
 * Hands an array of resource chunks to a destination image, but only when that image is a
 * PsdImage, which stores them as its image resources. For any other destination type the blocks
 * are dropped without error.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffpaths;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.components.graphics.imaging.internals.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.layout.ChunkRecord;
import com.belvovio.parser.internal.c.a.i.t.layout.PsdImage;

public final class ResourceBlockWriter
{
    public static void writeBlocks( ChunkRecord[] resourceBlocks, RasterImage2 destination )
    {
        // Both nulls are rejected before the type test, so a null destination throws even though
        // non-PSD destinations are otherwise ignored.
        if( resourceBlocks == null )
            throw new ArgumentNullException2( "resourceBlocks" );

        if( destination == null )
            throw new ArgumentNullException2( "destination" );

        if( destination instanceof PsdImage )
        {
            ( (PsdImage)destination ).setImageResources( resourceBlocks );
        }
    }
}
