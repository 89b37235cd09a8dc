/*
 * Factory registered under type id 4; create returns a new LongTagValue built with the requested
 * count.
 */
package com.aspose.email.internal.codecimpl;

import com.aspose.email.internal.codecfactory.CodecFactory;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.tiff4.LongTagValue;

public class Codec4Factory implements CodecFactory
{
	@Override
	public final TiffTagValue create(int count)
	{
		return new LongTagValue(count);
	}
}
