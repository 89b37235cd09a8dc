/*
 * Defines four sensitivity levels as int constants 0–3 and registers them with the Enum helper.
 * The private constructor prevents instances.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies the sensitivity of a mail message.
 *
 */
public final class MapiSensitivity extends Enum
{
	/**
	 * Company-confidential sensitivity.
	 */
	public static final int CompanyConfidential = 3;

	/**
	 * No sensitivity.
	 */
	public static final int None = 0;

	/**
	 * Personal sensitivity.
	 */
	public static final int Personal = 1;

	/**
	 * Private sensitivity.
	 */
	public static final int Private = 2;

	private MapiSensitivity()
	{
	}

	/**
	 * Runs once at class load, registering 0–3 to match the public constants.
	 */
	static
	{
		Enum.register(new Enum.SimpleEnum(MapiSensitivity.class, Integer.class) {
			{
				addConstant( XorStringDecoder.decode(new byte[]{}), 0l);
				addConstant( XorStringDecoder.decode(new byte[]{}), 1l);
				addConstant( XorStringDecoder.decode(new byte[]{}), 2l);
				addConstant( XorStringDecoder.decode(new byte[]{}), 3l);
			}
		});
	}

}
