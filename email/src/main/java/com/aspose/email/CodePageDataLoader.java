/*
 * Reads embedded resources located relative to this class through ResourceManager, either as an
 * open Stream or as the whole content in one byte array, using the same steps as ResourceLoader.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.resources.ResourceManager;
import com.aspose.email.system.io.Stream;

/**
* Helps to work with embedded resource data.
*/
class CodePageDataLoader
{
	public static Stream openResource(String resourceName)
	{
		return ResourceManager.getInstance().getStream(TypeUtils.toType(CodePageDataLoader.class), resourceName); 
	}
	
	public static byte[] readResource(String resourceName)
	{
		Stream data = openResource(resourceName); 
		BinaryReader bin = new BinaryReader(data); 
		try
		{
			return bin.readBytes((int) data.getLength());
		}
		finally
		{
			// The reader is disposed even when reading throws.
			if (bin != null)
				bin.dispose(); 
		}
	}
}
