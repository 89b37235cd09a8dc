package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class PropertyBlock
{
	private BitFieldValue stamp;
	private final int[] flags = new int[4];
	private final long key;
	private final byte entryCount;
	private final PropertyEntry[] entries;

	public PropertyBlock(byte entryCount, long key, long stamp)
	{
		this.entryCount = entryCount;
		this.key = key;
		this.stamp = new BitFieldValue(stamp);
		// The count is masked with 0xFF so that a byte such as (byte)0xC8 gives 200 slots rather
		// than a negative array length.
		this.entries = new PropertyEntry[entryCount & 0xFF];
	}

    public final PropertyEntry[] getEntries()
	{
		return entries;
	}
    	 
    public final BitFieldValue getStamp()
	{
		return stamp;
	}

    public final long getKey()
	{
		return key;
	}

    public final int[] getFlags()
	{
		return flags;
	}

    public final byte getEntryCount()
	{
		return entryCount;
	}

    
    public final byte[] toBytes()
	{
		MemoryStream ms = new MemoryStream();
		try
		{
			com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(ms);
			// Header order: marker byte 0x7C, the count byte, four flag ints, the key, the stamp
			// bits, then a zero long.
			writer.write((byte)0x7C);
			writer.write(this.getEntryCount());
			for (int f : getFlags())
				writer.write(f);

			writer.write(key);
			writer.write(stamp.getBits());
			writer.write(0L);

			// Every slot must be filled before this runs.
			for (PropertyEntry entry : getEntries())
			{
				writer.write(entry.getId());
				writer.write(entry.getIndex());
				writer.write(entry.getKind());
				writer.write(entry.getFlag());
			}
			writer.flush();
			return ms.toArray();
		}
		finally
		{
			ms.dispose();
		}
	}

    public final void setStamp(long value) { stamp = new BitFieldValue(value); }
}
