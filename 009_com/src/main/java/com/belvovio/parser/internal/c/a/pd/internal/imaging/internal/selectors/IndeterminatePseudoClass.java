/*
 * Named pseudo-class for indeterminate, which passes only its name upward.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class IndeterminatePseudoClass extends NamedPseudoClass {
	public IndeterminatePseudoClass() {
		super("indeterminate");
	}
}
