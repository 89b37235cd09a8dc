/*
 * Loads resources bundled with this class through the ResourceManager, either as a stream or read
 * fully into a byte array.
 */
package com.aspose.email;

import com.aspose.email.internal.reflection.TypeCaster;
import com.aspose.email.internal.io.ByteReader;
import com.aspose.email.internal.resources.ResourceManager;
import com.aspose.email.system.io.Stream;

/**
* <s>
* <p>Resource loader</p>
* </s>
*/
class ResourceLoader2
{
	public static final String RESOURCE_PATH = ByteStringDecoder.decode(new byte[] {});
	public static final String RESOURCE_NAME = ByteStringDecoder.decode(new byte[] {});

	public static Stream getResourceStream(String resourceName)
	{
		return ResourceManager.getInstance().getStream(TypeCaster.typeOf(ResourceLoader2.class), resourceName);
	}

	public static byte[] getResourceBytes(String resourceName)
	{
		Stream stream = getResourceStream(resourceName);
		ByteReader ar = new ByteReader(stream);
		try
		{
			// Reads exactly the stream length in one call; the reader is disposed in the finally
			// block whether or not the read throws.
			return ar.readBytes((int) stream.getLength());
		}
		finally
		{
			if (ar != null)
			{
				ar.dispose();
			}
		}
	}
}
