/*
 * Creates an UndefinedValue tag for the requested tag id, which lets callers build such tags
 * through TagFactory.
 */
package com.aspose.email.internal.tagfactory;

import com.aspose.email.internal.tagvalue.UndefinedValue;
import com.aspose.email.internal.tiff.TiffTag;

public class UndefinedValueFactory implements com.aspose.email.internal.tagcreation.TagFactory
{
	@Override
	public TiffTag Create(int tagId)
	{
		return new UndefinedValue(tagId);
	}
}
