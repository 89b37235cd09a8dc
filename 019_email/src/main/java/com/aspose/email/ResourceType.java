/*
 * Holds integer constants for resource kinds and registers them with the Enum registry in a static
 * block; NotSpecified and Me share the value 0.
 */
package com.aspose.email;

/** 
 Determine a kind of resource.
*/
public final class ResourceType extends com.aspose.email.system.Enum
{
	 /** 
	 Not specified.
	*/
	public static final int NotSpecified = 0;
	 /** 
	 Only me.
	*/
	public static final int Me = 0;
	 /** 
	 Only users. 
	*/
	public static final int Users = 1;
	 /** 
	 Only groups.
	*/
	public static final int Groups = 2;

	 static
	{
		// Registered as a SimpleEnum rather than the FlaggedEnum used by RestoreOptions, and two
		// of the four registrations use 0, one for each of NotSpecified and Me.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ResourceType.class, Integer.class) {{ 
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant("", 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 1L);
			addConstant(StringDecoder.decode(new byte[]{}), 2L);
		}});
	}

	/**
	 * The private constructor stops instantiation, so the class serves only as a holder of
	 * constants.
	 */
	private ResourceType()
	{

	}
}
