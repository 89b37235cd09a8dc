/*
 * Builds MailQuery conditions on an integer field. Each comparison method passes the inherited
 * field name, the value and an operator string to buildQuery. buildQuery turns the int into text
 * with Int32Parser and hands all three to the inherited createKey, which yields the query.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Int32Parser;

public final class IntComparisonField extends ComparisonField
{
	IntComparisonField(String fieldName, MailQueryBuilder owner)
	{
		super(fieldName, owner);
	}

	@Override
	public int hashCode()
	{
		return super.hashCode();
	}


	public final MailQuery equals(int value)
	{
		return buildQuery(FieldName, value, "=");
	}

	public final MailQuery notEquals(int value)
	{
		return buildQuery(FieldName, value, "!=");
	}

	public final MailQuery less(int value)
	{
		return buildQuery(FieldName, value, "<");
	}

	public final MailQuery greater(int value)
	{
		return buildQuery(FieldName, value, ">");
	}

	public final MailQuery lessOrEqual(int value)
	{
		return buildQuery(FieldName, value, "<=");
	}

	public final MailQuery greaterOrEqual(int value)
	{
		return buildQuery(FieldName, value, ">=");
	}

	private MailQuery buildQuery(String fieldName, int value, String operator)
	{
		// The operator is passed as a plain string, so each public method fixes which comparison
		// the resulting query holds.
		return createKey(fieldName, Int32Parser.toText(value), operator);
	}

}
