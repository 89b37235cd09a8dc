/*
 * Relays one storage-processed event to each handler in the owner's invocation list, in order,
 * with the original sender and arguments.
 */
package com.aspose.email;

class StorageProcessedForwarder extends StorageProcessedEventHandler {
    final PersonalStorage$2 owner;

    StorageProcessedForwarder(PersonalStorage$2 owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, StorageProcessedEventArgs e) {
        for (StorageProcessedEventHandler h : this.owner.invocationList)
            h.invoke(sender, e);
    }
}
