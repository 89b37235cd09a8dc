package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** Represents query field used for comparison operation with string value.*/
public final class StringComparisonField extends ComparisonField
{
	/** Creates and initializes object with field name and owner object.
	 @param fieldName Field name used in query.
	 @param owner Query builder object.*/
	StringComparisonField(String fieldName, MailQueryBuilder owner)
	{
		super(fieldName, owner);
	}
	
	/** Matches field value which contains given <paramref name="value" />.
	 @param value The value for comparison with field.
	 @return Name-value pair with contains comparison operator.*/
	public MailQuery contains(String value)
	{
		// Both null and empty throw ArgumentNullException. Matching on an empty value goes through
		// empty() or notEmpty() instead.
		if (StringArrayUtil.isNullOrEmpty(value))
			throw new ArgumentNullException("value", "Field value should not be null or empty");
		// The operator text is passed to createKey as is; this class uses only "Contains",
		// "NotContains", "=" and "!=".
		return this.createKey(this.FieldName, value, "Contains");
	}
	
	/** Matches field value which do not contains given
	 <paramref name="value" />.
	 @param value The value for comparison with field.
	 @return Name-value pair with not contains comparison operator.*/
	public MailQuery notContains(String value)
	{
		if (StringArrayUtil.isNullOrEmpty(value))
			throw new ArgumentNullException("value", "Field value should not be null or empty");
		return this.createKey(this.FieldName, value, "NotContains");
	}
	
	/** Matches field value which is equal to given
	 <paramref name="value" /> Field must be defined precisely.
	 Queries which include defined fields in MailQuery, for example "sender" will not contain complex From addresses.

	 For such queries it's better to use contains operator.
	 @param value The value for comparison with field.
	 @return Name-value pair with equal comparison operator.*/
	public MailQuery equals(String value)
	{
		// This equals takes a String, so it overloads Object.equals rather than replacing it. An
		// argument typed as Object reaches Object.equals and gets a boolean back.
		if (StringArrayUtil.isNullOrEmpty(value))
			throw new ArgumentNullException("value", "Field value should not be null or empty");
		return this.createKey(this.FieldName, value, "=");
	}
	
	/** Matches field value which is not equal to given
	 <paramref name="value" /> Field must be defined precisely.
	 Queries which include defined fields in MailQuery, for example "sender" will not contain complex From addresses.

	 For such queries it's better to use notContains operator.
	 @param value The value for comparison with field.
	 @return Name-value pair with not equal comparison operator.*/
	public MailQuery notEquals(String value)
	{
		if (StringArrayUtil.isNullOrEmpty(value))
			throw new ArgumentNullException("value", "Field value should not be null or empty");
		return this.createKey(this.FieldName, value, "!=");
	}
	
	/** Matches field value which is empty.
	 @return Name-value pair with equal comparison operator and empty value.*/
	public MailQuery empty()
	{
		// The empty value reaches createKey only through empty() and notEmpty(), since the other
		// methods refuse it.
		return this.createKey(this.FieldName, StringArrayUtil.EMPTY, "=");
	}
	
	/** Matches field value which is not empty.
	 @return Name-value pair with not equal comparison operator and empty value.*/
	public MailQuery notEmpty()
	{
		return this.createKey(this.FieldName, StringArrayUtil.EMPTY, "!=");
	}
}
