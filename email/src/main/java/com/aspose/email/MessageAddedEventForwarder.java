/*
 * Passes a message-added notification on to every handler in the owning event's invocation list,
 * in list order, with the same source and arguments unchanged.
 */
package com.aspose.email;

import java.util.ArrayList;

class MessageAddedEventForwarder extends MessageAddedEventHandler
{
    final MessageAddedEvent owner;
    
    MessageAddedEventForwarder(MessageAddedEvent owner)
    {
        super();
        this.owner = owner;
    }
    
    @Override
    public void invoke(Object source, MessageAddedEventArgs e)
    {
        for (MessageAddedEventHandler evt : (ArrayList<MessageAddedEventHandler>)owner.invocationList)
        {
            evt.invoke(source, e);
        }
    }
}
