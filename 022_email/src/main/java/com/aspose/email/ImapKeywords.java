/*
 * Holds shared strings as package-private static final fields, each computed by ByteStringDecoder
 * during class initialization, which runs once on first use of the class and evaluates the fields
 * in declaration order.
 */
package com.aspose.email;

/** 
 Shared string constants.
*/
class ImapKeywords
{
	/**
	 * Because the value comes from a method call it is not a compile-time constant, so it is not
	 * inlined into callers and cannot serve as a switch case label.
	 */
	static final String keyword01 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword02 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword03 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword04 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword05 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword06 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword07 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword08 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword09 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword10 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword11 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword12 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword13 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword14 = ByteStringDecoder.decode(new byte[] {});

	/**
	 * If any decode call throws, class initialization fails with ExceptionInInitializerError and
	 * each later access to the class throws NoClassDefFoundError.
	 */
	static final String keyword15 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword16 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword17 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword18 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword19 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword20 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword21 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword22 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword23 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword24 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword25 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword26 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword27 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword28 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword29 = ByteStringDecoder.decode(new byte[] {});

	static final String keyword30 = ByteStringDecoder.decode(new byte[] {});

	/**
	 * The fields are never reassigned after class initialization, and the language makes that
	 * initialization visible to every thread, so they can be read without extra synchronization.
	 */
	static final String keyword31 = ByteStringDecoder.decode(new byte[] {});
}
