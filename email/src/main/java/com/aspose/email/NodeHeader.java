package com.aspose.email;

/// <summary>
/// Represents the root header.
/// </summary>
/// <remarks>
/// The root header is at offset 0000 in the block.
/// </remarks>
class NodeHeader implements IndexHeader
{
	 private final byte marker;
	 private final int level;
	 private final long key;
	 /**
	  * One slot for each of pages 0–7. Each slot is serialized as a nibble, so a value must fit in
	  * 4 bits.
	  */
	 private final int []slots = new int[8];
	 private int size;

	 public NodeHeader(long key, int level, int size)
	{
		// The marker is the same for every instance.
		this.marker = (byte)-20;
		this.key = key;
		this.level = level;
		this.size = size;
	}

	 public int[] getSlots()
	{
		return slots;
	}

	 public BlockId getKey()
	{
		// A new BlockId is built on each call from the stored value.
		return new BlockId(key);
	}

	 public int getLevel()
	{
		return level;
	}

	 public byte getMarker()
	{
		return marker;
	}

	/// <summary>
	/// Gets the block size.
	/// </summary>
	/// <value>The size.</value>
	@Override
	public int getLength()
	{
		return size;
	}

	@Override
	public void setLength(int value)
	{
		size = value;
	}

	@Override
	public int getHeaderSize()
	{
		return 12;
	}
}
