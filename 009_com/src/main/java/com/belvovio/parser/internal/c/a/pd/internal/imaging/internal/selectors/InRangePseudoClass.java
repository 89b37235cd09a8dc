/*
 * Named pseudo-class for in-range, which passes only its name upward.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class InRangePseudoClass extends NamedPseudoClass {
	public InRangePseudoClass() {
		super("in-range");
	}
}
