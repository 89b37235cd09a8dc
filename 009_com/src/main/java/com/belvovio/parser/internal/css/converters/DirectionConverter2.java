/*
 * Converts Direction2 values to and from the keywords ltr and rtl; the lookup position, the
 * getIndex number and the constant line up, with 0 as LTR and 1 as RTL. toKeyword throws
 * ArgumentException2 for other indices. parse lowers the input and returns false when nothing
 * matches. tryParse casts the array and delegates to parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.markup.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.markup.toolkit.values.Direction2;

class DirectionConverter2 extends ArrayValueHandler<Direction2>
{
	private static final KeywordIndex keywords = new KeywordIndex("ltr", "rtl"); //$NON-NLS-1$ //$NON-NLS-2$
	
	@Override
	public String toKeyword(Direction2 value) {
		switch (value.getIndex()) {
		case 0: return "ltr"; //$NON-NLS-1$
		case 1: return "rtl"; //$NON-NLS-1$
		default: throw new ArgumentException2("value"); //$NON-NLS-1$
		}
	}
	
	public boolean parse(String value, Direction2[] result) {
		switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
		case 0: result[0] = Direction2.LTR; return true;
		case 1: result[0] = Direction2.RTL; return true;
		default: return false;
		}
	}
	
	@Override
	public boolean tryParse(String value, Object[] result)
	{
		return parse(value, (Direction2[])result);
	}
}
