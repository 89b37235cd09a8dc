/*
 * Named pseudo-class for invalid, which passes only its name upward.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class InvalidPseudoClass extends NamedPseudoClass {
	public InvalidPseudoClass() {
		super("invalid");
	}
}
