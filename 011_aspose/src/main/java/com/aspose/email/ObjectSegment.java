/*
 * Implements a content factory that only carries data: a parent EntityInfo, an index and a mutable
 * item list, with a fixed kind of 4. Each of its three create methods throws
 * NotImplementedException, so callers cannot use it to build BlockRef values.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.ArrayList;
import java.util.List;

class ObjectSegment implements ContentFactory
{
	public final short getKind()
	{
		return 4;
	}

	private EntityInfo parent;

	public final EntityInfo getProcessor()
	{
		return parent;
	}

	public final void setParent(EntityInfo value)
	{
		parent = value;
	}

	private int index;

	public final int getIndex()
	{
		return index;
	}

	public final void setIndex(int value)
	{
		index = value;
	}

	private List items = new ArrayList();

	public final List getItems()
	{
		// Returns the live list, so callers add and remove items directly.
		return items;
	}


	public final BlockRef createFromBytes(PropertyKey key, byte[] value, PstReader reader)
	{
		throw new NotImplementedException();
	}


	public final BlockRef createWithFlags(PropertyKey key, LongFlagPair flags, byte[] value, PstReader reader)
	{
		throw new NotImplementedException();
	}


	public final BlockRef createAlternate(PropertyKey key, byte[] value, PstReader reader)
	{
		throw new NotImplementedException();
	}
}
