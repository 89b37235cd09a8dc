/*
 * Opens a named resource, located relative to this class, through ResourceManager and reads all of
 * it into a byte array. CodePages uses it to load its primary and secondary data.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.lang.TypeHelper;
import com.aspose.email.internal.resources.ResourceManager;
import com.aspose.email.system.io.Stream;

class ResourceLoader2
{
	public static final String primaryResourceName = StringDecoder.decode(new byte[]{});

	public static final String secondaryResourceName = StringDecoder.decode(new byte[]{});

	public static Stream openResource(String resourceName)
	{
		return ResourceManager.getInstance().getResourceStream(TypeHelper.typeOf(ResourceLoader2.class), resourceName);
	}

	public static byte[] readResourceBytes(String resourceName)
	{
		Stream stream = openResource(resourceName);
		BinaryReader reader = new BinaryReader(stream);

		byte[] bytes;

		try
		{
			// The whole stream length is read in one call. The cast to int means the resource must
			// fit in a single array.
			bytes = reader.readBytes((int)stream.getLength());
		}
		finally
		{
			// The reader is disposed in finally, so it is released even when reading throws.
			reader.dispose();
		}

		return bytes;
	}
}
