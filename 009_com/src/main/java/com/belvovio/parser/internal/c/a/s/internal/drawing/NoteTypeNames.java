/*
 * Maps footnote and endnote names to numbers: parse returns the NameIndex index for a known name
 * and 0 for anything else.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class NoteTypeNames
{
	private final static NameIndex names = new NameIndex(1, new String[] { "footnote", "endnote" });

	public static int parse(String name)
	{
		return names.contains(name) ? (int) names.indexOf(name) : (int) 0;
	}


}
