/*
 * Holds eight string constants used as keys for log properties, each decoded by StringDecoder when
 * the class loads; the class has no methods.
 */
package com.aspose.email;

class LogPropertyKeys
{
	public static final String processIdKey = StringDecoder.decode(new byte[] {});
	public static final String threadIdKey = StringDecoder.decode(new byte[] {});
	public static final String componentKey = StringDecoder.decode(new byte[] {});
	public static final String moduleKey = StringDecoder.decode(new byte[] {});
	public static final String categoryKey = StringDecoder.decode(new byte[] {});
	public static final String levelKey = StringDecoder.decode(new byte[] {});
	public static final String hostKey = StringDecoder.decode(new byte[] {});
	public static final String userKey = StringDecoder.decode(new byte[] {});
}
