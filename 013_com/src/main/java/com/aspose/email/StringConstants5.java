/*
 * Holds fifteen shared string constants, stringA to stringO, each decoded through ByteStringHelper
 * once, when the class is initialized, and then read as static final fields.
 */
package com.aspose.email;

/// 
/// String constants
/// 
class StringConstants5
{
	/**
	 * Every constant is computed during class initialization, so an exception from decode would
	 * surface as an ExceptionInInitializerError the first time any member is touched.
	 */
	public static final String stringA = ByteStringHelper.decode(new byte[]{});
	public static final String stringB = ByteStringHelper.decode(new byte[]{});
	public static final String stringC = ByteStringHelper.decode(new byte[]{});
	public static final String stringD = ByteStringHelper.decode(new byte[]{});
	public static final String stringE = ByteStringHelper.decode(new byte[]{});
	public static final String stringF = ByteStringHelper.decode(new byte[]{});
	public static final String stringG = ByteStringHelper.decode(new byte[]{});
	public static final String stringH = ByteStringHelper.decode(new byte[]{});
	public static final String stringI = ByteStringHelper.decode(new byte[]{});
	public static final String stringJ = ByteStringHelper.decode(new byte[]{});
	public static final String stringK = ByteStringHelper.decode(new byte[]{});
	public static final String stringL = ByteStringHelper.decode(new byte[]{});
	public static final String stringM = ByteStringHelper.decode(new byte[]{});
	public static final String stringN = ByteStringHelper.decode(new byte[]{});
	public static final String stringO = ByteStringHelper.decode(new byte[]{});
}
