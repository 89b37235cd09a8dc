/*
 * Joins two expressions as a general-sibling combinator whose text puts " ~ " between the left and
 * right sides' text, e.g. "a ~ b".
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class GeneralSiblingSelector extends CombinatorSelector {
	public GeneralSiblingSelector(Expression left, Expression right) {
        super(left, right);
    }

    @Override public int getPrecedence() {
		// Precedence 13 is the highest value among the selectors here, one above the adjacent
		// sibling combinator.
		return 13;
	}

	@Override
	public String toText() {
		return com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.strings.Strings.concat(getLeft().toText(), " ~ ", getRight().toText());
	}
}
