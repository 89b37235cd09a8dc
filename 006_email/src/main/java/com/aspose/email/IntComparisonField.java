package com.aspose.email;

import com.aspose.email.internal.system.IntegerExtensions;

/** Represents integer field, allow making comparisons. */
public final class IntComparisonField extends ComparisonField {
	IntComparisonField(String field, MailQueryBuilder builder) {
			super(field, builder);
	}

    /**
     * Serves as a hash function for integer field.
     *
     * @return hash code for current instance.
     */
    @Override
	public final int hashCode()
	{
		return super.hashCode();
	}

	/** Builds equals comparison. */
	public final MailQuery equals(int value)
	{
		return this.buildQuery(FieldName, value, "=");
	}

	/** Builds not equals comparison. */
	public final MailQuery notEquals(int value)
	{
		return this.buildQuery(FieldName, value, "!=");
	}

	/** Builds less than comparison. */
	public final MailQuery less(int value)
	{
		return this.buildQuery(FieldName, value, "<");
	}

	/** Builds greater than comparison. */
	public final MailQuery greater(int value)
	{
		return this.buildQuery(FieldName, value, ">");
	}

	/** Builds less or equals comparison. */
	public final MailQuery lessOrEqual(int value)
	{
		return this.buildQuery(FieldName, value, "<=");
	}

	/** Builds greater or equals comparison. */
	public final MailQuery greaterOrEqual(int value)
	{
		return this.buildQuery(FieldName, value, ">=");
	}

	private MailQuery buildQuery(String fieldName, int value, String operator)
	{
		Object boxValue = IntegerExtensions.box(value);
		return this.createKey(fieldName, boxValue, operator);
	}
}
