package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

/// <summary>
/// A cursor for text buffers
/// </summary>
class BufferCursor extends Struct
{
		
	/// <summary>
	/// The value under the cursor, containing 
	/// all data encoded in the dword
	/// </summary>	
	public final long getValue() 
	{ 
		return source.chunks[source.position.chunk].getValue(); 
	}
	
	/// <summary>
	/// True, if the cursor is at left bound.
	/// </summary>	
	public final boolean isLeftBound() 
	{ 
		return (long)source.chunks[source.position.chunk].getMarker() == 0x80000000L; 
	}
	
	/// <summary>
	/// True, if the cursor is at the right bound.
	/// </summary>
	public final boolean isRightBound() 
	{ 
		return (long)source.chunks[source.position.chunk].getMarker() == 0xC0000000L; 
	}
	
	/// <summary>
	/// The buffer this cursor iterates through
	/// </summary>	
	public final char[] getChars()
	{
		return source.chars;
	}
	
	/// <summary>
	/// The position of the character under the cursor
	/// </summary>	
	public final int getIndex()
	{
		return source.position.index;
	}
	
	/// <summary>
	/// The length of the item under the cursor
	/// </summary>	
	public final int getCount()
	{
		return source.chunks[source.position.chunk].getCount();
	}
	
	/// <summary>
	/// The kind of the item under the cursor
	/// </summary>
	public final int getKind()
	{
		return source.chunks[source.position.chunk].getKind();
	}
	
	/// <summary>
	/// The offset of the item under the cursor
	/// </summary>
	public final long getOffset()
	{
		return source.chunks[source.position.chunk].getOffset();
	}
	
	/// <summary>
	/// The kind of the immediate item.
	/// </summary>
	public final int getKindValue()
	{
		return getKind();
	}
	
	/// <summary>
	/// The int value of the inmediate chunk
	/// </summary>
	public final int getIntValue()
	{
		if (isLeftBound())
			return getCount();
		
		if (!isRightBound())
			return 0;
		
		return TextBuffer.intValue(getKindValue());
	}
	
	/**
	 * Gets the first char.
	 */
	public final char getFirstChar()
	{
		// if the cursor isn't at the right bound,
		// return the first character of the chunk
		if (!isRightBound())
			return getChars()[getIndex()];
		
		return TextBuffer.firstChar(getKindValue());
	}
	
	/**
	 * Gets the last char.
	 */
	public final char getLastChar()
	{
		// if the cursor isn't at the right bound,
		// return the last character of the chunk
		if (!isRightBound())
			return getChars()[getIndex() + getCount() - 1];
		
		return TextBuffer.lastChar(getKindValue());
	}
	
	/// <summary>
	/// True, if the value under the cursor does not exceed 0x20000000
	/// </summary>
	public final boolean isSmall() 
	{
		return getValue() <= 0x20000000;
	}
	
	/**
	 * Reads characters from the buffer and advances the cursor by the number read.
	 */
	public final int read(char[] data, int index, int count)
	{
		TextBuffer.Position[] positions = new TextBuffer.Position[]
	    {
	      source.position
	    };
		 int i = source.read(positions, data, index, count);
	     positions[0].copyTo(source.position);
	     
	     source.position.consumed += i;
	     
	     return i;
	}

	public void copyTo(BufferCursor o)
	{
		o.source = source;
	}
	
	public BufferCursor duplicate()
	{
		BufferCursor s = new BufferCursor();
		this.copyTo(s);
		return s;
	}

        @Override 
        public Object clone()
	{
		return duplicate();
	}

	private TextBuffer source;

	public BufferCursor()
	{
		
	}
	
	BufferCursor(TextBuffer source)
	{
		this.source = source;
	}

	private boolean sameSource(BufferCursor value)
	{
		return ObjectComparer.areEqual(value.source, source);
	}

	/// <summary>
	/// Serves as a hash function for a particular type. 
	/// </summary>
	/// <returns>
	/// A hash code for the current object.
	/// </returns>
	@Override 
	public int hashCode()
	{
                final int prime = 31;
		int result = 1;
		result = prime * result + ((source == null) ? 0 : source.hashCode());
		return result;
	}

	/// <summary>
	/// Determines whether the specified object is a cursor over the same buffer. 
	/// </summary>
	@Override 
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (ObjectComparer.referenceEquals(null, obj))
			return false;
		if (ObjectComparer.referenceEquals((Object)this, obj))
			return true;
		if (!(obj instanceof BufferCursor))
			return false;
		return sameSource((BufferCursor)obj);
		
	}

        @Override 
        public Object Clone()
        {
            return this.duplicate();
        }

        @Override 
        public void CloneTo(Object o)
        {
            this.copyTo((BufferCursor)o);
        }
	
}
