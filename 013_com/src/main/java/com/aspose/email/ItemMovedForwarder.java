/*
 * Passes one item-moved notification to every handler in the owner's invocation list, in list
 * order, with the same sender and arguments.
 */
package com.aspose.email;

class ItemMovedForwarder extends ItemMovedEventHandler {
    final PersonalStorage$1 owner;

    ItemMovedForwarder(PersonalStorage$1 owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, ItemMovedEventArgs e) {
        for (ItemMovedEventHandler p : this.owner.invocationList)
            p.invoke(sender, e);
    }
}
