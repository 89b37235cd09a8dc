/*
 * Passes one event to every handler in the owning list with the same sender and argument, and
 * keeps going when a handler throws.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.m;
import com.belvovio.parser.internal.c.a.e.system.n;

class EventInvoker2 extends n
{
  final EventedCommand$1 handlerList;

  EventInvoker2(final EventedCommand$1 handlerList)
  {
    this.handlerList = handlerList;
  }

  @Override
  public void invoke(Object sender, m e)
  {
    for (n item : this.handlerList.invocationList) {
      try
      {
        item.invoke(sender, e);
      }
      catch (Throwable ex)
      {
      }
    }
  }
}
