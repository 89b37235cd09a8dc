package com.belvovio.parser.internal.c.a.i.t.readers2;

import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.c.a.i.t.graphics2.ArrayUtils;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Base class for readers which allow reading a content in chunks.
 */
public abstract class ChunkedByteReader
{
    /**
     * Fills a buffer.
     *
     * @param buffer The buffer.
     *
     * @return False when no more data is available.
     */
    protected abstract boolean fillBuffer( byte[][] buffer );

    /**
     * A buffer.
     */
    private byte[] _buffer;

    /**
     * A current position in the buffer.
     */
    private int _position;

    /**
     * Determines whether it is possible to read the next value.
     *
     * @return False on failure.
     */
    private boolean ensureBuffer()
    {
        // A refill happens only before the first read or once every byte of the current chunk has
        // been passed.
        if( isExhausted() )
        {
            byte[][] buffer = new byte[][] { _buffer };
            boolean hasMore = fillBuffer( buffer );

            // The slot is stored even when no more data is reported. The position is left as is,
            // so the buffer stays exhausted and every later call asks fillBuffer again.
            _buffer = buffer[ 0 ];

            if( !hasMore )
                return false;

            _position = 0;
        }

        return true;
    }

    /**
     * Returns whether the buffer is exhausted.
     *
     * @return True if exhausted.
     */
    private boolean isExhausted()
    {
        return ( ( _buffer == null ) || ( _position >= _buffer.length ) );
    }

    /**
     * Reads a character.
     *
     * @param value A value.
     *
     * @return False on failure.
     */
    public final boolean readChar( char[] value )
    {
        if( !ensureBuffer() )
        {
            value[ 0 ] = ( char ) TypeHelper.defaultValue( char.class );
            return false;
        }

        // readChar does not advance. The mask keeps bytes of 0x80 and above from sign-extending: a
        // byte of -1 becomes 255, not 0xFFFF.
        value[ 0 ] = ( char ) ( _buffer[ _position ] & 0xFF );
        return true;
    }

    /**
     * Reads a string.
     *
     * @param length A length.
     * @param value  A value.
     *
     * @return False on failure.
     */
    public final boolean readString( int length, String[] value )
    {
        if( !ensureBuffer() )
        {
            value[ 0 ] = ( String ) TypeHelper.defaultValue( String.class );
            return false;
        }

        int remaining = _buffer.length - _position;
        boolean hasMore;
        byte[] extraBuffer = null;

        // The next chunk is appended only when the rest of the buffer is shorter than requested.
        if( remaining >= length )
        {
            hasMore = false;
        }
        else
        {
            // At most one extra chunk is fetched, so the string may still be shorter than
            // requested.
            byte[][] buffer = new byte[][] { null };
            hasMore = fillBuffer( buffer );

            extraBuffer = buffer[ 0 ];
        }

        // The new chunk is appended to the whole buffer, bytes already read included, so later
        // positions stay valid.
        if( hasMore )
            _buffer = ArrayUtils.concat( _buffer, extraBuffer );

        // For example, a length of 10 with 4 bytes left and a 3-byte next chunk decodes 7 bytes.
        // The position is never moved here.
        int dataLength = MathHelper.min( length, _buffer.length - _position );
        value[ 0 ] = EncodingProvider.getEncoding().getString( _buffer, _position, dataLength );

        // An empty result counts as failure, just like running out of data.
        return !StringHelper.isNullOrEmpty( value[ 0 ] );
    }

    /**
     * Reads a character and advances to the next.
     *
     * @param value A value.
     *
     * @return False on failure.
     */
    public final boolean readCharAndAdvance( char[] value )
    {
        if( !readChar( value ) )
        {
            value[ 0 ] = ( char ) TypeHelper.defaultValue( char.class );
            return false;
        }

        _position++;
        return true;
    }
}
