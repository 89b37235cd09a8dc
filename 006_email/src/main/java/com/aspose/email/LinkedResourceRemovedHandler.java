/*
 * Forwards a removal notification to every handler in the owning event's invocation list, in list
 * order. invoke narrows EventArgs to LinkedResourceRemovedEventArgs, so other argument types throw
 * ClassCastException.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.ArrayList;

class LinkedResourceRemovedHandler extends EventHandler
{
  final LinkedResourceRemovedEvent owner;

  LinkedResourceRemovedHandler(LinkedResourceRemovedEvent owner)
  {
    this.owner = owner;
  }

  public void notifyRemoved(Object source, LinkedResourceRemovedEventArgs args)
  {
      EventHandler handler;
      // A handler that throws stops the handlers after it from running.
      for (Object entry : (ArrayList<EventHandler>) this.owner.invocationList)
      {
          handler = (EventHandler) entry;
          handler.invoke(source, args);
      }
  }

    @Override
    public void invoke(Object source, EventArgs eventArgs) {
        notifyRemoved(source, (LinkedResourceRemovedEventArgs) eventArgs);
    }
}
