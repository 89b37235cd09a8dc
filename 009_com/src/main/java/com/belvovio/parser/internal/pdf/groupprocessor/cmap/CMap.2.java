/*
 * Builds code-to-CID tables from CMap stream bytes. The constructor passes each block from
 * CMapEntryIterator to parseBlock, which reads ranges from blocks of kind 3 and single codes from
 * blocks of kind 4. A code written as one four-hex-digit group goes into charMap. A code written
 * as two groups goes into rangeMap, keyed by an ObjectReference that holds the groups as its
 * object and generation numbers. toPairs separately packs characters two at a time.
 */
package com.belvovio.parser.internal.pdf.groupprocessor.cmap;

import com.belvovio.parser.internal.pdf.groupprocessor.Bytes;
import com.belvovio.parser.internal.pdf.groupprocessor.internal.ObjectReference;
import com.belvovio.parser.internal.pdf.internal.diagnostics.Check;
import com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.pdf.internal.text.TextBuilder;
import com.belvovio.parser.internal.pdf.internal.util.ValueConverter;

import java.util.Iterator;

public final class CMap
{

    /**
     * Maps a single-group source code to its CID and is filled by single-code entries and by
     * mapRange.
     */
    private Dictionary<Character, Character> charMap = new Dictionary();
    /**
     * Maps two-group source codes to CIDs, keyed the same way by single entries and by mapMatrix.
     */
    private Dictionary<ObjectReference, Character> rangeMap = new Dictionary();

    public CMap( byte[] cmapData )
    {
        // Both maps must be filled before the bounds are computed from charMap.
        parseCMap( cmapData );

        int minCode_temp[] = new int[]{ 0xffff };
        int maxCode_temp[] = new int[]{ 0xffff };
        // computeCodeBounds overwrites these starting values; with an empty charMap the minimum
        // ends at 0xFFFF and the maximum at 0.
        computeCodeBounds( charMap, minCode_temp, maxCode_temp );

        int minCode = minCode_temp[0];
        int maxCode = maxCode_temp[0];
    }

    // Merges each pair of characters into one character; an odd-length input is padded first.
    public void toPairs( TextBuilder[] input )
    {
        // Padding with a 0 value keeps the pairs whole: "ABC" becomes four characters and yields
        // two.
        if ( input[0].getLength() % 2 == 1 )
            input[0].appendValue( 0 );
        final TextBuilder result = new TextBuilder( input[0].getLength() / 2 );
        // Each pair is narrowed to bytes, so only the low eight bits of each character are
        // combined.
        for ( int i = 0; i < input[0].getLength(); i += 2 )
            result.appendChar( CharClassifier.toChar( (byte)input[0].charAt( i ), (byte)input[0].charAt( i + 1 ) ) );
        // The result replaces the caller's builder through the array slot.
        input[0] = result;
    }

    private void parseCMap( byte[] content )
    {
        CMapEntryIterator iter = new CMapEntryIterator( content );
        Iterator<BlockEntry> i = iter.getEnumerator();
        while ( i.hasNext() )
        {
            BlockEntry block = i.next();
            parseBlock( block );
        }
    }

