/*
 * Factory registered under type id 8; create returns a new ShortArrayValue built with the
 * requested count.
 */
package com.aspose.email.internal.codecimpl;

import com.aspose.email.internal.codecfactory.CodecFactory;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.tiff4.ShortArrayValue;

public class Codec8Factory implements CodecFactory
{
	@Override
	public final TiffTagValue create(int count)
	{
		return new ShortArrayValue(count);
	}
}
