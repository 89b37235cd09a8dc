package com.aspose.email;

/// <summary>
/// Small header. Used in most pages.
/// </summary>
class SmallIndexHeader implements IndexHeader
{
	private int length;

	public SmallIndexHeader(int length)
	{
		this.length = length;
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
		// Only the 2-byte length comes before the items on these pages.
		return 2;
	}
}
