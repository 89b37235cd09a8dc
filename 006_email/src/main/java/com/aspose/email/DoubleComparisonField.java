package com.aspose.email;

import com.aspose.email.internal.core.NumberConverter;

public final class DoubleComparisonField extends ComparisonField
{
	/**
     * Create new query field
     * 
     * @param name Field name.
     */
	DoubleComparisonField(String name, MailQueryBuilder owner)
	{
		super(name, owner);
	}

	public final MailQuery equals(double value)
	{
		return buildQuery(this.FieldName, value, "=");
	}

	/**
     * Not equal comparison.
     * 
     * @param size Value.
     * @return Expression representing not equal operation for a value.
     */
	public final MailQuery notEquals(double size)
	{
		return buildQuery(this.FieldName, size, "!=");
	}

	/**
     * Less than comparison.
     * 
     * @param size Value.
     * @return Expression representing less than operation for a value.
     */
	public final MailQuery less(double size)
	{
		return buildQuery(this.FieldName, size, "<");
	}

	/**
     * Greater than comparison.
     * 
     * @param size Value.
     * @return Expression representing greater than operation for a value.
     */
	public final MailQuery greater(double size)
	{
		return buildQuery(this.FieldName, size, ">");
	}

	/**
     * Less than or equal comparison.
     * 
     * @param size Value.
     * @return Expression representing less than or equal operation for a value.
     */
	public final MailQuery lessOrEqual(double size)
	{
		return buildQuery(this.FieldName, size, "<=");
	}

	/**
     * Greater than or equal comparison.
     * 
     * @param size Value.
     * @return Expression representing greater than or equal operation for a value.
     */
	public final MailQuery greaterOrEqual(double size)
	{
		return buildQuery(this.FieldName, size, ">=");
	}

	private MailQuery buildQuery(String key, double size, String operation)
	{
		return createKey(key, NumberConverter.toString(size), operation);
	}
}
