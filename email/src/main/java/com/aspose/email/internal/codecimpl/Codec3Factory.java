/*
 * Factory registered under type id 3; create returns a new UShortArrayValue built with the
 * requested count.
 */
package com.aspose.email.internal.codecimpl;

import com.aspose.email.internal.codecfactory.CodecFactory;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.tiff4.UShortArrayValue;

public class Codec3Factory implements CodecFactory
{
	@Override
	public final TiffTagValue create(int count)
	{
		return new UShortArrayValue(count);
	}
}
