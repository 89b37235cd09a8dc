/*
 * Opens a named resource, located relative to this class, through ResourceManager and reads all of
 * it into one byte array.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.lang.TypeHelper;
import com.aspose.email.internal.resources.ResourceManager;
import com.aspose.email.system.io.Stream;

class ResourceStreamLoader
{
	public static final String resourceName = StringDecoder.decode(new byte[]{});

	public static Stream openResource(String name)
	{
		return ResourceManager.getInstance().getResourceStream(TypeHelper.typeOf(ResourceStreamLoader.class), name);
	}

	public static byte[] readResourceBytes(String name)
	{
		Stream stream = openResource(name);
		BinaryReader reader = new BinaryReader(stream);

		byte[] bytes;

		try
		{
			// The length is cast to int, so the whole resource must fit in one array.
			bytes = reader.readBytes((int)stream.getLength());
		}
		finally
		{
			// The reader is disposed even if readBytes throws.
			reader.dispose();
		}

		return bytes;
	}
}
