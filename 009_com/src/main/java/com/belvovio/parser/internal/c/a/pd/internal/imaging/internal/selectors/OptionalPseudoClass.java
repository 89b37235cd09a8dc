/*
 * Named pseudo-class for optional, which passes only its name upward.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class OptionalPseudoClass extends NamedPseudoClass {
	public OptionalPseudoClass() {
		super("optional");
	}
}
