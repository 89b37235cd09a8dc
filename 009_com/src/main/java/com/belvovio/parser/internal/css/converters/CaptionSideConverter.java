/*
 * Converts CaptionSide values to and from the keywords top and bottom. tryParse casts an untyped
 * array and delegates to parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.markup.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.markup.toolkit.values.CaptionSide;

class CaptionSideConverter extends ArrayValueHandler<CaptionSide>
{
	/**
	 * The order here is bottom then top, the reverse of toKeyword's numbering, so parse maps by
	 * table position. "bottom" is position 0 and yields BOTTOM, while toKeyword prints getIndex 0
	 * as "top".
	 */
	private static final KeywordIndex keywords = new KeywordIndex("bottom", "top"); //$NON-NLS-1$ //$NON-NLS-2$
	
	@Override
	public String toKeyword(CaptionSide value) {
		switch (value.getIndex()) {
		case 0: return "top"; //$NON-NLS-1$
		case 1: return "bottom"; //$NON-NLS-1$
		default: throw new ArgumentException2("value"); //$NON-NLS-1$
		}
	}
	
	/**
	 * Writes result[0] only on a match and returns false otherwise, leaving the array unchanged.
	 */
	public boolean parse(String value, CaptionSide[] result) {
		switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
		case 0: result[0] = CaptionSide.BOTTOM; return true;
		case 1: result[0] = CaptionSide.TOP; return true;
		default: return false;
		}
	}
	
	@Override
	public boolean tryParse(String value, Object[] result)
	{
		return parse(value, (CaptionSide[])result);
	}
}
