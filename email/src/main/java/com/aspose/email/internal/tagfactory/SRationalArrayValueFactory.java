/*
 * Creates an SRationalArrayValue tag for the requested tag id, which lets callers build SRATIONAL
 * tags through TagFactory.
 */
package com.aspose.email.internal.tagfactory;

import com.aspose.email.internal.tagvalue.SRationalArrayValue;
import com.aspose.email.internal.tiff.TiffTag;

public class SRationalArrayValueFactory implements com.aspose.email.internal.tagcreation.TagFactory
{
	@Override
	public TiffTag Create(int tagId)
	{
		return new SRationalArrayValue(tagId);
	}
}
