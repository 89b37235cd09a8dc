package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class IndexedMessageList extends List<DataBlock>
{

	private int index = -1;
	
	/**
	 * Gets the index of the List
	 * @return int index
	 */
	public final int getIndex()
	{
		return index;
	}
	
	/**
	 * Sets the index of the List
	 * @param value int index
	 */
	public final void setIndex(int value)
	{
		index = value;
	}
	
}
