package com.aspose.email;

class MessageAddedForwarder extends MessageAddedEventHandler
{

  MessageAddedForwarder(FolderInfo$1 owner)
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

    final FolderInfo$1 owner;
}
