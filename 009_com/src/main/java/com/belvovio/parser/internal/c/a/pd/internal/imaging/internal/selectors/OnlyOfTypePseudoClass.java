/*
 * Pseudo-class only-of-type, which passes only its name to the base.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class OnlyOfTypePseudoClass extends PseudoClassBase {
	public OnlyOfTypePseudoClass() {
		super("only-of-type");
	}
}
