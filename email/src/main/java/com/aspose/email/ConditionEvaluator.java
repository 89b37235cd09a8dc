package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.internal.globalization.CultureInfoProvider;

/**
 * Converts template values to boolean conditions.
 */
class ConditionEvaluator
{
	private final static Object LOCK = new Object();

	public static boolean isTruthy(Object value)
	{
		if (TypeCaster.isInstance(value, Boolean.class))
		{
			return TypeCaster.unbox(value, boolean.class).booleanValue();
		}
		if (TypeCaster.isInstance(value, String.class))
		{
			// A string is true when it matches one of two values, ignoring case
			String s = (String)value;
			if (StringHelper.compare(s, StringDecoder.decode(new byte[]{}), true,
				CultureInfoProvider.getInvariantCulture()) == 0)
			{
				return true;
			}
			if (StringHelper.compare(s, StringDecoder.decode(new byte[]{}), true,
				CultureInfoProvider.getInvariantCulture()) == 0)
			{
				return true;
			}
			return false;
		}
		return false;
	}
}
