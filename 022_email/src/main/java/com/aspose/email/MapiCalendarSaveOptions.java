/*
 * Base for calendar save options that holds an int save format, which subclasses set through the
 * protected constructor. It also has factory methods that build ICS options (format 0) or MSG
 * options (format 1).
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.NotSupportedException;

/** 
 Defines MapiCalendar save options.
 
*/
public abstract class MapiCalendarSaveOptions
{
	/**
	 * Final and assigned only in the constructor, so an options object's format cannot change
	 * after creation.
	 */
	private final int saveFormat;

	protected MapiCalendarSaveOptions(int saveFormat)
	{
		this.saveFormat = saveFormat;
	}

	public final int getSaveFormat()
	{
		return saveFormat;
	}

	/** 
	 Gets default MapiCalendarIcsSaveOptions.
	 
*/
	public static MapiCalendarIcsSaveOptions getDefaultIcs()
	{
		// Each call returns a new instance, so callers can change its settings without affecting
		// other callers.
		return new MapiCalendarIcsSaveOptions();
	}

	/** 
	 Gets default MapiCalendarMsgSaveOptions.
	 
*/
	public static MapiCalendarMsgSaveOptions getDefaultMsg()
	{
		return new MapiCalendarMsgSaveOptions();
	}

	/** 
	 Converts values of <see cref="T:com.aspose.email.AppointmentSaveFormat" /> to appropriate MapiCalendarSaveOptions object
	 
	*/
	public static MapiCalendarSaveOptions fromSaveFormat(int saveFormat)
	{
		// Maps 0 to ICS options and 1 to MSG options, matching the values those subclasses pass to
		// super; for example, fromSaveFormat(1) returns MSG options whose getSaveFormat() is 1.
		switch (saveFormat)
		{
			case 0:
				return new MapiCalendarIcsSaveOptions();
			case 1:
				return new MapiCalendarMsgSaveOptions();
			default:
				// Any other value throws NotSupportedException, with the AppointmentSaveFormat
				// name of the value formatted into the message.
				throw new NotSupportedException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(AppointmentSaveFormat.class, saveFormat)}));
		}
	}
}
