/*
 * Pseudo-class last-of-type, which passes only its name to the base.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class LastOfTypePseudoClass extends PseudoClassBase {
	public LastOfTypePseudoClass() {
		super("last-of-type");
	}
}
