package com.belvovio.parser.internal.c.a.i.t.selectors;

/**
 * Represents the type interface for all Selector objects.
 */
public interface ISelectorPart {
	/**
	 * Gets the textual representation of the selector.
	 */
	String toCssText();
}
