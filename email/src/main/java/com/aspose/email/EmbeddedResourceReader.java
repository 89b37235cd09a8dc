/*
 * Reads resources located relative to EmbeddedResourceReader and names the two table resources
 * that CodePageTables loads into getByteMap and getByteMapB.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.resources.ResourceManager;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.io.Stream;

class EmbeddedResourceReader
{
	public static final String tableResourceName = ResourceStringDecoder.decode(new byte[] {});
	
	public static final String tableResourceNameB = ResourceStringDecoder.decode(new byte[] {});
	
	public static Stream openResource(String resourceName)
	{
		return ResourceManager.getInstance().getStream(TypeCast.fromClass(EmbeddedResourceReader.class), resourceName);
	}

	public static byte[] readResource(String resourceName)
	{
		byte[] retval;
		Stream inp = openResource(resourceName);
		BinaryReader rdr = new BinaryReader(inp);
		try
		{
			// Reads exactly the length the stream reports, cast to int, in one call. The reader is
			// disposed in finally even if the read fails.
			retval = rdr.readBytes((int) inp.getLength());
		}
		finally
		{
			if (rdr != null)
			{
				rdr.dispose();
			}
		}
		return retval;
	}
}
