/*
 * Relays each message-added notification to every handler in the owner event's invocation list, in
 * list order, with sender and arguments unchanged.
 */
package com.aspose.email;

class MessageAddedForwarder extends MessageAddedEventHandler
{

  MessageAddedForwarder(FolderMessageAddedEvent owner)
  {
    super();
    this.owner = owner;
  }

    @Override
    public void invoke(Object sender, MessageAddedEventArgs e) {
        for (MessageAddedEventHandler h : owner.invocationList) {
            h.invoke(sender, e);
        }
    }

    final FolderMessageAddedEvent owner;
}
