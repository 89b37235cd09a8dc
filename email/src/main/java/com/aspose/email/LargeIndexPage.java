package com.aspose.email;

/// <summary>
/// Pages that are located at offset 0008, 0136, etc. in blocks, where
/// the page count >= 8. These pages have a large bid table.
/// </summary>
class LargeIndexPage implements IndexHeader
{
	 /**
	  * One usage slot for each of the 128 pages this page tracks. A slot value of 0x0F marks a
	  * page free.
	  */
	 private final int []slots = new int[128];
	 private int length;

	public LargeIndexPage(int length)
	{
		this.length = length;
	}

	public int[] getSlots()
	{
		return slots;
	}

	@Override
	public int getLength()
	{
		return length;
	}

	@Override
	public void setLength(int value)
	{
		length = value;
	}

	@Override
	public int getHeaderSize()
	{
		// This is 2 bytes of length plus 64 bytes of packed nibble slots.
		return 66;
	}
}
