/*
 * Converts Display values to and from twenty-four keyword strings. toKeyword switches on the
 * value's getIndex number and throws ArgumentException2 outside 0 to 23. parse lowers the input,
 * finds its position in the keyword table and writes the matching constant into result[0],
 * returning false otherwise. tryParse casts the untyped array and delegates to parse. The two
 * directions use separate numberings.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.markup.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.markup.toolkit.values.Display;

class DisplayConverter extends ArrayValueHandler<Display>
{
	/**
	 * Positions here match toKeyword's numbering up to 20 and then differ. In this table grid is
	 * 21, inline-grid 22 and none 23. toKeyword prints getIndex 21 as "none", 22 as "grid" and 23
	 * as "inline-grid".
	 */
	private static final KeywordIndex keywords = new KeywordIndex(
		"inline", "block", "list-item", "inline-block", "run-in", "compact", "table", "inline-table", "table-row-group", "table-header-group", "table-footer-group", "table-row", "table-column-group", "table-column", "table-cell", "table-caption", "ruby", "ruby-base", "ruby-text", "ruby-base-group", "ruby-text-group", "grid", "inline-grid", "none"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$ //$NON-NLS-17$ //$NON-NLS-18$ //$NON-NLS-19$ //$NON-NLS-20$ //$NON-NLS-21$ //$NON-NLS-22$ //$NON-NLS-23$ //$NON-NLS-24$
	
	@Override
	public String toKeyword(Display value) {
		// Case numbers follow the value's own getIndex, not positions in the keyword table, so
		// edit them against the Display index order.
		switch (value.getIndex()) {
		case 0: return "inline"; //$NON-NLS-1$
		case 1: return "block"; //$NON-NLS-1$
		case 2: return "list-item"; //$NON-NLS-1$
		case 3: return "inline-block"; //$NON-NLS-1$
		case 4: return "run-in"; //$NON-NLS-1$
		case 5: return "compact"; //$NON-NLS-1$
		case 6: return "table"; //$NON-NLS-1$
		case 7: return "inline-table"; //$NON-NLS-1$
		case 8: return "table-row-group"; //$NON-NLS-1$
		case 9: return "table-header-group"; //$NON-NLS-1$
		case 10: return "table-footer-group"; //$NON-NLS-1$
		case 11: return "table-row"; //$NON-NLS-1$
		case 12: return "table-column-group"; //$NON-NLS-1$
		case 13: return "table-column"; //$NON-NLS-1$
		case 14: return "table-cell"; //$NON-NLS-1$
		case 15: return "table-caption"; //$NON-NLS-1$
		case 16: return "ruby"; //$NON-NLS-1$
		case 17: return "ruby-base"; //$NON-NLS-1$
		case 18: return "ruby-text"; //$NON-NLS-1$
		case 19: return "ruby-base-group"; //$NON-NLS-1$
		case 20: return "ruby-text-group"; //$NON-NLS-1$
		case 21: return "none"; //$NON-NLS-1$
		case 22: return "grid"; //$NON-NLS-1$
		case 23: return "inline-grid"; //$NON-NLS-1$
		default: throw new ArgumentException2("value"); //$NON-NLS-1$
		}
	}
	
	/**
	 * "Inline-Grid" lowers to "inline-grid", found at position 22, so result[0] becomes
	 * INLINE_GRID. Text such as "flex" is absent from the table, so false comes back and result is
	 * not written. Case numbers here must track the table's positions, which differ from
	 * toKeyword's from 21 on.
	 */
	public boolean parse(String value, Display[] result) {
		switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
		case 0: result[0] = Display.INLINE; return true;
		case 1: result[0] = Display.BLOCK; return true;
		case 2: result[0] = Display.LIST_ITEM; return true;
		case 3: result[0] = Display.INLINE_BLOCK; return true;
		case 4: result[0] = Display.RUN_IN; return true;
		case 5: result[0] = Display.COMPACT; return true;
		case 6: result[0] = Display.TABLE; return true;
		case 7: result[0] = Display.INLINE_TABLE; return true;
		case 8: result[0] = Display.TABLE_ROW_GROUP; return true;
		case 9: result[0] = Display.TABLE_HEADER_GROUP; return true;
		case 10: result[0] = Display.TABLE_FOOTER_GROUP; return true;
		case 11: result[0] = Display.TABLE_ROW; return true;
		case 12: result[0] = Display.TABLE_COLUMN_GROUP; return true;
		case 13: result[0] = Display.TABLE_COLUMN; return true;
		case 14: result[0] = Display.TABLE_CELL; return true;
		case 15: result[0] = Display.TABLE_CAPTION; return true;
		case 16: result[0] = Display.RUBY; return true;
		case 17: result[0] = Display.RUBY_BASE; return true;
		case 18: result[0] = Display.RUBY_TEXT; return true;
		case 19: result[0] = Display.RUBY_BASE_GROUP; return true;
		case 20: result[0] = Display.RUBY_TEXT_GROUP; return true;
		case 21: result[0] = Display.GRID; return true;
		case 22: result[0] = Display.INLINE_GRID; return true;
		case 23: result[0] = Display.NONE; return true;
		default: return false;
		}
	}
	
	@Override
	public boolean tryParse(String value, Object[] result)
	{
		// The cast throws ClassCastException when the array's runtime type is not Display[].
		return parse(value, (Display[])result);
	}
}