    private void parseBlock( BlockEntry block )
    {
        byte[] b = block.data;

        if ( block.kind == 3 )
        {
            // <start> <end> cid, or two-part codes <start1start2><end1end2> cid
            for ( int pos = 0; pos < b.length; pos++ )
            {
                // Each '<' starts an entry, and pos += 5 skips the '<' and four hex digits. For
                // "<0041> <0045> 10", pos then sits on '>', so the branch below reads 0045, skips
                // to the digit and maps 0x41 through 0x45 to CIDs 10 through 14.
                if ( ValueConverter.convert( Byte.valueOf( b[pos] ), 6 ) == '<' )
                {
                    char srcCode_start = Bytes.readHexChar( b, pos + 1 );
                    pos += 5;
                    if ( ValueConverter.convert( Byte.valueOf( b[pos] ), 6 ) != '>' )
                    {
                        // If the next byte is not yet '>', the start code has a second four-digit
                        // group, which is read here before pos lands on '>'.
                        char srcCode_end = Bytes.readHexChar( b, pos );
                        pos += 4;

                        Check.assertTrue( ValueConverter.convert( Byte.valueOf( b[pos] ), 6 ) == '>' );
                        do
                        {
                            pos++;
                        }
                        while ( ValueConverter.convert( Byte.valueOf( b[pos] ), 6 ) != '<' );
                        // The end code also has two groups, read at pos + 1 and pos + 5; pos += 9
                        // then lands on its '>'.
                        char[] trgCode = new char[2];
                        trgCode[0] = Bytes.readHexChar( b, pos + 1 );
                        trgCode[1] = Bytes.readHexChar( b, pos + 5 );
                        pos += 9;
                        Check.assertTrue( ValueConverter.convert( Byte.valueOf( b[pos] ), 6 ) == '>' );
                        do
                        {
                            pos++;
                        }
                        while ( !Bytes.isDigit( b[pos] ) );
                        int dstRef = 0;
                        while ( Bytes.isDigit( b[pos] ) )
                        {
                            // The CID is read as decimal digits, so "12" gives 1 * 10 + 2.
                            dstRef = dstRef * 10 + ( ValueConverter.convert( b[pos], 6 ) - '0' );
                            pos++;
                        }
                        // Passes the start code's two groups, then the end code's two groups, then
                        // the first CID.
                        mapMatrix( srcCode_start, srcCode_end, trgCode[0], trgCode[1], dstRef );
                    }
                    else
                    {
                        do
                        {
                            pos++;
                        }
                        while ( ValueConverter.convert( Byte.valueOf( b[pos] ), 6 ) != '<' );
                        int srcCode_end = Bytes.readHexChar( b, pos + 1 );
                        pos += 5;
                        Check.assertTrue( ValueConverter.convert( Byte.valueOf( b[pos] ), 6 ) == '>' );
                        do
                        {
                            pos++;
                        }
                        while ( !Bytes.isDigit( b[pos] ) );
                        int dstRef = 0;
                        while ( Bytes.isDigit( b[pos] ) )
                        {
                            dstRef = dstRef * 10 + ( ValueConverter.convert( b[pos], 6 ) - '0' );
                            pos++;
                        }
                        // The CID is narrowed to char, keeping its low 16 bits.
                        mapRange( srcCode_start, (char)srcCode_end, (char)dstRef );
                    }
                }
            }
        }
        else if ( block.kind == 4 )
        {
            // <code> cid, or a two-part code <code1code2> cid
            for ( int pos = 0; pos < b.length; pos++ )
            {
                if ( ValueConverter.convert( Byte.valueOf( b[pos] ), 6 ) == '<' )
                {
                    char srcCode = Bytes.readHexChar( b, pos + 1 );
                    // As in range blocks, a byte other than '>' here means a second group follows.
                    pos += 5;
                    if ( ValueConverter.convert( Byte.valueOf( b[pos] ), 6 ) != '>' )
                    {

                        char g = Bytes.readHexChar( b, pos );
                        pos += 4;

                        Check.assertTrue( ValueConverter.convert( Byte.valueOf( b[pos] ), 6 ) == '>' );
                        do
                        {
                            pos++;
                        }
                        while ( !Bytes.isDigit( b[pos] ) );
                        int dstRef = 0;
                        while ( Bytes.isDigit( b[pos] ) )
                        {
                            dstRef = dstRef * 10 + ( ValueConverter.convert( b[pos], 6 ) - '0' );
                            pos++;
                        }
                        {
                            // The key is built like the mapMatrix keys, so both block kinds share
                            // one key shape in rangeMap.
                            ObjectReference ref = new ObjectReference();
                            ref.setObjectNumber( srcCode );
                            ref.setGenerationNumber( g );
                            rangeMap.addItem( ref, (char)dstRef );
                        }
                    }
                    else
                    {
                        Check.assertTrue( ValueConverter.convert( Byte.valueOf( b[pos] ), 6 ) == '>' );
                        do
                        {
                            pos++;
                        }
                        while ( !Bytes.isDigit( b[pos] ) );
                        int dstRef = 0;
                        while ( Bytes.isDigit( b[pos] ) )
                        {
                            dstRef = dstRef * 10 + ( ValueConverter.convert( b[pos], 6 ) - '0' );
                            pos++;
                        }
                        // A one-group code maps straight into charMap.
                        charMap.addItem( srcCode, (char)dstRef );
                    }
                }
            }
        }
    }

    /**
     * Maps consecutive codes to consecutive CIDs: start 0x41, end 0x43 and cid 10 give 0x41 to 10,
     * 0x42 to 11 and 0x43 to 12. A start above end adds nothing.
     */
    private void mapRange( char start, char end, char cid )
    {
        char srcCode = start;
        char dst = cid;
        for ( ; srcCode <= end; srcCode++, dst++ )
        {
            charMap.addItem( srcCode, dst );
            // stop before the char counter wraps around past 0xFFFF
            if ( srcCode == end )
                break;
        }
    }

    /**
     * Pairs every first-group value from start0 to end0 with every second-group value from start1
     * to end1, numbering CIDs consecutively across rows. For example, start0 1, end0 2, start1 5,
     * end1 6 and cid 100 give (1,5) 100, (1,6) 101, (2,5) 102 and (2,6) 103.
     */
    private void mapMatrix( char start0, char start1, char end0, char end1, int cid )
    {
        char srcCode0 = start0;
        int srcCode1 = start1;
        int dst = cid;
        for ( ; srcCode0 <= end0; srcCode0++ )
        {
            for ( srcCode1 = start1; srcCode1 <= end1; srcCode1++, dst++ )
            {
                ObjectReference ref = new ObjectReference();
                ref.setObjectNumber( srcCode0 );
                ref.setGenerationNumber( (char)srcCode1 );
                rangeMap.addItem( ref, (char)dst );
            }
        }
    }

    /**
     * Copies the keys into an array, then keeps the lowest and highest as compared after
     * ValueConverter.convertInt. The results come back through the one-element arrays.
     */
    private void computeCodeBounds( Dictionary<Character, Character> encodingMap, int[] minCodeRef, int[] maxCodeRef )
    {
        minCodeRef[0] = 0xFFFF;
        maxCodeRef[0] = 0;
        char[] codes = new char[encodingMap.size()];
        int k = 0;
        Iterator<Character> en = encodingMap.getKeys().getEnumerator();
        while ( en.hasNext() )
        {
            Character character = en.next();
            codes[k++] = character;
        }
        for ( int i = 0, len = encodingMap.size(); i < len; i++ )
        {
            char code = codes[i];
            if ( ValueConverter.convertInt( (int)code, 8 ) > ValueConverter.convertInt( maxCodeRef[0], 8 ) )
            {
                maxCodeRef[0] = code;
            }
            if ( ValueConverter.convertInt( (int)code, 8 ) < ValueConverter.convertInt( minCodeRef[0], 8 ) )
            {
                minCodeRef[0] = code;
            }
        }
    }
}
