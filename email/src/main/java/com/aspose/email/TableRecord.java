/*
 * Holds two strings and an array of ItemAttachmentInfo; only the array can be read back.
 */
package com.aspose.email;

class TableRecord
{
	private String primary;

	final void setPrimary(String value)
	{
		primary = value;
	}

	private String secondary;

	final void setSecondary(String value)
	{
		secondary = value;
	}

	private ItemAttachmentInfo[] items;

	final ItemAttachmentInfo[] getItems()
	{
		return items;
	}

	final void setItems(ItemAttachmentInfo[] value)
	{
		items = value;
	}
}
