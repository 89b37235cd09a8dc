package com.aspose.email;

/**
 * Enumerates types of errors detectable during EML format validation
 */
public final class EmlValidationErrorType extends com.aspose.email.system.Enum
{
	/**
	 * Reprents message structure errors such as "Content-Type" or other headers absence.
	 */
	public static final int MessageStructureError = 0;
	/**
	 * Represents errors connected with email addresses (wrong address format in the "To" or "Cc" headers)
	 */
	public static final int EmailAddressError = 1;
	/**
	 * Represents errors caused by illegal MIME transfer encoding values
	 */
	public static final int TransferEncodingError = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(EmlValidationErrorType.class, Integer.class)
		{
			{
				addConstant(ByteStringDecoder.decode(new byte[]{}), 0);
				addConstant(ByteStringDecoder.decode(new byte[]{}), 1);
				addConstant(ByteStringDecoder.decode(new byte[]{}), 2);
			}
		});
	}

	private EmlValidationErrorType()
	{

	}
}
