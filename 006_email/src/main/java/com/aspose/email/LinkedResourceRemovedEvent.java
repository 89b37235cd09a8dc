/*
 * Binds an event to a linked-resource collection by installing a handler that forwards to this
 * event's subscribers.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class LinkedResourceRemovedEvent extends Event
{
  final LinkedResourceCollection resources;

  LinkedResourceRemovedEvent(LinkedResourceCollection resources)
  {
    super();
    this.resources = resources;
    this.resources.removedHandler = new LinkedResourceRemovedHandler(this);
  }
}
