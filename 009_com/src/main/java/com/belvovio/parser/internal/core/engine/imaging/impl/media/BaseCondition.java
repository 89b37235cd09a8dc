/*
 * Gives conditions an and() that wraps this and another in AndCondition.
 */
package com.belvovio.parser.internal.core.engine.imaging.impl.media;

public abstract class BaseCondition implements Condition {
	public BaseCondition and(Condition condition) {
		return new AndCondition(this, condition);
	}
}
