package com.aspose.email.internal.jpeg2;

public class StridedBlockStream implements TileSink
{
	// Image data.
	private final byte[] data;

	// Block size.
	private final int blockSize;

	// Line stride.
	private final int stride;

	// Position for the next write operation.
	private int offset;

	/**
	 * Initializes a new instance of the {@see StridedBlockStream} class.
	 * 
	 * @param data
	 *            Image data.
	 * @param offset
	 *            Initial position.
	 * @param blockSize
	 *            Width of each block in bytes.
	 * @param stride
	 *            Stride of the input data between lines.
	 */
	public StridedBlockStream(byte[] data, int offset, int blockSize, int stride)
	{
		this.data = data;
		this.offset = offset;
		this.blockSize = blockSize;
		this.stride = stride;
	}

	/** {@inheritDoc} */
	@Override
	public final void encodeBlock(byte[] input, int startIndex, int blockCount, int destination)
	{
		System.arraycopy(this.data, this.offset, input, startIndex, blockCount * this.blockSize);
		this.offset += this.stride;
	}

	/** {@inheritDoc} */
	@Override
	public final void decodeBlock(byte[] output, int startIndex, int blockCount, int destination)
	{
		System.arraycopy(output, startIndex, this.data, this.offset, blockCount * this.blockSize);
		this.offset += this.stride;
	}
}
