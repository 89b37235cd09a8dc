/*
 * Defines the message sensitivity levels as int constants from 0 to 3 and registers each one with
 * a name through the enum base class.
 */
package com.aspose.email;

/** 
 Message sensitivity.
 
 <p><p>Predefined values of <b>PR_SENSITIVITY</b>. 
 
 @see MapiMessage
*/
public final class MapiSensitivity extends com.aspose.email.system.Enum
{
	public static final int None = 0;
	public static final int Personal = 1;
	public static final int Private = 2;
	public static final int CompanyConfidential = 3;

	static
	{
		register(new SimpleEnum(MapiSensitivity.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decodeString(new byte[] {}), None);
				addConstant(StringDecoder.decodeString(new byte[] {}), Personal);
				addConstant(StringDecoder.decodeString(new byte[] {}), Private);
				addConstant(StringDecoder.decodeString(new byte[] {}), CompanyConfidential);
			}
		});
	}

	private MapiSensitivity()
	{
	}
}
