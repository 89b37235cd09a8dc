/*
 * Converts Clear values to and from the keywords left, right, both and none. parse normalises case
 * and looks the text up in an alphabetical keyword table. tryParse delegates to parse after
 * casting the array.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.markup.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.markup.toolkit.values.Clear;

class ClearConverter extends ArrayValueHandler<Clear>
{
	/**
	 * Because the table is alphabetical, its positions differ from getIndex numbers. "left" is
	 * position 1 here but getIndex 0 in toKeyword, so each switch must be edited against its own
	 * numbering.
	 */
	private static final KeywordIndex keywords = new KeywordIndex("both", "left", "none", "right"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	
	@Override
	public String toKeyword(Clear value) {
		switch (value.getIndex()) {
		case 0: return "left"; //$NON-NLS-1$
		case 1: return "right"; //$NON-NLS-1$
		case 2: return "both"; //$NON-NLS-1$
		case 3: return "none"; //$NON-NLS-1$
		default: throw new ArgumentException2("value"); //$NON-NLS-1$
		}
	}
	
	/**
	 * Mixed-case input such as "Both" is lowered to "both", found at position 0, and gives BOTH.
	 */
	public boolean parse(String value, Clear[] result) {
		switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
		case 0: result[0] = Clear.BOTH; return true;
		case 1: result[0] = Clear.LEFT; return true;
		case 2: result[0] = Clear.NONE; return true;
		case 3: result[0] = Clear.RIGHT; return true;
		default: return false;
		}
	}
	
	@Override
	public boolean tryParse(String value, Object[] result)
	{
		return parse(value, (Clear[])result);
	}
}
