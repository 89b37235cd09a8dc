package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 <p>Determines the type of a MessageValidationError.</p>
*/
public final class MessageValidationErrorType extends Enum
{
	/** 
	 Invalid message structure.
	*/
	public static final int MessageStructureError = 0;
	/** 
	 Invalid email address.
	*/
	public static final int EmailAddressError = 1;
	/** 
	 Transfer encoding error.
	*/
	public static final int TransferEncodingError = 2;
	/** 
	 Empty message class.
	*/
	public static final int EmptyMessageClassError = 3;
	/** 
	 Unknown or corrupted message format.
	*/
	public static final int UnknownFormat = 4;
	
	private MessageValidationErrorType()
	{
	}
	
	static
	{
		register(new SimpleEnum(MessageValidationErrorType.class, Integer.class)
		{
			{
				addConstant(ByteStringHelper.decode(new byte[]{}), 0L);
				addConstant(ByteStringHelper.decode(new byte[]{}), 1L);
				addConstant(ByteStringHelper.decode(new byte[]{}), 2L);
				addConstant(ByteStringHelper.decode(new byte[]{}), 3L);
				addConstant(ByteStringHelper.decode(new byte[]{}), 4L);
			}
		});
	}
}
