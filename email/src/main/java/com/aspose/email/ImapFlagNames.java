/*
 * Holds twenty string constants, FIRST through TWENTIETH, each computed by the decoder when the
 * class is initialized. Because their values come from a method call, they are not compile-time
 * constants: they cannot serve as switch case labels, and code in other classes reads the fields
 * at run time instead of copying their values in.
 */
package com.aspose.email;

class ImapFlagNames
{
	/**
	 * The fields are initialized once, in declaration order, when the class is first used.
	 */
	public static final String FIRST = ByteStringDecoder.decode(new byte[] {});

	public static final String SECOND = ByteStringDecoder.decode(new byte[] {});

	public static final String THIRD = ByteStringDecoder.decode(new byte[] {});

	public static final String FOURTH = ByteStringDecoder.decode(new byte[] {});

	public static final String FIFTH = ByteStringDecoder.decode(new byte[] {});

	public static final String SIXTH = ByteStringDecoder.decode(new byte[] {});

	public static final String SEVENTH = ByteStringDecoder.decode(new byte[] {});

	public static final String EIGHTH = ByteStringDecoder.decode(new byte[] {});

	public static final String NINTH = ByteStringDecoder.decode(new byte[] {});

	public static final String TENTH = ByteStringDecoder.decode(new byte[] {});

	public static final String ELEVENTH = ByteStringDecoder.decode(new byte[] {});

	public static final String TWELFTH = ByteStringDecoder.decode(new byte[] {});

	public static final String THIRTEENTH = ByteStringDecoder.decode(new byte[] {});

	public static final String FOURTEENTH = ByteStringDecoder.decode(new byte[] {});

	public static final String FIFTEENTH = ByteStringDecoder.decode(new byte[] {});

	public static final String SIXTEENTH = ByteStringDecoder.decode(new byte[] {});

	public static final String SEVENTEENTH = ByteStringDecoder.decode(new byte[] {});

	public static final String EIGHTEENTH = ByteStringDecoder.decode(new byte[] {});

	public static final String NINETEENTH = ByteStringDecoder.decode(new byte[] {});

	public static final String TWENTIETH = ByteStringDecoder.decode(new byte[] {});
}
