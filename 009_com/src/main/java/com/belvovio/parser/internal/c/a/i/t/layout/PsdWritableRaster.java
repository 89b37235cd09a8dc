package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.psd.layers.PsdHeader;

/*
* Performs writing of pixels into destination stream. 
*/
public final class PsdWritableRaster extends PsdBufferedRaster {
    /**
     * Creates a raster writing into the given stream.
     *  @param outStream        Destination stream.
     * @param startOffset           Offset of the raster data within the stream.
     */
    public PsdWritableRaster(OffsetStream outStream, long startOffset, PsdHeader psdHeader,
                             PixelCopier rowWriter)
    {
        super(outStream, startOffset, psdHeader, rowWriter);
    }

    /*
    * Perform writing of current row.
    */
    @Override
    protected void writeRow(int channel, long startOffset, byte[] buffer, int length)
    {
        // Seek and write happen under the shared sync root, so no other user moves the stream
        // between them.
        synchronized (getStream().getSyncRoot())
        {
            getStream().seek(startOffset, 0);
            getStream().write(buffer, 0, length);
        }
    }
}
