package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Use to identify gender type of contact.
 */
/// <summary>
/// Use to identify gender type of contact.
/// </summary>
public final class MapiContactGender
{
    private MapiContactGender()
    {	
    }
	public static final int Unspecified = 0;
	public static final int Female = 1;
	public static final int Male = 2;

	static
	{
		intialize();
	}

	/**
	 * The registered names and values must match the int constants above (0, 1, 2).
	 */
	private static void intialize()
    {
		Enum.register(new Enum.SimpleEnum(MapiContactGender.class, Integer.class)
		{
			{
				addConstant("Unspecified", 0L);
				addConstant("Female", 1L);
				addConstant("Male", 2L);
			}
		});
    }
}
