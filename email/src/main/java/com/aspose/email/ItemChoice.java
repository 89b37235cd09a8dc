package com.aspose.email;

/** 
 Describes the type of the primary alternative e-mail address.
*/
public final class ItemChoice extends com.aspose.email.system.Enum
{
	/** 
	 The alternative e-mail address is the primary SMTP address.
	*/
	public static final int PrimarySmtpAddress = 0;
	/** 
	 The alternative e-mail address is the principal name.
	*/
	public static final int PrincipalName = 1;
	/** 
	 The alternative e-mail address is the SID.
	*/
	public static final int SID = 2;
	/** 
	 The alternative e-mail address is a secondary SMTP address.
	*/
	public static final int SmtpAddress = 3;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ItemChoice.class, Integer.class) {
			{
				addConstant(XorStringDecoder.decode(new byte[] {}), PrimarySmtpAddress);
				addConstant(XorStringDecoder.decode(new byte[] {}), PrincipalName);
				addConstant(XorStringDecoder.decode(new byte[] {}), SID);
				addConstant(XorStringDecoder.decode(new byte[] {}), SmtpAddress);
			}
		});
	}

	private ItemChoice()
	{
	}
}
