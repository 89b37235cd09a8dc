/*
 * Cursor over a RecordTable that keeps no position of its own: every record accessor reads
 * owner.records at owner.currentIndex, so results change whenever the table's current index moves.
 * Copies made by copyTo, duplicate, clone and CloneTo share the same owner, and equality and
 * hashing depend only on that owner.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.g;
import com.belvovio.parser.internal.c.a.e.system.w;

class RecordCursor extends w
{
	private RecordTable owner;

	/**
	 * Leaves owner null, so the accessors need copyTo or CloneTo to assign one first, as duplicate
	 * does.
	 */
	public RecordCursor()
	{
	}

	RecordCursor(RecordTable parent)
	{
		this.owner = parent;
	}

	final int getIndex()
	{
		return this.owner.currentIndex;
	}

	final short getCode()
	{
		return this.owner.records[this.owner.currentIndex].getCode();
	}

	final boolean isActive()
	{
		return this.owner.records[this.owner.currentIndex].isActive();
	}

	final boolean isLocked()
	{
		return this.owner.records[this.owner.currentIndex].isLocked();
	}

	final boolean isHidden()
	{
		return this.owner.records[this.owner.currentIndex].isHidden();
	}

	final short getIdentifier()
	{
		return this.owner.records[this.owner.currentIndex].identifier;
	}

	final boolean isUnlinked()
	{
		return !this.owner.records[this.owner.currentIndex].link.hasValue();
	}

	/**
	 * Like getRangeCursor, each call builds a fresh nested object on the same table.
	 */
	final RecordTable.Cursor getCursor()
	{
		return new RecordTable.Cursor(this.owner);
	}

	final boolean isEmptyRange()
	{
		return !this.owner.records[this.owner.currentIndex].range.hasValue();
	}

	final RecordTable.RangeCursor getRangeCursor()
	{
		return new RecordTable.RangeCursor(this.owner);
	}

	final void setCode(short value)
	{
		this.owner.records[this.owner.currentIndex].setCode(value);
	}

	public void copyTo(RecordCursor other)
	{
		other.owner = this.owner;
	}

	public RecordCursor duplicate()
	{
		RecordCursor dst = new RecordCursor();
		copyTo(dst);

		return dst;
	}

	@Override
	public Object clone()
	{
		return (RecordCursor)duplicate();
	}

	private boolean matchesOwner(RecordCursor other)
	{
		return g.a(other.owner, this.owner);
	}

	/**
	 * Example: a null owner hashes to 31 * 1 + 0 = 31.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.owner == null) ? 0 : this.owner.hashCode());

		return result;
	}

	/**
	 * Identical references are equal; another RecordCursor is equal when matchesOwner accepts the
	 * two owners.
	 */
	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (g.b(null, obj))
		{
			return false;
		}

		if (g.b(this, obj))
		{
			return true;
		}

		if (!(obj instanceof RecordCursor))
		{
			return false;
		}

		return matchesOwner((RecordCursor)obj);
	}

	@Override
	public Object Clone()
	{
		return duplicate();
	}

	@Override
	public void CloneTo(Object retVal)
	{
		copyTo((RecordCursor)retVal);
	}
}
