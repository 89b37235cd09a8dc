package com.aspose.email;

/**
 * enum for support load formats
 */
@Deprecated
public final class ContactLoadFormat extends com.aspose.email.system.Enum
{
	/**
	 * Represents vCard format.
	 */
	public final static int VCard = 0;
	
	/**
	 * Represents Web Dav format.
	 */
	public final static int WebDav = 1;
	
	/**
	 * Represents Msg format.
	 */
	public final static int Msg = 2;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ContactLoadFormat.class, Integer.class)
        {
            {
                addConstant(zblm.a(new byte[]{}), VCard);
                addConstant(zblm.a(new byte[]{}), WebDav);
                addConstant(zblm.a(new byte[]{}), Msg);
		}});
    }

    private ContactLoadFormat() { }
}
