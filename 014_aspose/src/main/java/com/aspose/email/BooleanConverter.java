/*
 * Converts any object to a boolean. A boxed Boolean is unboxed, a String is matched against
 * decoded constants, and every other value yields false.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CodePageRecordInfo;
import com.aspose.email.internal.types.TypeHelper;

class BooleanConverter
{
	
	private static final Object lock = new Object();
	
	public static boolean toBoolean(Object value)
	{
		if (TypeHelper.isType(value, Boolean.class))
		{
			return TypeHelper.unbox(value, boolean.class).booleanValue();
		}
		
		if (TypeHelper.isType(value, String.class))
		{
			String str = (String)value;
			// The comparison ignores case and uses the default code page's culture. A match with
			// either decoded constant returns true; any other string returns false.
			if (StringHelper.compareWithCulture(str, StringDecoder.decodeString(new byte[]{}), true, CodePageRecordInfo.getDefault()) == 0)
			{
				return true;
			}
			else if (StringHelper.compareWithCulture(str, StringDecoder.decodeString(new byte[]{}), true, CodePageRecordInfo.getDefault()) == 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		
		return false;
	}
}
