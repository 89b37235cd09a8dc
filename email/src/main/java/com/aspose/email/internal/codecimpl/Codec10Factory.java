/*
 * Factory registered under type id 10; create returns a new SignedRationalTagValue built with the
 * requested count.
 */
package com.aspose.email.internal.codecimpl;

import com.aspose.email.internal.codecfactory.CodecFactory;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.tiff4.SignedRationalTagValue;

public class Codec10Factory implements CodecFactory
{
	@Override
	public final TiffTagValue create(int count)
	{
		return new SignedRationalTagValue(count);
	}
}
