/*
 * Enum metadata for MultipartSubtype: six named constants with values 1, 0, 2, 3, 4 and -1, used
 * for name lookup such as applySubtype's error message.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class MultipartSubtypeInfo extends Enum.SimpleEnum
{
	MultipartSubtypeInfo(Class type, Class storageType)
	{
		super(type, storageType);
		addConstant(StringDecoder.decode(new byte[]{}), (long)1);
		addConstant(StringDecoder.decode(new byte[]{}), (long)0);
		addConstant(StringDecoder.decode(new byte[]{}), (long)2);
		addConstant(StringDecoder.decode(new byte[]{}), (long)3);
		addConstant(StringDecoder.decode(new byte[]{}), (long)4);
		addConstant(StringDecoder.decode(new byte[]{}), (long)-1);
	}
}
