/*
 * Collects the fields of one binary record and serializes them in toBytes in a fixed order. That
 * order is the header byte, the flags, the ids, the owner bits, the packed name key and a zero
 * long, followed by each entry's mask, extra, code and flags.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

final class RecordBuilder
{
	/**
	 * Returned by reference, so callers fill it through getEntries. Every element must be a
	 * CalendarMath, or toBytes throws ClassCastException.
	 */
	private java.util.List entries = new java.util.ArrayList();

	public final java.util.List getEntries()
	{
		return entries;
	}

	private PackedTypeValue name;

	public final PackedTypeValue getName()
	{
		return name;
	}

	public final void setName(PackedTypeValue value)
	{
		name = value;
	}

	private TagKey owner;

	public final TagKey getOwner()
	{
		return owner;
	}

	public final void setOwner(TagKey value)
	{
		owner = value;
	}

	/**
	 * Holds four zero ids by default. setIds may replace the array with one of any length, and
	 * each element is written.
	 */
	private int[] ids = new int[4];

	public final int[] getIds()
	{
		return ids;
	}

	public final void setIds(int[] value)
	{
		ids = value;
	}

	private byte flags;

	public final byte getFlags()
	{
		return flags;
	}

	public final void setFlags(byte value)
	{
		flags = value;
	}

	private short header;

	public final void setHeader(short value)
	{
		header = value;
	}

	public final byte[] toBytes()
	{
		byte[] result;
		com.aspose.email.system.io.MemoryStream ms = new com.aspose.email.system.io.MemoryStream();
		try
		{
			com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(ms);
			// Only the low byte of header is written.
			writer.write((byte)header);
			writer.write(flags);
			for (int id : ids)
			{
				writer.write(id);
			}
			// owner and name must be set before calling, as both are dereferenced here.
			writer.write(owner.getBits());
			writer.write(name.toKey().getPacked());
			writer.write(0L);
			Iterator iterator = _Iterable.iterator(entries);
			while (iterator.hasNext())
			{
				CalendarMath entry = (CalendarMath) iterator.next();
				writer.write(entry.getMask());
				writer.write(entry.getExtra());
				writer.write(entry.getCode());
				writer.write(entry.getFlags());
			}
			writer.flush();
			result = ms.toArray();
		}
		finally
		{
			// The memory stream is closed even if a write throws; the array is taken before that
			// happens.
			ms.close();
		}
		return result;
	}

}
