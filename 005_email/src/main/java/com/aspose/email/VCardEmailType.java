package com.aspose.email;

/**
 Enum EmailType
*/
public final class VCardEmailType extends com.aspose.email.system.Enum
{
	/**
	 No type specified.
	*/
	public static final int None = 0;
	/**
	 Email address is an Internet email address.
	*/
	public static final int INTERNET = 1;
	/**
	 If the vCard contains more than one email address, specifies an email address as more preferred than
	 the others.
	*/
	public static final int PREF = 2;
	/**
	 Email address is AOL email address.
	*/
	public static final int AOL = 4;
	/**
	 Email address is an ATTMAIL email address.
	*/
	public static final int ATTMAIL = 8;
	/**
	 Email address is a CIS email address.
	*/
	public static final int CIS = 16;
	/**
	 Email address is an eWorld email address.
	*/
	public static final int EWORLD = 32;
	/**
	 Email address is an IBMMail email address.
	*/
	public static final int IBMMAIL = 64;
	/**
	 Email address is an MCIMail email address.
	*/
	public static final int MCIMAIL = 128;
	/**
	 Email address is a Powershare email address.
	*/
	public static final int POWERSHARE = 256;
	/**
	 Email address is a Prodigy email address.
	*/
	public static final int PRODIGY = 512;
	/**
	 Email address is a TLX email address.
	*/
	public static final int TLX = 1024;
	/**
	 Email address is X400 email address.
	*/
	public static final int X400 = 2048;
	/**
	Email address is an instant messaging (IM) address.
	*/
	public static final int IM = 4096;
	/**
	 Email address is an APPLELINK email address.
	*/
	public static final int APPLELINK = 8192;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(VCardEmailType.class, Integer.class)
		{
			{
				addConstant(EncodedStrings.decode(new byte[]{}), 0L);
				addConstant(EncodedStrings.decode(new byte[]{}), 1L);
				addConstant(EncodedStrings.decode(new byte[]{}), 2L);
				addConstant(EncodedStrings.decode(new byte[]{}), 4L);
				addConstant(EncodedStrings.decode(new byte[]{}), 8L);
				addConstant(EncodedStrings.decode(new byte[]{}), 16L);
				addConstant(EncodedStrings.decode(new byte[]{}), 32L);
				addConstant(EncodedStrings.decode(new byte[]{}), 64L);
				addConstant(EncodedStrings.decode(new byte[]{}), 128L);
				addConstant(EncodedStrings.decode(new byte[]{}), 256L);
				addConstant(EncodedStrings.decode(new byte[]{}), 512L);
				addConstant(EncodedStrings.decode(new byte[]{}), 1024L);
				addConstant(EncodedStrings.decode(new byte[]{}), 2048L);
				addConstant("", 4096L);
				addConstant(EncodedStrings.decode(new byte[]{}), 8192L);
			}
		});
	}
}
