/*
 * Converts UserSelect values to and from the keywords none and all, with 0 as NONE and 1 as ALL in
 * both the table and getIndex. toKeyword throws ArgumentException2 for other indices. parse lowers
 * the input and returns false without writing result when nothing matches. tryParse casts the
 * array and delegates to parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.markup.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.markup.toolkit.values.UserSelect;

class UserSelectConverter extends ArrayValueHandler<UserSelect>
{
	private static final KeywordIndex keywords = new KeywordIndex("none", "all"); //$NON-NLS-1$ //$NON-NLS-2$
	
	@Override
	public String toKeyword(UserSelect value) {
		switch (value.getIndex()) {
		case 0: return "none"; //$NON-NLS-1$
		case 1: return "all"; //$NON-NLS-1$
		default: throw new ArgumentException2("value"); //$NON-NLS-1$
		}
	}
	
	public boolean parse(String value, UserSelect[] result) {
		switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
		case 0: result[0] = UserSelect.NONE; return true;
		case 1: result[0] = UserSelect.ALL; return true;
		default: return false;
		}
	}
	
	@Override
	public boolean tryParse(String value, Object[] result)
	{
		return parse(value, (UserSelect[])result);
	}
}
