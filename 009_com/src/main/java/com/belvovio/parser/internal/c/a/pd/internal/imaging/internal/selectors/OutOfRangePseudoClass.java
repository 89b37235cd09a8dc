/*
 * Named pseudo-class for out-of-range, which passes only its name upward.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class OutOfRangePseudoClass extends NamedPseudoClass {
	public OutOfRangePseudoClass() {
		super("out-of-range");
	}
}
