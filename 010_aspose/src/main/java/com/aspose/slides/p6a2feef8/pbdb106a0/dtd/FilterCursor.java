/*
 * Tracks how often names matching a FilterRule, or one of its children, are selected, and checks
 * that count against the rule's minimum and maximum. findByNames picks the rule or a child and
 * hands off to select. select advances the index, records the choice in the shared FilterContext
 * and enforces the maximum. populate reports how many more matches are needed and how many are
 * allowed.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.dtd;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.DecimalNumber;

class FilterCursor extends FilterBase implements Cloneable {
	FilterRule rule;

	public FilterCursor(FilterRule rule, FilterContext context) {
		super(context);
		this.rule = rule;
	}

	private String getLeftKey() {
		return rule.getKey().getLeftName();
	}

	private String getRightKey() {
		return rule.getKey().getRightName();
	}

	@Override
	public void populate(ArrayList output) {
		FilterRule copy = (FilterRule) copyCursor();
		// Remaining is minCount minus position, floored at zero: minCount 3 gives 2 at position 1
		// and 0 at position 5.
		DecimalNumber remaining = DecimalNumber.minus(rule.getMinCount(),
				DecimalNumber.fromInt(getPosition()));
		copy.setRemaining(
				DecimalNumber.greaterThan(remaining, DecimalNumber.fromInt(0)) ? remaining : DecimalNumber.fromInt(0));

		// A maxCount equal to DecimalNumber.MaxValue is shown as unbounded with no limit set;
		// otherwise the limit is maxCount minus position, so 4 at position 1 gives 3.
		if (DecimalNumber.equalsNullSafe(rule.getMaxCount(), DecimalNumber.MaxValue)) {
			copy.setDisplay("unbounded");
		} else {
			copy.setLimit(DecimalNumber.minus(rule.getMaxCount(), DecimalNumber.fromInt(getPosition())));
		}

		output.addItem(copy);
	}

	@Override
	public FilterBase findByNames(String leftName, String rightName) {
		// The rule itself matches only when it is not terminal. Otherwise its children are
		// searched in order and the first whose two names both match wins. If nothing matches, the
		// empty filter is returned.
		if (com.aspose.slides.p6a2feef8.convert.StringHelper.equals(getLeftKey(), leftName)
				&& com.aspose.slides.p6a2feef8.convert.StringHelper.equals(getRightKey(), rightName)
				&& !rule.isTerminal()) {
			return select(rule);
		} else {
			for (int i = 0; i < rule.getChildren().size(); i++) {
				FilterRule child = (FilterRule) rule.getChildren().get_Item(i);
				if (com.aspose.slides.p6a2feef8.convert.StringHelper.equals(child.getKey().getLeftName(), leftName)
						&& com.aspose.slides.p6a2feef8.convert.StringHelper.equals(child.getKey().getRightName(),
								rightName)) {
					return select(child);
				}
			}
		}

		return FilterBase.getEmpty();
	}

	private FilterBase select(FilterRule child) {
		// The index advances and the context records the rule before the maximum is checked, so a
		// select that fails still leaves both changed.
		setIndex(getIndex() + 1);
		getContext().selectedRule = child;

		// A position past maxCount gives the empty filter; a position exactly at maxCount reports
		// the occurs-limit error through the context.
		if (DecimalNumber.greaterThan(DecimalNumber.fromInt(getPosition()), rule.getMaxCount())) {
			return FilterBase.getEmpty();
		} else if (DecimalNumber.equalsNullSafe(DecimalNumber.fromInt(getPosition()), rule.getMaxCount())) {
			return getContext().fail(ErrorCodes.getOccursLimitError());
		}

		return this;
	}

	@Override
	public boolean isFinished() {
		return isBounded();
	}

	@Override
	boolean isBounded() {
		// Holds when the position lies within [minCount, maxCount], with both ends included.
		return DecimalNumber.lessOrEqual(rule.getMinCount(), DecimalNumber.fromInt(getPosition()))
				&& DecimalNumber.greaterOrEqual(rule.getMaxCount(), DecimalNumber.fromInt(getPosition()));
	}

	protected Object copyCursor() {
		try {
			// Any CloneNotSupportedException is turned into an unchecked IllegalStateException.
			return clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
