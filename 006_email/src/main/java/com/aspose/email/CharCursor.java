package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

///<summary>
///A cursor over the token stream of a <c>CodePoints</c> context.
///</summary>
class CharCursor extends Struct
{
	private CodePoints context;
	
	public CharCursor() {}
	
	CharCursor(CodePoints context) { this.context = context; }
	
	///<summary>
	///Provides the encoded 64bit token data at the cursor location.
	///</summary>
	///<value>A 64-bit data attachment.</value>
	public final long getValue() { return context.commands[context.readPos.index].getValue(); }
	
	///<summary>
	///Gets a value indicating whether this instance is boundary.
	///</summary>
	///<value><c>true</c> if this instance is boundary; otherwise, <c>false</c>.</value>
	public final boolean isBoundary()
	{
		return context.commands[context.readPos.index].getFlags() == 2147483648L;
	}
	
	///<summary>
	///Gets a value indicating whether this instance is an end marker.
	///</summary>
	///<value><c>true</c> if this instance is end marker; otherwise, <c>false</c>.</value>
	public final boolean isEndMarker()
	{
		return context.commands[context.readPos.index].getFlags() == 3221225472L;
	}
	
	///<summary>
	///Gets the underlying source buffer.
	///</summary>
	///<value>The chars.</value>
	public final char[] getChars() { return context.input; }
	
	///<summary>
	///Gets the encoded index for the current cursor location.
	///</summary>
	///<value>The index into the underlying source buffer.</value>
	public final int getIndex() { return context.readPos.slot; }
	
	///<summary>
	///Gets the encoded span for the current position.
	///</summary>
	///<value>The length of the data span.</value>
	public final int getSpan() { return context.commands[context.readPos.index].getSpan(); }
	
	///<summary>
	///Gets the category code.
	///</summary>
	///<value>The code point.</value>
	public final int getCode() { return context.commands[context.readPos.index].getCode(); }
	
	///<summary>
	///Gets the extra data packed into this token
	///</summary>
	///<value>The extra bit field.</value>
	public final long getExtra() { return context.commands[context.readPos.index].getExtra(); }
	
	///<summary>
	///Gets the primary character code for the current state.
	///</summary>
	///<value>An integer representing the code point value.</value>
	public final int getPrimaryCode() { return getCode(); }
	
	///<summary>
	///The span on a boundary, the int value of the code on an end marker, otherwise 0.
	///</summary>
	///<value>The int value.</value>
	public final int getIntValue()
	{
		if(isBoundary()) { return getSpan(); }
		return isEndMarker() ? CodePoints.intValue(getPrimaryCode()) : 0;
	}
	
	///<summary>
	///Provides the first character for the current state.
	///</summary>
	///<value>A char.</value>
	public final char getChar()
	{
		return isEndMarker() ? CodePoints.firstChar(getPrimaryCode()) : getChars()[getIndex()];
	}
	
	///<summary>
	///Provides the last character for the current state.
	///</summary>
	///<value>A char.</value>
	public final char getLastChar()
	{
		return isEndMarker() ? CodePoints.lastChar(getPrimaryCode()) : getChars()[getIndex() + getSpan() - 1];
	}
	
	///<summary>
	///Gets a value indicating whether the token value is at most 0x20000000.
	///</summary>
	public final boolean isPlain() { return getValue() <= 536870912L; }
	
	///<summary>
	///Reads the next batch of characters.
	///</summary>
	///<param name="buffer">Buffer.</param>
	///<param name="offset">Offset.</param>
	///<param name="maxLength">Max length.</param>
	///<returns>Number of characters read.</returns>
	public final int read(char[] buffer,int offset,int maxLength) 
	{ 
		CodePoints.Position[] positions;
		int n;
		
		// Get the position to read from
		positions = new CodePoints.Position[]{context.readPos};
		n = context.readInto(positions, buffer, offset, maxLength);
		
		// Reset our position
		positions[0].copyTo(context.readPos);
		context.readPos.position += n;
		return n;
	}
	
	///<summary>
	///Copies this cursor into another one.
	///</summary>
	///<param name="to">The target cursor.</param>
	public void copyTo(CharCursor to) 
	{
		to.context = context;
	}
	
	///<summary>
	///Makes an independent copy (clone) of this cursor.
	///</summary>
	///<returns>The new cursor.</returns>
	public CharCursor duplicate() 
	{
		CharCursor result = new CharCursor();
		copyTo(result);
		return result;
	}
	
	@Override
	public Object clone() 
	{ 
		return duplicate();
	}
	
	private boolean sameSource(CharCursor other) 
	{ 
		return ObjectHelper.areEqual(other.context, context);
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((context == null) ? 0 : context.hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object other) 
	{
		assert other != null;
		if(ObjectHelper.referenceEquals(null, other)) return false;
		if (ObjectHelper.referenceEquals(this, other)) return true;
		if(!(other instanceof CharCursor)) return false;
		return sameSource((CharCursor)other);
	}
	
	@Override
	public Object Clone() 
	{
		return duplicate();
	}
	
	@Override
	public void CloneTo(Object to) 
	{
		copyTo((CharCursor)to);
	}
}
