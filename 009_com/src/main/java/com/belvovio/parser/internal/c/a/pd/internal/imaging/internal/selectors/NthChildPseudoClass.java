/*
 * Builds the nth-child( pseudo-class from an nth expression, with both base flags true.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class NthChildPseudoClass extends NthPseudoClassBase {
	public NthChildPseudoClass(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.expressions.NthExpression nth) {
		super(nth, "nth-child(", true, true);
	}
}
