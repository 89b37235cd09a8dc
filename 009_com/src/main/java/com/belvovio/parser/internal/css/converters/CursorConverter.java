/*
 * Converts Cursor values to and from eighteen keyword strings. toKeyword turns a value's getIndex
 * number into its keyword. parse lowers the input with StringHelper.toLowerCurrent, takes the
 * keyword's position from the table and stores the matching constant in result[0]. tryParse is the
 * untyped path used through ArrayValueHandler: it casts the Object[] to Cursor[] and returns
 * parse's answer.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.markup.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.markup.toolkit.values.Cursor;

class CursorConverter extends ArrayValueHandler<Cursor>
{
	/**
	 * The entries are in the same order as toKeyword's cases, so a table position and a getIndex
	 * number name the same cursor: "wait" is 14 in both. A new entry needs matching cases in parse
	 * and toKeyword.
	 */
	private static final KeywordIndex keywords = new KeywordIndex(
		"auto", "crosshair", "default", "pointer", "move", "e-resize", "ne-resize", "nw-resize", "n-resize", "se-resize", "sw-resize", "s-resize", "w-resize", "text", "wait", "progress", "help", "url"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$ //$NON-NLS-17$ //$NON-NLS-18$
	
	@Override
	public String toKeyword(Cursor value) {
		// Indices 0 to 17 are covered. 18 or a negative index throws ArgumentException2 with the
		// parameter name "value".
		switch (value.getIndex()) {
		case 0: return "auto"; //$NON-NLS-1$
		case 1: return "crosshair"; //$NON-NLS-1$
		case 2: return "default"; //$NON-NLS-1$
		case 3: return "pointer"; //$NON-NLS-1$
		case 4: return "move"; //$NON-NLS-1$
		case 5: return "e-resize"; //$NON-NLS-1$
		case 6: return "ne-resize"; //$NON-NLS-1$
		case 7: return "nw-resize"; //$NON-NLS-1$
		case 8: return "n-resize"; //$NON-NLS-1$
		case 9: return "se-resize"; //$NON-NLS-1$
		case 10: return "sw-resize"; //$NON-NLS-1$
		case 11: return "s-resize"; //$NON-NLS-1$
		case 12: return "w-resize"; //$NON-NLS-1$
		case 13: return "text"; //$NON-NLS-1$
		case 14: return "wait"; //$NON-NLS-1$
		case 15: return "progress"; //$NON-NLS-1$
		case 16: return "help"; //$NON-NLS-1$
		case 17: return "url"; //$NON-NLS-1$
		default: throw new ArgumentException2("value"); //$NON-NLS-1$
		}
	}
	
	/**
	 * "N-Resize" lowers to "n-resize", position 8, giving N_RESIZE. "grab" is not in the table, so
	 * the method returns false and result[0] keeps whatever it held before.
	 */
	public boolean parse(String value, Cursor[] result) {
		switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
		case 0: result[0] = Cursor.AUTO; return true;
		case 1: result[0] = Cursor.CROSSHAIR; return true;
		case 2: result[0] = Cursor.DEFAULT; return true;
		case 3: result[0] = Cursor.POINTER; return true;
		case 4: result[0] = Cursor.MOVE; return true;
		case 5: result[0] = Cursor.E_RESIZE; return true;
		case 6: result[0] = Cursor.NE_RESIZE; return true;
		case 7: result[0] = Cursor.NW_RESIZE; return true;
		case 8: result[0] = Cursor.N_RESIZE; return true;
		case 9: result[0] = Cursor.SE_RESIZE; return true;
		case 10: result[0] = Cursor.SW_RESIZE; return true;
		case 11: result[0] = Cursor.S_RESIZE; return true;
		case 12: result[0] = Cursor.W_RESIZE; return true;
		case 13: result[0] = Cursor.TEXT; return true;
		case 14: result[0] = Cursor.WAIT; return true;
		case 15: result[0] = Cursor.PROGRESS; return true;
		case 16: result[0] = Cursor.HELP; return true;
		case 17: result[0] = Cursor.URL; return true;
		default: return false;
		}
	}
	
	@Override
	public boolean tryParse(String value, Object[] result)
	{
		// The cast throws ClassCastException if the array's runtime type is not Cursor[].
		return parse(value, (Cursor[])result);
	}
}
