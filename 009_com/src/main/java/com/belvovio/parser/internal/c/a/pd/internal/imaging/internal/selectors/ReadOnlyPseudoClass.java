/*
 * Named pseudo-class for read-only, which passes only its name upward.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class ReadOnlyPseudoClass extends NamedPseudoClass {
	public ReadOnlyPseudoClass() {
		super("read-only");
	}
}
