/*
 * Holds five string constants, each produced by ByteStringHelper.decode during class
 * initialisation, so the decoding runs once instead of at each use.
 */
package com.aspose.email;

class ImapLiterals {
	public static final String literal1 = ByteStringHelper.decode(new byte[] {});

	public static final String literal2 = ByteStringHelper.decode(new byte[] {});

	public static final String literal3 = ByteStringHelper.decode(new byte[] {});

	public static final String literal4 = ByteStringHelper.decode(new byte[] {});

	public static final String literal5 = ByteStringHelper.decode(new byte[] {});
}
