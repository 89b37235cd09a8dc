/*
 * Holds 31 shared string constants, keyword0 through keyword30, which package code reads as static
 * fields.
 */
package com.aspose.email;

/**
 * Each field is final and set once, when the class is first initialized, from a call to
 * StringDecoder.decode. Reading any field triggers that initialization, which runs all 31 decode
 * calls in declaration order. The class declares no methods and no constructor of its own, so it
 * acts purely as a holder of values. Code that needs one of these strings refers to the field by
 * its numbered name, and changing the order or count of fields changes no other code shown here.
 */
class ImapKeywords
{
	static final String keyword0 = StringDecoder.decode(new byte[] {});
	static final String keyword1 = StringDecoder.decode(new byte[] {});
	static final String keyword2 = StringDecoder.decode(new byte[] {});
	static final String keyword3 = StringDecoder.decode(new byte[] {});
	static final String keyword4 = StringDecoder.decode(new byte[] {});
	static final String keyword5 = StringDecoder.decode(new byte[] {});
	static final String keyword6 = StringDecoder.decode(new byte[] {});
	static final String keyword7 = StringDecoder.decode(new byte[] {});
	static final String keyword8 = StringDecoder.decode(new byte[] {});
	static final String keyword9 = StringDecoder.decode(new byte[] {});
	static final String keyword10 = StringDecoder.decode(new byte[] {});
	static final String keyword11 = StringDecoder.decode(new byte[] {});
	static final String keyword12 = StringDecoder.decode(new byte[] {});
	static final String keyword13 = StringDecoder.decode(new byte[] {});
	static final String keyword14 = StringDecoder.decode(new byte[] {});
	static final String keyword15 = StringDecoder.decode(new byte[] {});
	static final String keyword16 = StringDecoder.decode(new byte[] {});
	static final String keyword17 = StringDecoder.decode(new byte[] {});
	static final String keyword18 = StringDecoder.decode(new byte[] {});
	static final String keyword19 = StringDecoder.decode(new byte[] {});
	static final String keyword20 = StringDecoder.decode(new byte[] {});
	static final String keyword21 = StringDecoder.decode(new byte[] {});
	static final String keyword22 = StringDecoder.decode(new byte[] {});
	static final String keyword23 = StringDecoder.decode(new byte[] {});
	static final String keyword24 = StringDecoder.decode(new byte[] {});
	static final String keyword25 = StringDecoder.decode(new byte[] {});
	static final String keyword26 = StringDecoder.decode(new byte[] {});
	static final String keyword27 = StringDecoder.decode(new byte[] {});
	static final String keyword28 = StringDecoder.decode(new byte[] {});
	static final String keyword29 = StringDecoder.decode(new byte[] {});
	static final String keyword30 = StringDecoder.decode(new byte[] {});
}
