/*
 * Reads whole resources into byte arrays. Each resource is looked up by name relative to this
 * class. The two name constants pick the tables that CodePageTables loads.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class CodePageDataLoader
{
	public static final String primaryResource = StringDecoder.decode(new byte[]{});

	public static final String secondaryResource = StringDecoder.decode(new byte[]{});

	public static Stream openResource(String postName)
	{
		return com.aspose.email.internal.resources.ResourceManager.getInstance().getStream(com.aspose.email.internal.types.TypeCast.typeOf(CodePageDataLoader.class), postName);
	}

	public static byte[] readResource(String resourcePath)
	{
		Stream resStream = openResource(resourcePath);
		com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(resStream);
		try
		{
			// Reads the stream's full reported length in one call. The finally block disposes the
			// reader even when the read throws.
			return reader.readBytes((int)resStream.getLength());
		}
		finally
		{
			reader.dispose();
		}
	}
}
