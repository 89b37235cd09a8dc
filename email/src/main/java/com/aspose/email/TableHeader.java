/*
 * Holds a table's column count, four sizes, rows reference, current RowIndex and column
 * definitions. RecordTable fills the sizes and columns after construction and serializes the
 * header back when the index changes.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;

class TableHeader
{
	private final byte columnCount;
	/**
	 * RecordTable reads sizes[2] as the bitmap offset and sizes[3] as the row length.
	 */
	private final int[] sizes = new int[4];
	private final long rowsRef;
	private final ColumnDefinition[] columns;
	private RowIndex index;
	
	public TableHeader(byte columnCount, long rowsRef, long index)
	{
		this.columnCount = columnCount;
		this.rowsRef = rowsRef;
		this.index = new RowIndex(index);
		this.columns = new ColumnDefinition[this.columnCount & 0xFF];
	}
	
	public ColumnDefinition[] getColumns()
	{
		return this.columns;
	}
	
	public RowIndex getIndex()
	{
		return this.index;
	}
	
	/**
	 * Returns a new BlockId around rowsRef on each call.
	 */
	public BlockId getRef()
	{
		return new BlockId(this.rowsRef);
	}
	
	public int[] getSizes()
	{
		return this.sizes;
	}
	
	public byte getColumnCount()
	{
		return this.columnCount;
	}
	
	/**
	 * Writes, in this order, the marker byte 124, the column count, the four sizes, rowsRef, the
	 * index node id, a zero long, and then each column's id, offset, type and flags. The stream is
	 * disposed even when a write fails.
	 */
	public byte[] serialize()
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			BinaryWriter writer = new BinaryWriter(stream);
			writer.write((byte)124);
			writer.write(this.getColumnCount());
			int[] sizes = this.getSizes();
			for (int size : sizes)
			{
				writer.write(size);
			}
			
			writer.write(this.rowsRef);
			writer.write(this.index.getNodeId().getValue());
			writer.write(0L);
			for (ColumnDefinition column : this.getColumns())
			{
				writer.write(column.getId());
				writer.write(column.getOffset());
				writer.write(column.getType());
				writer.write(column.getFlags());
			}
			
			writer.flush();
			return stream.toArray();
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}
	
	public void setIndex(long index)
	{
		this.index = new RowIndex(index);
	}
	
}
