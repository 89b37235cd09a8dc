/*
 * Holds its own copy of a tag record with a tag-type processor. The processor stays null until
 * setProcessor assigns one.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.icc.tags.TagType;

class TagContext
{
	private final TagRecord tag = new TagRecord();
	private TagType processor;

	public TagContext(TagRecord mTag)
	{
		// Copies the fields, so later changes to the caller's record do not reach this context.
		mTag.copyTo(this.tag);
		this.processor = null;
	}

	public final TagRecord getTag()
	{
		return tag;
	}

	public final TagType getProcessor()
	{
		return processor;
	}

	public final void setProcessor(TagType value)
	{
		processor = value;
	}
}
