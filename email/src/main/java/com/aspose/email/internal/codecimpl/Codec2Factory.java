/*
 * Factory registered under type id 2; create returns a new AsciiTagValue built with the requested
 * count.
 */
package com.aspose.email.internal.codecimpl;

import com.aspose.email.internal.codecfactory.CodecFactory;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.tiff4.AsciiTagValue;

public class Codec2Factory implements CodecFactory
{
	@Override
	public final TiffTagValue create(int count)
	{
		return new AsciiTagValue(count);
	}
}
