/*
 * Builds mail query conditions for a field whose values belong to a registered enum type. Each int
 * is turned into its constant name through Enum.getName and passed to the inherited createKey with
 * an operator. The in and notIn methods fold a sequence of values into one nested query and keep
 * the owning builder's condition list in step with it.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnumType;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Enum;

/** 
 <summary>
 Enum filter
 </summary>
*/
public final class EnumComparisonField extends ComparisonField
{
	private final EnumType enumType;

	EnumComparisonField(EnumType enumType, String fieldName, MailQueryBuilder owner)
	{
		super(fieldName, owner);
		this.enumType = enumType;
	}

	public final MailQuery equals(int value)
	{
		return createKey(FieldName, Enum.getName(enumType.getEnumClass(), value), "=");
	}


	public final MailQuery notEquals(int value)
	{
		return createKey(FieldName, Enum.getName(enumType.getEnumClass(), value), "!=");
	}


	/**
	 * Folds from the left: for values 1, 2, 3 the result combines the combination of q1 and q2
	 * with q3, each step using "|". A null sequence throws, and so does an empty one, because
	 * factored is never set.
	 */
	public final MailQuery in(Iterable<Integer> values)
	{
		if (values == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		MailQuery factored = null;

		for(int value : values)
		{
			if (factored == null)
			{
				factored = createKey(FieldName, Enum.getName(enumType.getEnumClass(), value), "=");
			}
			else
			{
				MailQuery right = createKey(FieldName, Enum.getName(enumType.getEnumClass(), value), "=");
                // Both parts are removed from the owner's conditions before the combination is
                // added, so the owner lists the combined query instead of its pieces.
                owner.getConditions().removeItem(factored);
                owner.getConditions().removeItem(right);
				factored = new MailQuery(StringUtils.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {factored, right, "|"}), false);
                owner.getConditions().addItem(factored);
			}
		}

		if (factored == null)
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		}
		return factored;
	}


	/**
	 * Folds exactly as in does, but builds "!=" keys and joins them with "&".
	 */
	public final MailQuery notIn(Iterable<Integer> values)
	{
		if (values == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		MailQuery factored = null;

		for(int value : values)
		{
			if (factored == null)
			{
				factored = createKey(FieldName, Enum.getName(enumType.getEnumClass(),value), "!=");
			}
			else
			{
				MailQuery right = createKey(FieldName, Enum.getName(enumType.getEnumClass(), value), "!=");
                owner.getConditions().removeItem(factored);
                owner.getConditions().removeItem(right);
				factored = new MailQuery(StringUtils.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {factored, right, "&"}), false);
                owner.getConditions().addItem(factored);
			}
		}

		if (factored == null)
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		}
		return factored;
	}
}
