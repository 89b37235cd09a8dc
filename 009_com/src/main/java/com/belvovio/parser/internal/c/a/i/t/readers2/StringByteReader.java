package com.belvovio.parser.internal.c.a.i.t.readers2;

import com.belvovio.parser.internal.core.t.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.encoding.EncodingProvider;

/**
 * A reader of a text content.
 */
public class StringByteReader extends ChunkedByteReader
{
    /**
     * A content.
     */
    private byte[] content;

    /**
     * Initializes a new instance of the { @link StringByteReader} class.
     *
     * @param content A content.
     */
    public StringByteReader( String content )
    {
        if ( content == null )
            throw new ArgumentNullException2( "content" );

        // The whole string is encoded once, up front, with the shared encoding.
        this.content = EncodingProvider.getEncoding().getBytes( content );
    }

    /**
     * Reads a buffer.
     *
     * @param buffer The buffer.
     *
     * @return False when no more data is available.
     */
    @Override
    protected boolean fillBuffer( byte[][] buffer )
    {
        // All the content is handed out as a single chunk. Clearing the field makes every later
        // call return false with null.
        buffer[ 0 ] = content;
        content = null;

        return ( buffer[ 0 ] != null );
    }
}
