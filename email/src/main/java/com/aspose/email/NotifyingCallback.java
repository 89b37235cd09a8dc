package com.aspose.email;

class NotifyingCallback extends TraversalExceptionCollector
{

    /**
     *  Creates a new instance of this class.
     * 
     *  @param callback the callback that receives the exceptions
     */
    NotifyingCallback(TraversalExceptionsCallback callback)
    {
        super(callback);
    }


    // Reports the first collected exception and removes it
    final void notifyFirst(String targetFolderName)
    {
        this.callback.invoke(this.exceptions.get_Item(0), targetFolderName);
        this.exceptions.removeAt(0);
    }

    final void notifyItem(TraversalAsposeException exception, String targetFolderName)
    {
        this.callback.invoke(exception, targetFolderName);
        this.exceptions.removeItem(exception);
    }

}
