/*
 * One directory entry of a compound file. It holds a name of at most 62 encoded bytes, an object
 * type, a color, left and right sibling ids and a child id, a class id, state bits, two
 * timestamps, a start sector and a stream size. Entries are created empty, as a storage or root,
 * as a typed stream, or read from a BinaryReader, and write emits the fields in the same order the
 * reader consumes them.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class CfbDirectoryEntry
{
	String name;
	int objectType;
	int color;
	long leftSiblingId;
	long rightSiblingId;
	long childId;

	CfbDirectoryEntry()
	{
		this.objectType = 0;
		this.color = 1;
		// 0xFFFFFFFF marks a missing link; DirectoryEntryList.tryGetEntry returns null for it.
		this.leftSiblingId = 4294967295L;
		this.rightSiblingId = 4294967295L;
		this.childId = 4294967295L;
		Guid.Empty.copyTo(this.clsid);
	}

	CfbDirectoryEntry(String name, boolean isRoot, Guid id)
	{
		this();
		this.name = name;
		// A root gets type 5 and start sector 0xFFFFFFFF; any other entry made by this constructor
		// gets type 1 and start sector 0.
		this.objectType = isRoot ? 5 : 1;
		id.copyTo(this.clsid);
		this.startSector = isRoot ? 4294967295L : 0L;
	}

	CfbDirectoryEntry(String name, int objectType, long length)
	{
		this();
		this.name = name;
		this.objectType = objectType;
		this.streamSize = length;
		this.startSector = 4294967295L;
	}

	CfbDirectoryEntry(BinaryReader reader)
	{
		long positionBegin = reader.getBaseStream().getPosition();

		byte[] nameBytes = reader.readBytes(64);
		int nameSize = reader.readUInt16() & 0xFFFF;

		if (nameSize > 0)
		{
			// nameSize includes a two-byte terminator, so nameSize - 2 bytes are decoded; a size
			// larger than the 64-byte field gives a null name.
			this.name = nameSize > nameBytes.length ? null : Encodings.getUnicode().decode(nameBytes, 0, nameSize - 2);
		}
		else
		{
			this.name = null;
		}

		this.objectType = reader.readByte() & 0xFF;
		// Type 0 is an unused slot: the reader jumps to 128 bytes past the entry start, and the
		// remaining fields keep their field defaults.
		if (this.objectType == 0)
		{
			reader.getBaseStream().setPosition(positionBegin + 128);
		}
		else
		{
			this.color = reader.readByte() & 0xFF;
			this.leftSiblingId = reader.readUInt32();
			this.rightSiblingId = reader.readUInt32();
			this.childId = reader.readUInt32();
			this.clsid = new Guid(reader.readBytes(16));
			this.stateBits = reader.readUInt32();
			this.creationTime = reader.readInt64();
			this.modificationTime = reader.readInt64();

			this.startSector = reader.readUInt32();
			// Only the low 32 bits of the size are kept, and the final 4-byte value is read and
			// discarded.
			this.streamSize = reader.readUInt32() & 0xFFFFFFFFL;

			reader.readInt32();
		}
	}

	final void write(BinaryWriter writer)
	{
		byte[] nameBuffer = new byte[64];

		int nameSize;
		if (!StringHelper.isNullOrEmpty(name))
		{
			byte[] nameData = Encodings.getUnicode().encode(name);
			// At most 62 bytes leaves room for the terminator inside the 64-byte buffer, and
			// longer names throw.
			if (nameData.length > 62)
			{
				throw new InvalidOperationException(StringHelper.format(
					StringDecoder.decode(new byte[] {}), 
					new Object[] { name }));
			}

			Array.copy(Array.boxing(nameData), 0, Array.boxing(nameBuffer), 0, nameData.length);
			// For example, a 4-character name encoded as 8 bytes gives a nameSize of 10.
			nameSize = nameData.length + 2;
		}
		else
		{
			nameSize = 0;
		}

		writer.write(nameBuffer);
		writer.write(nameSize);

		writer.write((byte)this.objectType);
		writer.write((byte)this.color);

		writer.write(this.leftSiblingId & 0xFFFFFFFFL);
		writer.write(this.rightSiblingId & 0xFFFFFFFFL);
		writer.write(this.childId & 0xFFFFFFFFL);

		writer.write(this.clsid.toBytes());

		writer.write(this.stateBits & 0xFFFFFFFFL);
		writer.writeInt64(this.creationTime);
		writer.writeInt64(this.modificationTime);

		writer.write(this.startSector & 0xFFFFFFFFL);
		writer.write(this.streamSize);

		writer.writeInt32(0);
	}

	Guid clsid = new Guid();

	long stateBits;

	long creationTime;

	long modificationTime;

	long startSector;

	long streamSize;

	boolean modified;
}
