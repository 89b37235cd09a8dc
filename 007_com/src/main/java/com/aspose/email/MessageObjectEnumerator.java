/*
 * Builds MessageObject values for each message key of a folder by reading raw property collections
 * straight from the engine's PropertyStore, together with the message's recipient rows and
 * attachment properties. hasNext does the reading into current and next returns it, so hasNext
 * must run before each next. Before wrapping, the message properties get tag 873267203 if it is
 * missing, and each recipient gets two extra properties numbered from its position.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.NotSupportedException;

class MessageObjectEnumerator implements IGenericEnumerable, IGenericEnumerator {

    private final IGenericEnumerator enumerator;
    private final MessageStoreEngine owner;
    private final int propertyType;
    private MessageObject current;


    public MessageObjectEnumerator(IGenericEnumerator iter, MessageStoreEngine owner) {
        this.owner = owner;
        // Property type 6 is passed to every MessageObjectProperty this enumerator adds.
        this.propertyType = 6;
        this.enumerator = iter;
    }

    @Override
    public final boolean hasNext() {
        if (enumerator.hasNext()) {
            MessageObjectPropertiesCollection msgKey = owner.storage.readMessageObjectProperties((long) enumerator.next(), null);

            // The value stored under tag 873267203 depends on the store variant: 265849 for
            // variant 0 and 134777 otherwise. An existing value from the store is kept.
            int value = (owner.getVariant() == 0) ? 265849 : 134777;
            long tag = 873267203L;
            if (!msgKey.containsKey(tag)) {
                msgKey.addItem(new MessageObjectProperty(873267203L, propertyType, value));
            }

            MessageObjectAttachmentsCollection attachments = new MessageObjectAttachmentsCollection();
            MessageObjectRecipientsCollection recipients = new MessageObjectRecipientsCollection();
            BlockId childrenId;
            // A child node id of 0 means there is no attachment or recipient subnode, so both
            // collections stay empty.
            if ((childrenId = owner.storage.getAttachmentsNode(new PackedKey((long) enumerator.next()))).getId() != 0) {
                for (IGenericEnumerator attIter = owner.storage.enumerateAttachmentKeys(childrenId); attIter.hasNext(); ) {
                    MessageObjectPropertiesCollection attProps = owner.storage.readAttachmentObjectProperties(childrenId, new PackedKey((long) attIter.next()));
                    attachments.addItem(new MessageObjectAttachmentEntity(attProps));
                }

                for (IGenericEnumerator recIter = owner.storage.enumerateRecipientRows(childrenId); recIter.hasNext(); ) {
                    MessageObjectPropertiesCollection recProps = owner.storage.readRecipientObjectProperties((RecordIterator) recIter.next());
                    // The row value is recipients.size() * 3 + 2399141888 encoded as 32 bits,
                    // taken before the add. For example, the third recipient, with two already
                    // added, gets 2399141894 and index 2.
                    byte[] rowIdBytes = MailHelper.encodeUInt32(recipients.size() * 3 + 2399141888L);
                    recProps.addItem(new MessageObjectProperty(267780354L, propertyType, rowIdBytes));
                    recProps.addItem(new MessageObjectProperty(805306371L, propertyType, recipients.size()));
                    recipients.addItem(new MessageObjectRecipientEntity(recProps));
                }

            }

            current = new MessageObject(msgKey, recipients, attachments);
            return true;
        } else {
            return false;
        }

    }

    public final MessageObject getCurrent() {
        return current;
    }

    @Override
    public final void reset() {
        throw new NotSupportedException();
    }

    @Override
    public final void dispose() {

    }

    @Override
    public final IGenericEnumerator iterator() {
        return this;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return getCurrent();
    }


}
