package com.aspose.email;

/**
 * An entry of a {@link ByteSliceList}: a packed byte slice or a page of slices.
 *
 */
class Chunk
{
	//either a byte[] described by offset and length or a ByteSlice[] page
	private Object data;
	private int offset;
	private int length;
	
	final int getOffset(){return offset;}
		
	final void setOffset(int value){offset = value;}
	
	final int getLength(){ return length; }
		
	final void setLength(int value){ length = value; }

final ByteSlice toSlice()
{
	return new ByteSlice((byte[])data, offset, (long)(length));
}

final void assign(ByteSlice slice) {
	this.data = slice.getData();
	this.offset = slice.getOffset();
	this.length = (int)slice.getPacked();
}

	final ByteSlice[] getChunks(){return (ByteSlice[])data;}
		
	/** 
	 * Sets a page of slices and resets offset and length.
	 * @param value the page
	*/	
	final void setChunks(ByteSlice[] value){
		data = value;
		offset = length = 0;
	}

	//returns false if the slice cannot be merged
	final boolean tryAppend(ByteSlice slice)
	{
		ByteSlice z;
		if(!(z = toSlice()).tryMerge(slice)) 
			return false;
		else {
			assign(z);
			return true;
		}
	}
	
	static Chunk copyOf(Chunk origin) {
		Chunk clone = new Chunk();
		clone.data = origin.data;
		clone.offset = origin.offset;
		clone.length = origin.length;
		return clone;
	}

}
