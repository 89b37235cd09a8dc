/*
 * Holds a content item's name, a required flag and an optional description, all set at
 * construction.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.InternalStrings;

class ContentMetadata
{
	private final String name;
	private String description;
	private final boolean required;

	public ContentMetadata(String name, boolean required)
	{
		// An empty name is stored as null, so getName never returns an empty string.
		this.name = InternalStrings.isNullOrEmpty(name) ? null : name;
		this.required = required;
	}

	public ContentMetadata(String name, boolean required, String description)
	{
		this.name = InternalStrings.isNullOrEmpty(name) ? null : name;
		this.required = required;
		this.description = description;
	}

	public final String getName()
	{
		return name;
	}

	public final String getDescription()
	{
		return description;
	}
}
