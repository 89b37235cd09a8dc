/*
 * Copies image resources from one raster image to another by extracting them from the source and
 * writing them to the destination. Content is carried only from a TiffFrame source into a PsdImage
 * destination; otherwise nothing changes.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffpaths;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.components.graphics.imaging.internals.Exceptions.ArgumentNullException2;

public final class ResourceCopier
{
    public static void copyResources( RasterImage2 source, RasterImage2 destination )
    {
        if( source == null )
            throw new ArgumentNullException2( "source" );

        if( destination == null )
            throw new ArgumentNullException2( "destination" );

        ResourceBlockWriter.writeBlocks( TiffResourceExtractor.extractResources( source ), destination );
    }
}
