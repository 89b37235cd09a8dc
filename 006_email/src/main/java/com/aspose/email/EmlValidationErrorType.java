package com.aspose.email;

/**
 * <p>Denotes the Validation Error type.</p>
*/
public final class EmlValidationErrorType extends com.aspose.email.system.Enum
{
	
	/**
	 * Denotes the type of validation error in message structure
	*/
	public static final int MessageStructureError = 0;
	
	/**
	 * Denotes the type of validation error in MailAddress
	*/
	public static final int EmailAddressError = 1;
	
	/**
	 * Denotes the type of validation error in Transfer-Encoding
	*/
	public static final int TransferEncodingError = 2;
	static
	{
		com.aspose.email.system.Enum.register(new ValidationStatusEnum(EmlValidationErrorType.class, Integer.class));
	}
	private EmlValidationErrorType()
	{}
}
