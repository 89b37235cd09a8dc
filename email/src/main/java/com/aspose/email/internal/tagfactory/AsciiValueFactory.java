/*
 * Creates an AsciiValue tag for the requested tag id, which lets callers build text tags through
 * TagFactory.
 */
package com.aspose.email.internal.tagfactory;

import com.aspose.email.internal.tagvalue.AsciiValue;
import com.aspose.email.internal.tiff.TiffTag;

public class AsciiValueFactory implements com.aspose.email.internal.tagcreation.TagFactory
{
	@Override
	public TiffTag Create(int tagId)
	{
		return new AsciiValue(tagId);
	}
}
