/*
 * Value-type cursor naming one segment of a SegmentWriter by index. It reads the segment's kind
 * and node position and writes values, names and flags into the writer's chains. Writes keep
 * reference counts in step: string values retain their cache entry and multi values add a
 * reference to their group before the value is stored.
 */
package com.aspose.email;

import com.aspose.ms.java.Struct;

class TreeCursor extends Struct
{
	private SegmentWriter table;
	private int index;

	static TreeCursor empty;

	public TreeCursor()
	{
	}

	TreeCursor(SegmentWriter table, int index)
	{
		this.table = table;
		this.index = index;
	}

	final short getKind()
	{
		// A cursor without a table, such as the empty instance, reports kind 0 instead of
		// dereferencing.
		return (table == null ? true : false) == false ? table.segments[index].kind : (byte)0;
	}

	final NodeCursor getPosition()
	{
		return new NodeCursor(table.encoder, table.segments[index].nodeIndex);
	}

	final void setValue(byte role, int nodeIndex, CssValue rawValue)
	{
		if (rawValue.isString())
		{
			CacheEntryHandle handle = table.lookupValue(rawValue.copy());
			handle.retain();
		}
		else if (rawValue.isMulti())
		{
			CompactTokenString group = table.encoder.groupOf(rawValue.copy().copy());
			group.addReference();
		}
		// The raw value is stored under the given role and node index only after any reference has
		// been taken.
		table.chains.setEntry(role, nodeIndex, rawValue.copy());
	}

	final void setNamedValue(byte role, int nodeIndex, String keyword)
	{
		// The name is looked up in the writer's name cache, and its key is stored under role 0
		// whatever role is passed.
		CacheEntryHandle entry = table.lookupName(false, keyword).copy();
		table.chains.setEntry((byte)0, nodeIndex, entry.toKey().copy());
	}

	final void setIdentifiedValue(byte role, int nodeIndex, CharSegment key)
	{
		// Unlike setNamedValue, this creates a new named entry through the encoder from the key's
		// text. That entry is also stored under role 0.
		CacheEntryHandle entry = table.encoder.newNamedEntry(false, key.copy().toString()).copy();
		table.chains.setEntry((byte)0, nodeIndex, entry.toKey().copy());
	}

	final void setAt(int index, int flags)
	{
		table.chains.setFlags(index, flags);
	}

	public final void copyTo(TreeCursor target)
	{
		target.table = table;
		target.index = index;
	}

	private TreeCursor duplicate()
	{
		TreeCursor other = new TreeCursor();
		copyTo(other);
		return other;
	}

	public Object clone()
	{
		return duplicate();
	}

	public boolean equals(Object o)
	{
		// Follows the same contract as EntryHandle: a null argument asserts, and otherwise
		// equality is by table and index.
		if (o == null)
		{
			if (!(assertionsDisabled))
			{
				throw new AssertionError();
			}
			return false;
		}
		if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o))
		{
			return false;
		}
		if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o))
		{
			return true;
		}
		if (!(o instanceof TreeCursor))
		{
			return false;
		}
		TreeCursor other = (TreeCursor) o;
		TreeCursor self = TreeCursor.this;
		return com.aspose.ms.System.ObjectUtil.areEqual(other.table, self.table) && other.index == self.index;
	}

	static Class treeCursorClass;

	private static boolean assertionsDisabled = !(treeCursorClass != null ? treeCursorClass : (treeCursorClass = (new TreeCursor[0]).getClass().getComponentType())).desiredAssertionStatus();
	public Object Clone()
	{
		return duplicate();
	}

	public void CloneTo(Object x)
	{
		copyTo((TreeCursor) x);

	}
	static
	{
		empty = new TreeCursor();
		{
			// The second assignment wins, so empty ends up with a null table and index -1.
			empty = new TreeCursor(null, -1);
		}
	}
}
