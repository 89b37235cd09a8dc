package com.aspose.email.internal.tagcreation;

import com.aspose.email.internal.tiff.TiffTag;

/**
 * Makes an empty tag of one TIFF field type for a tag id.
 */
public interface TagFactory
{
	TiffTag Create(int tagId);
}
