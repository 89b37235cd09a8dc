package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 
 Results of asynchronous command.
 
*/
public final class AsyncCommandResults extends Enum
{
	/**
	 Default
	*/
	public static final int Undefined = 0;/**
	 Command were finished successfully.
	*/
	public static final int Successfully = 1;/**
	 Command were finished with error.
	*/
	public static final int Failed = 2;/**
	 Command were cancelled.
	*/
	public static final int Cancelled = 3;

	static
	{
		Enum.register(new Enum.SimpleEnum(AsyncCommandResults.class, Integer.class)
		{
			{
				this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
				this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
				this.addConstant(StringDecoder.decode(new byte[]{}), 2L);
				this.addConstant(StringDecoder.decode(new byte[]{}), 3L);
			}
		});
	}

	private AsyncCommandResults()
	{
	}
}
