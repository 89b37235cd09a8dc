package com.aspose.email;

/**
 Specifies the color of a {@link Note} object. 
*/ 
public final class NoteColor 
{ 
	/**
	 Color is blue.
	*/
	public static final int BLUE = 0; 
	/**
	 Color is green.
	*/
	public static final int GREEN = 1; 
	/**
	 Color is pink.
	*/
	public static final int PINK = 2; 
	/**
	 Color is yellow.
	*/
	public static final int YELLOW = 3; 
	/**
	 Color is white.
	*/
	public static final int WHITE = 4; 

	/**
	 * The private constructor means the class is never instantiated; it only holds int constants 0
	 * to 4.
	 */
	private NoteColor()
	{
	}
}
