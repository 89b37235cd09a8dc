/*
 * Holds one 128-byte directory record of a compound file: name, object type, color, sibling and
 * child links, class id, state bits, two timestamps, start sector and stream size. The ByteReader
 * constructor parses a record, and write emits the same layout field by field, so the two must
 * keep the same order. The other constructors build entries in memory, with every link preset to
 * the all-ones value.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.BinaryValue;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.ArrayWriter;
import com.aspose.email.internal.io.ByteReader;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class DirectoryEntry
{
	DirectoryEntry()
	{
		m_objectType = 0;
		m_color = 1;
		m_leftSibling = 4294967295L;
		m_rightSibling = 4294967295L;
		m_childSibling = 4294967295L;
		BinaryValue.EMPTY.copyTo(m_classId);
	}

	DirectoryEntry(String name, boolean isStorage, BinaryValue classId)
	{
		this();
		m_name = name;
		// A storage gets type 5 and an all-ones start sector, and a stream gets type 1 and start
		// sector 0.
		m_objectType = isStorage ? 5 : 1;
		classId.copyTo(m_classId);
		m_startSector = isStorage ? 4294967295L : 0L;
	}

	DirectoryEntry(String name, int type, long size)
	{
		this();
		m_name = name;
		m_objectType = type;
		m_streamSize = size;
		m_startSector = 4294967295L;
	}

	String m_name;
	int m_objectType;
	int m_color;
	long m_leftSibling;
	long m_rightSibling;
	long m_childSibling;
	BinaryValue m_classId = new BinaryValue();
	long m_stateBits;
	long m_createdTime;
	long m_modifiedTime;
	long m_startSector;
	long m_streamSize;
	boolean m_dirty;

	DirectoryEntry(ByteReader reader)
	{
		long position = reader.getBaseStream().getPosition();

		byte[] nameBytes = reader.readBytes(64);
		int nameLength = reader.readUInt16() & 0xffff;
		if (nameLength > 0)
		{
			// The stored length counts a two-byte terminator, which is dropped. For example, "AB"
			// is 4 bytes, stored as 6, and 4 are decoded. A length above 64 gives a null name.
			m_name = (nameLength > nameBytes.length) ? null : TextEncoding.getUnicode().getString(nameBytes, 0, nameLength - 2);
		}
		else
		{
			m_name = null;
		}

		m_objectType = reader.readByte() & 0xff;
		// This constructor does not call this(), so an unused entry keeps the Java defaults: color
		// and every link are 0.
		if (m_objectType == 0)
		{
			// Skip the rest of an unused entry
			reader.getBaseStream().setPosition(position + 128L);
			return;
		}

		m_color = reader.readByte() & 0xff;
		m_leftSibling = reader.readUInt32();
		m_rightSibling = reader.readUInt32();
		m_childSibling = reader.readUInt32();
		m_classId = new BinaryValue(reader.readBytes(16));
		m_stateBits = reader.readUInt32();
		m_createdTime = reader.readInt64();
		m_modifiedTime = reader.readInt64();
		m_startSector = reader.readUInt32();
		m_streamSize = reader.readUInt32() & 0xffffffffL;

		// Reads the last four bytes and discards them, so the reader stops at the end of the
		// record.
		reader.readInt32();
	}

	final void write(ArrayWriter writer)
	{
		byte[] nameBytes = new byte[64];
		int nameLength = 0;
		if (SectorAligner.isNotEmpty(m_name))
		{
			byte[] bytes = TextEncoding.getUnicode().getBytes(m_name);
			// The 62-byte limit leaves room in the 64-byte field for the two-byte terminator,
			// which the zero-filled array supplies.
			if (bytes.length > 62)
			{
				throw new InvalidOperationException(StringHelper.format(zbmn.a(new byte[]{}), new Object[]{m_name}));
			}

			Array.copy(Array.boxing(bytes), 0, Array.boxing(nameBytes), 0, bytes.length);
			// The length includes the terminator, which matches the reader's subtraction of 2.
			nameLength = bytes.length + 2;
		}

		writer.write(nameBytes);
		writer.writeUInt16(nameLength);
		writer.writeByte((byte)m_objectType);
		writer.writeByte((byte)m_color);
		writer.writeUInt32(m_leftSibling & 0xffffffffL);
		writer.writeUInt32(m_rightSibling & 0xffffffffL);
		writer.writeUInt32(m_childSibling & 0xffffffffL);
		writer.write(m_classId.toByteArray());
		writer.writeUInt32(m_stateBits & 0xffffffffL);
		writer.writeInt64(m_createdTime);
		writer.writeInt64(m_modifiedTime);
		writer.writeUInt32(m_startSector & 0xffffffffL);
		writer.writeUInt32(m_streamSize);
		// Fills the last four bytes of the record, which the reader skips.
		writer.writeInt32(0);
	}
}
