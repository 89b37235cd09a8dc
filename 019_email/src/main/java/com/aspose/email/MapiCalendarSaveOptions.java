/*
 * Keeps a calendar save-format code that is fixed at construction, and turns a format code into a
 * new default options object. Each getDefault call creates a fresh instance.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.NotSupportedException;

public abstract class MapiCalendarSaveOptions
{
	private final int saveFormat;

	protected MapiCalendarSaveOptions(int saveFormat)
	{
		this.saveFormat = saveFormat;
	}

	public final int getSaveFormat()
	{
		return saveFormat;
	}

	public static MapiCalendarIcsSaveOptions getDefaultIcs()
	{
		return new MapiCalendarIcsSaveOptions();
	}

	public static MapiCalendarMsgSaveOptions getDefaultMsg()
	{
		return new MapiCalendarMsgSaveOptions();
	}

	public static MapiCalendarSaveOptions fromSaveFormat(int saveFormat)
	{
		switch (saveFormat)
		{
			// Code 0 gives ICS options and code 1 gives MSG options. Any other code throws
			// NotSupportedException, whose message names the value through AppointmentSaveFormat.
			case 0:
				return MapiCalendarSaveOptions.getDefaultIcs();
			case 1:
				return MapiCalendarSaveOptions.getDefaultMsg();
			default:
				throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(com.aspose.email.AppointmentSaveFormat.class, saveFormat)}));
		}
	}
}
