/*
 * Defines five note colors as int codes 0 to 4 and registers them with the Enum base in the same
 * order.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Defines note color enumeration.
*/
public final class NoteColor extends Enum
{
	public static final int Blue = 0;
	public static final int Green = 1;
	public static final int Pink = 2;
	public static final int Yellow = 3;
	public static final int White = 4;

	static
	{
		Enum.register(new Enum.SimpleEnum(NoteColor.class, Integer.class)
		{
			{
				// Each addConstant value matches the constant of the same number, so a new color
				// needs both a field and a call here.
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 3L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 4L);
			}
		});
	}

	/**
	 * Private, so the class only holds constants.
	 */
	private NoteColor()
	{
	}
}
