/*
 * Shares two GUID generator constants, each built once from a decoded string when the class
 * initialises.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;

public class MapiGuidConstants
{
	public static final GuidGenerator PS_MAPI = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
	public static final GuidGenerator PS_PUBLIC_STRINGS = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
}
