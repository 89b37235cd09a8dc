/*
 * Defines contact gender as int constants 0 to 2 and registers a name for each in a static block.
 */
package com.aspose.email;

/** 
 Gender - specifies gender of the contact.
*/
public final class Gender extends com.aspose.email.system.Enum
{
	/** 
	 Unknown or not specified gender.
	*/
	public static final int Unspecified = 0;
	/** 
	 Female.
	*/
	public static final int Female = 1;
	/** 
	 Male.
	*/
	public static final int Male = 2;
	static
	{
	    com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(Gender.class, Integer.class)
	    {
	        {
	            this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
				this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
				this.addConstant(StringDecoder.decode(new byte[]{}), 2L);
	        }
	    });
	}

	/**
	 * Private, so no instances are made and callers use the plain int values.
	 */
	private Gender()
	{
	}
}
