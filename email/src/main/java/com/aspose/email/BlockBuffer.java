/*
 * Holds a page's raw bytes alongside its parsed header and offset table; it only stores and
 * returns these three values, without checking them or keeping them consistent.
 */
package com.aspose.email;

/// <summary>
/// A block buffer. Internal.
/// </summary>
class BlockBuffer 
{
	private byte[] data;
	private PageHeader header;
	private OffsetTable offsets;
	
	public byte[] getData()
	{
		return data;
	}

	public void setData(byte[] value)
	{
		data = value;
	}

	PageHeader getHeader()
	{
		return header;
	}

	void setHeader(PageHeader value)
	{
		header = value;
	}

	OffsetTable getOffsets()
	{
		return offsets;
	}

	void setOffsets(OffsetTable value)
	{
		offsets = value;
	}
}
