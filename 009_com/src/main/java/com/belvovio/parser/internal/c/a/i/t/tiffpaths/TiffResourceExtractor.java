/*
 * Returns a source image's path resources as resource chunks when the source is a TiffFrame,
 * delegating to TiffPathConverter. Any other image type gets an empty array, never null, so
 * callers can pass the result straight on.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffpaths;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.fileformats.tiff.TiffFrame;
import com.belvovio.parser.internal.components.graphics.imaging.internals.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.layout.ChunkRecord;

public final class TiffResourceExtractor
{
    public static ChunkRecord[] extractResources( RasterImage2 source )
    {
        if( source == null )
            throw new ArgumentNullException2( "source" );

        if( source instanceof TiffFrame )
            return TiffPathConverter.convertFrames( (TiffFrame)source );
        
        return new ChunkRecord[0];
    }
}
