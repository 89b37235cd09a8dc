/*
 * Defines the connection failure causes as int constants 0 to 4 and registers them in a static
 * block, so the enum registry knows every cause.
 */
package com.aspose.email;

/**
 * 
 * Specifies connection failure cause
 * 
 **/
public final class ConnectionFailureCause extends com.aspose.email.system.Enum
{
	/**
	 * Private so the type is never instantiated and only its static constants are used.
	 */
	private ConnectionFailureCause() {};

	/**
       No cause
	*/

	public final static int None = (int)(0L);
	/**
       User is busy
	*/

	public final static int UserBusy = (int)(1L);
	/**
       Number is not answered
	*/

	public final static int NoAnswer = (int)(2L);
	/**
       Number is unavailable
	*/

	public final static int Unavailable = (int)(3L);
	/**
       Other error
	*/

	public final static int Other = (int)(4L);

		static
	{
		// Registered as a SimpleEnum rather than a FlaggedEnum, so causes are single values, not
		// combinable bits.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ConnectionFailureCause.class, Integer.class) {{
			// Each value added here must match a field above, so a new cause needs both a field
			// and a matching line here.
			addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)0);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)1);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)2);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)3);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)4);
		}});
	}
}
