/*
 * Holds the tree header kept in one store item: key width, value width, depth and root block id.
 * The byte-array constructor reads key width, value width and depth from bytes 1, 2 and 3, and
 * reads the root as a 32-bit unsigned number from offset 4. toBytes writes the same 8-byte layout
 * back.
 */
package com.aspose.email;

class PageHeader
{
	private final byte keySize;
	private final byte valueSize;
	private byte depth;
	private long root;

	public PageHeader(long root, byte depth, byte valueSize, byte keySize)
	{
		this.root = root;
		this.depth = depth;
		this.valueSize = valueSize;
		this.keySize = keySize;
	}
	public PageHeader(byte[] bytes)
	{
		this(com.aspose.email.internal.util.BitConverter.toUInt32(bytes, 4), bytes[3], bytes[2], bytes[1]);
	}

	public BlockId getRoot(){ return new BlockId(this.root);}

	public byte getDepth(){ return this.depth;}

	public byte getValueSize(){ return this.valueSize;}

	public byte getKeySize(){ return this.keySize;}

	public void setRoot(BlockId value){ this.root = value.getValue();}

	/**
	 * Depth grows by one each time commitPage puts an index page above the current root.
	 */
	public void incrementDepth()
	{
		depth++;
	}

	public byte[] toBytes()
	{
		byte[] bytes = new byte[8];
		// Byte 0 always holds the constant 181, which the byte-array constructor does not read.
		bytes[0] = ((byte) 181);
		bytes[1] = keySize;
		bytes[2] = valueSize;
		bytes[3] = depth;
		com.aspose.email.internal.util.ArrayCopy.copy(com.aspose.email.system.Array.boxing(com.aspose.email.internal.util.BitConverter.getUInt32Bytes(root)), 0, com.aspose.email.system.Array.boxing(bytes), 4, 4);
		return bytes;
	}
}
