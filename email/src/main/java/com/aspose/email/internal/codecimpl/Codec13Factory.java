/*
 * Factory registered under type id 13; create returns a new IfdTagValue built with the requested
 * count.
 */
package com.aspose.email.internal.codecimpl;

import com.aspose.email.internal.codecfactory.CodecFactory;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.tiff4.IfdTagValue;

public class Codec13Factory implements CodecFactory
{
	@Override
	public final TiffTagValue create(int count)
	{
		return new IfdTagValue(count);
	}
}
