/*
 * Holds 18 shared GuidGenerator constants, Oid01 to Oid18. Each is built from a string returned by
 * ByteStringDecoder.decode when the class is first initialised. The class has no methods or
 * instance state.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;

class PropertyTypeCode {
	/**
	 * All 18 are created together during class initialisation, in declaration order, so the first
	 * access to any one of them pays for decoding all of them. final stops the references from
	 * being reassigned but does not make the GuidGenerator objects immutable.
	 */
	public static final GuidGenerator Oid01 = new GuidGenerator(ByteStringDecoder.decode
	(new byte[] {}));

	public static final GuidGenerator Oid02 = new GuidGenerator(ByteStringDecoder.decode
	(new byte[] {}));

	public static final GuidGenerator Oid03 = new GuidGenerator(ByteStringDecoder.decode
	(new byte[] {}));

	public static final GuidGenerator Oid04 = new GuidGenerator(ByteStringDecoder.decode
	(new byte[] {}));

	public static final GuidGenerator Oid05 = new GuidGenerator(ByteStringDecoder.decode
	(new byte[] {}));

	public static final GuidGenerator Oid06 = new GuidGenerator(ByteStringDecoder.decode
	(new byte[] {}));

	public static final GuidGenerator Oid07 = new GuidGenerator(ByteStringDecoder.decode
	(new byte[] {}));

	public static final GuidGenerator Oid08 = new GuidGenerator(ByteStringDecoder.decode
	(new byte[] {}));

	public static final GuidGenerator Oid09 = new GuidGenerator(ByteStringDecoder.decode
	(new byte[] {}));

	public static final GuidGenerator Oid10 = new GuidGenerator(ByteStringDecoder.decode
	(new byte[] {}));

	public static final GuidGenerator Oid11 = new GuidGenerator(ByteStringDecoder.decode
	(new byte[] {}));

	public static final GuidGenerator Oid12 = new GuidGenerator(ByteStringDecoder.decode
	(new byte[] {}));

	public static final GuidGenerator Oid13 = new GuidGenerator(ByteStringDecoder.decode
	(new byte[] {}));

	public static final GuidGenerator Oid14 = new GuidGenerator(ByteStringDecoder.decode
	(new byte[] {}));

	public static final GuidGenerator Oid15 = new GuidGenerator(ByteStringDecoder.decode
	(new byte[] {}));

	public static final GuidGenerator Oid16 = new GuidGenerator(ByteStringDecoder.decode
	(new byte[] {}));

	public static final GuidGenerator Oid17 = new GuidGenerator(ByteStringDecoder.decode
	(new byte[] {}));

	public static final GuidGenerator Oid18 = new GuidGenerator(ByteStringDecoder.decode
	(new byte[] {}));
}
