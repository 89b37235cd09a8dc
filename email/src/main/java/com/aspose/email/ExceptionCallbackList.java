package com.aspose.email;

class ExceptionCallbackList extends TraversalExceptionCollector
{

	ExceptionCallbackList(TraversalExceptionsCallback callback)
	{
		super(callback);
	}

	final void notifyAndRemoveFirst(String path)
	{
        // run the callback with the path.
        callback.invoke(exceptions.get_Item(0), path);
        // remove the exception from the list.
        exceptions.removeAt(0);
	}
	
	final void notifyAndRemove(TraversalAsposeException item, String path)
	{
	    callback.invoke(item, path);
        exceptions.removeItem(item);
	}
}
