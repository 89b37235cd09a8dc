/*
 * Converts BackgroundClip values to and from their keyword strings. toKeyword maps a value's
 * getIndex number to text. parse passes the input through StringHelper.toLowerCurrent, finds its
 * position in the keyword table and stores the matching constant in result[0]. tryParse is the
 * untyped entry point: it casts the array and delegates to parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.markup.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.markup.toolkit.values.BackgroundClip;

class BackgroundClipConverter extends ArrayValueHandler<BackgroundClip>
{
	/**
	 * Positions here drive the cases in parse, so reordering these entries means reordering those
	 * cases too; for example "padding-box" at position 1 yields PADDING_BOX.
	 */
	private static final KeywordIndex keywords = new KeywordIndex("content-box", "padding-box", "border-box"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	
	@Override
	public String toKeyword(BackgroundClip value) {
		switch (value.getIndex()) {
		case 0: return "content-box"; //$NON-NLS-1$
		case 1: return "padding-box"; //$NON-NLS-1$
		case 2: return "border-box"; //$NON-NLS-1$
		default: throw new ArgumentException2("value"); //$NON-NLS-1$
		}
	}
	
	public boolean parse(String value, BackgroundClip[] result) {
		switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
		case 0: result[0] = BackgroundClip.CONTENT_BOX; return true;
		case 1: result[0] = BackgroundClip.PADDING_BOX; return true;
		case 2: result[0] = BackgroundClip.BORDER_BOX; return true;
		default: return false;
		}
	}
	
	@Override
	public boolean tryParse(String value, Object[] result)
	{
		return parse(value, (BackgroundClip[])result);
	}
}
