/*
 * Creates an SLongArrayValue tag for the requested tag id, which lets callers build SLONG tags
 * through TagFactory.
 */
package com.aspose.email.internal.tagfactory;

import com.aspose.email.internal.tagvalue.SLongArrayValue;
import com.aspose.email.internal.tiff.TiffTag;

public class SLongArrayValueFactory implements com.aspose.email.internal.tagcreation.TagFactory
{
	@Override
	public TiffTag Create(int tagId)
	{
		return new SLongArrayValue(tagId);
	}
}
