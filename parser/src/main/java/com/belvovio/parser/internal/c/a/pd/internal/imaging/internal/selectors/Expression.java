/*
 * Any expression node that can render itself back to selector text.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

public interface Expression {
	String toText();
}
