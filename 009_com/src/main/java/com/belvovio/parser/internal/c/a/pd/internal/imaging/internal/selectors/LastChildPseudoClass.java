/*
 * Pseudo-class last-child, which passes only its name to the base.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class LastChildPseudoClass extends PseudoClassBase {
	public LastChildPseudoClass() {
		super("last-child");
	}
}
