package com.aspose.email;

/** 
 Gets a value that specifies how the client determines whether pipelining is supported.
*/
public final class PipeliningMode extends com.aspose.email.system.Enum
{
	/** 
	 Pipe lining availability is determined automatically. 
	 Commands will be pipelined to the SMTP server if the server reports availability 
	 of the Pipelining SMTP extension. 
	*/
	public static final int Auto = 0;

	/** 
	 Client commands will be pipelined to the SMTP server.
	*/
	public static final int Enabled = 1;

	/** 
	 Client commands will not be pipelined to the SMTP server.
	*/
	public static final int Disabled = 2;

	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(PipeliningMode.class, Integer.class){
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Auto);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Enabled);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Disabled);
			}
		});
	}

	private PipeliningMode()
	{
		super();
	}
}
