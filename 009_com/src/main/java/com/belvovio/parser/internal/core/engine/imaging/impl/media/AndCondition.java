/*
 * Joins two conditions so that describe gives the left text, the literal " AND ", then the right
 * text, e.g. "(color) AND (grid)".
 */
package com.belvovio.parser.internal.core.engine.imaging.impl.media;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class AndCondition extends BaseCondition {
	private final Condition left;
	private final Condition right;

	public AndCondition(Condition left, Condition right) {
		this.left = left;
		this.right = right;
	}

	@Override
	public String describe() {
		return StringHelper.concatAll(new String[]{left.describe(), " AND ", right.describe()});
	}
}
