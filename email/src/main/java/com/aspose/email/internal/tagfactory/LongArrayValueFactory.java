/*
 * Creates a LongArrayValue tag for the requested tag id, which lets callers build LONG tags
 * through TagFactory.
 */
package com.aspose.email.internal.tagfactory;

import com.aspose.email.internal.tagvalue.LongArrayValue;
import com.aspose.email.internal.tiff.TiffTag;

public class LongArrayValueFactory implements com.aspose.email.internal.tagcreation.TagFactory
{
	@Override
	public TiffTag Create(int tagId)
	{
		return new LongArrayValue(tagId);
	}
}
