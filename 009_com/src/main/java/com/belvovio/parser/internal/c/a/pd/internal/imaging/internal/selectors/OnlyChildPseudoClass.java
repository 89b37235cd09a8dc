/*
 * Pseudo-class only-child, which passes only its name to the base.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class OnlyChildPseudoClass extends PseudoClassBase {
	public OnlyChildPseudoClass() {
		super("only-child");
	}
}
