/*
 * Creates a DoubleArrayValue tag for the requested tag id, which lets callers build DOUBLE tags
 * through TagFactory.
 */
package com.aspose.email.internal.tagfactory;

import com.aspose.email.internal.tagvalue.DoubleArrayValue;
import com.aspose.email.internal.tiff.TiffTag;

public class DoubleArrayValueFactory implements com.aspose.email.internal.tagcreation.TagFactory
{
	@Override
	public TiffTag Create(int tagId)
	{
		return new DoubleArrayValue(tagId);
	}
}
