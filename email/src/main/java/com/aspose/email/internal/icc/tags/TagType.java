/*
 * Base for ICC tag readers: each subclass's read takes the signature into tagType, validates it,
 * then reads the reserved word. create returns the matching subclass through the factory.
 */
package com.aspose.email.internal.icc.tags;

import com.aspose.email.internal.icc.ProfileReader;

/**
 * Represents an ICC profile data tag type.
 */
public abstract class TagType
{
	protected int tagType;
	protected long reserved;

	public static TagType create(int tagTypeSign)
	{
		return TagTypeFactory.create(tagTypeSign);
	}

	public abstract void read(ProfileReader reader);

	protected abstract void validateSignature();
}
