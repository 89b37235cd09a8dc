package com.aspose.email.internal.jpeg2;

public class ComponentScanTask extends ScanTask
{
	// Component index.
	private final int componentIndex;

	// Component data.
	private final byte[] data;

	// Start index.
	private final int dataOffset;

	// Coding specification.
	private final CodingParams frame;

	/**
	 * Initializes a new instance of the {@see ComponentScanTask} class.
	 * 
	 * @param index
	 *            Index of the color component.
	 * @param data
	 *            Component data.
	 * @param startIndex
	 *            Start index.
	 * @param spec
	 *            Coding specification.
	 */
	public ComponentScanTask(int index, byte[] data, int startIndex, CodingParams
		spec)
	{
		this.componentIndex = index;
		this.data = data;
		this.dataOffset = startIndex;
		this.frame = spec;
	}

	/** {@inheritDoc} */
	@Override
	public void write(BinaryWriter output)
	{
		JpegLsCodec codec = this.createCodec(output, this.frame, this.frame.getPresets());
		TileSink stm = this.createSink(this.componentIndex, this.data, this.dataOffset, this.frame, this.frame.getComponentWidths()[this.componentIndex]);
		codec.encodeLine(componentIndex, stm);
	}
}
