/*
 * Reads a text-format header as a fixed sequence of 32-bit integers and floats, mapping both
 * language fields through LanguageCode.fromValue. It then reads trailing data with a
 * FormatDataReader that receives the header once every fixed field is set. The order of the reads
 * is the stream layout, so moving any line shifts every later field.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.globalization.LanguageCode;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.FormatHeader;

public class HeaderReader
{
	public static FormatHeader readHeader(BinaryStreamReader reader)
	{
		FormatHeader header = new FormatHeader();
		header.setHeader(IntReader.readInt(reader));
		// The int32 is widened to long, so a negative value stays negative rather than becoming a
		// large unsigned number.
		header.setFlags((long)reader.readInt32());
		header.setLanguage(LanguageCode.fromValue(reader.readInt32()));
		header.setAlignment(reader.readInt32());
		header.setLineAlignment(reader.readInt32());

		header.setDigitSubstitution(reader.readInt32());
		header.setDigitLanguage(LanguageCode.fromValue(reader.readInt32()));
		header.setFirstTabOffset(reader.readSingle());
		header.setHotkeyPrefix(reader.readInt32());

		header.setLeadingMargin(reader.readSingle());
		header.setTrailingMargin(reader.readSingle());
		header.setTracking(reader.readSingle());

		header.setTrimming(reader.readInt32());
		header.setTabStopCount(reader.readInt32());
		header.setRangeCount(reader.readInt32());

		// The header is passed in only after all fixed fields, including the tab stop and range
		// counts, have been set.
		header.setData(new FormatDataReader(header).read(reader));
		return header;
	}
}
