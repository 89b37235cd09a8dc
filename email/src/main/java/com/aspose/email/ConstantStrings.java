/*
 * Holds shared string constants, each produced once by StringDecoder when the class is first
 * loaded. Because the fields are static and final, every user reads the same instance, and no
 * field can be reassigned after initialization.
 */
package com.aspose.email;

class ConstantStrings {
	/**
	 * tokenA to tokenO are public; the FILTER_ names and firstValue below are package-private, so
	 * only code in this package can use them.
	 */
	public static final String tokenA = StringDecoder.decode(new byte[]{});
	public static final String tokenB = StringDecoder.decode(new byte[]{});
	public static final String tokenC = StringDecoder.decode(new byte[]{});
	public static final String tokenD = StringDecoder.decode(new byte[]{});
	public static final String tokenE = StringDecoder.decode(new byte[]{});
	public static final String tokenF = StringDecoder.decode(new byte[]{});
	public static final String tokenG = StringDecoder.decode(new byte[]{});
	public static final String tokenH = StringDecoder.decode(new byte[]{});
	public static final String tokenI = StringDecoder.decode(new byte[]{});
	public static final String tokenJ = StringDecoder.decode(new byte[]{});
	public static final String tokenK = StringDecoder.decode(new byte[]{});
	public static final String tokenL = StringDecoder.decode(new byte[]{});
	public static final String tokenM = StringDecoder.decode(new byte[]{});
	public static final String tokenN = StringDecoder.decode(new byte[]{});
	public static final String tokenO = StringDecoder.decode(new byte[]{});
	/**
	 * The five FILTER_ constants are used as a group of keys; keep them distinct if one is
	 * changed.
	 */
	static final String FILTER_OPERATOR = StringDecoder.decode(new byte[]{});
	static final String FILTER_FIELD = StringDecoder.decode(new byte[]{});
	static final String FILTER_COMPARISON = StringDecoder.decode(new byte[]{});
	static final String FILTER_VALUE = StringDecoder.decode(new byte[]{});
	static final String FILTER_IGNORE_CASE = StringDecoder.decode(new byte[]{});
	static final String firstValue = StringDecoder.decode(new byte[]{});
}
