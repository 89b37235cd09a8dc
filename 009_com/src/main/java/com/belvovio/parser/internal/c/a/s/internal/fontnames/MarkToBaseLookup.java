/*
 * Reads one mark-to-base positioning subtable from a FontReader into two anchor maps and publishes
 * them on its LookupTableSet. The constructor only stores the reader and the offsets, and read
 * does the work. read parses the header and builds two coverage tables. readMarkRecords and
 * readBaseRecords then fill markLookup and baseLookup, and each of them and readAnchor restores
 * the stream position it found.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.core.shared.runtime.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.shared.runtime.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.shared.runtime.internal.diagnostics.DebugLog;
import com.belvovio.parser.internal.drawing.pen.Point2;
import com.belvovio.parser.internal.core.shared.runtime.internal.io.FontReader;

public class MarkToBaseLookup
{
	private FontReader reader;
	private long readerStart;
	private long baseOffset;
	private GenericList<Long> offsets;
	private Dictionary<Long, Dictionary<Integer, Point2>> markLookup = new Dictionary<Long, Dictionary<Integer, Point2>>();
	private Dictionary<Long, Dictionary<Integer, Point2>> baseLookup = new Dictionary<Long, Dictionary<Integer, Point2>>();
	private LookupTableSet lookupTables;
	public final LookupTableSet getLookupTables()
	{
		return lookupTables;
	}
	public final void setLookupTables(LookupTableSet value)
	{
		lookupTables = value;
	}

	/**
	 * The subtable offset is wrapped in a one-element list, and every seek adds baseOffset and
	 * that first entry.
	 */
	public MarkToBaseLookup(FontReader binaryReader, long baseOffset, long offsets)
	{
		reader = binaryReader;
		readerStart = reader.getBaseStream().getPosition();
		this.baseOffset = baseOffset;

		GenericList<Long> tangle = new GenericList<Long>();
		tangle.addItem(offsets);
		this.offsets = tangle;
		this.setLookupTables(new LookupTableSet());
	}

	/**
	 * Header offsets are relative to the subtable start (baseOffset plus the stored offset). Until
	 * this runs, getLookupTables holds empty maps.
	 */
	public final void read()
	{
		// Only the first subtable offset is used
		reader.getBaseStream().setPosition(baseOffset + offsets.get_Item(0));

		// Format, not used
		short format = reader.readInt16();

		// offset for marks coverage table from beginning of MarkToBase table.
		long markCoverage = reader.readUInt16() & (int) 0xffff;

		// Offset for base coverage table from beginning of MarkToBase table
		long baseCoverage = reader.readUInt16() & (int) 0xffff;

		// Number of mark classes
		int markClassCount = reader.readUInt16() & (int) 0xffff;

		// offset for Mark array table from beginning of MarkToBase table
		long markArray = reader.readUInt16() & (int) 0xffff;

		// offset for Base array table from beginning of MarkToBase table
		long baseArray = reader.readUInt16() & (int) 0xffff;

		// Reading mark coverage table
		CmapTable markCoverageTable = new CmapTable(reader,
				baseOffset + offsets.get_Item(0) + markCoverage);
		// Each coverage table maps a record index to a glyph key through getCodeToGlyph, so record
		// i is keyed by entry i.
		markCoverageTable.readSubtables();

		// Reading base coverage table
		CmapTable baseCoverageTable = new CmapTable(reader,
				baseOffset + offsets.get_Item(0) + baseCoverage);
		baseCoverageTable.readSubtables();

		readMarkRecords(markArray, markCoverageTable);
		readBaseRecords(baseArray, baseCoverageTable, markClassCount);

		// Replaces the set's dictionaries with the freshly read ones instead of merging into them.
		getLookupTables().setBaseAnchors(baseLookup);
		getLookupTables().setMarkAnchors(markLookup);
	}

	/**
	 * Each mark record holds a class and an anchor offset relative to the mark array, which is why
	 * markArray is added before calling readAnchor. A mark whose anchor has an unknown format gets
	 * no entry.
	 */
	private void readMarkRecords(long markArray, CmapTable markCoverageTable)
	{
		long position = reader.getBaseStream().getPosition();
		reader.getBaseStream().setPosition(baseOffset + offsets.get_Item(0) + markArray);
		// Number of mark records
		int markRecordsCount = reader.readUInt16() & (int) 0xffff;
		for (int i = 0; i < markRecordsCount; i++)
		{
			int classValue = reader.readUInt16() & (int) 0xffff;
			long markAnchor = reader.readUInt16() & (int) 0xffff;
			Dictionary<Integer, Point2> anchors = new Dictionary<Integer, Point2>();
			// readAnchor seeks back afterwards, so the next record is read right after this one.
			Point2 p = readAnchor(markArray+markAnchor).copy();
			if (p.getX() != Integer.MIN_VALUE)
			{
				anchors.addItem(classValue, p.copy());
				markLookup.addItem(markCoverageTable.getCodeToGlyph().get_Item(i & 0xffffffffL), anchors);
			}
		}

		reader.getBaseStream().setPosition(position);
	}

	/**
	 * Each base record lists one anchor offset per mark class, and offset 0 means that class has
	 * no anchor. For example, with 2 classes and offsets 0x10 and 0, the entry is {0: anchor at
	 * baseArray+0x10}. Every base gets an entry, even an empty one.
	 */
	private void readBaseRecords(long baseArray, CmapTable baseCoverageTable, int markClassCount)
	{
		long position = reader.getBaseStream().getPosition();
		reader.getBaseStream().setPosition(baseOffset + offsets.get_Item(0) + baseArray);
		int baseRecordsCount = reader.readUInt16() & (int) 0xffff;
		for (int i = 0; i < baseRecordsCount; i++)
		{
			Dictionary<Integer, Point2> anchors = new Dictionary<Integer, Point2>();
			for (int j = 0; j < markClassCount; j++)
			{
				long anchorOffset = reader.readUInt16() & (int) 0xffff;
				if (anchorOffset == 0)
				{
					continue;
				}
				Point2 p = readAnchor(baseArray+anchorOffset).copy();
				if (p.getX() != Integer.MIN_VALUE)
				{
					anchors.addItem(j , p.copy());
				}
			}

			baseLookup.addItem(baseCoverageTable.getCodeToGlyph().get_Item(i & 0xffffffffL), anchors);
		}
		reader.getBaseStream().setPosition(position);
	}

	/**
	 * Formats 1 to 3 all yield the first two signed 16-bit values as the point. Any other format
	 * logs and returns (Integer.MIN_VALUE, Integer.MIN_VALUE); no 16-bit coordinate can equal
	 * that, so callers test X against it.
	 */
	private Point2 readAnchor(long anchor)
	{
		long position = reader.getBaseStream().getPosition();
		reader.getBaseStream().setPosition(baseOffset + offsets.get_Item(0) + anchor);
		int format = reader.readUInt16() & (int) 0xffff;
		short x;
		short y;
		if (format == 1)
		{
			x = reader.readInt16();
			y = reader.readInt16();
		}
		else if (format == 2)
		{
			x = reader.readInt16();
			y = reader.readInt16();

			// Anchor point index is read but not used
			int anchorPoint = reader.readInt16();
		}
		else if (format == 3)
		{
			x = reader.readInt16();
			y = reader.readInt16();

			long xDeviceOffset = reader.readUInt16() & (int) 0xffff;
			long yDeviceOffset = reader.readUInt16() & (int) 0xffff;

			if (xDeviceOffset != 0)
			{
				// not implemented yet
			}
			if (yDeviceOffset != 0)
			{
				// not implemented yet
			}
		}
		else
		{
			DebugLog.write("Ancor table in Mark-To-Base lookup has wrobg format!!!");
			reader.getBaseStream().setPosition(position);
			return new Point2(Integer.MIN_VALUE, Integer.MIN_VALUE);
		}
		Point2 point = new Point2(x, y);
		reader.getBaseStream().setPosition(position);
		return point;
	}
}
