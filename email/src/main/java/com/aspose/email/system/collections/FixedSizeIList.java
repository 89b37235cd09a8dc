/*
 * Wraps an IList so that it keeps its length: adding, clearing, inserting and removing throw
 * NotSupportedException with the message from getUnsupportedMessage. Members not overridden here
 * are inherited from IListWrapper.
 */
package com.aspose.email.system.collections;

import com.aspose.email.system.exceptions.NotSupportedException;

class FixedSizeIList extends IListWrapper
{
	/**
	 * A subclass can override this to change the message used by all five throwing members.
	 */
	protected String getUnsupportedMessage() {
    return StringPoolC.decode("");
  }
	
	public boolean isFixedSize()  
  {
    return true;
  }
	
	public FixedSizeIList(IList originalList) {
    super(originalList);
  }

	public int addItem(Object obj)  
  {
    throw new NotSupportedException(getUnsupportedMessage());
  }
	
	public void clear() {
    throw new NotSupportedException(getUnsupportedMessage());
	}
	
	public void insertItem(int n, Object obj) {
    throw new NotSupportedException(getUnsupportedMessage());
	}
	
	public void removeItem(Object obj) {
    throw new NotSupportedException(getUnsupportedMessage());
	}
	
	public void removeAt(int n) {
    throw new NotSupportedException(getUnsupportedMessage());
	}
}
