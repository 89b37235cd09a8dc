/*
 * Holds per-component state for a JPEG scan: its id, packed sampling factors, packed Huffman table
 * selectors, quantization table, predictor index, block geometry and running DC value. The
 * sampling factors and the table selectors each pack two values into nibbles of one field, so a
 * setter for one half must leave the other half as it is.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

public class ScanComponent
{
	private int	blocksWide;
	private int	blocksHigh;
	private int	mcuRows;

	private int	 blockOffset;
	private int	 blockPitch;
	private int	 blockSpan;
	private int	 mcuColumns;

	private int	 decodedBlocks;
	private int	 lastDcValue;

	private com.belvovio.parser.internal.thirdparty.media.imaging.core.quantization.QuantTable quantTable;
	private byte componentId;
	/**
	 * The horizontal factor sits in the high nibble and the vertical factor in the low nibble, so
	 * 0x21 means 2 horizontal and 1 vertical.
	 */
	byte samplingFactors;

	// AC table selector in the high nibble, DC table selector in the low nibble.
	private int huffmanSelectors;

	public int index;

	private byte predictorIndex;

	public ScanComponent()
	{
	}

	public ScanComponent(byte componentId, byte widthFactor, byte vertFactor, byte predictor,
			byte acTableSelect, byte dcTableSelect)
	{
		this.componentId = componentId;
		this.setHorizontalSampling(widthFactor);
		this.setVerticalSampling(vertFactor);
		this.predictorIndex = predictor;
		this.setAcTable(acTableSelect);
		this.setDcTable(dcTableSelect);
	}

	public byte getDcTable()
	{
		return (byte)(this.huffmanSelectors & 0xf);
	}

	public void setDcTable(byte tableId)
	{
		// Keeps the AC nibble and replaces the low nibble; only table ids from 0 to 15 leave the
		// AC bits unchanged.
		this.huffmanSelectors = this.huffmanSelectors & 0xf0 | tableId & 0xff;
	}

	public byte getAcTable()
	{
		return (byte)(this.huffmanSelectors >> 4);
	}

	public void setAcTable(byte tableId)
	{
		// ORs into the high nibble without clearing it first, so this expects the AC nibble to be
		// zero, as it is when the constructor calls it on a new instance.
		this.huffmanSelectors |= (tableId & 0xff) << 4;
	}

	public void setHuffmanSelectors(int value)
	{
		this.huffmanSelectors = value;
	}

	public byte getHorizontalSampling()
	{
		// Masking with 0xff before the shift stops sign extension, so 0x21 yields 2.
		return (byte)((this.samplingFactors & 0xff) >> 4);
	}

	public void setHorizontalSampling(byte value)
	{
		// Like setAcTable, this ORs the high nibble without clearing it, so it relies on that
		// nibble being zero beforehand.
		this.samplingFactors = (byte)(this.samplingFactors & 0xff | (value & 0xff) << 4);
	}

	public int getLastDcValue()
	{
		return lastDcValue;
	}

	public void setLastDcValue(int value)
	{
		this.lastDcValue = value;
	}

	public byte getComponentId()
	{
		return componentId;
	}

	public void setComponentId(byte value)
	{
		this.componentId = value;
	}

	public void setMcuColumns(int value)
	{
		this.mcuColumns = value;
	}

	public int getBlocksWide()
	{
		return blocksWide;
	}

	public void setBlocksWide(int value)
	{
		this.blocksWide = value;
	}

	public int getBlocksHigh()
	{
		return blocksHigh;
	}

	public void setBlocksHigh(int value)
	{
		this.blocksHigh = value;
	}

	public byte getPredictorIndex()
	{
		return predictorIndex;
	}

	public void setPredictorIndex(byte value)
	{
		this.predictorIndex = value;
	}

	public int getMcuRows()
	{
		return mcuRows;
	}

	public void setMcuRows(int value)
	{
		this.mcuRows = value;
	}

	public int getBlockPitch()
	{
		return blockPitch;
	}

	public void setBlockPitch(int value)
	{
		this.blockPitch = value;
	}

	public int getBlockOffset()
	{
		return blockOffset;
	}

	public void setBlockOffset(int value)
	{
		this.blockOffset = value;
	}

	public void setBlockSpan(int value)
	{
		this.blockSpan = value;
	}

	public int getDecodedBlocks()
	{
		return decodedBlocks;
	}

	public void setDecodedBlocks(int value)
	{
		this.decodedBlocks = value;
	}

	public com.belvovio.parser.internal.thirdparty.media.imaging.core.quantization.QuantTable getQuantTable()
	{
		return quantTable;
	}

	public void setQuantTable(com.belvovio.parser.internal.thirdparty.media.imaging.core.quantization.QuantTable table)
	{
		this.quantTable = table;
	}

	public byte getVerticalSampling()
	{
		return (byte)(this.samplingFactors & 0xf);
	}

	public void setVerticalSampling(byte value)
	{
		// Keeps the horizontal high nibble and replaces only the low nibble.
		this.samplingFactors = (byte)(this.samplingFactors & 0xff & 0xf0 | value & 0xff);
	}
}
