package com.aspose.email.system.collections;

import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * A read-only view of an IList: reads go to the list, changes throw NotSupportedException.
 */
class ReadOnlyIList extends FixedSizeIList
{
	ReadOnlyIList(IList list)
	{
		super(list);
	}

	protected String getUnsupportedMessage()
	{
		return StringPoolC.decode("");
	}

	public boolean isReadOnly()
	{
		return true;
	}

	public void set_Item(int index, Object value)
	{
		throw new NotSupportedException(getUnsupportedMessage());
	}
}
