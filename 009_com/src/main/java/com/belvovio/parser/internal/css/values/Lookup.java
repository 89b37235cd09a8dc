/*
 * Finds the CSS style block that belongs to a rule string.
 */
package com.belvovio.parser.internal.css.values;

import com.belvovio.parser.internal.css.value.CssStyleBlock;

public interface Lookup
{
	CssStyleBlock find(String rule);
}
