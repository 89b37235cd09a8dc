package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
This class represents a single directory entry on a CFS.
*/
class DirectoryEntry
{
	/**
	 * Each entry occupies 128 bytes on disk: 64 name, 2 length, 1 type, 1 colour, three 4-byte
	 * ids, 16 clsid, 4 state, two 8-byte times, 4 start and 8 size.
	 */
	String name;
	int objectType;
	int colorFlag;
	long leftSiblingId;
	long rightSiblingId;
	long childId;
	Guid clsid = new Guid();
	long stateBits;
	long creationTime;
	long modificationTime;
	long startSector;
	long streamSize;
	boolean flagged;
		
	/**
	Initializes a new empty <see cref="DirectoryEntry" />.
	*/
	DirectoryEntry()
	{
		objectType = 0;
		colorFlag = 1;
		// Sibling and child ids start at 4294967295, which DirectoryEntryList.findEntry treats as
		// no entry.
		leftSiblingId = 4294967295L;
		rightSiblingId = 4294967295L;
		childId = 4294967295L;
		Guid.EMPTY.copyTo(clsid);
	}
	/**
	Initializes a new <see cref="DirectoryEntry" />.
	*/
	DirectoryEntry(String name, boolean storage, Guid clsid)
	{
		this();
		this.name = name;
		objectType = storage ? 5 : 1;
		clsid.copyTo(this.clsid);
		startSector = storage ? 4294967295L : 0L;
	}
	/**
	Initializes a new <see cref="DirectoryEntry" />.
	*/
	DirectoryEntry(String name, int objectType, long size)
	{
		this();
		this.name = name;
		this.objectType = objectType;
		this.streamSize = size;
		startSector = 4294967295L;
	}
	/**
	Initializes a new <see cref="DirectoryEntry" />.
	*/
	DirectoryEntry(com.aspose.email.internal.io.BinaryReader reader)
	{
		// baseOffset lets an unused entry skip its remaining bytes, leaving the reader at the next
		// 128-byte entry.
		int baseOffset = (int)reader.getBaseStream().getPosition();
		// 1. Read the fixed fields
		byte[] rawName = reader.readBytes(64);
		int rawNameLength = reader.readInt16() & 0xFFFF;
		if (rawNameLength > 0)
		{
			if (rawNameLength > rawName.length)
			{
				throw new InvalidOperationException("The structured storage seems to be corrupt.");
			}
			// The stored length counts a 2-byte terminator, which is dropped here. "Root" is 8
			// bytes with a stored length of 10.
			name = ByteEncoding.getUnicode().getString(rawName, 0, rawNameLength - 2);
		}
		else
		{
			name = null;
		}
		objectType = reader.readByte() & 0xFF;
		// if this is an unused entry, no point going further
		if (objectType == 0)
		{
			reader.getBaseStream().setPosition(baseOffset + 128);
			return;
		}
		colorFlag = reader.readByte() & 0xFF;
		leftSiblingId = reader.readUInt32();
		rightSiblingId = reader.readUInt32();
		childId = reader.readUInt32();
		// 2. Read the remaining fields
		clsid = new Guid(reader.readBytes(16));
		stateBits = reader.readUInt32();
		creationTime = reader.readInt64();
		modificationTime = reader.readInt64();
		startSector = reader.readUInt32();
		// Only the low 32 bits of the size are kept.
		streamSize = reader.readUInt32() & 0xFFFFFFFFL;
		// skip the high part of the stream size
		reader.readInt32();
	}
		
	/**
	Writes directory entry to stream.
	 
	 @param writer The writer to write the entry to.
	*/
	void write(com.aspose.email.internal.io.BinaryWriter writer)
	{
		// 1. Write the fixed fields
		byte[] rawName = new byte[64];
		int rawNameLength;
		if (StringChecks.hasValue(name))
		{
			byte[] temp = ByteEncoding.getUnicode().getBytes(name);
			// 62 bytes leaves room for the 2-byte terminator inside the 64-byte field, which
			// allows at most 31 UTF-16 code units.
			if (temp.length > 62)
			{
				throw new InvalidOperationException(StringHelper.format("The name '{0}' is too long for writing to structured storage.", new Object[] { name }));
			}
			Array.copy(Array.boxing(temp), 0, Array.boxing(rawName), 0, temp.length);
			rawNameLength = temp.length + 2;
		}
		else
		{
			rawNameLength = 0;
		}
		// A null or empty name is written as zero bytes with a length of 0.
		writer.writeBytes(rawName);
		writer.writeUInt16(rawNameLength);
		writer.writeByte((byte)objectType);
		writer.writeByte((byte)colorFlag);
		writer.writeUInt32(leftSiblingId & 0xFFFFFFFFL);
		writer.writeUInt32(rightSiblingId & 0xFFFFFFFFL);
		writer.writeUInt32(childId & 0xFFFFFFFFL);
		writer.writeBytes(clsid.toByteArray());
		writer.writeUInt32(stateBits & 0xFFFFFFFFL);
		writer.writeInt64(creationTime);
		writer.writeInt64(modificationTime);
		writer.writeUInt32(startSector & 0xFFFFFFFFL);
		writer.writeUInt32(streamSize);
		// high part of the stream size
		writer.writeInt32(0);
	}
}
