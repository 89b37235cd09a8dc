/*
 * Credential lookup keys: userNameKey for USER/PASS login, passwordKey for APOP.
 */
package com.aspose.email;

class Pop3Keywords extends ProtocolKeywords {
	public static final String passwordKey = StringDecoder.decode(new byte[] {});
	public static final String userNameKey = StringDecoder.decode(new byte[] {});
}
