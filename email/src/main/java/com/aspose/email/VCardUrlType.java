package com.aspose.email;

/**
 * Specifies constants that define the type of vCard URL.
 * <p>
 */
public final class VCardUrlType
{

	static
	{
		// VCardUrl writes no TYPE parameter for None. HOME and WORK are written by these names.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardUrlType.class, Integer.class)
			{{
			addConstant("None", None);
			addConstant("HOME", HOME);
			addConstant("WORK", WORK);
		}});
	}

	/**
	* No special information about the URL.
	* <p>
	*/

	public static final int None = 0;

	/**
	* Indicates a home URL.
	* <p>
	*/

	public static final int HOME = 1;

	/**
	* Indicates a work URL.
	* <p>
	*/

	public static final int WORK = 2;

}
