package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class DirectoryEntry
{

	/**
	 * Directory entry name.
	 */
	String name;
	/**
	 * Entry object type; 0 marks an unused entry.
	 */
	int objectType;
	/**
	 * Red-black tree color of the node.
	 */
	int colorFlag;
	/**
	 * Directory entry ID of the left sibling node.
	 */
	long leftSiblingId;
	/**
	 * Directory entry ID of the right sibling node.
	 */
	long rightSiblingId;
	/**
	 * Entry ID of first child node.
	 */
	long childId;

	/// <summary>CLSID of the storage.</summary>
	com.aspose.email.internal.util.Guid clsid = new com.aspose.email.internal.util.Guid();
	/**
	 * State bits of the entry.
	 */
	long stateBits;
	/**
	 * Creation time of the entry.
	 */
	long creationTime;
	/**
	 * Last modified time of the entry.
	 */
	long modifiedTime;
	/**
	 * Starting sector ID of the stream.
	 */
	long startSector;
	/**
	 * Size of the stream.
	 */
	long streamSize;
	boolean isStream;

	DirectoryEntry()
	{
		this.objectType = 0;
		this.colorFlag = 1;
		// 0xFFFFFFFF: no entry
		this.leftSiblingId = 4294967295L;
		this.rightSiblingId = 4294967295L;
		this.childId = 4294967295L;
		com.aspose.email.internal.util.Guid.EMPTY.copyTo(this.clsid);
	}

	/**
	 * Creates a root or storage entry.
	 *
	 * @param name entry name.
	 * @param includeStream whether the entry is a root with a stream.
	 * @param clsid CLSID of the storage.
	 */
	DirectoryEntry(String name, boolean includeStream, com.aspose.email.internal.util.Guid clsid)
	{
		this();
		this.name = name;
		this.objectType = includeStream ? 5 : 1;
		clsid.copyTo(this.clsid);
		this.startSector = includeStream ? 4294967295L : 0L;
	}

	/**
	 * Creates an entry of the given type with a stream size.
	 *
	 * @param name entry name.
	 * @param objectType entry object type.
	 * @param streamSize size of the stream.
	 */
	DirectoryEntry(String name, int objectType, long streamSize)
	{
		this();
		this.name = name;
		this.objectType = objectType;
		this.streamSize = streamSize;
		this.startSector = 4294967295L;
	}

	/**
	 * Constructor that reads from a BinaryReader.
	 *
	 * @param source The reader to use.
	 */
	DirectoryEntry(com.aspose.email.internal.io.BinaryReader source)
	{
		int startedPos = (int)(source.getBaseStream().getPosition());
		byte[] name2 = source.readBytes(64);
		int nameLength = source.readInt16() & 65535;
		if (nameLength > 0)
		{
			this.name = nameLength > name2.length ? null : com.aspose.email.internal.text.EncodingHelper.getUnicode().getString(name2, 0, nameLength - 2); // last 2 bytes are zeros.
		}
		else
		{
			this.name = null;
		}

		this.objectType = source.readByte() & 255;
		if (this.objectType == 0)
		{
			// unused entry: skip the rest of its 128 bytes.
			source.getBaseStream().setPosition(startedPos + 128);
			return;
		}

		this.colorFlag = source.readByte() & 255;

		this.leftSiblingId = source.readUInt32();

		this.rightSiblingId = source.readUInt32();

		this.childId = source.readUInt32();

		this.clsid = new com.aspose.email.internal.util.Guid(source.readBytes(16));
		this.stateBits = source.readUInt32();

		this.creationTime = source.readInt64();
		this.modifiedTime = source.readInt64();
		this.startSector = source.readUInt32();
		this.streamSize = source.readUInt32() & 4294967295l; //as unsigned int to long

		source.readInt32();
	}

	/**
	 * Writes object data to the given writer.
	 *
	 * @param bw The BinaryWriter used to write data.
	 */
	final void writeTo(com.aspose.email.internal.io.BinaryWriter bw)
	{
		byte[] name2 = new byte[64];
		int nameLength;
		if (com.aspose.email.StringChecks.isNotEmpty(this.name))
		{
			// Compound File can support names not more then 31 characters.
			byte[] encodedName = com.aspose.email.internal.text.EncodingHelper.getUnicode().getBytes(this.name);
			if (encodedName.length > 62)
			{
				throw new InvalidOperationException(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {this.name }));
			}
			Array.copy(Array.boxing(encodedName), 0, Array.boxing(name2), 0, encodedName.length);
			nameLength = encodedName.length + 2; // include the terminator (set to 0) .
		}
		else
		{
			nameLength = 0;
		}

		bw.writeBytes(name2);
		bw.writeUInt16(nameLength);
		bw.writeByte((byte)this.objectType);
		bw.writeByte((byte)this.colorFlag);
		bw.writeUInt32(this.leftSiblingId & 0xFFFFFFFFL); // as unsigned int.
		bw.writeUInt32(this.rightSiblingId & 0xFFFFFFFFL); // as unsigned int.
		bw.writeUInt32(this.childId & 0xFFFFFFFFL); // as unsigned int.
		bw.writeBytes(this.clsid.toByteArray());
		bw.writeUInt32(this.stateBits & 0xFFFFFFFFL); // as unsigned int.
		bw.writeInt64(this.creationTime);
		bw.writeInt64(this.modifiedTime);
		bw.writeUInt32(this.startSector & 0xFFFFFFFFL); // as unsigned int.
		bw.writeUInt32(this.streamSize);
		bw.writeInt32(0); // the unknown UINT32 (0x00000000).
	}

}
