/*
 * Immutable pair of a row key, held as tag, and its row index.
 */
package com.aspose.email;

class TableRow
{
	private final long tag;
	private final long value;
	
	public TableRow(long tag, long value)
	{
		this.tag = tag;
		this.value = value;
	}
	
	public long getValue()
	{
		return this.value;
	}
	
	public long getTag()
	{
		return this.tag;
	}
	
}
