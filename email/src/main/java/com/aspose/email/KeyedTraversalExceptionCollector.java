/*
 * Reports collected traversal exceptions to a callback. Header text is built by
 * MapiPropertyUtils.wrapWithChecksumAsString only when both a key and a parent are present;
 * otherwise the callback receives null.
 */
package com.aspose.email;

class KeyedTraversalExceptionCollector extends TraversalExceptionCollector
{
	private byte[] key;
	
	KeyedTraversalExceptionCollector(TraversalExceptionsCallback callback)
	{
		super(callback);
	}
	
	final void setKey(byte[] value)
	{
		this.key = value;
	}
	
	/**
	 * Passes the oldest queued exception and then removes it, so the list must not be empty.
	 */
	final void dispatchNext(PackedKey parent)
	{
		String headerText = null;
		if (this.key != null && (parent != null))
			headerText = MapiPropertyUtils.wrapWithChecksumAsString(parent, this.key);
		this.callback.invoke(this.exceptions.get_Item(0), headerText);
		this.exceptions.removeAt(0);
	}
	
	final void dispatchException(TraversalAsposeException exception, PackedKey parent)
	{
		String headerText = null;
		if (this.key != null && (parent != null))
			headerText = MapiPropertyUtils.wrapWithChecksumAsString(parent, this.key);
		this.callback.invoke(exception, headerText);
		this.exceptions.removeItem(exception);
	}
}
