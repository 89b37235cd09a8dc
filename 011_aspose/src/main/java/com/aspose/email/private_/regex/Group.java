/*
 * Wraps one matched string; the boolean constructor argument is not stored, and the shared EMPTY
 * instance holds an empty value.
 */
package com.aspose.email.private_.regex;

public final class Group
{
	static Group EMPTY = new Group("", false);
	private String value;

	public Group(String value, boolean flag)
	{
		this.value = value;
	}

	public final String getValue()
	{
		return value;
	}
}
