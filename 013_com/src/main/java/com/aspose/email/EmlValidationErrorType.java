package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Identifies the type of eml validation error.
*/
public final class EmlValidationErrorType extends Enum
{
	/** 
	 Syntax error in message structure.
	*/
	public static final int MessageStructureError = 0;
	/** 
	 Syntax error in email address.
	*/
	public static final int EmailAddressError = 1;
	/** 
	 Binary data in text parts.
	*/
	public static final int TransferEncodingError = 2;
	static
	{
		register(new SimpleEnum(EmlValidationErrorType.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}

	private EmlValidationErrorType()
	{
		super();
	}
}
