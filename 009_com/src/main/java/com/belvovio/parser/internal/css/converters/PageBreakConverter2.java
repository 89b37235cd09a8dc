/*
 * Converts PageBreak values to and from nine keyword strings. toKeyword maps getIndex 0 to 8 to
 * text and throws ArgumentException2 for any other number. parse lowers the input, finds its
 * position in the table and stores the constant in result[0]. tryParse casts the Object[] and
 * returns parse's answer.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.markup.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.markup.toolkit.values.PageBreak;

class PageBreakConverter2 extends ArrayValueHandler<PageBreak>
{
	/**
	 * Positions match both switches: "avoid-page" is position 7, parses to AVOID_PAGE and prints
	 * back from getIndex 7. Adding a keyword means extending this table and both switches
	 * together.
	 */
	private static final KeywordIndex keywords = new KeywordIndex(
		"auto", "always", "avoid", "left", "right", "page", "column", "avoid-page", "avoid-column"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
	
	@Override
	public String toKeyword(PageBreak value) {
		switch (value.getIndex()) {
		case 0: return "auto"; //$NON-NLS-1$
		case 1: return "always"; //$NON-NLS-1$
		case 2: return "avoid"; //$NON-NLS-1$
		case 3: return "left"; //$NON-NLS-1$
		case 4: return "right"; //$NON-NLS-1$
		case 5: return "page"; //$NON-NLS-1$
		case 6: return "column"; //$NON-NLS-1$
		case 7: return "avoid-page"; //$NON-NLS-1$
		case 8: return "avoid-column"; //$NON-NLS-1$
		default: throw new ArgumentException2("value"); //$NON-NLS-1$
		}
	}
	
	/**
	 * Only result[0] is assigned, and only on one of the nine matches. For example "Always" lowers
	 * to "always", position 1, giving ALWAYS.
	 */
	public boolean parse(String value, PageBreak[] result) {
		switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
		case 0: result[0] = PageBreak.AUTO; return true;
		case 1: result[0] = PageBreak.ALWAYS; return true;
		case 2: result[0] = PageBreak.AVOID; return true;
		case 3: result[0] = PageBreak.LEFT; return true;
		case 4: result[0] = PageBreak.RIGHT; return true;
		case 5: result[0] = PageBreak.PAGE; return true;
		case 6: result[0] = PageBreak.COLUMN; return true;
		case 7: result[0] = PageBreak.AVOID_PAGE; return true;
		case 8: result[0] = PageBreak.AVOID_COLUMN; return true;
		default: return false;
		}
	}
	
	@Override
	public boolean tryParse(String value, Object[] result)
	{
		return parse(value, (PageBreak[])result);
	}
}
