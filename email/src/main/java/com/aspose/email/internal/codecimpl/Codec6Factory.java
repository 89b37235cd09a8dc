/*
 * Factory registered under type id 6; create returns a new SignedByteTagValue built with the
 * requested count.
 */
package com.aspose.email.internal.codecimpl;

import com.aspose.email.internal.codecfactory.CodecFactory;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.tiff4.SignedByteTagValue;

public class Codec6Factory implements CodecFactory
{
	@Override
	public final TiffTagValue create(int count)
	{
		return new SignedByteTagValue(count);
	}
}
