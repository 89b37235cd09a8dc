/*
 * Holds one TNEF attribute record, made of a level byte, a 32-bit id, a 32-bit length, the data
 * and a 16-bit checksum, and moves it to and from binary streams in that field order. The reading
 * constructor takes each field straight from the stream. The other constructor checks the id and
 * level against registered enums and lets setData derive the length and checksum.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

import java.io.ByteArrayOutputStream;

final class TnefAttribute {
	/**
	 * Caps each readBytes request and the buffer's starting capacity, so a large declared length
	 * is not allocated up front.
	 */
	private static final int READ_CHUNK_SIZE = 8192;

	private int attributeId, dataLength, checksum;
	private int level;
	private byte[] data;

	///<summary>
	///Attribute constructor. Reads attribute instance from the TNEF input stream.
	///</summary>
	///<param name="reader">BinaryReader</param>
	public TnefAttribute(BinaryReader reader) {
		if (reader == null) throw new ArgumentNullException("reader");

		level = ((int) reader.readByte() & 0xFF);
		// Masked to unsigned and then cast, so ids above the int range wrap to negative values.
		attributeId = (int) (reader.readUInt32() & 0xFFFFFFFFL);
		dataLength = reader.readInt32();
		data = readData(reader, dataLength);
		checksum = reader.readUInt16();
	}

	private static byte[] readData(BinaryReader reader, int length) {
		// Negative lengths are rejected. Reading stops early on a null or empty chunk, so the
		// result can be shorter than length. For example, a length of 20000 is read as 8192, 8192
		// and 3616.
		if (length < 0) {
			throw new ArgumentException("dataLength");
		}
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, READ_CHUNK_SIZE));
		int remaining = length;
		while (remaining > 0) {
			byte[] chunk = reader.readBytes(Math.min(remaining, READ_CHUNK_SIZE));
			if (chunk == null || chunk.length == 0) {
				break;
			}
			buffer.write(chunk, 0, chunk.length);
			remaining -= chunk.length;
		}
		return buffer.toByteArray();
	}

	/// <summary>
	/// Attribute constructor. 
	/// </summary>
	public TnefAttribute(int newAttributeId, int newLevel,
			byte[] newData) {


		if (newData == null) {
			throw new ArgumentNullException("data");
		}
		// Only ids and levels registered by TnefPropertyId and TnefAttachmentLevel pass these
		// checks.
		if (!com.aspose.email.system.Enum.isDefined(TypeUtils.getTypeInfo(TnefPropertyId.class), newAttributeId)) {
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
		if (!com.aspose.email.system.Enum.isDefined(TypeUtils.getTypeInfo(TnefAttachmentLevel.class), newLevel)) {
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}


		attributeId = newAttributeId;
		level = newLevel;

		setData(newData);
	}


	public int getAttributeId() {
		return attributeId;

	}

	public byte[] getData() {
		return data;

	}

	public int getLevel() {
		return level;
	}


	public void setData(byte attrData[]) {
		if (attrData == null) {
			throw new ArgumentNullException("attrData");
		}

		// store data
		data = attrData;

		// store data length
		Array dataArray = Array.boxing(attrData);
		dataLength = dataArray.getLength();

		// calculate data checksum
		long checkSum = 0L;
		// Bytes are summed as unsigned values in a long, then reduced modulo 65536; for example,
		// 0xFF and 0x02 give 257.
		final byte[] bytes = attrData;
		for (byte i : bytes) {
			checkSum += i & 0xff;
		}
		checksum = (int) (checkSum % 65536);


	}

	///<param name="writer">BinaryWriter</param>
	public void write(BinaryWriter writer) {
		// Emits the fields in the same order the reading constructor reads them.
		if (writer == null) {
			throw new ArgumentNullException("writer");
		}

		// write level
		writer.writeByte((byte) level);

		// write attribute id
		writer.writeUInt32((long) attributeId);

		// write data length
		writer.writeInt32(dataLength);

		// write data
		writer.writeBytes(data);

		// write checksum
		writer.writeUInt16(checksum);


	}

}
