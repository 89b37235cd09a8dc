/*
 * Defines the two integer region codes, 0 and 1, that MailgunClient's three-argument constructor
 * switches on, and registers them with the library's enum support.
 */
package com.aspose.email;

/** Indicates which Mailgun platform region to use.
*/
public final class MailgunRegion extends com.aspose.email.system.Enum
{
	private MailgunRegion()
	{
	}

	public static final int USA = 0;
	public static final int EU = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MailgunRegion.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[] {}), USA);
			addConstant("", EU);
		}});
	}
}
