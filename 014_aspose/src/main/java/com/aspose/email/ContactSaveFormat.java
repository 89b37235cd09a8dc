/*
 * Integer constants for contact save formats, registered in a static block with a SimpleEnum under
 * their names when the class loads; the private constructor prevents instances.
 */
package com.aspose.email;

/**
Specifies Save FormatOptions for Contact.
*/
public final class ContactSaveFormat extends com.aspose.email.system.Enum
{
	/**
	 VCard Format
	*/
	public static final int VCard = 0;
	/**
	 WEBDAV format
	*/
	public static final int WebDav = 1;
	/**
	 MSG format
	*/
	public static final int Msg = 2;

	static
	{
		register(new SimpleEnum(ContactSaveFormat.class, Integer.class)
		{{
				addConstant(ResourceStringReader.decodeString(new byte[]{}), VCard);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), WebDav);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), Msg);
		}});}

	private ContactSaveFormat()
	{
	}
}
