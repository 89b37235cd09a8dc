/*
 * Builds the nth-last-child( pseudo-class from an nth expression, with flags false and true.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class NthLastChildPseudoClass extends NthPseudoClassBase {
	public NthLastChildPseudoClass(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.expressions.NthExpression nth) {
		super(nth, "nth-last-child(", false, true);
	}
}
