/*
 * Creates a ByteArrayValue tag for the requested tag id, which lets callers build BYTE tags
 * through TagFactory.
 */
package com.aspose.email.internal.tagfactory;

import com.aspose.email.internal.tagvalue.ByteArrayValue;
import com.aspose.email.internal.tiff.TiffTag;

public class ByteArrayValueFactory implements com.aspose.email.internal.tagcreation.TagFactory
{
	@Override
	public TiffTag Create(int tagId)
	{
		return new ByteArrayValue(tagId);
	}
}
