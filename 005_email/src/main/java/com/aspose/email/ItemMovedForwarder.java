/*
 * Relays each item-moved notification to every handler in the owner event's invocation list,
 * passing sender and arguments unchanged.
 */
package com.aspose.email;

class ItemMovedForwarder extends ItemMovedEventHandler
{

  ItemMovedForwarder(FolderItemMovedEvent owner)
  {
    super();
    this.owner = owner;
  }

    @Override
    public void invoke(Object sender, ItemMovedEventArgs e) {
        for (ItemMovedEventHandler h : owner.invocationList) {
            h.invoke(sender, e);
        }
    }

    final FolderItemMovedEvent owner;
}
