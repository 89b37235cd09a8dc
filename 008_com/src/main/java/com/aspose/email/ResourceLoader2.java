/*
 * Reads named embedded resources into byte arrays: openResource asks the resource manager for a
 * stream keyed by this class's type, and readResourceBytes reads that stream's whole length
 * through a BinaryReader.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.Stream;

class ResourceLoader2
{
	public static final java.lang.String firstResourceName = StringDecoder.decode(new byte[]{});
	public static final java.lang.String secondResourceName = StringDecoder.decode(new byte[]{});

	public static Stream openResource(java.lang.String fileName)
	{
		return com.aspose.email.internal.resources.ResourceManager.getInstance().getStream(com.aspose.email.internal.reflection.ResponseCodeFormatter.typeOf(ResourceLoader2.class), fileName);
	}

	public static byte[] readResourceBytes(java.lang.String resourceName)
	{
		Stream str = openResource(resourceName);

		BinaryReader tempVar = new BinaryReader(str);
		try
		{
			// The length is cast to int, so a resource must fit in one array; the finally block
			// disposes the reader even when the read throws.
			return tempVar.readBytes((int)str.getLength());
		}
		finally
		{
			if (tempVar != null)
			{
				tempVar.dispose();
			}
		}
	}

}
