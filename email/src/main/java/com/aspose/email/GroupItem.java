/*
 * Pairs an id with an EntryValue. ItemGroup keeps a list of these.
 */
package com.aspose.email;

class GroupItem
{
	private Long Id;

	private EntryValue value;

	public void setId(Long value)
	{
		this.Id = value;
	}

	public EntryValue getValue()
	{
		return this.value;
	}

	public void setValue(EntryValue value)
	{
		this.value = value;
	}
}
