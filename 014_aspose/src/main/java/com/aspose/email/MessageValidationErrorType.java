package com.aspose.email;

import com.aspose.email.system.Enum;

/// <summary>
/// This enum lists possible errors that can be found during message validation
/// </summary>
/// <see cref="MessageValidator"/>
/// <see cref="MessageValidationError"/>
public final class MessageValidationErrorType extends Enum
{
	/** 
	 Error in MessageStructure
	*/
	public static final int MessageStructureError = 0x0;

	/** 
	 Error in Email Address
	*/
	public static final int EmailAddressError = 0x1;

	/** 
	 Error in Content Transfer Encoding
	*/
	public static final int TransferEncodingError = 0x2;

	/** 
	 Message Class cannot be null or empty
	*/
	public static final int EmptyMessageClassError = 0x3;

	/** 
	 Unknown message type
	*/
	public static final int UnknownFormat = 0x4;

	static
	{
		Enum.register(new Enum.SimpleEnum(MessageValidationErrorType.class, Integer.class)
		{
			{

				addConstant(StringDecoder.decode(new byte[]{}), 0L);

				addConstant(StringDecoder.decode(new byte[]{}), 1L);

				addConstant(StringDecoder.decode(new byte[]{}), 2L);

				addConstant(StringDecoder.decode(new byte[]{}), 3L);

				addConstant(StringDecoder.decode(new byte[]{}), 4L);
			}
		});
	}

	private MessageValidationErrorType() {}
}
