/*
 * Scans raw PDF bytes with two stateless static helpers. parseNames collects each slash-prefixed
 * token in order. parseDictArray walks the bytes once, keeping the dictionary being filled and a
 * pending key, and turns names, numbers, "num gen R" references and null into keys or string
 * values.
 */
package com.belvovio.parser.internal.pdf.groupprocessor;

import com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.List;
import com.belvovio.parser.internal.pdf.internal.util.ContentOperatorSet;
import com.belvovio.parser.internal.pdf.internal.util.ValueConverter;

final class PdfNameParser
{
	private final static ContentOperatorSet subtypeNames = new ContentOperatorSet( "/Type0", "/Type1", "/Type3", "/TrueType" );

	/**
	 * Parses names in the array definition. Names starting with "/" are
	 * treated as names. Other elements are ignored.
	 *
	 * @param data the byte array to parse
	 * @return array of name strings, which are not null.
	 */
	public final static String[] parseNames( byte[] data )
	{
		List<String> names = new List<String>();
		int len = data.length;

		for ( int i = 0; i < len; i++ )
		{
			if ( ValueConverter.convert( Byte.valueOf( data[i] ), 6 ) == '/' )
			{
				// The name runs from the slash up to, but not including, the byte that stopped the
				// scan.
				int start = i;

				do
				{
					i++;
				}
				while ( i < len && !Bytes.isDelimiter( data[i] ) );

				names.addItem( Bytes.getString( data, start, i ) );
				// Stepping back lets the loop's increment land on that byte, so a following '/'
				// starts the next name: "/A/B" gives "/A" and "/B".
				i--;
			}
		}

		return names.toArray( new String[0] );
	}

	/**
	 * Parses an array of dictionaries. <p> Array Definition: "[ " + ( "null" |
	 * "name" | Dictionary | number )+ + "]"
	 *
	 * @param s byte array to parse
	 * @return array of dictionaries, never null. Elements may be null.
	 */
	public final static Dictionary<String, String>[] parseDictArray( byte[] s )
	{
		List<Dictionary> res = new List<Dictionary>();
		Dictionary<String, String> tempD = null;
		String key = null;
		for ( int i = 0; i < s.length; i++ )
		{
			if ( ValueConverter.convert( Byte.valueOf( s[i] ), 6 ) == '<' && ValueConverter.convert( Byte.valueOf( s[i + 1] ), 6 ) == '<' )
			{
				tempD = new Dictionary();
			}
			else if ( ValueConverter.convert( Byte.valueOf( s[i] ), 6 ) == '>' && ValueConverter.convert( Byte.valueOf( s[i + 1] ), 6 ) == '>' )
			{
				// A '>>' adds the current dictionary to the result.
				res.addItem( tempD );
			}
			else if ( ValueConverter.convert( Byte.valueOf( s[i] ), 6 ) == '/' )
			{
				String name = Bytes.readName( s, i );
				// A name fills a pending key as its value; otherwise it becomes the pending key.
				if ( key != null )
				{
					tempD.addItem( key, name );
					key = null;
				}
				else
				{
					key = name;
				}
				i += name.length();
			}
			else if ( Bytes.isDigit( s[i] ) )
			{
				ByteScanner scanner = new ByteScanner( s, null );

				Reference r;

				int refEnd;

				r = new Reference();
				int[] refEndHolder = new int[1];
				refEnd = 0;
				refEndHolder[0] = 0;
				int[] refEndOut = refEndHolder;
				Reference[] refHolder = new Reference[1];
				refHolder[0] = r;
				Reference[] refOut = refHolder;
				// parseReference writes through the one-element holders: refOut[0] gets the
				// reference and refEndOut[0] the index where it stopped.
				boolean ok = scanner.parseReference( i, refOut, refEndOut );
				refOut[0].copyTo( r );
				refEnd = refEndOut[0];
				if ( !ok )
				{
					// When there is no reference, the digit run is stored as the value, so "/Size
					// 12" gives "12".
					int start = i;
					i++;
					while ( Bytes.isDigit( s[i] ) )
						i++;
					tempD.addItem( key, Bytes.getString( s, start, i ) );
					key = null;
				}
				else
				{
					// refEnd points at 'R', so "5 0 R" is stored whole and the scan resumes after
					// it.
					tempD.addItem( key, Bytes.getString( s, i, refEnd + 1 ) );
					key = null;
					i = refEnd;
				}
			}
			else if ( ( ValueConverter.convert( Byte.valueOf( s[i] ), 6 ) != '-' ) && ( ValueConverter.convert( Byte.valueOf( s[i] ), 6 ) != '+' )
					&& ( ValueConverter.convert( Byte.valueOf( s[i] ), 6 ) != '.' )
					&& ValueConverter.convert( Byte.valueOf( s[i] ), 6 ) == 110 && ValueConverter.convert( Byte.valueOf( s[i + 1] ), 6 ) == 117
					&& ValueConverter.convert( Byte.valueOf( s[i + 2] ), 6 ) == 108 && ValueConverter.convert( Byte.valueOf( s[i + 3] ), 6 ) == 108 )
			{
				// null
				if ( key != null )
				{
					tempD.addItem( key, null );
					key = null;
				}
				else
				{
					// A null with no pending key becomes a null element of the result.
					res.addItem( null );
				}
				i += 4;// skip "null"
			}
		}

		return res.toArray( new Dictionary[]{ new Dictionary() } );
	}
}
