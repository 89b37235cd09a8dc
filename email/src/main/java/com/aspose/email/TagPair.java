package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;

/**
 * Represents a named tag with its data.
 */
class TagPair
{
	private String name;
	public final String getName()
	{
		return name;
	}
	private byte[] data;
	public final byte[] getData()
	{
		return data;
	}
	public final void setData(byte[] value)
	{
		data = value;
	}

	/**
	 * Initializes a new instance of the TagPair class.
	 * 
	 * @param name
	 *            The tag name.
	 * @param data
	 *            The tag data.
	 */
	public TagPair(String name, byte[] data)
	{
		this.name = name;
		this.data = data;
	}

	/**
	 * Determines if tag is supported.
	 * 
	 * @param tag
	 *            The tag.
	 * @return Result boolean.
	 */
	static boolean isSupported(TagPair tag)
	{
		return StringHelper.equals(tag.getName(), NameTable.nameAt(8), StringComparison.OrdinalIgnoreCase);
	}
}
