/*
 * Contract for building a tag value object from an element count.
 */
package com.aspose.email.internal.codecfactory;

import com.aspose.email.internal.tiff2.TiffTagValue;

public interface CodecFactory
{
	TiffTagValue create(int count);
}
