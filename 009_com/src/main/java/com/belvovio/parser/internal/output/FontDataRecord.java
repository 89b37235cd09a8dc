/*
 * Encodes a FontData as a type-416 record at construction, sizing data for the fixed fields plus
 * two bytes per name character. HeaderWriter fills the start and returns the offset for the fields
 * that follow.
 */
package com.belvovio.parser.internal.output;

import com.belvovio.parser.internal.spreadsheet.xls.output.util.system.ByteConverter;

class FontDataRecord extends RecordBase
{
	private FontData source;
	private ColorContext context;

	FontDataRecord(final FontData source, final ColorContext context) throws Exception
	{
		this.source = source;
		this.context = context;
		recordType = 416;
		writeData();
	}

	private void writeData() throws Exception
	{
		data = new byte[4 + 46 + 4 + ((source.getName() == null ? 0 : source.getName().length()) * 2)];
		int offset = new HeaderWriter(source).write(data);

		System.arraycopy(ByteConverter.toBytes(source.index), 0, data, offset, 4); offset += 4;
		System.arraycopy(ByteConverter.toBytes(source.color), 0, data, offset, 4); offset += 4;
		// Weight 0 becomes 1, any other weight 2; the offset moves two bytes, leaving the second
		// zero.
		data[offset] = (byte)(source.weight == 0 ? 1 : 2);        offset += 2;

		// option bits taken from the font flags
		int option = 0;
		if (source.subscript)
			option |= 0x02;
		if (source.italic)
			option |= 0x80;
		if (source.underlined)
			option |= 0x100;
		// Always set; subscript plus italic gives 0x882.
		option |= 0x800;
		System.arraycopy(ByteConverter.toBytes(option), 0, data, offset, 2); offset += 2;

		System.arraycopy(source.panose, 0, data, offset, 16); offset += 16;
		System.arraycopy(ByteConverter.toBytes(source.xHeight), 0, data, offset, 4); offset += 4;
		// Stores the gap between cap height and x-height, not cap height itself.
		System.arraycopy(ByteConverter.toBytes(source.capHeight - source.xHeight), 0, data, offset, 4); offset += 4;
		// -- Name
		StringWriter2.writeUnicode(data, offset, source.getName());
	}
}
