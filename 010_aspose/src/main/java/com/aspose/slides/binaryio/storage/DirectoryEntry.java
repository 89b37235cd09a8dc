package com.aspose.slides.binaryio.storage;

import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.runtime.convert.CodecEntry;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.runtime.convert.fileio.BinaryWriter;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

/**
 Represents a single directory entry (128 bytes) of the directory tree.
 */
public class DirectoryEntry {
	/**
	 Gets or sets the name of the directory entry.
	 */
	public String name;
	/**
	 Gets or sets the type of the directory entry.
	 */
	public int type;
	public int color;
	public long leftSibling;
	public long rightSibling;
	public long childId;
	public CodecEntry clsid = new CodecEntry();
	public long stateBits;
	public long creationTime;
	public long modifiedTime;
	public long startSector;
	public long streamSize;
	public boolean visited;

	public static final int ENTRY_SIZE = 0x0080;
	public static final long NO_STREAM = 0xFFFFFFFFL;

	private static final int NAME_BUFFER_SIZE = 64;
	private static final int CLSID_LENGTH = 16;
	private static final int EXTENDED_FIELDS_SIZE = 20;

	/**
	 Creates 'invalid' empty object.
	 */
	public DirectoryEntry() {
		this.type = 0;
		this.color = 1;
		this.leftSibling = 0xFFFFFFFFL;
		this.rightSibling = 0xFFFFFFFFL;
		this.childId = 0xFFFFFFFFL;
		CodecEntry.EMPTY.copyTo(this.clsid);
	}

	/**
	 Creates a directory entry with the specified name and type having the specified CLSID.
	 @param name The name of the entry.
	 @param isStorageType If `true`, the entry is created as the root storage (type 5);
	 if `false`, as a storage (type 1).
	 @param clsid The CLSID associated with the entry.
	 */
	public DirectoryEntry(String name, boolean isStorageType, CodecEntry clsid) {
		this();
		this.name = name;
		this.type = isStorageType ? 0x05 : 0x01;
		clsid.copyTo(this.clsid);
		this.startSector = isStorageType ? NO_STREAM : 0;
	}

	/**
	 Creates a directory entry with the specified name and type, and assigns a size.
	 @param name The name of the entry.
	 @param type The type of the entry.
	 @param streamSize The size of the stream associated with the entry.
	 */
	public DirectoryEntry(String name, int type, long streamSize) {
		this();
		this.name = name;
		this.type = type;
		this.streamSize = streamSize;
		this.startSector = NO_STREAM;
	}

	/**
	 Reads a directory entry from the specified reader.
	 @param reader The reader positioned at the start of the entry.
	 */
	public DirectoryEntry(BinaryReader reader) {
		int position = (int) reader.getBaseStream().getPosition();
		byte[] nameBuffer = reader.readBytes(NAME_BUFFER_SIZE);

		// Reject if the buffer is shorter than the required size.
		if (ArrayUtil2.wrap(nameBuffer).getLength() < NAME_BUFFER_SIZE) {
			return;
		}

		int nameBufferWrittenLength = (reader.readUInt16() & 0xFFFF);
		String nameText;

		if (nameBufferWrittenLength > 0) {
			// Check if the buffer actually holds that many bytes.
			if (nameBufferWrittenLength > ArrayUtil2.wrap(nameBuffer).getLength()) {
				return;
			}

			nameText = CodePageEncoding.getUtf16LittleEndian().getString(nameBuffer, 0, nameBufferWrittenLength - 2);
		} else {
			// This entry does not have a name
			nameText = null;
		}

		this.name = nameText;
		this.type = reader.readByte() & 0xFF;

		if (this.type == 0) {
			reader.getBaseStream().setPosition(position + ENTRY_SIZE);
			return;
		}

		this.color = reader.readByte() & 0xFF;
		this.leftSibling = (reader.readUInt32());
		this.rightSibling = (reader.readUInt32());
		this.childId = (reader.readUInt32());
		this.clsid = new CodecEntry(reader.readBytes(CLSID_LENGTH));
		this.stateBits = (reader.readUInt32());
		this.creationTime = reader.readInt64();
		boolean hasExtendedValues = BinaryUtils.hasRemaining(reader, EXTENDED_FIELDS_SIZE);

		if (hasExtendedValues) {
			this.modifiedTime = reader.readInt64();
			this.startSector = (reader.readUInt32());
			this.streamSize = (reader.readUInt32() & 0xFFFFFFFFL);

			// Reserved field.
			reader.readInt32();
		}
	}

	/**
	 Writes this directory entry to the specified writer.
	 @param writer The writer to write to.
	 */
	public void writeTo(BinaryWriter writer) {
		byte[] nameBuffer = new byte[NAME_BUFFER_SIZE];
		int written;
		if (BinaryUtils.isNotEmpty(this.name)) {
			byte[] value = CodePageEncoding.getUtf16LittleEndian().getBytes(this.name);
			if (ArrayUtil2.wrap(value).getLength() > NAME_BUFFER_SIZE - 2) {
				throw new ApplicationException(StringHelper.format("The name '{0}' is too long for writing to structured storage.", this.name));
			}

			// Copy the name here (limited to 64 bytes, zero filled).
			ArrayUtil2.copy(ArrayUtil2.wrap(value), 0, ArrayUtil2.wrap(nameBuffer), 0, ArrayUtil2.wrap(value).getLength());
			written = ArrayUtil2.wrap(value).getLength() + 2; // Null-terminate the string
		} else {
			written = 0;
		}

		writer.writeBytes(nameBuffer);
		writer.writeUInt16(written);
		writer.writeByte((byte)this.type);
		writer.writeByte((byte)this.color);
		writer.writeUInt32(this.leftSibling & 0xFFFFFFFFL);
		writer.writeUInt32(this.rightSibling & 0xFFFFFFFFL);
		writer.writeUInt32(this.childId & 0xFFFFFFFFL);
		writer.writeBytes(this.clsid.toByteArray());
		writer.writeUInt32(this.stateBits & 0xFFFFFFFFL);
		writer.writeInt64(this.creationTime);
		writer.writeInt64(this.modifiedTime);
		writer.writeUInt32(this.startSector & 0xFFFFFFFFL);
		writer.writeUInt32(this.streamSize);
		// Reserved field, always written as 0.
		writer.writeInt32(0);
	}
}
