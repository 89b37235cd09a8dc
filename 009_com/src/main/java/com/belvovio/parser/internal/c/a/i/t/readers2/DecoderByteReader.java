package com.belvovio.parser.internal.c.a.i.t.readers2;

import com.belvovio.parser.internal.core.t.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.lib.impl.engine.decoders.DecoderBase;

/**
 * A reader of encoded content.
 */
public class DecoderByteReader extends ChunkedByteReader
{
    /**
     * A decoder.
     */
    private final DecoderBase decoder;

    /**
     * Initializes a new instance of the { @link DecoderByteReader} class.
     *
     * @param decoder A decoder.
     */
    public DecoderByteReader( DecoderBase decoder )
    {
        // The decoder is checked here so that fillBuffer can call it without a null check.
        if( decoder == null )
            throw new ArgumentNullException2( "decoder" );

        this.decoder = decoder;
    }

    /**
     * Fills a buffer.
     *
     * @param buffer The buffer.
     *
     * @return False when no more data is available.
     */
    @Override
    protected boolean fillBuffer( byte[][] buffer )
    {
        // The decoder alone decides chunk size and end of data. Its result is passed on as the
        // has-more flag.
        return decoder.decode( buffer );
    }
}
