/*
 * Builds comparison keys for mail queries: each key method creates a MailQuery, adds its string
 * form as a new entry in the owner builder's query list, and returns the key.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanParser;

public abstract class ComparisonField extends QueryField
{
	protected ComparisonField(String fieldName, MailQueryBuilder owner) {
		super(fieldName, owner);
	}

	protected MailQuery createKey(String name, String value, String comparsionOperator) {
		final MailQuery key = new MailQuery(name, value, comparsionOperator);
		// The list entry is built from the key's text at this moment.
		owner.getQueries().addItem(new MailQuery(key.toString(), false));
		return key;
	}

	protected final MailQuery createKey(String name, Enum value, String comparsionOperator) {
		final MailQuery key = new MailQuery(name, value.toString(), comparsionOperator);
		owner.getQueries().addItem(new MailQuery(key.toString(), false));
		return key;
	}

	/**
	 * Formats the boolean as text and uses the inherited FieldName.
	 */
	final MailQuery createBooleanKey(boolean value) {
		return createKey(FieldName, BooleanParser.format(value), MapiPropertyKeys.charsetKey);
	}
}
