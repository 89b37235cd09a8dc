/*
 * Converts ColumnFill values to and from the keywords balance and auto. toKeyword throws
 * ArgumentException2 for any other index, parse fills result[0] only on a match, and tryParse
 * casts the array and delegates to parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.markup.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.markup.toolkit.values.ColumnFill;

class ColumnFillConverter extends ArrayValueHandler<ColumnFill>
{
	private static final KeywordIndex keywords = new KeywordIndex("balance", "auto"); //$NON-NLS-1$ //$NON-NLS-2$
	
	@Override
	public String toKeyword(ColumnFill value) {
		switch (value.getIndex()) {
		case 0: return "balance"; //$NON-NLS-1$
		case 1: return "auto"; //$NON-NLS-1$
		default: throw new ArgumentException2("value"); //$NON-NLS-1$
		}
	}
	
	/**
	 * Table positions and getIndex numbers coincide here, so "auto" is 1 in both directions. Any
	 * other text returns false without touching result.
	 */
	public boolean parse(String value, ColumnFill[] result) {
		switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
		case 0: result[0] = ColumnFill.BALANCE; return true;
		case 1: result[0] = ColumnFill.AUTO; return true;
		default: return false;
		}
	}
	
	@Override
	public boolean tryParse(String value, Object[] result)
	{
		return parse(value, (ColumnFill[])result);
	}
}
