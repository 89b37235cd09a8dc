package com.aspose.email;

import com.aspose.email.internal.io.StreamWriter2;
import com.aspose.email.system.io.MemoryStream;

/**
 Header block holding a table of entries.
 
*/
class BlockHeader
{
	
	private final byte __entryCount;
	
	private final int[] __reserved;
	
	private final long __sequence;
	
	private final TableEntry[] __entries;
	
	private BlockIndex __footer;
	
	public BlockHeader(byte volumeIndex, long firstBlockIndex, long descriptorIndex)
	{
		this.__reserved = new int[4];
		
		this.__entryCount = volumeIndex;
		this.__sequence = firstBlockIndex;
		
		this.setFooter(descriptorIndex);
		this.__entries = new TableEntry[(volumeIndex & 255)];
	}
	
	/**
	 Gets the list of entries.
	 
	 @return The list of entries.
	*/
	public final TableEntry[] getEntries()
	{
		return __entries;
	}
	
	/**
	 Gets the footer.
	 
	 @return The footer.
	*/
	public final BlockIndex getFooter()
	{
		return __footer;
	}
	
	/**
	 Gets the sequence value.
	 
	 @return The sequence value.
	*/
	public final long getSequence()
	{
		return __sequence;
	}
	
	/**
	 Gets the reserved ints.
	 
	 @return 4 reserved ints (16 bytes).
	*/
	public final int[] getReserved()
	{
		return __reserved;
	}
	
	/**
	 Gets the number of entries.
	 
	 @return The number of entries.
	*/
	public final byte getEntryCount()
	{
		return __entryCount;
	}
	
	/**
	 Gets a block representing this instance.
	 
	 @return The block containing this instance.
	*/
	public final byte[] toBytes()
	{
		MemoryStream blockStream = new MemoryStream();
		try
		{
			StreamWriter2 writer = new StreamWriter2(blockStream);
			writer.write((byte)124);
			writer.write(getEntryCount());
			
			int[] reserved = getReserved();
			for (int i = 0; i < reserved.length; i++)
			{
				int item = reserved[i];
				writer.write(item);
			}
			
			writer.write(__sequence);
			writer.write(__footer.getValue());
			writer.write((long)0);
			for (TableEntry entry : getEntries())
			{
				writer.write(entry.getValue());
				writer.write(entry.getSlot());
				writer.write(entry.getTag());
				writer.write(entry.getKind());
			}
			
			writer.flush();
			
			return blockStream.toArray();
		}
		finally
		{
			if (blockStream != null)
			{
				blockStream.dispose();
			}
		}
	}
	
	public final void setFooter(long value)
	{
		__footer = new BlockIndex(value);
	}
}
