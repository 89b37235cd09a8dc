/*
 * Reads and writes a property set stream made of a fixed header with a 16-byte class id, a table
 * of section format ids and offsets, and then the section bodies. The reading constructor parses
 * the whole table first and then seeks to each offset to build a PropertySection. Write lays out
 * the same header and table but collects the bodies in an in-memory buffer, so each body's offset
 * is known before any body reaches the stream.
 */
package com.aspose.slides.binaryio.compoundfile.propertyset;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.runtime.convert.CodecEntry;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.runtime.convert.fileio.BinaryWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class PropertySet
{
	private CodecEntry classId = CodecEntry.defaultEntry.copy();
	private final List<PropertySection> sections = new List<PropertySection>();
	private static final int SECTION_ENTRY_SIZE = 20;

	public PropertySet()
	{
	}

	public PropertySet(SeekableStream stream)
	{
		stream.setPosition(0L);
		BinaryReader reader = new BinaryReader(stream, CodePageEncoding.getUtf16LittleEndian());
		reader.readUInt16();
		// The second 16-bit word must be zero; any other value aborts with
		// UnsupportedOperationException.
		int osId = (int) (reader.readUInt16() & 0xFFFFL);

		if (osId != 0)
		{
			throw new UnsupportedOperationException("Cannot read property set in this format.");
		}
		else
		{
			reader.readUInt32();
			this.classId = new CodecEntry(reader.readBytes(16));
			int sectionCount = reader.readInt32();
			CodecEntry[] sectionsFormatId = (CodecEntry[]) ArrayUtil2.copyOf(ArrayUtil2.newArray(ValueConverter.getTypeInfo(CodecEntry.class), sectionCount));
			int[] sectionOffsets = new int[sectionCount];

			for (int i = 0; i < sectionCount; ++i)
			{
				sectionsFormatId[i] = new CodecEntry(reader.readBytes(16));
				sectionOffsets[i] = reader.readInt32();
			}

			// All table rows are read before any section, because parsing a section moves the
			// reader away from the table; offsets are used as absolute positions from the start of
			// the stream.
			for (int i = 0; i < sectionCount; ++i)
			{
				reader.getBaseStream().setPosition(sectionOffsets[i]);
				this.sections.addItem(new PropertySection(sectionsFormatId[i].copy(), reader));
			}

		}
	}

	public void write(SeekableStream stream)
	{
		BinaryWriter writer = new BinaryWriter(stream, CodePageEncoding.getUtf16LittleEndian());
		writer.writeUInt16(65534); // BOM
		writer.writeUInt16(0); // format

		writer.writeUInt32(131333L); // OS Version
		writer.writeBytes(this.classId.toBytes());
		writer.writeInt32(this.sections.size());

		// The header is 28 bytes (2+2+4+16+4), so with the stream starting at zero and two
		// sections the table ends at 28 + 2*20 = 68. That becomes the first section's offset, and
		// the second gets 68 plus the first body's length.
		int posSectionBody = (int) stream.getPosition() + 20 * this.sections.size();
		MemoryStream bodyStream = new MemoryStream();

		for (int i = 0; i < this.sections.size(); ++i)
		{
			PropertySection section = this.sections.get_Item(i);
			byte[] sectionBytes = section.getFormatId().toBytes();

			writer.writeBytes(sectionBytes);
			writer.writeInt32(posSectionBody + (int) bodyStream.getLength());
			byte[] bytes = section.getBytes();
			bodyStream.write(bytes, 0, ArrayUtil2.wrap(bytes).getLength());
		}

		byte[] bodyData = bodyStream.toArray();

		stream.write(bodyData, 0, (int) bodyStream.getLength());
	}

	public List<PropertySection> getSections()
	{
		return this.sections;
	}
}
