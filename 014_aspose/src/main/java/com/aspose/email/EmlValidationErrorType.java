package com.aspose.email;

/// <summary>
/// Specifies type of the validation error returned in Eml/Emlx file validation result.
/// </summary>
public final class EmlValidationErrorType extends com.aspose.email.system.Enum
{
	/**
	 * Message structure error.
	 */
	public static final int MessageStructureError = 0;
	/**
	 * Email address error.
	 */
	public static final int EmailAddressError = 1;
	/**
	 * Transfer encoding error.
	 */
	public static final int TransferEncodingError = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(EmlValidationErrorType.class, Integer.class) {{
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
			}});
	}

	private EmlValidationErrorType()
	{
	}
}
