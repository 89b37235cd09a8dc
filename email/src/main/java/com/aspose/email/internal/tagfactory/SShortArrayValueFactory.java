/*
 * Creates an SShortArrayValue tag for the requested tag id, which lets callers build SSHORT tags
 * through TagFactory.
 */
package com.aspose.email.internal.tagfactory;

import com.aspose.email.internal.tagvalue.SShortArrayValue;
import com.aspose.email.internal.tiff.TiffTag;

public class SShortArrayValueFactory implements com.aspose.email.internal.tagcreation.TagFactory
{
	@Override
	public TiffTag Create(int tagId)
	{
		return new SShortArrayValue(tagId);
	}
}
