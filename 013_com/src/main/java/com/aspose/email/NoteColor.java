package com.aspose.email;

/** Specifies a color of the sticky note.
*/
public final class NoteColor extends com.aspose.email.system.Enum
{
	static
	{
		{
			com.aspose.email.system.Enum.register(new SimpleEnum(NoteColor.class, Integer.class)
			{
				{
					addConstant(zbpb.a(new byte[]{}), 0L); //Color of the sticky note is sky blue.

					addConstant(zbpb.a(new byte[]{}), 1L); //Color of the sticky note is green.

					addConstant(zbpb.a(new byte[]{}), 2L); //Color of the sticky note is pink.

					addConstant(zbpb.a(new byte[]{}), 3L); //Color of the sticky note is yellow.

					addConstant(zbpb.a(new byte[]{}), 4L); //Color of the sticky note is white.

				}
			});				
		}
	}


	/** Color of the sticky note is sky blue.
	*/
	
	public final static int Blue = 0;
	
	/** Color of the sticky note is green.
	*/
	
	public final static int Green = 1;
	
	/** Color of the sticky note is pink.
	*/
	
	public final static int Pink = 2;
	
	/** Color of the sticky note is yellow.
	*/
	
	public final static int Yellow = 3;
	
	/** Color of the sticky note is white.
	*/
	
	public final static int White = 4;
	
	private NoteColor()
	{
	}
	
}
