/*
 * Factory registered under type id 9; create returns a new SignedLongTagValue built with the
 * requested count.
 */
package com.aspose.email.internal.codecimpl;

import com.aspose.email.internal.codecfactory.CodecFactory;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.tiff4.SignedLongTagValue;

public class Codec9Factory implements CodecFactory
{
	@Override
	public final TiffTagValue create(int count)
	{
		return new SignedLongTagValue(count);
	}
}
