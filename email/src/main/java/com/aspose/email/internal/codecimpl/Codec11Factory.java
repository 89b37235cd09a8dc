/*
 * Factory registered under type id 11; create returns a new FloatTagValue built with the requested
 * count.
 */
package com.aspose.email.internal.codecimpl;

import com.aspose.email.internal.codecfactory.CodecFactory;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.tiff4.FloatTagValue;

public class Codec11Factory implements CodecFactory
{
	@Override
	public final TiffTagValue create(int count)
	{
		return new FloatTagValue(count);
	}
}
