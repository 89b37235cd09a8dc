package com.aspose.email;

/**
 Contains possible authentication state of the POP client.
*/
public final class Pop3ConnectionState extends com.aspose.email.system.Enum
{
	/** 
	 Sets POP client in authentication state.
	*/
	public final static int Authentication = 0;
	/**
	 Sets POP client in transaction state.
	*/
	public final static int Transaction = 1;
	/**
	 Sets POP client in update state.
	*/
	public final static int Update = 2;
	static
	{
		// Registration maps each name to its value, so Enum lookups can convert between
		// "Authentication", "Transaction", "Update" and 0, 1, 2.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(com.aspose.email.Pop3ConnectionState.class, Integer.class)
		{
			{
				addConstant("Authentication", com.aspose.email.Pop3ConnectionState.Authentication);
				addConstant("Transaction", com.aspose.email.Pop3ConnectionState.Transaction);
				addConstant("Update", com.aspose.email.Pop3ConnectionState.Update);
			}
		});
	}

	/**
	 * This class only holds int constants and is never instantiated.
	 */
	private Pop3ConnectionState()
	{
	}
}
