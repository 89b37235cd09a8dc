/*
 * Reads a chained rule table whose header holds four 16-bit offsets, relative to this table's
 * start, to a coverage table and three class definition tables, followed by a list of offsets to
 * further sub-tables. The backtrack and lookahead tables are optional and stay null when their
 * offset is 0, while the coverage and input tables are always loaded.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.core.api.shared.Collections.Generic.GenericList;

public class ChainedClassRuleTable extends TableBlock
{
	protected FeatureTable coverageTable;
	protected ClassDefTable2 backtrackTable = null;
	protected ClassDefTable2 inputTable;
	protected ClassDefTable2 lookaheadTable = null;
	protected GenericList<DocumentId> substitutes = new GenericList<DocumentId>();

	public ChainedClassRuleTable(long tableStart, int tableLength)
	{
		super(tableStart, tableLength);
	}

	@Override
	public void load(BinaryReader reader)
	{
		// Header fields start two bytes after the table start; the seek is skipped when the reader
		// is already there.
		if (reader.getPosition() != (((offset & 0xffffffffL) + 2) & 0xffffffffL))
		{
			reader.seekTo(((offset & 0xffffffffL) + 2) & 0xffffffffL);
		}

		int coverageTableOffset = reader.readUInt16() & 0xffff;
		int backtrackTableOffset = reader.readUInt16() & 0xffff;
		int inputTableOffset = reader.readUInt16() & 0xffff;
		int lookaheadTableOffset = reader.readUInt16() & 0xffff;

		// Read now, while the reader still sits right after the four offsets.
		GenericList<Integer> entryPoints = readIndices(reader);
		coverageTable = ScriptTableBase.loadTable(new FeatureTable(offset & 0xffffffffL, coverageTableOffset), reader);

		if (backtrackTableOffset != 0)
		{
			backtrackTable = ScriptTableBase.loadTable(new ClassDefTable2(offset & 0xffffffffL, backtrackTableOffset), reader);
		}

		inputTable = ScriptTableBase.loadTable(new ClassDefTable2(offset & 0xffffffffL, inputTableOffset), reader);

		if (lookaheadTableOffset != 0)
		{
			lookaheadTable = ScriptTableBase.loadTable(new ClassDefTable2(offset & 0xffffffffL, lookaheadTableOffset), reader);
		}

		for (int i = 0; i < entryPoints.size(); i++)
		{
			int x = entryPoints.get_Item(i);
			x &= 0xffff;
			// A zero offset adds null, so each slot in substitutes keeps the position of its
			// entry.
			if (x == 0)
			{
				substitutes.addItem(null);
			}
			else
			{
				substitutes.addItem(ScriptTableBase.loadTable(new DocumentId((offset & 0xffffffffL) + x & 0xffffffffL), reader));
			}
		}
	}
}
