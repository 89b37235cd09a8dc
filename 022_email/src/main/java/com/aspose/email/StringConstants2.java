/*
 * Holds twenty shared string constants, each decoded once when the class is initialized and then
 * read through these static fields. Other code refers to them by their letter names, so their text
 * stays fixed for the program's lifetime.
 */
package com.aspose.email;

class StringConstants2
{
	/**
	 * Initializers run in declaration order during class initialization. If StringDecoder.decode
	 * throws for any one of them, the class fails to load and none of the fields can be read.
	 */
	public static final String constantA = StringDecoder.decode(new byte[]{});
	public static final String constantB = StringDecoder.decode(new byte[]{});
	public static final String constantC = StringDecoder.decode(new byte[]{});
	public static final String constantD = StringDecoder.decode(new byte[]{});
	public static final String constantE = StringDecoder.decode(new byte[]{});
	public static final String constantF = StringDecoder.decode(new byte[]{});
	public static final String constantG = StringDecoder.decode(new byte[]{});
	public static final String constantH = StringDecoder.decode(new byte[]{});
	public static final String constantI = StringDecoder.decode(new byte[]{});
	public static final String constantJ = StringDecoder.decode(new byte[]{});
	public static final String constantK = StringDecoder.decode(new byte[]{});
	public static final String constantL = StringDecoder.decode(new byte[]{});
	public static final String constantM = StringDecoder.decode(new byte[]{});
	public static final String constantN = StringDecoder.decode(new byte[]{});
	public static final String constantO = StringDecoder.decode(new byte[]{});
	public static final String constantP = StringDecoder.decode(new byte[]{});
	public static final String constantQ = StringDecoder.decode(new byte[]{});
	public static final String constantR = StringDecoder.decode(new byte[]{});
	public static final String constantS = StringDecoder.decode(new byte[]{});
	public static final String constantT = StringDecoder.decode(new byte[]{});
}
