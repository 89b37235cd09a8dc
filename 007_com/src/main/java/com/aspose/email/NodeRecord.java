/*
 * Holds one node of PieceBuffer's node table as plain fields: three byte codes, order, depth, its
 * slot index, a start offset, a limit, a BitMask, a FlagSet and a PropertyValue fixups array.
 * PieceBuffer.newNode fills every field when it hands out a slot and sets index to that slot; when
 * it pops a free slot it reads getIndex as the next free slot. copyTo copies the primitives,
 * copies into the target's existing BitMask and FlagSet, and shares the fixups array.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.types.TypeRegistry;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class NodeRecord extends Struct
{
	byte kind;

	byte flags;

	byte mode;

	int order;

	int depth;

	int index;

	long offset;

	long limit;

	BitMask rangeStart;

	FlagSet rangeEnd;

	PropertyValue[] fixups;

	static
	{
		TypeRegistry.register(com.aspose.email.NodeRecord.class, new NodeRecordFactory());
	}

	public NodeRecord()
	{
		// Both holders must exist on every instance, because copyTo hands the target's own
		// rangeStart and rangeEnd to copyTo instead of replacing them.
		rangeStart = new BitMask();
		rangeEnd = new FlagSet();
	}

	final int getIndex()
	{
		return index;
	}

	public void copyTo(com.aspose.email.NodeRecord target)
	{
		target.kind = kind;
		target.flags = flags;
		target.mode = mode;
		target.order = order;
		target.depth = depth;
		target.index = index;
		target.offset = offset;
		target.limit = limit;
		rangeStart.copyTo(target.rangeStart);
		rangeEnd.copyTo(target.rangeEnd);
		target.fixups = fixups;
	}

	public com.aspose.email.NodeRecord copy()
	{
		com.aspose.email.NodeRecord result = new com.aspose.email.NodeRecord();
		copyTo(result);
		return result;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean sameAs(com.aspose.email.NodeRecord other)
	{
		if (other.kind != kind || other.flags != flags || other.mode != mode || other.order != order || other.depth != depth || other.index != index || other.offset != offset || other.limit != limit || !ObjectHelper.areEqual(other.rangeStart,
			rangeStart) || !ObjectHelper.areEqual(other.rangeEnd, rangeEnd) || !ObjectHelper.areEqual(other.fixups, fixups))
		{
			return false;
		}

		return true;
	}

	@Override
	public int hashCode()
	{
		// Each 64-bit offset is folded to 32 bits by XORing its high half into its low half, as
		// Long.hashCode does.
		int i = 31 + (int) (offset ^ (long)offset >>> 32);
		i = i * 31 + (int) (limit ^ (long)limit >>> 32);
		i = i * 31 + (rangeStart == null ? 0 : rangeStart.hashCode());
		i = i * 31 + depth;
		i = i * 31 + index;
		i = i * 31 + flags;
		i = i * 31 + order;
		i = i * 31 + Arrays.hashCode(fixups);
		i = i * 31 + (rangeEnd == null ? 0 : rangeEnd.hashCode());
		i = i * 31 + mode;
		i = i * 31 + kind;
		return i;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!assertionsDisabled && obj == null)
		{
			throw new AssertionError();
		}

		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}

		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		if (!(obj instanceof com.aspose.email.NodeRecord))
		{
			return false;
		}

		return sameAs((com.aspose.email.NodeRecord)obj);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object obj)
	{
		copyTo((com.aspose.email.NodeRecord) obj);
	}

	private static final boolean assertionsDisabled = !PieceBuffer.class.desiredAssertionStatus();

}
