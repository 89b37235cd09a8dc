/*
 * Defines the recipient tracking status values as int constants and registers each one with a name
 * through the enum base class.
 */
package com.aspose.email;

/** 
 Recipient tracking status.
 
 @see MapiRecipient
 @see MapiMessage
*/
public final class MapiRecipientTrackStatus extends com.aspose.email.system.Enum
{
	public static final int None = 0;
	/**
	 * These numbers differ from the stored ones: MapiRecipient writes Tentative as 2, so casting a
	 * stored 2 directly would give Accepted.
	 */
	public static final int Tentative = 1;
	public static final int Accepted = 2;
	public static final int Declined = 3;

	static
	{
		register(new SimpleEnum(MapiRecipientTrackStatus.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decodeString(new byte[] {}), None);
				addConstant(StringDecoder.decodeString(new byte[] {}), Tentative);
				addConstant(StringDecoder.decodeString(new byte[] {}), Accepted);
				addConstant(StringDecoder.decodeString(new byte[] {}), Declined);
			}
		});
	}

	private MapiRecipientTrackStatus()
	{
	}
}
