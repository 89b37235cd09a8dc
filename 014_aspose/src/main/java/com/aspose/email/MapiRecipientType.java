/*
 * Defines the recipient type constants and registers each one with a name through the enum base
 * class; MapiRecipient reads and writes TO, CC and BCC with these values.
 */
package com.aspose.email;

/** 
 Recipient type.
 
 
 <p>Predefined values of <b>PR_RECIPIENT_TYPE</b>. 
 
 @see MapiRecipient
 @see MapiMessage
*/
public final class MapiRecipientType extends com.aspose.email.system.Enum
{
	public static final int MAPI_BCC = 3;
	public static final int MAPI_CC = 2;
	public static final int MAPI_P1 = 0x10000000;
	/**
	 * 0x80000000 is above Integer.MAX_VALUE, so as an int this constant is negative (-2147483648),
	 * with only the sign bit set.
	 */
	public static final int MAPI_SUBMITTED = 0x80000000;
	public static final int MAPI_TO = 1;
	/**
	 * getRecipientType returns this when the recipient type property is absent; -1 equals no other
	 * constant here.
	 */
	public static final int Unknown = -1;

	static
	{
		register(new SimpleEnum(MapiRecipientType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decodeString(new byte[] {}), MAPI_BCC);
				addConstant(StringDecoder.decodeString(new byte[] {}), MAPI_CC);
				addConstant(StringDecoder.decodeString(new byte[] {}), MAPI_P1);
				addConstant(StringDecoder.decodeString(new byte[] {}), MAPI_SUBMITTED);
				addConstant(StringDecoder.decodeString(new byte[] {}), MAPI_TO);
				addConstant(StringDecoder.decodeString(new byte[] {}), Unknown);
			}
		});
	}

	private MapiRecipientType()
	{
	}
}
