package com.aspose.email;

/** 
 Represents the type of http method (GET/POST) to use when a form is submitted.
*/
public final class FormMethod extends 

	com.aspose.email.system.Enum
{
	static
	{
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(FormMethod.class, Integer.class)
			{
					{
							addConstant(StringDecoder.decodeString(new byte[] {}), 0L);
							addConstant(StringDecoder.decodeString(new byte[] {}), 1L);
					}
			});
	}

	private FormMethod()
	{
		super();
	}
	/** 
	 The post form method.
	*/
	public static final int Post = 0;
	/** 
	 The get form method.
	*/
	public static final int Get = 1;
}
