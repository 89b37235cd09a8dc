package com.aspose.email;

/** 
 Represents the type of target window to use when a form is submitted.
*/
public final class FormTarget extends 

	com.aspose.email.system.Enum
{
	static
	{
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FormTarget.class, Integer.class)
			{
					{
							addConstant(StringDecoder.decodeString(new byte[] {}), 0L);
							addConstant(StringDecoder.decodeString(new byte[] {}), 1L);
							addConstant(StringDecoder.decodeString(new byte[] {}), 2L);
					}
			});
	}

	private FormTarget()
	{
		super();
	}
	/** 
	 Signifies that the target window hasn't been set.
	*/
	public static final int Undefined = 0;
	/** 
	 The new browser window.
	*/
	public static final int Blank = 1;
	/** 
	 The topmost browser window.
	*/
	public static final int Top = 2;
}
