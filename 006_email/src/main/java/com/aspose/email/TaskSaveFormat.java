package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Enumeration of export formats for Task objects.
 */
public final class TaskSaveFormat extends Enum
{
	/**
	 * Microsoft Outlook MSG format
	 */
	public static final int Msg = 0;

	static
	{
		Enum.register(new SingleValueEnum(TaskSaveFormat.class, Integer.class));
	}
	/**
	 * Private constructor.
	 */
	private TaskSaveFormat(){}
}
