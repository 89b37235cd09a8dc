/*
 * Holds nine string constants, keyA through keyH plus oauthMechanismName, each decoded once
 * through EncodedStrings.decode when the class initializes and shared by every caller.
 */
package com.aspose.email;

class ProtocolKeywords {
	public static final String keyA = EncodedStrings.decode(new byte[] {});
	public static final String keyB = EncodedStrings.decode(new byte[] {});
	public static final String keyC = EncodedStrings.decode(new byte[] {});
	public static final String keyD = EncodedStrings.decode(new byte[] {});
	public static final String keyE = EncodedStrings.decode(new byte[] {});
	public static final String keyF = EncodedStrings.decode(new byte[] {});
	public static final String keyG = EncodedStrings.decode(new byte[] {});
	public static final String keyH = EncodedStrings.decode(new byte[] {});
	public static final String oauthMechanismName = EncodedStrings.decode(new byte[] {});
}
