package com.aspose.email;

import com.aspose.email.system.Predicate;

/**
 * Predicate used to find an attachment associated with a target store entry
 */
class AttachmentSourcePredicate extends Predicate
{

    final StoreEntry source;
    final TnefMessage owner;

    AttachmentSourcePredicate(TnefMessage message, StoreEntry entry)
    {
            owner = message;
            source = entry;
    }

    /**
     * Matches the specified attachment against the predicate criteria
     * @param candidate The attachment to test
     * @return true if the attachment matches the source entry index, otherwise false.
     */
    public boolean matchesAttachment(AttachmentBase candidate)
    {
        AttachmentBase attachment = candidate;

        return attachment.cachedSize == source.getRowId();
    }

    /**
     * Invokes the predicate logic for an attachment object.
     */
    @Override
    public boolean invoke(Object p1)
    {
        return this.matchesAttachment((AttachmentBase)p1);
    }
}
