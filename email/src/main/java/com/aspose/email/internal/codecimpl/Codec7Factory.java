/*
 * Factory registered under type id 7; create returns a new ByteArrayValue built with the requested
 * count.
 */
package com.aspose.email.internal.codecimpl;

import com.aspose.email.internal.codecfactory.CodecFactory;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.tiff4.ByteArrayValue;

public class Codec7Factory implements CodecFactory
{
	@Override
	public final TiffTagValue create(int count)
	{
		return new ByteArrayValue(count);
	}
}
