/*
 * Parses and rebuilds a binary property-set stream made of a fixed header followed by one or two
 * PropertyStorage sections. The constructor reads the header fields in stream order, then hands
 * the stream and each section offset to PropertyStorage. serialize writes the same layout back and
 * computes the section offsets from the header length and the size of the serialized primary
 * section. The formatType field decides whether a second section exists, and it is shared state
 * between reading, getOrCreateSecondaryStorage and serialize.
 */
package com.aspose.slides.binary;

import com.aspose.slides.PptReadException;
import com.aspose.slides.runtime.convert.CodecEntry;

import java.io.InputStream;
import java.util.UUID;

public class BinaryDocument
{
	private int byteOrder = 0xFFFE;
	private int formatVersion;
	private long buildVersion;
	private CodecEntry fileGuid = new CodecEntry();
	private long formatType;
	private CodecEntry rootGuid = new CodecEntry();
	private CodecEntry documentGuid = new CodecEntry();

	private PropertyStorage primaryStorage;
	private PropertyStorage secondaryStorage;

	public static final CodecEntry rootClassId = new CodecEntry("F29F85E0-4FF9-1068-AB91-08002B27B3D9");
	public static final CodecEntry pptClassId = new CodecEntry("D5CDD502-2E9C-101B-9397-08002B2CF9AE");

	public BinaryDocument(com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream stream)
	{
		com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader reader = new com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader(stream);

		// Header fields are read strictly in file order; the primary section offset is the last
		// field of the base header.
		byteOrder = reader.readUInt16();
		formatVersion = reader.readUInt16();
		buildVersion = reader.readUInt32();
		fileGuid = new CodecEntry(reader.readBytes(16));

		formatType = reader.readUInt32();
		rootGuid = new CodecEntry(reader.readBytes(16));
		long primaryStorageOffset = reader.readUInt32();
		long secondaryStorageOffset = 0;

		// Only format type 2 carries a second 16-byte identifier and a second section offset after
		// the base header.
		if ((formatType & 0xffffffffL) == 2)
		{
			documentGuid = new CodecEntry(reader.readBytes(16));
			secondaryStorageOffset = reader.readUInt32();
		}

		primaryStorage = new PropertyStorage(stream, primaryStorageOffset, 0);

		if ((formatType & 0xffffffffL) == 2)
		{
			try
			{
				// A second section that fails to parse is dropped and the document falls back to
				// type 1, so the primary section still loads and serialize writes one section.
				secondaryStorage = new PropertyStorage(stream, secondaryStorageOffset, 1);
			}
			catch (PptReadException ex)
			{
				Utilities.logException(ex);
				secondaryStorage = null;
				formatType = 1;
			}
		}
	}

	public BinaryDocument(InputStream stream)
	{
		this(com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream.fromJava(stream));
	}

	public byte[] serialize()
	{
		com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream ms = new com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream();
		com.aspose.slides.runtime.convert.io.BinaryWriter writer = new com.aspose.slides.runtime.convert.io.BinaryWriter(ms);

		writer.writeUInt16(byteOrder);
		writer.writeUInt16(formatVersion);
		writer.writeUInt32(buildVersion);
		writer.writeBytes(fileGuid.toBytes());

		writer.writeUInt32(formatType);
		writer.writeBytes(rootGuid.toBytes());

		// The base header is 2+2+4+16+4+16 = 44 bytes, so adding the 4-byte offset field gives 48
		// as the primary section start; type 2 adds 16+4 for the identifier and second offset,
		// giving 68.
		long primaryStoragePosition = (ms.getPosition() & 0xffffffffL) + 4;
		if ((formatType & 0xffffffffL) == 2L)
		{
			primaryStoragePosition = (primaryStoragePosition & 0xffffffffL) + 20;
		}

		writer.writeUInt32(primaryStoragePosition);

		// The primary section is serialized before the type-2 fields are written because the
		// second section offset equals the primary start plus this length, e.g. 68 + 200 = 268.
		byte[] primaryData = primaryStorage.serialize();

		if ((formatType & 0xffffffffL) == 2L)
		{
			writer.writeBytes(documentGuid.toBytes());
			writer.writeUInt32((primaryStoragePosition & 0xffffffffL) + (primaryData.length & 0xffffffffL));
		}

		writer.writeBytes(primaryData);

		if ((formatType & 0xffffffffL) == 2L)
		{
			writer.writeBytes(secondaryStorage.serialize());
		}

		writer.flush();
		return ms.toArray();
	}

	public static byte[] createStorage(CodecEntry classId)
	{
		com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream ms = new com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream();
		com.aspose.slides.runtime.convert.io.BinaryWriter writer = new com.aspose.slides.runtime.convert.io.BinaryWriter(ms);

		writer.writeUInt16(0xFFFE); // byte order
		writer.writeUInt16(0); // version
		// Header values written as fixed constants; the document type is fixed at 1, so only one
		// section follows.
		writer.writeUInt32(0x00020106); // build

		writer.writeBytes(CodecEntry.FORMAT_ID.toBytes());

		writer.writeUInt32(1);
		writer.writeBytes(classId.toBytes());
		// Position is 44 here, so the section offset written is 48, directly after this field.
		writer.writeUInt32(ms.getPosition() + 4);
		PropertyStorage storage = new PropertyStorage();
		// A default storage holds keys 0, 1 and 2; removing index 2 first keeps index 0 pointing
		// at key 0, leaving only the code page entry under key 1.
		storage.getProperties().removeAt(2);
		storage.getProperties().removeAt(0);

		writer.writeBytes(storage.serialize());


		writer.flush();
		return ms.toArray();
	}

	public static byte[] createStorageForUuid(UUID uuid)
	{
		return createStorage(CodecEntry.fromUuid(uuid));
	}

	/**
	 * Creating the second section also switches formatType to 2, so later serialize calls write
	 * the longer header and both sections.
	 */
	public PropertyStorage getOrCreateSecondaryStorage()
	{
		if (secondaryStorage != null)
		{
			return secondaryStorage;
		}
		else
		{
			formatType = 2;
			documentGuid = new CodecEntry("{d5cdd505-2e9c-101b-9397-08002b2cf9ae}");
			secondaryStorage = new PropertyStorage();
			return secondaryStorage;
		}
	}

	public long getFormatType()
	{
		return formatType;
	}

	/**
	 * serialize chooses its layout from this value alone, so a value of 2 needs a second section
	 * to be set as well.
	 */
	public void setFormatType(long value)
	{
		formatType = value;
	}

	public PropertyStorage getPrimaryStorage()
	{
		return primaryStorage;
	}

	public void setPrimaryStorage(PropertyStorage value)
	{
		primaryStorage = value;
	}

	public PropertyStorage getSecondaryStorage()
	{
		return secondaryStorage;
	}

	public void setSecondaryStorage(PropertyStorage value)
	{
		secondaryStorage = value;
	}
}
