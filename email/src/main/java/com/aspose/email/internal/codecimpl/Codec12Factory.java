/*
 * Factory registered under type id 12; create returns a new DoubleTagValue built with the
 * requested count.
 */
package com.aspose.email.internal.codecimpl;

import com.aspose.email.internal.codecfactory.CodecFactory;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.tiff4.DoubleTagValue;

public class Codec12Factory implements CodecFactory
{
	@Override
	public final TiffTagValue create(int count)
	{
		return new DoubleTagValue(count);
	}
}
