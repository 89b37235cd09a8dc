package com.aspose.email;

/** 
 Gives ways to SMTP server behaviour. 
*/
public final class PipeliningMode extends com.aspose.email.system.Enum
{
	private PipeliningMode() {}
	/** 
	 SMTP server automatically detects pipelining. 
	*/
	public static final int Auto = 0;
	/** 
	 SMTP server has pipelining support. 
	*/
	public static final int Enabled = 1;
	/** 
	 SMTP server does not support pipelining. 
	*/
	public static final int Disabled = 2;

	static 
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PipeliningMode.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), ((long)(PipeliningMode.Auto)));
				addConstant(StringDecoder.decode(new byte[]{}), ((long)(PipeliningMode.Enabled)));
				addConstant(StringDecoder.decode(new byte[]{}), ((long)(PipeliningMode.Disabled)));
   			}		
		});
	}
}
