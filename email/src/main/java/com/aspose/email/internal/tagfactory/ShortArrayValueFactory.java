/*
 * Creates a ShortArrayValue tag for the requested tag id, which lets callers build SHORT tags
 * through TagFactory.
 */
package com.aspose.email.internal.tagfactory;

import com.aspose.email.internal.tagvalue.ShortArrayValue;
import com.aspose.email.internal.tiff.TiffTag;

public class ShortArrayValueFactory implements com.aspose.email.internal.tagcreation.TagFactory
{
	@Override
	public TiffTag Create(int tagId)
	{
		return new ShortArrayValue(tagId);
	}
}
