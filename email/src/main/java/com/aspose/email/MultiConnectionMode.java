package com.aspose.email;

/**
 Settings of Multi connection mode.
 
*/
public final class MultiConnectionMode extends com.aspose.email.system.Enum
{	
	static
	{
		{
			com.aspose.email.system.Enum.register(new SimpleEnum(MultiConnectionMode.class, Integer.class)
				{
					{
						addConstant(zbpb.a(new byte[]{}), 0L); //Multi connection mode (mode with the connection pool) is enabled.

						addConstant(zbpb.a(new byte[]{}), 1L); //Multi connection mode (mode with the connection pool) is disabled.

					}
				});
		}
	}

	private MultiConnectionMode()
	{
	}


	/**
	 Multi connection mode (mode with the connection pool) is enabled.
	
	*/
	
	public final static int Enable = 0;
	
	/**
	 
	 Multi connection mode (mode with the connection pool) is disabled.
	 
	*/
	
	public final static int Disable = 1;
	
}
