/*
 * Header of ordinary blocks holding only a value, which SectorStream sets to the data end; its
 * size is 2.
 */
package com.aspose.email;

class SimpleHeader implements BlockHeader
{
	private int value;

	public SimpleHeader(int value)
	{
		this.value = value;
	}

	@Override
	public final int getValue()
	{
		return this.value;
	}

	@Override
	public final void setValue(int value)
	{
		this.value = value;
	}

	@Override
	public final int getSize()
	{
		return 2;
	}
}
