/*
 * Converts Baseline values to and from their twelve keyword strings. toKeyword switches on
 * getIndex and throws ArgumentException2 for any index outside 0 to 11. parse lowers the text,
 * looks up its position in keywords and writes the matching constant into result[0]. When no case
 * matches, parse returns false and leaves the array alone. tryParse casts the caller's Object[]
 * and delegates to parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.markup.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.markup.toolkit.values.Baseline;

class BaselineConverter extends ArrayValueHandler<Baseline>
{
	/**
	 * Lookup positions line up with both switches: "hanging" sits at position 5, parses to
	 * HANGING, and getIndex 5 prints back as "hanging". Keep the table and both switches in step
	 * when adding a keyword.
	 */
	private static final KeywordIndex keywords = new KeywordIndex(
		"auto", "use-script", "no-change", "reset-size", "alphabetic", "hanging", "ideographic", "mathematical", "central", "middle", "text-after-edge", "text-before-edge"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
	
	@Override
	public String toKeyword(Baseline value) {
		switch (value.getIndex()) {
		case 0: return "auto"; //$NON-NLS-1$
		case 1: return "use-script"; //$NON-NLS-1$
		case 2: return "no-change"; //$NON-NLS-1$
		case 3: return "reset-size"; //$NON-NLS-1$
		case 4: return "alphabetic"; //$NON-NLS-1$
		case 5: return "hanging"; //$NON-NLS-1$
		case 6: return "ideographic"; //$NON-NLS-1$
		case 7: return "mathematical"; //$NON-NLS-1$
		case 8: return "central"; //$NON-NLS-1$
		case 9: return "middle"; //$NON-NLS-1$
		case 10: return "text-after-edge"; //$NON-NLS-1$
		case 11: return "text-before-edge"; //$NON-NLS-1$
		default: throw new ArgumentException2("value"); //$NON-NLS-1$
		}
	}
	
	/**
	 * Only the first slot of result is written, so a one-element array is enough. For example
	 * "Central" becomes "central", found at position 8, and result[0] is set to CENTRAL.
	 */
	public boolean parse(String value, Baseline[] result) {
		switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
		case 0: result[0] = Baseline.AUTO; return true;
		case 1: result[0] = Baseline.USE_SCRIPT; return true;
		case 2: result[0] = Baseline.NO_CHANGE; return true;
		case 3: result[0] = Baseline.RESET_SIZE; return true;
		case 4: result[0] = Baseline.ALPHABETIC; return true;
		case 5: result[0] = Baseline.HANGING; return true;
		case 6: result[0] = Baseline.IDEOGRAPHIC; return true;
		case 7: result[0] = Baseline.MATHEMATICAL; return true;
		case 8: result[0] = Baseline.CENTRAL; return true;
		case 9: result[0] = Baseline.MIDDLE; return true;
		case 10: result[0] = Baseline.TEXT_AFTER_EDGE; return true;
		case 11: result[0] = Baseline.TEXT_BEFORE_EDGE; return true;
		default: return false;
		}
	}
	
	@Override
	public boolean tryParse(String value, Object[] result)
	{
		// The cast throws ClassCastException when the array's runtime type is not Baseline[], even
		// if it holds only Baseline objects.
		return parse(value, (Baseline[])result);
	}
}
