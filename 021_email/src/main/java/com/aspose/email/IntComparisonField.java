/*
 * Builds MailQuery conditions for an integer-valued field: each comparison method pairs the
 * inherited FieldName with an operator text and a formatted value.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;

public final class IntComparisonField extends ComparisonField {
	IntComparisonField(String fieldName, MailQueryBuilder owner) {
		super(fieldName, owner);
	}

	public int hashCode() {
		return super.hashCode();
	}

	public MailQuery equals(int value) {
		return buildQuery(FieldName, value, "=");
	}

	public MailQuery notEquals(int value) {
		return buildQuery(FieldName, value, "!=");
	}

	public MailQuery less(int value) {
		return buildQuery(FieldName, value, "<");
	}

	public MailQuery greater(int value) {
		return buildQuery(FieldName, value, ">");
	}

	public MailQuery lessOrEqual(int value) {
		return buildQuery(FieldName, value, "<=");
	}

	public MailQuery greaterOrEqual(int value) {
		return buildQuery(FieldName, value, ">=");
	}

	/**
	 * IntFormatter turns the int into text before createKey runs, e.g. greater(5) passes
	 * FieldName, the text of 5 and ">".
	 */
	private MailQuery buildQuery(String fieldName, int value, String comparer) {
		return createKey(fieldName, IntFormatter.format(value), comparer);
	}

}
