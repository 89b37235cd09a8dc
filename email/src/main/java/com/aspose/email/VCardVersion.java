package com.aspose.email;

/**
 * Represents the vCard version.
 * <p>
 */
public final class VCardVersion
{

	/**
	 * V21, with value 0, is the only registered version.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardVersion.class, Integer.class)
			{{
			addConstant("V21", V21);
		}});
	}

	/**
	* vCard specification version 2.1
	* <p>
	*/

	public static final int V21 = 0;

}
