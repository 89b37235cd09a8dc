/*
 * Read-only node named ITEM_NAME, built empty, from headers with the uid as its text, or from a
 * date-time value that is set to UTC before it is stored.
 */
package com.aspose.email;

class DefaultItem extends ReadOnlyNode
{
	public DefaultItem()
	{
		super(ITEM_NAME);
	}

	public DefaultItem(HeaderCollection2 headers, String uid)
	{
		super(ITEM_NAME, headers);

		setText(uid);
	}

	public DefaultItem(DateTimeValue2 value)
	{
		super(ITEM_NAME);

		value.setUtc(true);
		setValue((PropertyValueBase) value);
	}
}
