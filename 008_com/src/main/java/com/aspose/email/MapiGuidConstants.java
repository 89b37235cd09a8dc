package com.aspose.email;

import com.aspose.email.internal.b.ByteBlob;

/**
 Guid property constants.
 */
public class MapiGuidConstants
{
	/**
	 Guid property constant
	 */
	public static final ByteBlob PS_MAPI = new ByteBlob(StringDecoder.decode(new byte[]{}));
	/**
	 Guid property constant
	 */
	public static final ByteBlob PS_PUBLIC_STRINGS = new ByteBlob(StringDecoder.decode(new byte[]{}));

}
