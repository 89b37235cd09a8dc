package com.aspose.email;

/**
 * Specifies constants that define the location of the value.
 * <p>
 */
public final class VCardValueLocation
{

	/**
	 * VCardPhoto and VCardSound treat only INLINE specially, and every other value keeps the text
	 * in uri. INLINE is 0, so it is the default for a new instance.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardValueLocation.class, Integer.class)
			{{
			addConstant("INLINE", INLINE);
			addConstant("URL", URL);
			addConstant("CID", CID);
			addConstant("URI", URI);
		}});
	}

	/**
	* Indicates the value is inline.
	* <p>
	*/

	public static final int INLINE = 0;

	/**
	* URL
	* <p>
	*/

	public static final int URL = 1;

	/**
	* CID
	* <p>
	*/

	public static final int CID = 2;

	/**
	* URI
	* <p>
	*/

	public static final int URI = 3;

}
