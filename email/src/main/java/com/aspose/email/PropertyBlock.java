package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;

class PropertyBlock
{
	private final byte count;

	private final int[] reserved = new int[4];

	private final long id;

	private final RecordEntry[] entries;

	private NodeId index;

	/** 
	 Initializes a new instance of the PropertyBlock class.
	 @param count The count.
	 @param id The identifier.
	 @param index The index.
	*/
	public PropertyBlock(byte count, long id, long index)
	{
		this.count = count;
		this.id = id;
		this.index = new NodeId(index);
		entries = new RecordEntry[this.count & 0xff];
	}

	/** 
	 Gets the entries.
	 @return The entries.
	*/
	public final RecordEntry[] getEntries()
	{
		return entries;
	}

	/** 
	 Gets the index.
	 @return The index.
	*/
	public final NodeId getIndex()
	{
		return index;
	}

	/** 
	 Gets the identifier.
	 @return The identifier.
	*/
	public final long getId()
	{
		return id;
	}

	/** 
	 Gets the reserved.
	 @return The reserved.
	*/
	public final int[] getReserved()
	{
		return reserved;
	}

	/** 
	 Gets the count.
	 @return The count.
	*/
	public final byte getCount()
	{
		return count;
	}

	/** 
	 Converts blocks to array of bytes.
	 @return Array of bytes.
	*/
	public final byte[] toBytes()
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			BinaryWriter writer = new BinaryWriter(stream);
			writer.write((byte) 0x7C);
			writer.write(getCount());

			for (int reserved : getReserved())
			{
				writer.write(reserved);
			}

			writer.write(id);
			writer.write(index.getValue());
			writer.write(0L);

			for (RecordEntry recordEntry : getEntries())
			{
				writer.write(recordEntry.getValue());
				writer.write(recordEntry.getWord());
				writer.write(recordEntry.getLow());
				writer.write(recordEntry.getHigh());
			}

			writer.flush();
			return stream.toArray();
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/** 
	 Sets the index.
	 @param value The value.
	*/
	public final void setIndex(long value)
	{
		index = new NodeId(value);
	}
}
