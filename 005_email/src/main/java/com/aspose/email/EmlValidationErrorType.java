/*
 * Defines the integer codes for the kinds of EML validation error. The static block registers them
 * with the shared Enum registry as a simple enum, so each code stands alone.
 */
package com.aspose.email;

/** 
 Represents Error during EML validation.
*/
public final class EmlValidationErrorType extends com.aspose.email.system.Enum
{
	/**
	 * The private constructor blocks instances, so callers use only the static int constants.
	 */
	private EmlValidationErrorType() {}

	public static final int MessageStructureError = 0;
	public static final int EmailAddressError = 1;
	public static final int TransferEncodingError = 2;
	static 
	{
		// SimpleEnum registration gives each of the three codes its own name entry.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(EmlValidationErrorType.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), MessageStructureError);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), EmailAddressError);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), TransferEncodingError);
			}
		});
	}
}
