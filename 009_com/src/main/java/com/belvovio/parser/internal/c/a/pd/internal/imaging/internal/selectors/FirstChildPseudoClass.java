/*
 * Pseudo-class first-child, which passes only its name to the base.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class FirstChildPseudoClass extends PseudoClassBase {
	public FirstChildPseudoClass() {
		super("first-child");
	}
}
