/*
 * Pseudo-class link, which passes only its name to the base.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class LinkPseudoClass extends PseudoClassBase {
	public LinkPseudoClass() {
		super("link");
	}
}
