/*
 * Holds eight shared string keys for log message fields, each set through StringDecoder when the
 * class initialises; there are no methods or instance state.
 */
package com.aspose.email;

/**
 * Message field keys.
 */
class LogFieldKeys {
	public static final String contextKeyA = StringDecoder.decode(new byte[] {});
	public static final String contextKeyB = StringDecoder.decode(new byte[] {});
	public static final String contextKeyC = StringDecoder.decode(new byte[] {});
	public static final String contextKeyD = StringDecoder.decode(new byte[] {});
	public static final String contextKeyE = StringDecoder.decode(new byte[] {});
	public static final String contextKeyF = StringDecoder.decode(new byte[] {});
	public static final String contextKeyG = StringDecoder.decode(new byte[] {});
	public static final String contextKeyH = StringDecoder.decode(new byte[] {});
}
