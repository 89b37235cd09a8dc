package com.belvovio.parser.internal.pdf.groupprocessor;

import com.belvovio.parser.internal.pdf.groupprocessor.internal.PdfTokens;
import com.belvovio.parser.internal.pdf.internal.diagnostics.Check;
import com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.pdf.internal.text.CodePageDecoder;
import com.belvovio.parser.internal.pdf.internal.util.ValueConverter;

/**
 * Scans a byte buffer for PDF tokens and indirect references.
 */
class ByteScanner
{
    /**
     * data is held as given, not copied, and length and dataEnd both come from data.length in the
     * public constructor.
     */
    protected byte[] data;
    protected int length;
    protected long markOffset, endOffset, dataEnd;
    protected final Dictionary<Reference, Object> dict;

    /**
     * This constructor leaves data null and length 0, so scanning methods can only be used once a
     * subclass has set them.
     */
    protected ByteScanner( Dictionary<Reference, Object> dict )
    {
        this.dict = dict;
    }

    public ByteScanner( byte[] data, Dictionary<Reference, Object> dict )
    {
        this( dict );
        this.data = data;
        length = data.length;
        this.dataEnd = data.length;
    }

    /**
     * Returns the byte at the given offset.
     *
     * @param offset the offset
     * @return the byte value
     */
    public byte byteAt( int offset )
    {
        return data[offset];
    }

    /**
     * Searches the specified region of the scanned range for the byte sequence
     * of the given token type.
     *
     * @param start the index of the first byte to search
     * @param end the end of the region to search
     * @param ch the token type to search for
     * @return the index of the first match or -1 if not found
     */
    public int indexOf( int start, int end, byte ch )
    {
        byte[] cs = PdfTokens.getBytesForType( ch );
        byte ch0 = cs[0];

        // Only start positions up to end - cs.length are tried. For example, with end 10 and a
        // 3-byte token, idx runs up to 7 and reads at most index 9.
        for ( int idx = start, max = end - cs.length; idx <= max; idx++ )
        {
            // The first byte is tested on its own so that most positions are rejected without
            // entering the inner loop.
            if ( ValueConverter.convert( Byte.valueOf( data[idx] ), 6 ) != ValueConverter.convert( Byte.valueOf( ch0 ), 6 ) )
                continue;

            boolean fail = false;
            for ( int j = 1; j < cs.length && !fail; j++ )
            {
                if ( ValueConverter.convert( Byte.valueOf( data[idx + j] ), 6 ) != ValueConverter.convert( Byte.valueOf( cs[j] ), 6 ) )
                    fail = true;
            }

            if ( !fail )
                return idx;
        }

        return -1;
    }

    public int lastIndexOf( byte ch )
    {
        byte[] cs = PdfTokens.getBytesForType( ch );

        // Scanning runs backwards from length - cs.length, so the last occurrence wins and idx
        // + j stays inside data. For example, with length 10 and a 2-byte token, the scan starts
        // at 8.
        for ( int idx = length - cs.length; idx > -1; idx-- )
        {
            boolean fail = false;
            for ( int j = 0; j < cs.length && !fail; j++ )
            {
                if ( ValueConverter.convert( Byte.valueOf( data[idx + j] ), 6 ) != ValueConverter.convert( Byte.valueOf( cs[j] ), 6 ) )
                    fail = true;
            }

            if ( !fail )
                return idx;
        }

        return -1;
    }

    /**
     * Creates a string from the specified region of the scanned range.
     *
     * @param start the starting index of the string (included)
     * @param end the ending index of the string (excluded)
     * @return the new string
     */
    public String readString( final int start, final int end )
    {
        // end == start decodes an empty array, and end < start throws NegativeArraySizeException.
        final int len = end - start;
        byte[] bytes = new byte[len];
        int pos = start;
        for ( int k = 0; k < len; k++ )
        {
            bytes[k] = data[pos];
            pos++;
        }
        return CodePageDecoder.getSingleByte().defaultEncoding( bytes );
    }

    /**
     * Checks if there is an indirect PDF reference at the specified region.
     *
     * @param start the index of the expected start of the reference
     * @param refs destination array for the reference
     * @param refEnd receives the index where scanning stopped
     * @return true if a reference was found
     */
    public boolean parseReference( final int start, Reference[] refs, int[] refEnd )
    {
        int num = 0, gen = 0;

        // Precondition: start is on a digit or whitespace. Leading whitespace is skipped below.
        Check.assertTrue( Bytes.isDigit( byteAt( start ) ) || Bytes.isWhitespace( byteAt( start ) ) );
        int pos = start;
        // None of these loops checks the array bound, so the bytes must end with a byte that stops
        // each loop.
        while ( !Bytes.isDigit( data[pos] ) )
            pos++;
        while ( Bytes.isDigit( data[pos] ) )
        {
            // Decimal accumulation: "12" gives 1 and then 12. Nothing checks for int overflow.
            num = num * 10 + ( ValueConverter.convert( data[pos], 6 ) - 0x30 );
            pos++;
        }
        while ( Bytes.isWhitespace( data[pos] ) )
            pos++;
        if ( Bytes.isDigit( data[pos] ) )
        {
            while ( Bytes.isDigit( data[pos] ) )
            {
                gen = gen * 10 + ( ValueConverter.convert( data[pos], 6 ) - 0x30 );
                pos++;
            }
        }
        else
        {
            // On failure EMPTY is copied into the existing refs[0], so the caller must pass a
            // non-null element. refEnd holds the byte where the scan stopped.
            Reference.EMPTY.copyTo( refs[0] );
            refEnd[0] = pos;
            return false;
        }
        while ( Bytes.isWhitespace( data[pos] ) )
            pos++;
        if ( ValueConverter.convert( Byte.valueOf( data[pos] ), 6 ) != 'R' )
        {
            Reference.EMPTY.copyTo( refs[0] );
            refEnd[0] = pos;
            return false;
        }
        // On success refs[0] is replaced with a new instance rather than copied into, and refEnd
        // points at the 'R'.
        refs[0] = new Reference( num, gen );
        refEnd[0] = pos;
        return true;
    }
}
