/*
 * Pseudo-class first-of-type, which passes only its name to the base.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class FirstOfTypePseudoClass extends PseudoClassBase {
	public FirstOfTypePseudoClass() {
		super("first-of-type");
	}
}
