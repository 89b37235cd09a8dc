/*
 * Creates a RationalArrayValue tag for the requested tag id, which lets callers build RATIONAL
 * tags through TagFactory.
 */
package com.aspose.email.internal.tagfactory;

import com.aspose.email.internal.tagvalue.RationalArrayValue;
import com.aspose.email.internal.tiff.TiffTag;

public class RationalArrayValueFactory implements com.aspose.email.internal.tagcreation.TagFactory
{
	@Override
	public TiffTag Create(int tagId)
	{
		return new RationalArrayValue(tagId);
	}
}
