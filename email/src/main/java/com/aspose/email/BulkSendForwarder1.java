/*
 * Fans one event out to every handler in the owning Event's invocation list, in list order, with
 * the same sender and args; a handler that throws stops the remaining ones.
 */
package com.aspose.email;

import com.aspose.email.internal.core.AgentEventHandler;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.EventArgs;

import java.util.Iterator;

class BulkSendForwarder1 extends AgentEventHandler
{
  final Event owner;
  
  BulkSendForwarder1(Event owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void invoke(Object sender, EventArgs args)
  {
    Iterator iterator = this.owner.invocationList.iterator();
    while (iterator.hasNext())
    {
      EventHandler handler = (EventHandler)iterator.next();
      handler.invoke(sender, args);
    }
  }
}
