/*
 * Loads named resources relative to this class through the shared ResourceManager, either as an
 * open Stream or read fully into one byte array.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.resources.ResourceManager;
import com.aspose.email.system.io.Stream;

class ResourceLoader
{
	public static Stream openStream(String resourceName)
	{
		return ResourceManager.getInstance().getStream(TypeUtils.toType(ResourceLoader.class), resourceName);		
	}

	public static byte[] readAllBytes(String resurceName)
	{
		Stream data = openStream(resurceName);
		BinaryReader bin = new BinaryReader(data); 
		try
		{
			// The stream length is cast to int, and that value sets the size of the returned
			// array.
			return bin.readBytes((int) data.getLength());
		}
		finally
		{
			if (bin != null)
				bin.dispose(); 
		}
	}
}
