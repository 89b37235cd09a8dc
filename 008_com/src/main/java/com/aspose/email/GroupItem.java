package com.aspose.email;

class GroupItem
{
	private Long Id;

	private ItemData value;

	public void setId(Long value)
	{
		this.Id = value;
	}

	public ItemData getValue()
	{
		return this.value;
	}

	public void setValue(ItemData value)
	{
		this.value = value;
	}
}
