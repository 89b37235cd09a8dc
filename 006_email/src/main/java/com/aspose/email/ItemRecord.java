/*
 * An address header bound to ContentLine.constantUpperU; the string constructor attaches the list
 * before passing the data to setValue.
 */
package com.aspose.email;

class ItemRecord extends AddressHeaderBase
{
	public ItemRecord()
	{
		super(ContentLine.constantUpperU);
	}

	public ItemRecord(ItemCollection list, String data)
	{
		super(ContentLine.constantUpperU, list);
		setValue(data);
	}

	public ItemRecord(AddressList list)
	{
		super(ContentLine.constantUpperU, list);
	}
}
