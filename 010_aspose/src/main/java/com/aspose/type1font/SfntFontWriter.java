/*
 * Writes a FontProgram2 to output as an sfnt (TrueType) byte stream. Each known table becomes a
 * TableRecord through its loadData. The records are filtered by the font's tableOrder and sorted
 * by TableTagComparer, then the header, the directory and the table bodies go to a memory stream.
 * Once the whole buffer exists, the head table's checksum adjustment field is patched, which is
 * why the head position is remembered while the bodies are written.
 */
package com.aspose.type1font;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.ICollection;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

class SfntFontWriter extends FontWriter2
{
	@Override
	public void writeFont()
	{
		FontProgram2 font = (FontProgram2) this.font;

		MemoryStream memStream = new MemoryStream();
		FontStreamWriter writer = new FontStreamWriter(memStream, false);
		try
		{
			// A record is made for every table, including absent ones; those keep present false
			// and are dropped when the ordered list is built.
			Hashtable records = new Hashtable();

			records.addItem("cvt", createTableRecord("cvt", font.getTables().getCvt()));
			records.addItem("fpgm", createTableRecord("fpgm", font.getTables().getFpgm()));
			records.addItem("glyf", createTableRecord("glyf", font.getTables().getGlyf()));
			records.addItem("head", createTableRecord("head", font.getTables().getHead()));
			records.addItem("hhea", createTableRecord("hhea", font.getTables().getHhea()));
			records.addItem("hmtx", createTableRecord("hmtx", font.getTables().getHmtx()));
			records.addItem("loca", createTableRecord("loca", font.getTables().getLoca()));
			records.addItem("maxp", createTableRecord("maxp", font.getTables().getMaxp()));
			records.addItem("prep", createTableRecord("prep", font.getTables().getPrep()));
			records.addItem("name", createTableRecord("name", font.getTables().getName()));
			records.addItem("cmap", createTableRecord("cmap", font.getTables().getCmap()));
			records.addItem("post", createTableRecord("post", font.getTables().getPost()));
			records.addItem("OS/2", createTableRecord("OS/2", font.getTables().getOs2()));

			ArrayList orderedRecords = new ArrayList();
			SortedList sortedTags = new SortedList(new TableTagComparer());
			// tableOrder only decides which tags take part; their order comes from the comparer of
			// sortedTags.
			for (String tag : (Iterable<String>)font.getTables().tableOrder)
			{
				for (String tag2 : (ICollection<String>) records.getKeys())
				{
					if (StringHelper.equals(tag2, tag))
						sortedTags.addItem(tag2, tag2);
				}
			}
			for (DictionaryEntry de : (Iterable<DictionaryEntry>)sortedTags)
			{
				TableRecord record = (TableRecord) records.get_Item(de.getKey());
				if (record.present)
					orderedRecords.addItem(record);
			}

			// Table data starts after the 12-byte header and the 16-byte directory entries
			long offset = 12 + orderedRecords.size() * 16;
			writer.writeUInt32Value(0x00010000L);
			writer.writeUnsignedShort(orderedRecords.size());

			// searchRange, entrySelector and rangeShift
			int logN = floorLog2Table[orderedRecords.size()];
			// For 13 tables, logN is 3, so searchRange is 128, entrySelector is 3 and rangeShift
			// is (13 - 8) * 16 = 80; floorLog2Table is indexed by the record count, which is at
			// most 13 here.
			writer.writeUnsignedShort((1 << logN) * 16);
			writer.writeUnsignedShort(logN);
			writer.writeUnsignedShort((orderedRecords.size() - (1 << logN)) * 16);

			long headChecksumAdjustmentOffset = 0;

			for (TableRecord record : (Iterable<TableRecord>) orderedRecords)
			{
				String tag = record.tag;
				if ("os/2".equals(tag))
					tag = "OS/2";

				// Tags are written as four bytes, so a three-letter tag such as cvt gets a
				// trailing space.
				if (tag.length() == 4)
					writer.writeString(tag);
				else
					writer.writeString(StringHelper.concat(tag, " "));
				
				writer.writeUInt32Value(record.checksum);
				writer.writeUInt32Value(offset);
				writer.writeUInt32Value(record.length);
				// Each table body directly follows the previous one, so the offset advances by the
				// actual data array length; with 13 tables the first body starts at 220.
				offset += ArrayUtil2.wrap(record.data).getLength();
			}

			for (TableRecord record : (Iterable<TableRecord>) orderedRecords)
			{
				// The header always comes before the head table, so a non-zero offset later shows
				// that head was written.
				if ("head".equals(record.tag))
				{
					long pos = writer.getPosition();
					headChecksumAdjustmentOffset = pos + font.getTables().getHead().checksumAdjustmentOffset;
				}
				writer.writeBytes(record.data);
			}


			memStream.close();
			byte[] data = memStream.toArray();

			if (headChecksumAdjustmentOffset != 0)
			{
				// The four adjustment bytes are zeroed first so that their old value stays out of
				// the whole-font sum.
				for (int i = 0; i < 4; ++i)
					data[(int)(headChecksumAdjustmentOffset + i)] = 0x00;

				// The head table's checksum adjustment makes the whole font sum to 0xB1B0AFBA
				long checksum = 0xB1B0AFBAL - (FontTable.computeChecksum(data) & 0xFFFFFFFFL);
				MemoryStream ms = new MemoryStream(data);
				try
				{
					ms.setPosition(headChecksumAdjustmentOffset);
					FontStreamWriter adjusterWriter = new FontStreamWriter(ms, false);
					try
					{
						// The result is written at the remembered position of the adjustment
						// field.
						adjusterWriter.writeUInt32(checksum);
					}
					finally
					{
						if (adjusterWriter != null) adjusterWriter.dispose();
					}
					ms.close();
				}
				finally
				{
					if (ms != null) ms.dispose();
				}
			}
			output.write(data, 0, ArrayUtil2.wrap(data).getLength());
		}
		finally
		{
			if (writer != null) writer.dispose();
		}
	}

	private TableRecord createTableRecord(String tag, FontTable table)
	{
		// The single-element arrays act as out parameters for loadData, which fills in the table's
		// bytes, length and checksum.
		TableRecord r = new TableRecord();
		r.tag = tag;

		if (table != null)
		{
			r.present = true;

			byte[][] data = { r.data };
			long[] length = { r.length };
			long[] checksum = { r.checksum };
			table.loadData(data, length, checksum);
			r.data = data[0];
			r.length = length[0];
			r.checksum = checksum[0];
		}
		return r;
	}


	/**
	 * floor(log2(n)) for n from 0 to 20, used to derive entrySelector from the table count.
	 */
	static final int[] floorLog2Table = { 0, 0,
		1, 1,
		2, 2, 2, 2,
		3, 3, 3, 3, 3, 3, 3, 3,
		4, 4, 4, 4, 4 };


}
