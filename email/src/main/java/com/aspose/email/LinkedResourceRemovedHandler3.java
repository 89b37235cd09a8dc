package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

/**
* <p>An internal implementation class to wrap
* a <strong>java</strong> event handler lambda function.</p>
*/
class LinkedResourceRemovedHandler3 extends EventHandler
{
    /**
    * <p>A collection instance.</p>
    */
    final AlternateViewCollection collection;

    /**
    * <p>Creates a handler forwarding events to the given collection.</p>
    */
    LinkedResourceRemovedHandler3(final AlternateViewCollection collection)
    {
        super();
        this.collection = collection;
    }

    /**
    * <p>Process AlternateViewCollection instance event.</p>
    */
    public void onLinkedResourceRemoved(final Object source, final LinkedResourceRemovedEventArgs e)
    {
        collection.onLinkedResourceRemoved(source, e);
    }

    /**
    * <p>Notifies of occurring event.</p>
    *
    * @param source An object that raised event.
    * @param arguments Event arguments.
    */
    @Override
    public void invoke(final Object source, final EventArgs arguments)
    {
        onLinkedResourceRemoved(source, (LinkedResourceRemovedEventArgs)arguments);
    }
}
