/*
 * Defines four int result codes, 0 to 3, as constants on an Enum subclass that cannot be
 * instantiated.
 */
package com.aspose.email;

/**
 * Command results.
*/ 
public final class AsyncCommandResults extends com.aspose.email.system.Enum
{
	/**
	 * Command results are undefined.
	*/
	public static final int Undefined = 0;
	/**
	 * Command processed successfully
	*/
	public static final int Successfully = 1;
	/**
	 * Command processing failed
	*/
	public static final int Failed = 2;
	/**
	 * Operation was cancelled
	*/
	public static final int Cancelled = 3;

	private AsyncCommandResults() {}

	static
	{
		// When the class loads, pairs each of the values 0 to 3 with a name in the shared Enum
		// registry.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AsyncCommandResults.class, Integer.class) {{
		addConstant(StringDecoder.decode(new byte[]{}), 0L);
		addConstant(StringDecoder.decode(new byte[]{}), 1L);
		addConstant(StringDecoder.decode(new byte[]{}), 2L);
		addConstant(StringDecoder.decode(new byte[]{}), 3L);
	}});
	}

}
