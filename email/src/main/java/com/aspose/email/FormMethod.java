package com.aspose.email;

/** 
 Used to specify a “method” attribute in "form" element.
*/
public final class FormMethod extends com.aspose.email.system.Enum
{
	/** 
	 Send form data with the HTTP POST method.
	*/
	public final static int Post = 0;

	/** 
	 Send form data with the HTTP GET method.
	*/
	public final static int Get = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FormMethod.class, Integer.class)
			{
				{
					addConstant(XorStringDecoder.decode(new byte[] {}), 0L);
					addConstant(XorStringDecoder.decode(new byte[] {}), 1L);
				}
			});
	}

	/** 
	 Private constructor.
	*/
	private FormMethod()
	{
	}
}
