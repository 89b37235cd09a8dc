/*
 * Holds string constants that are decoded once during static initialization: seven package-private
 * keys through ResourceStringDecoder and four public values through StringExtensions. A decoder
 * that throws here makes the class fail to load.
 */
package com.aspose.email;

class StringConstants
{
	static final String keyA = ResourceStringDecoder.decode(new byte[] {});
	static final String keyB = ResourceStringDecoder.decode(new byte[] {});
	static final String keyC = ResourceStringDecoder.decode(new byte[] {});
	static final String keyD = ResourceStringDecoder.decode(new byte[] {});
	static final String keyE = ResourceStringDecoder.decode(new byte[] {});
	static final String keyF = ResourceStringDecoder.decode(new byte[] {});
	static final String keyG = ResourceStringDecoder.decode(new byte[] {});

    /**
     * These four are public and use a different decoder from the keys above.
     */
    public static final String FIRST =
            StringExtensions.decode(new byte[]{});
    public static final String SECOND =
            StringExtensions.decode(new byte[]{});
    public static final String THIRD =
            StringExtensions.decode(new byte[]{});
    public static final String FOURTH = StringExtensions.decode(new byte[]{});
}
