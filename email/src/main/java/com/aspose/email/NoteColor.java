package com.aspose.email;

/** 
 This enumeration specifies the color of a note.
*/
public final class NoteColor
{
	/** 
	 Indicates that the note color is Blue.
	 
	*/
	public static final int Blue = 0;

	/** 
	 Indicates that the note color is Green.
	 
	*/
	public static final int Green = 1;

	/** 
	 Indicates that the note color is Pink.
	 
	*/
	public static final int Pink = 2;

	/** 
	 Indicates that the note color is Yellow.
	 
	*/
	public static final int Yellow = 3;

	/** 
	 Indicates that the note color is White.
	 
	*/
	public static final int White = 4;

	static
	{
		// Registers each color name with the enum helper. Every value must equal its constant
		// above, or name and number lookups will disagree.
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.EnumDefinition(NoteColor.class, Integer.class)
		{
			{
				addValue("Blue", (long)0);
				addValue("Green", (long)1);
				addValue("Pink", (long)2);
				addValue("Yellow", (long)3);
				addValue("White", (long)4);
			}
		});
	}

	/**
	 * Only a holder of constants, never instantiated.
	 */
	private NoteColor()
	{
	}
}
