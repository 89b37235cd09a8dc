package com.aspose.email;

/** 
 Describes the different type of results of executing asynchronous commands.
 
*/
public final class AsyncCommandResults extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new OptionEnum(AsyncCommandResults.class, Integer.class));
	}

	private AsyncCommandResults()
	{
	}
	/** 
	 Command result is undefined. 
	 
	*/
	public static final int Undefined = 0;
	/** 
	 Command executed succesfully. 
	 
	*/
	public static final int Successfully = 1;
	/** 
	 Command execution failed. 
	 
	*/
	public static final int Failed = 2;
	/** 
	 Command execution cancelled. 
	 
	*/
	public static final int Cancelled = 3;
}
