package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.vendor.media.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.psd.layers.PsdHeader;
import com.belvovio.parser.internal.vendor.media.imaging.core.sync.SyncRootProvider;

/*
* Base class for PsdBufferedRaster and PsdPixelRaster.
*/
public abstract class PsdRasterBase implements PositionTracker, SyncRootProvider
{
    /*
    * Source stream
    */
    private final OffsetStream stream;

    /*
    * Used for synchronizing access when there is no stream
    */
    private final Object lock = new Object();
    /*
    * Loaded Psd header
    */
    private final PsdHeader header;
    /*
    * Offset to a start of raster data
    */
    private final long startOffset;
    /*
    * Length of one row within a channel (see PSD specification)
    */
    private final int rowBytes;

    /*
    * Position of the stream when this raster was created.
    * Initialized within this constructor
    */
    private long streamPosition;

    /**
     * Throws ArgumentNullException2 when the stream or the header is null, so the stream field is
     * always set after construction.
     */
    public PsdRasterBase(OffsetStream streamContainer, long startOffset, PsdHeader psdHeader)
    {
        if(streamContainer == null)
            throw new ArgumentNullException2("streamContainer");

        if(psdHeader == null)
            throw new ArgumentNullException2("psdHeader");

        // The position is read under the stream's own sync root so it is not taken while another
        // user of the shared stream is in the middle of a seek.
        synchronized(streamContainer.getSyncRoot()){
            this.stream = streamContainer;
            this.streamPosition = streamContainer.getPosition();
        }

        header = psdHeader;
        this.startOffset = startOffset;

        // At 1 bit per sample a row is rounded up to whole bytes, so width 10 gives 2 bytes.
        // Otherwise width 10 at 16 bits gives 20 bytes.
        if(header.getBitDepth() == 1) rowBytes = (header.getWidth() + 7) / 8;
        else rowBytes = (header.getWidth() * header.getBitDepth()) / 8;
    }
	
	/*
	* Gets the position just past the raster data of all channels.
	*/
    @Override
    public long getPosition() {
        // Channel planes are stored one after another, so rowBytes 20, height 5 and 3 channels
        // give startOffset + 300.
        return startOffset + (long) rowBytes * header.getHeight() * header.getChannelCount();
    }

    protected OffsetStream getStream() {
        return stream;
    }

    protected PsdHeader getHeader() {
        return header;
    }

    protected long getStartOffset() {
        return startOffset;
    }

    protected int getRowBytes() {
        return rowBytes;
    }

    protected long getStreamPosition() {
        return streamPosition;
    }

    @Override
    public Object getSyncRoot() {
        return stream != null ? stream.getSyncRoot() : lock;
    }
}
