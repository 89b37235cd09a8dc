/*
 * Converts a DateTime to java.util.Date, first shifting UTC-kind values (kind 1) to local time.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

class JavaDateConverter
{
	public static Date toJavaDate(DateTime dateTime)
	{
		// kind 1 is UTC
		if (dateTime.getKind() == 1L)
		{
			return DateTime.toJava(dateTime.Clone().toLocalTime());
		}
		else
		{
			return DateTime.toJava(dateTime);
		}
	}
}
