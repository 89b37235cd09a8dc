package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.core.TypeInfo;

/**
 * <p>Acts as an internal helper class for defining field specific data comparison in MailQueryBuilder</p>
*/
public final class EnumComparisonField extends ComparisonField
{
	
	private final TypeInfo enumType;
	
	EnumComparisonField(TypeInfo type, String fieldName, MailQueryBuilder
	builder)
	{
		super(fieldName, builder);
		this.enumType = type;
	}
	
	/**
	 * Matches records to the provided value.
	 *
	 * @param value The value to match records with.
	 *
	 * @return MailQuery object
	*/
	public final MailQuery equals(int value)
	{
		return createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getJavaClass(), value),
		"=");
	}
	
	/**
	 * Matches records to anything other than the provided value.
	 *
	 * @param value The value to not match records with.
	 *
	 * @return MailQuery object.
	*/
	public final MailQuery notEquals(int value)
	{
		return createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getJavaClass(), value),
		"!=");
	}
	
	/**
	 * Matches records of specified values.
	 *
	 * @param values The collection of values to match.
	 *
	 * @return MailQuery Object
	*/
	public final MailQuery in(Iterable values)
	{
		if (values == null)
			throw new
			AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		
		MailQuery mergeConditions = null;
		for (int enumValue :
		(Iterable<Integer>)values)
		{
			if (mergeConditions == null)
			{
				mergeConditions = createKey(FieldName,
				com.aspose.email.system.Enum.getName(enumType.getJavaClass(), enumValue), "=");
			}
			else
			{
				MailQuery other = createKey(FieldName,
				com.aspose.email.system.Enum.getName(enumType.getJavaClass(), enumValue), "=");
				owner.getConditions().removeItem(mergeConditions);
				owner.getConditions().removeItem(other);
				mergeConditions = new
				MailQuery(StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {mergeConditions,
				other, "|" }), false);
				owner.getConditions().addItem(mergeConditions);
			}
		}
		if (mergeConditions == null)
			throw new
			AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		return mergeConditions;
		
	}
	
	/**
	 * Matches records of any other values other than the provided values.
	 *
	 * @param values the collection of values to not match.
	 *
	 * @return MailQuery object
	*/
	public final MailQuery notIn(Iterable values)
	{
		if (values == null)
			throw new
			AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		MailQuery mergeConditions = null;
		for (int enumValue :
		(Iterable<Integer>)values)
		{
			if (mergeConditions == null)
			{
				mergeConditions = createKey(FieldName,
				com.aspose.email.system.Enum.getName(enumType.getJavaClass(), enumValue), "!=");
			}
			else
			{
				MailQuery other = createKey(FieldName,
				com.aspose.email.system.Enum.getName(enumType.getJavaClass(), enumValue), "!=");
				owner.getConditions().removeItem(mergeConditions);
				owner.getConditions().removeItem(other);
				mergeConditions = new
				MailQuery(StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {mergeConditions,
				other, "&" }), false);
				owner.getConditions().addItem(mergeConditions);
			}
		}
		if (mergeConditions == null)
			throw new
			AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		return mergeConditions;
		
	}
}
