/*
 * Creates a FloatArrayValue tag for the requested tag id, which lets callers build FLOAT tags
 * through TagFactory.
 */
package com.aspose.email.internal.tagfactory;

import com.aspose.email.internal.tagvalue.FloatArrayValue;
import com.aspose.email.internal.tiff.TiffTag;

public class FloatArrayValueFactory implements com.aspose.email.internal.tagcreation.TagFactory
{
	@Override
	public TiffTag Create(int tagId)
	{
		return new FloatArrayValue(tagId);
	}
}
