/*
 * Factory registered under type id 1; create returns a new ByteTagValue built with the requested
 * count.
 */
package com.aspose.email.internal.codecimpl;

import com.aspose.email.internal.codecfactory.CodecFactory;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.tiff4.ByteTagValue;

public class Codec1Factory implements CodecFactory
{
	@Override
	public final TiffTagValue create(int count)
	{
		return new ByteTagValue(count);
	}
}
