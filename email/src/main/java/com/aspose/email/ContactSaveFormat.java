package com.aspose.email;

/** 
 Specifies the format in which the contact information will be saved.
 
*/
public final class ContactSaveFormat
{
	/** 
	 Contacts in vCard format.
	*/
	public static final int VCard = 0;
	/** 
	 Contacts in WebDav format.
	*/
	public static final int WebDav = 1;
	/** 
	 Contacts in *.msg file.
	*/
	public static final int Msg = 2;

	private ContactSaveFormat(){}

	/**
	 * Registers the names with the same numbers as the constants above; both must be kept in step.
	 */
	static 
	{
			com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.EnumDefinition(ContactSaveFormat.class, Integer.class) {{
					addValue("VCard", 0L);
					addValue("WebDav", 1L);
					addValue("Msg", 2L);
			}});

	}
}
