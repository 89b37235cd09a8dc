/*
 * Holds six package-wide string constants, each decoded from resource bytes once when the class
 * loads; the class does nothing beyond holding them.
 */
package com.aspose.email;

class TextConstants {
	static final String primaryText = com.aspose.email.ResourceStringDecoder.decode(new byte[] {});
	static final String secondaryText = com.aspose.email.ResourceStringDecoder.decode(new byte[] {});
	static final String tertiaryText = com.aspose.email.ResourceStringDecoder.decode(new byte[] {});
	static final String quaternaryText = com.aspose.email.ResourceStringDecoder.decode(new byte[] {});
	static final String quinaryText = com.aspose.email.ResourceStringDecoder.decode(new byte[] {});
	static final String senaryText = com.aspose.email.ResourceStringDecoder.decode(new byte[] {});
}
