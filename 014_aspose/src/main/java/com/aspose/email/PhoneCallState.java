/*
 * Defines the phone call states as int constants 0 through 7 and registers them with the library's
 * Enum support, so values and names can be converted generically.
 */
package com.aspose.email;

/** 
 Contains Phone call statuses.
 
*/
public final class PhoneCallState extends com.aspose.email.system.Enum
{
	public static final int Idle = 0;
	public static final int Connecting = 1;
	public static final int Alerted = 2;
	public static final int Connected = 3;
	public static final int Disconnected = 4;
	public static final int Incoming = 5;
	public static final int Transferring = 6;
	public static final int Forwarding = 7;

	static
	{
		// Runs on class load. Each addConstant pairs a decoded name with the same number as the
		// matching field, so these values must stay in step with the constants above.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PhoneCallState.class, Integer.class)
		{
			{
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 0L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 1L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 2L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 3L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 4L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 5L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 6L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 7L);
			}
		});
	}

	/**
	 * Private, so the class serves only as a holder of constants and is never instantiated.
	 */
	private PhoneCallState()
	{ }
}
