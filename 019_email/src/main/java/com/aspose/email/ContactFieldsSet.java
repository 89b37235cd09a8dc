/*
 * Defines bit-flag constants for groups of contact fields and registers them with the enum system
 * as a flagged enumeration. Every constant after None is a distinct power of two, so groups can be
 * combined with bitwise OR; for example NameInfo | Telephones gives 1 | 16 = 17.
 */
package com.aspose.email;

/**
 * Enumerated type for fields of Contact.
 */
public final class ContactFieldsSet extends com.aspose.email.system.Enum
{
	/**
	 * No fields.
	 */
	public final static int None = 0;
	
	/**
	 * Name fields.
	 */
	public final static int NameInfo = 1;
	
	/**
	 * Personal fields.
	 */
	public final static int PersonalInfo = 2;
	
	/**
	 * Professional fields
	 */
	public final static int ProfessionalInfo = 4;
	
	/**
	 * Physical addresses
	 */
	public final static int PhysicalAddresses = 8;
	
	/**
	 * Telephones
	 */
	public final static int Telephones = 16;
	
	/**
	 * E-mail addresses
	 */
	public final static int ElectronicAddresses =32;
	
	/**
	 * Events
	 */
	public final static int Events = 64; 
	
	/**
	 * Other fields not pointed to separate categories
	 */
	public final static int OtherFields = 128; 
	
	/**
	 * All existing fields.
	 */
	public final static int AllExisting = 256;

    static
    {
        // Registered as a FlaggedEnum rather than the SimpleEnum used by ContactLoadFormat, and
        // this registration runs once, when the class is first initialized.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ContactFieldsSet.class, Integer.class)
        {
            {
				addConstant(zblm.a(new byte[]{}), None);
                addConstant(zblm.a(new byte[]{}), NameInfo);
                addConstant(zblm.a(new byte[]{}), PersonalInfo);
                addConstant(zblm.a(new byte[]{}), ProfessionalInfo);
                addConstant(zblm.a(new byte[]{}), PhysicalAddresses);
                addConstant(zblm.a(new byte[]{}), Telephones);
                addConstant(zblm.a(new byte[]{}), ElectronicAddresses);
                addConstant(zblm.a(new byte[]{}), Events);
                addConstant(zblm.a(new byte[]{}), OtherFields);
                addConstant(zblm.a(new byte[]{}), AllExisting);
		}});
    }

    /**
     * The private constructor leaves the class as a holder of constants only.
     */
    private ContactFieldsSet() { }
}
