/*
 * Builds the nth-of-type( pseudo-class from an nth expression, with flags true and false.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class NthOfTypePseudoClass extends NthPseudoClassBase {
	public NthOfTypePseudoClass(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.expressions.NthExpression nth) {
		super(nth, "nth-of-type(", true, false);
	}
}
