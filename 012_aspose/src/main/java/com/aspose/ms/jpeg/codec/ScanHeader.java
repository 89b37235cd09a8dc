/*
 * Models a JPEG start-of-scan segment: the scan's components, a spectral range and a
 * successive-approximation byte whose high and low nibbles are exposed as high and low bit. read
 * parses the segment and stores each component's table selector on the matching ComponentInfo of
 * the given ChunkHeader. write rebuilds the bytes from that ChunkHeader's ids and table ids, so
 * componentIds must index into its components.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.slides.runtime.lang.TypeUtil;
import com.aspose.slides.runtime.system.ShapeOwnershipException;

public class ScanHeader
{
	public int[] componentIds;
	public byte spectralStart;
	public byte spectralEnd = 63;
	public byte successiveApproximation;
	private  int[] _tableIndices = new int[10];
	private int _dcTableId;
	private int _acTableId;

	/**
	 * The successive-approximation byte starts at zero, so each of the two setters fills one
	 * nibble without disturbing the other.
	 */
	public ScanHeader(byte spectralStart, byte spectralEnd, int highBit, int lowBit, int componentCount)
	{
		setHighBit(highBit);
		setLowBit(lowBit);
		this.spectralStart = spectralStart;
		this.spectralEnd = spectralEnd;
		componentIds = new int[componentCount];
	}

	public ScanHeader(){}

	public int getHighBit()
	{
		return TypeUtil.shr(TypeUtil.castToByte(TypeUtil.shr(successiveApproximation,6) >> 4,9),6);
	}

	public void setHighBit(int value)
	{
		// Keeps the low nibble and puts value in the high one, so 0x03 with value 2 becomes 0x23,
		// which getHighBit reads back as 2.
		successiveApproximation = TypeUtil.castToByte(TypeUtil.shr(successiveApproximation,6) & 0xF | value << 4,9);
	}

	public int getLowBit()
	{
		return TypeUtil.shr(TypeUtil.castToByte(TypeUtil.shr(successiveApproximation,6) & 0xF,9),6);
	}

	public void setLowBit(int value)
	{
		// Keeps the high nibble and ORs in value, so value must be below 16 to leave the high
		// nibble intact.
		successiveApproximation = TypeUtil.castToByte(TypeUtil.shr(successiveApproximation,6) & 0xF0 | value,9);
	}

	public int[] getTableIndices() {
		return _tableIndices;
	}

	public void setTableIndices(int[] tableIndices) {
		this._tableIndices = tableIndices;
	}

	public int getDcTableId() {
		return _dcTableId;
	}

	public void setDcTableId(int _dcTableId) {
		this._dcTableId = _dcTableId;
	}

	public int getAcTableId() {
		return _acTableId;
	}

	public void setAcTableId(int _acTableId) {
		this._acTableId = _acTableId;
	}

	public static ScanHeader read(JpegStream stream, ChunkHeader chunkHeader)
	{
		ScanHeader result = new ScanHeader();

		stream.getTimeout(); // Signature
		int sig = stream.getTimeout();

		// Ensure the correct marker segment (0xDA)
		if (sig != TypeUtil.shr(Byte.valueOf((byte)-38),6))
		{
			throw new ShapeOwnershipException("Wrong marker segment");
		}

		// Length field
		stream.readUInt16();

		int componentCount = stream.getTimeout();

		result.componentIds = new int[componentCount];

		for (int i = 0; i < componentCount; i++)
		{
			// componentIds stores indices from ChunkHeader.componentIndex, not raw ids; the byte
			// after each id is stored on that component as its table ids.
			result.componentIds[i] = ChunkHeader.componentIndex(stream.getTimeout());
			ComponentInfo c = (ComponentInfo)chunkHeader.getComponents().get_Item(result.componentIds[i]);
			c.setTableIds(TypeUtil.shr(TypeUtil.castToByte(stream.getTimeout(),9),6));
		}

		result.spectralStart = TypeUtil.castToByte(stream.getTimeout(),9);
		result.spectralEnd = TypeUtil.castToByte(stream.getTimeout(),9);
		result.successiveApproximation = TypeUtil.castToByte(stream.getTimeout(),9);

		return result;
	}

	/**
	 * The length counts itself, the count byte, two bytes per component and three trailing bytes,
	 * so 3 components give 6 + 2*3 = 12. Each component's table byte is the DC id times 16 plus
	 * the AC id, so DC 1 and AC 0 give 0x10.
	 */
	public static void write(JpegStream stream, ChunkHeader chunkHeader, ScanHeader param)
	{
		// SIG
		stream.writeByte((byte)0xFF);
		stream.writeByte((byte)-38);

		// Length field
		stream.writeUInt16(TypeUtil.castToInt(6 + 2 * param.componentIds.length,9));

		// Component count
		stream.writeByte(TypeUtil.castToByte(param.componentIds.length,9));

		for (int i = 0; i < param.componentIds.length; i++)
		{
			stream.writeByte(((ComponentInfo)chunkHeader.getComponents().get_Item(param.componentIds[i])).getId());
			stream.writeByte(TypeUtil.castToByte((TypeUtil.shr(((ComponentInfo)chunkHeader.getComponents().get_Item(param.componentIds[i])).getDcTableId(),6) << 4) + TypeUtil.shr(((ComponentInfo)chunkHeader.getComponents().get_Item(param.componentIds[i])).getAcTableId(),6),9));
		}

		stream.writeByte(param.spectralStart);
		stream.writeByte(param.spectralEnd);
		stream.writeByte(param.successiveApproximation);
	}
}
