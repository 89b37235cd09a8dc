/*
 * Defines the SSL choices as short constants and, once when the class is loaded, registers every
 * value with a decoded name in the shared Enum registry under the Short type.
 */
package com.aspose.email;

/** 
 Defines security options.
*/
public final class SecurityOptions extends com.aspose.email.system.Enum
{

	/** 
	 No SSL support
	*/
	public static final short None = 0;
	/** 
	 Use explicit SSL handshake
	*/
	public static final short SSLExplicit = 1;
	/** 
	 Use implicit SSL support
	*/
	public static final short SSLImplicit = 2;
	/** 
	 Use SSL auto
	*/
	public static final short SSLAuto = 4;
	/** 
	 Best option for the server
	*/
	public static final short Auto = 256;

	
	static {
        // Each number added here must equal one of the fields above, so a new option needs both a
        // field and a matching addConstant call.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SecurityOptions.class, Short.class) {
            {
               addConstant(ResourceStringDecoder.decode(new byte[]{}), java.lang.Long.valueOf(0));
               addConstant(ResourceStringDecoder.decode(new byte[]{}), java.lang.Long.valueOf(1));
               addConstant(ResourceStringDecoder.decode(new byte[]{}), java.lang.Long.valueOf(2));
               addConstant(ResourceStringDecoder.decode(new byte[]{}), java.lang.Long.valueOf(4));
               addConstant(ResourceStringDecoder.decode(new byte[]{}), java.lang.Long.valueOf(256));
            }
        });
	}

	/**
	 * Private so that no instances exist; callers use only the static constants.
	 */
	private SecurityOptions()
	{
	}
}
