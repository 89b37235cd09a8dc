package com.aspose.email;

class PackedCharBuffer extends EncoderState
{
	/** 
	 Create an input buffer using a new raw buffer.
	 <param name="chars">Array of characters.</param>
	 <param name="offset">Value indicating an offset into array.</param>
	*/
	public PackedCharBuffer(char[] chars, int offset)
	{
		this(new RawBuffer(), chars, offset);
	}
	

	public PackedCharBuffer(RawBuffer buffer, char[] chars, int offset)
	{
		super(buffer, chars, offset);
	}
	

	/** 
	 Emits a span directly into the output buffer.
	 <param name="literalValue">Value of the literal to emit into output buffer.</param>
	 <param name="count">Number of literals to emit</param>
	 <param name="byteOffset">Byte offset of literals</param>
	*/
	@Override
	public final void emitLiteral(long literalValue, int count, int byteOffset)
	{
		super.emitRaw(1073741824L, 0L, literalValue, this.position, count, byteOffset);
	}
	

	/** 
	 Sets the tag byte for a sequence group.
	 <param name="tag">Value of the tag representing a sequence group.</param>
	 <returns>The byte index of the tag byte.</returns>
	*/
	public final int grow(int tag)
	{
		return super.setTag((byte)tag);
	}
	

	/** 
	 Sets the tag byte for a sequence group.
	 <param name="tag">Value of the tag representing a sequence group.</param>
	 <param name="count">Number of bytes.</param>
	 <returns>The byte index of the tag byte.</returns>
	*/
	public final int indexOfByteFrom(int tag, int count)
	{
		return super.setTag((byte)tag, count);
	}
	

	/** 
	 Reference to the output data.
	*/
	public final RawBuffer getBuffer()
	{
		return ((RawBuffer)super.getContext());
	}
	
}
