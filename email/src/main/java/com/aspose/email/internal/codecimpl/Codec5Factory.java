/*
 * Factory registered under type id 5; create returns a new RationalTagValue built with the
 * requested count.
 */
package com.aspose.email.internal.codecimpl;

import com.aspose.email.internal.codecfactory.CodecFactory;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.tiff4.RationalTagValue;

public class Codec5Factory implements CodecFactory
{
	@Override
	public final TiffTagValue create(int count)
	{
		return new RationalTagValue(count);
	}
}
