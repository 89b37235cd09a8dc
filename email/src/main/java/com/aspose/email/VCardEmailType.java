package com.aspose.email;

/**
    Flagged enumeration specific for vCard, specifies email type.
*/
public final class VCardEmailType 
{
	/**
	    Email type isn't defined.
	*/
	public final static int None = 0x00000000;

	/**
	    Internet email.
	*/
	public final static int INTERNET = 0x00000001;

	/**
	    Preferred email.
	*/
	public final static int PREF = 0x00000002;

	/**
	    AOL inc email.
	*/
	public final static int AOL = 0x00000004;

	/**
	    AT&T inc email.
	*/
	public final static int ATTMAIL = 0x00000008;

	/**
	    CompuServe email.
	*/
	public final static int CIS = 0x00000010;

	/**
	    eWorld email.
	*/
	public final static int EWORLD = 0x00000020;

	/**
	    IBM email.
	*/
	public final static int IBMMAIL = 0x00000040;

	/**
	    MCI email.
	*/
	public final static int MCIMAIL = 0x00000080;

	/**
	    Powershare email.
	*/
	public final static int POWERSHARE = 0x00000100;

	/**
	    Prodigy email.
	*/
	public final static int PRODIGY = 0x00000200;

	/**
	    Telex email.
	*/
	public final static int TLX = 0x00000400;

	/**
	    X.400 email.
	*/
	public final static int X400 = 0x00000800;

	/**
	    Internet messaging email.
	*/
	public final static int IM = 0x00001000;

	/**
	    AppleLink email.
	*/
	public final static int APPLELINK = 0x00002000;

	/**
	 * Registers names and values for turning flags into names when TYPE parameters are written.
	 * Each value is a distinct power of two, so any combination can be OR-ed together and split
	 * back into names. Entries must mirror the fields above.
	 */
	static 
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(VCardEmailType.class, Integer.class) 
                {
			{
				addConstant("None", 0x00000000L);
				addConstant("INTERNET", 0x00000001L);
				addConstant("PREF", 0x00000002L);
				addConstant("AOL", 0x00000004L);
				addConstant("ATTMAIL", 0x00000008L);
				addConstant("CIS", 0x00000010L);
				addConstant("EWORLD", 0x00000020L);
				addConstant("IBMMAIL", 0x00000040L);
				addConstant("MCIMAIL", 0x00000080L);
				addConstant("POWERSHARE", 0x00000100L);
				addConstant("PRODIGY", 0x00000200L);
				addConstant("TLX", 0x00000400L);
				addConstant("X400", 0x00000800L);
				addConstant("IM", 0x00001000L);
				addConstant("APPLELINK", 0x00002000L);
			}
		});
	}
}
