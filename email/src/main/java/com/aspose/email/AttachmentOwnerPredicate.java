package com.aspose.email;

import com.aspose.email.system.Predicate;

/**
 * Predicate used to find an owner store entry for a given attachment
 */
class AttachmentOwnerPredicate extends Predicate
{

    final AttachmentBase attachment;
    final TnefMessage owner;

    AttachmentOwnerPredicate(TnefMessage message, AttachmentBase base)
    {
            owner = message;
            attachment = base;
    }

    /**
     * Matches the given store entry against the attachment's owner index
     * @param candidate The store entry to test
     * @return true if the store entry index matches the attachment's charset index.
     */
    public boolean matchesEntry(StoreEntry candidate)
    {
        StoreEntry entry = candidate;

        return entry.getRowId() == attachment.cachedSize;
    }

    /**
     * Invokes the predicate logic for a store entry object.
     */
    @Override
    public boolean invoke(Object p1)
    {
        return this.matchesEntry((StoreEntry)p1);
    }
}
