/*
 * Loads a list of rule tables of a given class from an offset list, creating each instance by
 * reflection and passing it the array's offset and its 16-bit entry.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.core.api.shared.Collections.Generic.GenericList;

public class RuleTableArray<RuleTableType extends RuleTable> extends ScriptTableBase
{
	private GenericList<RuleTableType> ruleTables = new GenericList<RuleTableType>();
	private Class<RuleTableType> ruleTableClass;

	public RuleTableArray(Class<RuleTableType> tp, long tblOffset, long tblSize)
	{
		super(tblOffset, tblSize);
		this.ruleTableClass = tp;
	}

	@Override
	public void load(BinaryReader reader)
	{
		GenericList<Integer> idx;
		// The offset list sits at the array's own offset, so the reader is moved there first.
		reader.seekTo(offset & 0xffffffffL);
		idx = readIndices(reader);
		for (int i = 0; i < idx.size(); i++)
		{
			RuleTableType ruleTable = createRuleTable();
			ruleTable.load(offset & 0xffffffffL, idx.get_Item(i).intValue() & 0xffff, reader);
			ruleTables.addItem(ruleTable);
		}
	}

	/**
	 * Requires a public no-argument constructor on the rule table class; any reflection failure is
	 * rethrown wrapped in a RuntimeException.
	 */
	private RuleTableType createRuleTable()
	{
		try
		{
			return ruleTableClass.getConstructor().newInstance();
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Reads an offset list at the reader's current position and loads one array per entry with the
	 * shared base offset. With empties set, a zero entry adds null so list positions match
	 * entries; without it, every entry, zero included, goes to loadTable.
	 */
	public static <RuleTableType extends RuleTable> GenericList<RuleTableArray<RuleTableType>> loadRuleTables(Class<RuleTableType> tp, long offset, BinaryReader reader, boolean empties)
	{
		GenericList<RuleTableArray<RuleTableType>> ruleTables = new GenericList<RuleTableArray<RuleTableType>>();
		GenericList<Integer> idx = ScriptTableBase.readIndices(reader);
		for (int i = 0; i < idx.size(); i++)
		{
			int val = idx.get_Item(i);
			if (empties)
			{
				val &= 0xffff;
				if (val == 0)
					ruleTables.addItem(null);
				else
					ruleTables.addItem(ScriptTableBase.loadTable(new RuleTableArray<RuleTableType>(tp, offset, val & 0xffff), reader));
			}
			else ruleTables.addItem(ScriptTableBase.loadTable(new RuleTableArray<RuleTableType>(tp, offset, val & 0xffff), reader));
		}
		return ruleTables;
	}
}
