package com.aspose.email;

/**
 * Specifies contact's fields set.
 * 
 **/
public final class ContactFieldsSet extends com.aspose.email.system.Enum
{
	private ContactFieldsSet() {};

	/**
       None
	*/

	public final static int None = (int)(0L);
	/**
       Name fields
	*/

	public final static int NameInfo = (int)(0x1L);
	/**
       Personal info (nickname, gender and etc).
	*/

	public final static int PersonalInfo = (int)(0x2L);
	/**
       Professional info (company, profession, job title and etc).
	*/

	public final static int ProfessionalInfo = (int)(0x4L);
	/**
       Physical addresses.
	*/

	public final static int PhysicalAddresses = (int)(0x8L);
	/**
       Telephones.
	*/

	public final static int Telephones = (int)(0x10L);
	/**
       Electronic addresses (email, instant messeniger and etc).
	*/

	public final static int ElectronicAddresses = (int)(0x20L);
	/**
       Events (birthday, anniversary and etc).
	*/

	public final static int Events = (int)(0x40L);
	/**
       Other contact's fields.
	*/

	public final static int OtherFields = (int)(0x80L);
	/**
       All existing contact's fields.
	*/

	public final static int AllExisting = (int)(0x100L);

		static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ContactFieldsSet.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)0);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)0x1);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)0x2);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)0x4);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)0x8);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)0x10);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)0x20);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)0x40);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)0x80);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)0x100);
		}});
	}
}
