package com.aspose.email;

/** 
 Represents long field in mail query.
*/
public final class LongComparisonField extends ComparisonField
{
	LongComparisonField(String fieldName, MailQueryBuilder builder)
	{
		super(fieldName, builder);
	}
	/** 
	 Forms query expression for equality.
	 
	 @param value Comparison value.
	 @return Query expression.
	*/
	public final MailQuery equals(long value)
	{
		return buildQuery(FieldName, value, "=");
	}

	/** 
	 Forms query expression for non-equality.
	 
	 @param value Comparison value.
	 @return Query expression.
	*/
	public final MailQuery notEquals(long value)
	{
		return buildQuery(FieldName, value, "!=");
	}

	/** 
	 Forms query expression for less than comparison.
	 
	 @param value Comparison value.
	 @return Query expression.
	*/
	public final MailQuery less(long value)
	{
		return buildQuery(FieldName, value, "<");
	}

	/** 
	 Forms query expression for greater than comparison.
	 
	 @param value Comparison value.
	 @return Query expression.
	*/
	public final MailQuery greater(long value)
	{
		return buildQuery(FieldName, value, ">");
	}

	/** 
	 Forms query expression for 'less than or equal' comparison.
	 
	 @param value Comparison value.
	 @return Query expression.
	*/
	public final MailQuery lessOrEqual(long value)
	{
		return buildQuery(FieldName, value, "<=");
	}

	/** 
	 Forms query expression for 'greater than or equal' comparison.
	 
	 @param value Comparison value.
	 @return Query expression.
	*/
	public final MailQuery greaterOrEqual(long value)
	{
		return buildQuery(FieldName, value, ">=");
	}

	private MailQuery buildQuery(String field, long value, String operatorString)
	{
		return super.createKey(field, com.aspose.email.internal.lang.LongArrayLookup.format(value), operatorString);
	}
}
