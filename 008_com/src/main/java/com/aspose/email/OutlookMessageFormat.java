package com.aspose.email;

/** Specifies the MIME format supported to outlook message format
*/
public final class OutlookMessageFormat extends com.aspose.email.system.Enum
{
	/// Specifies  Ascii/ANSI format
	public static final int ASCII = 0;
	/// Specifies Unicode format
	public static final int Unicode = 1;

        static {
		register(new SimpleEnum(OutlookMessageFormat.class, java.lang.Integer.class) { {
				addConstant(StringDecoder.decode(new byte[] {}), OutlookMessageFormat.ASCII);
				addConstant(StringDecoder.decode(new byte[] {}), OutlookMessageFormat.Unicode);
			} });
	}
 

}
