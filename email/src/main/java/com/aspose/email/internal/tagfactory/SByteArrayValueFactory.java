/*
 * Creates an SByteArrayValue tag for the requested tag id, which lets callers build SBYTE tags
 * through TagFactory.
 */
package com.aspose.email.internal.tagfactory;

import com.aspose.email.internal.tagvalue.SByteArrayValue;
import com.aspose.email.internal.tiff.TiffTag;

public class SByteArrayValueFactory implements com.aspose.email.internal.tagcreation.TagFactory
{
	@Override
	public TiffTag Create(int tagId)
	{
		return new SByteArrayValue(tagId);
	}
}
