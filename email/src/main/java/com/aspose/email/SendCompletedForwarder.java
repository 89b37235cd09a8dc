/*
 * Forwards a send-completed notification to each SendCompletedEventHandler in the owning Event's
 * invocation list, in order, passing the same sender and args; an exception from one skips the
 * rest.
 */
package com.aspose.email;

import com.aspose.email.system.componentmodel.AsyncCompletedEventArgs;

import java.util.Iterator;

class SendCompletedForwarder extends SendCompletedEventHandler
{
  final com.aspose.email.system.Event owner;
  
  SendCompletedForwarder(com.aspose.email.system.Event owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void invoke(Object sender, AsyncCompletedEventArgs args)
  {
    Iterator iterator = this.owner.invocationList.iterator();
    while (iterator.hasNext())
    {
      SendCompletedEventHandler handler = (SendCompletedEventHandler)iterator.next();
      handler.invoke(sender, args);
    }
  }
}
