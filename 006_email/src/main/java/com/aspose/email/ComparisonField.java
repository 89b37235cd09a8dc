/*
 * Comparison helpers each build a MailQuery from three strings, add a condition derived from it to
 * the owning builder, and return the key.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanParser;

// Base class for query fields that have common comparison operators.
public abstract class ComparisonField extends QueryField
{
	protected ComparisonField(String fieldName, MailQueryBuilder owner)
	{
		super(fieldName, owner);
	}

	protected MailQuery createKey(String first, String seocnd, String suffix)
	{
		MailQuery key = new MailQuery(first, seocnd, suffix);
		// The stored condition is a new query made from the key's string form, not the returned
		// key itself.
		owner.getConditions().addItem(new MailQuery(key.toString(), false));

		return key;
	}

	protected final MailQuery createKey(String first, Enum seocnd, String suffix)
	{
		MailQuery key = new MailQuery(first, seocnd.toString(), suffix);
		owner.getConditions().addItem(new MailQuery(key.toString(), false));

		return key;
	}

	final MailQuery createBooleanKey(boolean value)
	{
		// Uses this field's name and the boolean rendered as text.
		return createKey(FieldName, BooleanParser.toString(value), ContentTypeConstants.contentTypeReceipt);
	}
}
