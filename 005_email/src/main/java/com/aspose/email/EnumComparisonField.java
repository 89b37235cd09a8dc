package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.EnumTypeInfo;

/** 
 Performs comparison operations on field of Enum type.
*/
public final class EnumComparisonField extends ComparisonField
{
	private final EnumTypeInfo enumType;

	EnumComparisonField(EnumTypeInfo enumType, String fieldName, MailQueryBuilder owner)
	{
		super(fieldName, owner);
		this.enumType = enumType;
	}

	/** 
	 Creates a query that restricts the messages to those with specific field value.
	 
	 @param value The specified field value.
	 @return Returns query object.
	*/
	public final MailQuery equals(int value)
	{
		return createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getEnumClass(), value), "=");
	}

	/** 
	 Creates a query that restricts the messages to those not equal to specific field value.
	 
	 @param value The specified field value.
	 @return Returns query object.
	*/
	public final MailQuery notEquals(int value)
	{
		return createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getEnumClass(), value), "!=");
	}

	/** 
	 Creates a query that restricts the messages to those with field value within the specified collection of values.
	 
	 @param values Collection of values.
	 @return Returns query object.
	*/
	public final MailQuery in(Iterable<Integer> values)
	{
		if (values == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		MailQuery query = null;
		for (int enumItem : values)
		{
			String value = com.aspose.email.system.Enum.getName(enumType.getEnumClass(), enumItem);

			if (query == null)
			{
				query = createKey(FieldName, value, "=");
			}
			else
			{
				MailQuery curQuery = createKey(FieldName, value, "=");
				owner.getQueries().removeItem(query);
				owner.getQueries().removeItem(curQuery);
				query = new MailQuery(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{query, curQuery, "|"}), false);
				owner.getQueries().addItem(query);
			}
		}

		if (query == null)
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		return query;
	}

	/** 
	 Creates a query that selects messages with field value outside of the specified collection of values.
	 
	 @param values Collection of values.
	 @return Returns query object.
	*/
	public final MailQuery notIn(Iterable<Integer> values)
	{
		if (values == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		MailQuery query = null;
		for (int enumItem : values)
		{
			String value = com.aspose.email.system.Enum.getName(enumType.getEnumClass(), enumItem);
			if (query == null)
			{
				query = createKey(FieldName, value, "!=");
			}
			else
			{
				MailQuery curQuery = createKey(FieldName, value, "!=");
				owner.getQueries().removeItem(query);
				owner.getQueries().removeItem(curQuery);
				query = new MailQuery(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{query, curQuery, "&"}), false);
				owner.getQueries().addItem(query);
			}
		}
		if (query == null)
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		return query;
	}
}
