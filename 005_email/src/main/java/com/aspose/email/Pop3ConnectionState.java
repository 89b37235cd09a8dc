package com.aspose.email;

/** 
 Identifies the state of a POP3 connection. Do not use this class.
*/
@Deprecated
public final class Pop3ConnectionState extends com.aspose.email.system.Enum
{
	/** 
	 Not logged in.
	*/
	public static final int Authentication = 0;

	/** 
	 Get the messages from the server.
	*/
	public static final int Transaction = 1;

	/** 
	 Log out of the server and delete messages.
	*/
	public static final int Update = 2;

	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(Pop3ConnectionState.class, Integer.class){
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Authentication);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Transaction);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Update);
			}
		});
	}

	private Pop3ConnectionState()
	{
		super();
	}
}
