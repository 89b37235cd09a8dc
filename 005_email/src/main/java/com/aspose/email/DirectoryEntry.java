package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class DirectoryEntry
{
	/**
	 * Object name. Length in bytes is indicated by the size field
	 */
	String name;
	/**
	 * Object type
	 */
	int objectType;
	/**
	 * Color flag
	 */
	int colorFlag;

	/**
	 * Left sibling ID
	 */
	long leftSibling;

	/**
	 * Right sibling ID
	 */
	long rightSibling;

	/**
	 * Child ID
	 */
	long childId;

	/**
	 * Is constructed as empty record
	 */
	DirectoryEntry()
	{
		objectType = 0;
		colorFlag = 1;
		leftSibling = 4294967295L;
		rightSibling = 4294967295L;
		childId = 4294967295L;

		Guid.EMPTY.copyTo(clsid);
	}

	/**
	 * Constructor also used by root object
	 * 
	 * @param name
	 *            Object name
	 * @param isStorage
	 *            Indicates type of object
	 * @param clsid
	 *            Class identifier
	 */
	DirectoryEntry(String name, boolean isStorage, Guid clsid)
	{
		this();
		this.name = name;
		objectType = isStorage ? 5 : 1;

		// init CLSID
		clsid.copyTo(this.clsid);

		//init start sector
		startSector = isStorage ? 4294967295L : 0L;
	}

	/**
	 * 
	 * @param name
	 *            Object name
	 * @param objectType
	 *            Object type
	 * @param size
	 *            Stream size
	 */
	DirectoryEntry(String name, int objectType, long size)
	{
		this(); // build empty record first
		this.name = name;
		this.objectType = objectType;
		this.streamSize = size;
		this.startSector = 4294967295L;
	}

	/**
	 * Instantiates Entry from existing file.
	 * 
	 * @param rdr
	 *            Reader the caller has correctly positioned
	 */
	DirectoryEntry(BinaryReader rdr)
	{
		int startPos = (int)rdr.getBaseStream().getPosition();

		byte[] nameBytes = rdr.readBytes(64);
		int nameSize = rdr.readInt16() & 0xffff;
		if (nameSize > 0)
		{
			// always cut the terminating zero
			name = nameSize > nameBytes.length ? null : AsciiEncoder.getUnicode().getString(nameBytes, 0, nameSize - 2);
		}
		else
		{
			name = null;
		}

		objectType = rdr.readByte() & 0xff;
		if (objectType == 0)
		{
			// type is missing, we are done!
			// skip the rest of the 128-byte entry
			rdr.getBaseStream().setPosition(startPos + 128);
			return;
		}

		colorFlag = rdr.readByte() & 0xff;
		leftSibling = rdr.readUInt32();
		rightSibling = rdr.readUInt32();
		childId = rdr.readUInt32();

		// clsid
		clsid = new Guid(rdr.readBytes(16));
		stateBits = rdr.readUInt32();

		// creation date
		creationTime = rdr.readInt64();
		modifiedTime = rdr.readInt64();
		startSector = rdr.readUInt32();
		streamSize = rdr.readUInt32() & 0xffffffffL;

		// skip over the unused padding.
		rdr.readInt32();
	}

	/**
	 * Serializes the entry into binary stream format.
	 * 
	 * @param writer
	 *            The writer to use to store the data into.
	 */
	final void write(BinaryWriter writer)
	{
		byte[] nameBytes = new byte[64];
		int len = 0;

		// names longer than 62 bytes are rejected
		if (StringChecks.hasText(name))
		{
			byte[] nbytes = AsciiEncoder.getUnicode().getBytes(name);
			if (nbytes.length > 62)
			{
				String message = StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[] { name });
				throw new InvalidOperationException(message);
			}
			else
			{
				com.aspose.email.system.Array.copy(com.aspose.email.system.Array.boxing(nbytes), 0, com.aspose.email.system.Array.boxing(nameBytes), 0, nbytes.length);

				// add 2 bytes for terminating zero (name length)
				len = nbytes.length + 2;
			}
		}

		writer.writeBytes(nameBytes);
		writer.writeUInt16(len);
		writer.writeByte((byte)objectType);
		writer.writeByte((byte)colorFlag);
		writer.writeUInt32(leftSibling & 0xffffffffL);
		writer.writeUInt32(rightSibling & 0xffffffffL);
		writer.writeUInt32(childId & 0xffffffffL);
		writer.writeBytes(clsid.toByteArray());
		writer.writeUInt32(stateBits & 0xffffffffL);
		writer.writeInt64(creationTime);
		writer.writeInt64(modifiedTime);
		writer.writeUInt32(startSector & 0xffffffffL);
		writer.writeUInt32(streamSize);
		writer.writeInt32(0); // clear unused flags
	}

	/**
	 * CLSID of this storage (if a storage)
	 */
	Guid clsid = new Guid();

	long stateBits;

	long creationTime;
	long modifiedTime;

	/**
	 * Position of the first chain sector
	 */
	long startSector;

	/**
	 * Size in bytes
	 */
	long streamSize;

	boolean flag;
}
