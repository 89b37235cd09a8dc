/*
 * Defines item sensitivity levels as int constants from -1 to 3 and, once when the class is
 * loaded, registers each with a decoded name in the shared Enum registry under the Integer type.
 */
package com.aspose.email;

/** 
 This enumeration represents possible sensitivity levels of item.
*/
public final class SensitivityChoices extends com.aspose.email.system.Enum
{

	/** 
	 (-1) No level defined
	*/
	public static final int Undefined = -1;
	/** 
	 (0) Normal
	*/
	public static final int Normal = 0;
	/** 
	 (1) Personal
	*/
	public static final int Personal = 1;
	/** 
	 (2) Private
	*/
	public static final int Private = 2;
	/** 
	 (3) Confidential
	*/
	public static final int Confidential = 3;

	
	static {
        // Values are passed as Long although the fields are int; -1 widens to Long -1, so the
        // undefined level stays negative.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SensitivityChoices.class, Integer.class) {
            {
               addConstant(ResourceStringDecoder.decode(new byte[]{}), java.lang.Long.valueOf(-1));
               addConstant(ResourceStringDecoder.decode(new byte[]{}), java.lang.Long.valueOf(0));
               addConstant(ResourceStringDecoder.decode(new byte[]{}), java.lang.Long.valueOf(1));
               addConstant(ResourceStringDecoder.decode(new byte[]{}), java.lang.Long.valueOf(2));
               addConstant(ResourceStringDecoder.decode(new byte[]{}), java.lang.Long.valueOf(3));
            }
        });
	}

	/**
	 * Private so that no instances exist; callers use only the static constants.
	 */
	private SensitivityChoices()
	{
	}
}
