package com.belvovio.parser.internal.postscript2;

import com.belvovio.parser.internal.core.common.impl.engine.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.common.impl.engine.arrays.EmptyArrays;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.postscript.ArraySegment;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 *	strings 
 */
public class PsString extends PsBaseObject
{
	public PsString(PsString source, int startIndex, int length)
	{
		this(new ArraySegment<Byte>(Byte.class, source.bytes, startIndex, length));
	}
	public PsString(int length)
	{
		// All bytes start at zero, so toText returns an empty string until index 0 is set.
		this(new byte[length]);
	}
	public PsString(String text)
	{
		// Latin-1 gives one byte per character, so "abc" becomes a 3-byte string.
		this(EncodingProvider.getLatin1().getBytes(text));
	}
	
	private PsString(ArraySegment<Byte> bytes)
	{
		this.bytes = bytes;
	}
	private PsString(byte[] bytes)
	{
		this(new ArraySegment<Byte>(Byte.class, EmptyArrays.toBoxed(bytes), 0, bytes.length));
	}
	
	
	private ArraySegment<Byte> bytes;
	
	/**
	 *	Returns the length of the string. This is the number of bytes but not characters.
	 */
	public final int length()
	{
		return bytes.getLength();
	}
	
	/**
	 *	Gets or sets the byte at the specified index. 
	 *  @param index The zero-based index of the byte to get or set.
	 *  @return The 8-bit number at the specified index.
	 */
	public final byte byteAt(int index)
	{
		return bytes.get(index);
	}
	public final void setByteAt(int index, byte value)
	{
		bytes.set(index, value);
	}
	
	/**
	 *	Returns the bytes of the string decoded as text. 
	 */
	// The length is limited by up to, but not including, the first null character. 
	public final String toText()
	{
		int endIndex = indexOfNull();
		// A zero first byte means empty text, whatever follows it.
		if (endIndex == 0)
		{
			return StringHelper.empty;
		}
		
		// Bytes 'A','B',0,'C' give endIndex 2 and the text "AB"; with no zero byte the whole
		// length is used.
		int n = endIndex == -1 ? length() : endIndex;
		
		// Covers a zero-length string, where indexOfNull returns -1.
		if (n == 0)
		{
			return StringHelper.empty;
		}
		
		// Decoding starts at the segment's offset within the backing array, not at index 0.
		return EncodingProvider.getLatin1().getString(EmptyArrays.toPrimitive(bytes.getArray()), bytes.getOffset(), n);
	}
	
	/**
	 *	Sets the string, one byte per character of the text. 
	 *  @param text The text to convert.
	 */
	public final void setText(String text)
	{
		if (text == null)
		{
			throw new ArgumentNullException("text");
		}
		
		for (int i = 0, n = length(); i < n; i++)
		{
			bytes.set(i, (byte)0);
		}
		
		for (int i = 0, length = text.length(); i < length; i++)
		{
			bytes.set(i, (byte)text.charAt(i));
		}
	}
	
	public final void copyFrom(byte[] source, int startIndex, int length)
	{
		if (source == null)
		{
			throw new ArgumentNullException("destination");
		}
		bytes.copyFromArray(EmptyArrays.toBoxed(source), startIndex, length);
	}
	public final void copyFrom(PsString source, int startIndex, int length)
	{
		if (source == null)
		{
			throw new ArgumentNullException("source");
		}
		bytes.copyFromSegment(source.bytes, startIndex, length);
	}
	public final void copyFrom(String source, int startIndex, int length)
	{
		if (source == null)
		{
			throw new ArgumentNullException("source");
		}
		
		// Bytes come from the default encoding, not Latin-1 as in the String constructor.
		bytes.copyFromArray(EmptyArrays.toBoxed(EncodingProvider.getDefault().getBytes(source)), startIndex, length);
	}
	
	/**
	 *	Returns a new string with the same bytes. 
	 */
	public final PsString copy()
	{
		return new PsString(this.bytes);
	}
	
	// The length is limited by up to, but not including, the first null character. 
	private int indexOfNull()
	{
		for (int i = 0; i < length(); i++)
		{
			// The & 0xFF reads the signed byte as 0 to 255; only a zero byte matches.
			if ((((int) bytes.getArray()[bytes.getOffset() + i]) & 0xFF) == 0)
			{
				return i;
			}
		}
		return -1;
	}
}
