package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies recipient's response tracking status.
 *
 */
public final class MapiRecipientTrackStatus extends Enum
{
	/**
	 * Does not request any response from this recipient
	 */
	public static final int None = 0;
	/**
	 * Tentative response received from this recipient
	 */
	public static final int Tentative = 1;
	/**
	 * Accept response received from this recipient
	 */
	public static final int Accepted = 2;
	/**
	 * Decline response received from this recipient
	 */
	public static final int Declined = 3;

	private MapiRecipientTrackStatus()
	{
	}

	static
	{
		Enum.register(new Enum.SimpleEnum(MapiRecipientTrackStatus.class, Integer.class) {
			{
				addConstant( XorStringDecoder.decode(new byte[]{}), 0l);
				addConstant( XorStringDecoder.decode(new byte[]{}), 1l);
				addConstant( XorStringDecoder.decode(new byte[]{}), 2l);
				addConstant( XorStringDecoder.decode(new byte[]{}), 3l);
			}
		});
	}

}
