/*
 * Package-private string constants decoded at class initialization, including product, platform
 * and build values.
 */
package com.aspose.email;

class ConstantValues {
	final static String valueA = XorStringDecoder.decode(new byte[] {});
	final static String valueB = XorStringDecoder.decode(new byte[] {});
	final static String valueC = XorStringDecoder.decode(new byte[] {});
	final static String valueD = XorStringDecoder.decode(new byte[] {});
	final static String valueE = XorStringDecoder.decode(new byte[] {});
	/**
	 * valueF joins valueD, a decoded separator and valueE, so it must stay declared after both;
	 * moving it earlier would be an illegal forward reference.
	 */
	final static String valueF = valueD + XorStringDecoder.decode(new byte[] {}) + valueE;
	final static String valueG = XorStringDecoder.decode(new byte[] {});
	final static String valueH = XorStringDecoder.decode(new byte[] {});
	final static String productName = XorStringDecoder.decode(new byte[] {});
	final static String platformName = XorStringDecoder.decode(new byte[] {});
	final static String buildDate = XorStringDecoder.decode(new byte[] {});
}
