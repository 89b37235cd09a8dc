package com.aspose.email;

/** 
 Used to specify a “target” attribute in "form" element.
*/
public final class FormTarget extends com.aspose.email.system.Enum
{
	/** 
	 Target not defined.
	*/
	public final static int Undefined = 0;

	/** 
	 Open target in new window.
	*/
	public final static int Blank = 1;

	/** 
	 Open target in the full body of the window.
	*/
	public final static int Top = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FormTarget.class, Integer.class)
			{
				{
					addConstant(XorStringDecoder.decode(new byte[] {}), 0L);
					addConstant(XorStringDecoder.decode(new byte[] {}), 1L);
					addConstant(XorStringDecoder.decode(new byte[] {}), 2L);
				}
			});
	}

	/** 
	 Private constructor.
	*/
	private FormTarget()
	{
	}
}
