package com.aspose.email;

import com.aspose.email.internal.b.ByteBlob;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * <p>Included in the directory stream, a detailed entry describing the structure</p>
 *        of the object store in the underlying compound file.
 * 		  Each directory entry control block (DECB) is a 128-byte structure
 * 		  with the following layout.
 * 

 | *Offset* |*Size (bytes)*| *Field description* |<

 |0   -   63|64  | Directory Entry Name (contained in first 32 characters, in Unicode)|

 |64   - 65|2  | Length of name contents (including NULL) in Bytes|

 |66    |1  | Type of entry|

 |67  |1  | 0 = Red, 1 = Black|

 |68   - 71|4  | SID of left-sibling, NOSTREAM if none|

 |72   - 75|4  | SID of right-sibling, NOSTREAM if none|

 |76   - 79|4  | SID of child acting as a folder object, NOSTREAM if none|

 |80   - 95|16  | Object class GUID, if this storage|

 |96  -  99|4  | User-defined flags, if this storage|

 | 100  - 107|8  | Creation time, if this stragege|

 | 108  - 115|8  | Modified time, if this storage|

 | 116  - 119|4  | Starting SID of sector chain, or, if this stream is<

a user-stream, 0. However, if the stream length is less<

than the Mini Stream Cutoff Size, then this specifies the<

starting SID in the Mini Stream.|
 | 120  - 123|4  | Size of the user-stream, if this is a a user-stream.|
 | 124  - 127|4  | 32 bit field that should in practice be set to zero.|
 * **/
class DirectoryEntry
{
	String name;
	int type;

	int color;

	long leftSibling;

	long rightSibling;

	long childId;

	ByteBlob clsid = new ByteBlob();

	long stateBits;

	long creationTime;

	long modifiedTime;

	long startSector;

	long size;

	DirectoryEntry()
	{
		this.type = 0; // Unknown or unallocated
		this.color = 1; // Black
		this.leftSibling = 4294967295L;
		this.rightSibling = 4294967295L;
		this.childId = 4294967295L;
		ByteBlob.EMPTY.copyTo(this.clsid);
	}

	DirectoryEntry(String name, boolean isStorage, ByteBlob clsid)
	{
		this();
		this.name = name;
		this.type = isStorage ? 5 : 1;
		clsid.copyTo(this.clsid);
		this.startSector = isStorage ? 4294967295L : 0;
	}

	DirectoryEntry(String name, int type, long size)
	{
		this();
		this.name = name;
		this.type = type;
		this.size = size;
		this.startSector = 4294967295L;
	}

	DirectoryEntry(BinaryReader reader)
	{
		int startPosition = (int) reader.getBaseStream().getPosition();
		byte[] nameBuffer = reader.readBytes(64);
		int nameLength = reader.readUInt16() & 0xFFFF;
		if (nameLength >= 2)
		{
			this.name = nameLength > nameBuffer.length ? null : EncodingProvider.getUnicode().getString(nameBuffer, 0, nameLength - 2/*Null-terminator*/);
		}
		else
		{
			this.name = null;
		}

		this.type = reader.readByte() & 0xFF;

		//Interpret the empty directory entry
		if (this.type == 0)
		{
			reader.getBaseStream().setPosition(startPosition + 128);
			return;
		}

		//Read the rest of the entries.
		this.color = reader.readByte() & 0xFF;

		this.leftSibling = reader.readUInt32();

		this.rightSibling = reader.readUInt32();

		this.childId = reader.readUInt32();

		this.clsid = new ByteBlob(reader.readBytes(16));

		this.stateBits = reader.readUInt32();

		this.creationTime = reader.readInt64();

		this.modifiedTime = reader.readInt64();

		this.startSector = reader.readUInt32();

		this.size = reader.readUInt32() & 0xFFFFFFFFL;

		reader.readInt32();
	}

	final void writeTo(BinaryWriter writer)
	{
		byte[] nameBuffer = new byte[64];
		int nameLength;
		if (StreamAlignment.isNotBlank(name))
		{
			byte[] nameBytes = EncodingProvider.getUnicode().getBytes(name);
			if (nameBytes.length > 62 /*32 Unicode characters (64) minus Unicode NULL terminator (2)*/)
			{
				throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{name}));
			}

			Array.copy(Array.boxing(nameBytes), 0, Array.boxing(nameBuffer), 0, nameBytes.length);

			nameLength = nameBytes.length + 2/*Unicode NULL terminator*/;
		}
		else
		{
			nameLength = 0;
		}

        writer.write(nameBuffer);

        writer.writeUInt16(nameLength);

        writer.writeByte((byte) type);

        writer.writeByte((byte) color);

        writer.writeUInt32(leftSibling & 0xFFFFFFFFL);

        writer.writeUInt32(rightSibling & 0xFFFFFFFFL);

        writer.writeUInt32(childId & 0xFFFFFFFFL);

        writer.write(clsid.toByteArray());

        writer.writeUInt32(stateBits & 0xFFFFFFFFL);

        writer.writeInt64(creationTime);

        writer.writeInt64(modifiedTime);

        writer.writeUInt32(startSector & 0xFFFFFFFFL);

        writer.writeUInt32(size);

        writer.writeInt32(0);
	}

	boolean dirty;
}
