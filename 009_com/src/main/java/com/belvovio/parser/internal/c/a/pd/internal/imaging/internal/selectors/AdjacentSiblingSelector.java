/*
 * Joins two expressions as an adjacent-sibling combinator whose text puts " + " between the left
 * and right sides' text, e.g. "a + b".
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class AdjacentSiblingSelector extends CombinatorSelector {
	public AdjacentSiblingSelector(Expression left, Expression right) {
        super(left, right);
    }

    @Override public int getPrecedence() {
		// Precedence 12 sits just below the general sibling combinator's 13 and above the pseudo
		// selector's 9.
		return 12;
	}

	@Override
	public String toText() {
		return com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.strings.Strings.concat(getLeft().toText(), " + ", getRight().toText());
	}
}
