/*
 * Builds the nth-last-of-type( pseudo-class from an nth expression, with both base flags false.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class NthLastOfTypePseudoClass extends NthPseudoClassBase {
	public NthLastOfTypePseudoClass(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.expressions.NthExpression nth) {
		super(nth, "nth-last-of-type(", false, false);
	}
}
