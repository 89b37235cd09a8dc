package com.aspose.email;

/** 
 Represents the colour of note.
*/
public final class NoteColor extends com.aspose.email.system.Enum
{
	/** 
	 Blue color for rendering Note.
	*/
	public static final int Blue = 0;
	/** 
	 Green color for rendering Note.
	*/
	public static final int Green = 1;
	/** 
	 Pink color for rendering Note.
	*/
	public static final int Pink = 2;
	/** 
	 Yellow color for rendering Note.
	*/
	public static final int Yellow = 3;
	/** 
	 White color for rendering Note.
	*/
	public static final int White = 4;

	static { com.aspose.email.system.Enum.register(new NoteColorEnumInfo(NoteColor.class, Integer.class)); }

	private NoteColor() {}

}
