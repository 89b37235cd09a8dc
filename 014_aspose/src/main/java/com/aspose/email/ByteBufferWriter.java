/*
 * Chunk writer whose helpers narrow their int arguments to a byte before calling the base class
 * tag setters, and whose getBuffer casts the base context to ByteBufferView.
 */
package com.aspose.email;

class ByteBufferWriter extends ChunkWriter
{
	public ByteBufferWriter(char[] can, int maxChunkSize)
	{
		this(new ByteBufferView(), can, maxChunkSize);
	}
	
	public ByteBufferWriter(ByteBufferView context, char[] can, int maxChunkSize)
	{
		super(context, can, maxChunkSize);
	}
	
	
	@Override
	public final void writeLiteral(long endIndex, int startIndex, int count)
	{
		super.writeEntry(1073741824L, 0L, endIndex, super.lastPos, startIndex, count);
	}
	
	public final int ensureCapacity(int endIndex)
	{
		// Only the low eight bits reach setTag, so an argument of 300 arrives as 44.
		return super.setTag((byte)endIndex);
	}
	
	public final int writeByte(int startIndex, int count)
	{
		return super.setTagAndLength((byte)startIndex, count);
	}
	
	
	public final ByteBufferView getBuffer()
	{
		return (ByteBufferView)super.getContext();
	}
}
