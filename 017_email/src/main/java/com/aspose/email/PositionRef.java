/*
 * Gives a view of one token in a shared TokenState. Every getter and setCode looks up
 * tokens[position] at the moment of the call, so a PositionRef follows whatever position the
 * shared state holds now. Copies and clones point at the same TokenState rather than duplicating
 * it, and equality compares those states.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

class PositionRef extends Struct
{
	private TokenState cursor;
	
	public PositionRef()
	{
	}

	PositionRef(TokenState state)
	{
		cursor = state;
	}

	int getIndex()
	{
		// Returns the shared state's current position, not a value captured when this was built.
		return cursor.position;
	}

	/// <summary>
	/// Gets the property ID value of the token.
	/// </summary>
	/// <value>The property ID.</value>
	short getTag()
	{
		return cursor.tokens[cursor.position].getTag();
	}

	boolean isFlagged()
	{
		return cursor.tokens[cursor.position].isFlagged();
	}

	boolean isMarked()
	{
		return cursor.tokens[cursor.position].isMarked();
	}

	boolean isHidden()
	{
		return cursor.tokens[cursor.position].isHidden();
	}

	short getCode()
	{
		return cursor.tokens[cursor.position].code;
	}

	/// <summary>
	/// Gets a value indicating whether this <see cref="PositionRef"/> is not marked as linked.
	/// </summary>
	/// <value><c>true</c> if is not linked; otherwise, <c>false</c>.</value>
	boolean isNotLinked()
	{
		// True when the current token's entry is not empty; isNotOwned tests the owner the same
		// way.
		return !cursor.tokens[cursor.position].entry.isEmpty();
	}

	TokenState.Entry getEntry()
	{
		return new TokenState.Entry(cursor);
	}

	boolean isNotOwned()
	{
		return !cursor.tokens[cursor.position].owner.isEmpty();
	}

	TokenState.Owner getOwner()
	{
		return new TokenState.Owner(cursor);
	}
	
	void setCode(short value)
	{
		cursor.tokens[cursor.position].setCode(value);
	}

	public void copyInto(PositionRef target)
	{
		// Only the reference is copied, so source and target then read and write one TokenState.
		target.cursor = cursor;
	}

	public PositionRef copy()
	{
		// The no-argument constructor leaves cursor null; copyInto fills it before the copy is
		// returned.
		PositionRef copy = new PositionRef();
		copyInto(copy);
		return copy;
	}
	
	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean sameAs(PositionRef value)
	{
		return com.aspose.email.internal.util.ObjectHelper.areEqual(value.cursor, this.cursor);
	}
	
	@Override
	public boolean equals(Object ob)
	{
		assert ob != null;

		if (com.aspose.email.internal.util.ObjectHelper.referenceEquals((Object)(PositionRef)null, ob))
			return false;

		if (com.aspose.email.internal.util.ObjectHelper.referenceEquals((Object)this, ob))
			return true;

		if (!(ob instanceof PositionRef))
			return false;

		return sameAs((PositionRef)ob);
	}

	@Override
	public Object Clone() 
	{
		return copy();
	}

	@Override
	public void CloneTo(Object obt) 
	{
		copyInto((PositionRef)obt);
	}
}
