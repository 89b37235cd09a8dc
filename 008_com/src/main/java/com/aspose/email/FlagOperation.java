/*
 * Registers three constants backed by Integer, with values 0, 1 and 2, in a static initializer
 * that runs when the class is first loaded.
 */
package com.aspose.email;

final class FlagOperation extends com.aspose.email.system.Enum
{
	static
	{
	    register(new SimpleEnum(FlagOperation.class, Integer.class)
	    {{
	        addConstant(StringDecoder.decode(new byte[] {}), 0L);
	        addConstant(StringDecoder.decode(new byte[] {}), 1L);
	        addConstant(StringDecoder.decode(new byte[] {}), 2L);
	    }});
	}

	/**
	 * Private constructor preventing explicit object creation
	 */
	private FlagOperation()
	{
	}
}
