/*
 * Holds one 128-byte directory record of a compound file and converts it to and from a stream. The
 * reader constructor and write use the same field order: a 64-byte UTF-16 name area, a 16-bit name
 * length, type and color bytes, three 32-bit sibling and child ids, a 16-byte class id, two time
 * fields, a sector id, the size, the start sector and a 4-byte zero tail. An id of 0xFFFFFFFF
 * means no entry, as DirectoryEntryList.findEntry shows.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.io.StreamReader2;
import com.aspose.email.internal.io.StreamWriter2;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class DirectoryEntry {
	String name;
	int objectType;
	int colorFlag;
	long leftSiblingId;
	long rightSiblingId;
	long childId;
	EnvironmentInfo clsid = new EnvironmentInfo();
	long createdTime;
	long modifiedTime;
	long sectorId;
	long streamSize;
	long startSector;
	boolean dirty;

	/**
	 * The defaults describe an empty record: type 0 and all three links set to 0xFFFFFFFF.
	 * DirectoryEntryList writes records like this as padding.
	 */
	DirectoryEntry() {
		objectType = 0;
		colorFlag = 1;
		leftSiblingId = 4294967295L;
		rightSiblingId = 4294967295L;
		childId = 4294967295L;
		EnvironmentInfo.EMPTY.copyTo(clsid);
	}

	DirectoryEntry(String entryName, boolean isStorage, EnvironmentInfo classId) {
		this();
		name = entryName;
		// A storage gets type 5 and a size of 0xFFFFFFFF, while a stream gets type 1 and a size of
		// 0.
		objectType = isStorage ? 5 : 1;
		classId.copyTo(clsid);
		streamSize = isStorage ? 4294967295L : 0;
	}

	DirectoryEntry(String str, int i, long j) {
		this();
		name = str;
		objectType = i;
		startSector = j;
		streamSize = 4294967295L;
	}

	DirectoryEntry(StreamReader2 streamReader) {
		long position = streamReader.getBaseStream().getPosition();
		byte[] bytes = streamReader.readBytes(64);
		int i = (streamReader.readInt16() & 0xffff);
		if (i > 0) {
			// The stored length counts the 2-byte terminator, so a four-character name takes 8
			// bytes, is stored with length 10, and has 8 bytes decoded. A length over 64 gives a
			// null name.
			name = i > bytes.length ? null : Encoding.getUnicode().decode(bytes, 0, i - 2);
		} else {
			name = null;
		}

		objectType = streamReader.readByte() & 0xff;
		if (objectType == 0) {
			// A type-0 slot is unused, so the reader skips the remaining fields by jumping to the
			// end of the 128-byte record.
			streamReader.getBaseStream().setPosition(position + 128);
		} else {
			colorFlag = streamReader.readByte() & 0xff;
			leftSiblingId = streamReader.readUInt32();
			rightSiblingId = streamReader.readUInt32();
			childId = streamReader.readUInt32();
			clsid = new EnvironmentInfo(streamReader.readBytes(16));
			createdTime = streamReader.readUInt32();
			modifiedTime = streamReader.readInt64();
			sectorId = streamReader.readInt64();
			streamSize = streamReader.readUInt32();
			startSector = streamReader.readUInt32() & 0xffffffffL;
			streamReader.readInt32();
		}

	}

	final void write(StreamWriter2 streamWriter) {
		byte[] bytes = new byte[64];
		int i;
		if (BlockUtil.isNotEmpty(name)) {
			byte[] bytes2 = Encoding.getUnicode().encode(name);
			// 62 bytes is 31 UTF-16 characters, which leaves 2 zero bytes of the 64-byte area for
			// the terminator.
			if (bytes2.length > 62) {
				throw new InvalidOperationException(StringHelper.format(zbpi.a(new byte[]{}), new Object[]{name}));
			}

			Array.copy(Array.boxing(bytes2), 0, Array.boxing(bytes), 0, bytes2.length);
			i = bytes2.length + 2;
		} else {
			i = 0;
		}

		streamWriter.writeBytes(bytes);
		streamWriter.writeUInt16(i);
		streamWriter.writeByte((byte) objectType);
		streamWriter.writeByte((byte) colorFlag);
		streamWriter.writeUInt32(leftSiblingId & 0xffffffffL);
		streamWriter.writeUInt32(rightSiblingId & 0xffffffffL);
		streamWriter.writeUInt32(childId & 0xffffffffL);
		streamWriter.writeBytes(clsid.toByteArray());
		streamWriter.writeUInt32(createdTime & 0xffffffffL);
		streamWriter.writeInt64(modifiedTime);
		streamWriter.writeInt64(sectorId);
		streamWriter.writeUInt32(streamSize & 0xffffffffL);
		streamWriter.writeUInt32(startSector);
		streamWriter.writeInt32(0);
	}
}
