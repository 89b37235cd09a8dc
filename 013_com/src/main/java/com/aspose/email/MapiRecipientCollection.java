/*
 * Holds the recipients of one message item and creates new ones from addresses. add picks an
 * address type from the address form; addRecipient checks the address against that type, takes the
 * code page and unicode choice from the owner, and uses the current size as the new recipient's
 * index. Each recipient added or inserted receives the collection's owner, so its setters and
 * named-property lookups reach the same message item. Without an owner, code page 1252 and unicode
 * strings are used.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Iterator;

/**
 Represents the *MapiRecipientCollection* class.
 */
public class MapiRecipientCollection extends Collection<MapiRecipient> {

    /**
     * Stays null when the public constructor is used; then recipients get no owner, and display
     * names are never refreshed.
     */
    private MapiMessageItemBase owner;

    public MapiRecipientCollection() {
        super();
    }

    MapiRecipientCollection(MapiMessageItemBase owner) {
        super();
        this.owner = owner;
    }

    public final void add(String emailAddress, String displayName, int recipientType) {
        // Addresses that start with "[" and end with "]" are tested against three prefixes in
        // order, and the first match picks the address type. Any other address gets a fixed
        // default type.
        Checks.requireNonNull(emailAddress, ResourceStringDecoder.decode(new byte[]{}));

        if (emailAddress.startsWith("[")) {
            // choose the address type from the bracketed prefix
            if (StringHelper.startsWith(emailAddress, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.getEncodingFormatId()) && StringHelper.endsWith(emailAddress, "]")) {
                add(emailAddress, ResourceStringDecoder.decode(new byte[]{}), displayName, recipientType);
                return;
            }

            if (StringHelper.startsWith(emailAddress, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.getEncodingFormatId()) && StringHelper.endsWith(emailAddress, "]")) {
                add(emailAddress, "", displayName, recipientType);
                return;
            }

            if (StringHelper.startsWith(emailAddress, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.getEncodingFormatId()) && StringHelper.endsWith(emailAddress, "]")) {
                add(emailAddress, ResourceStringDecoder.decode(new byte[]{}), displayName, recipientType);
                return;
            }
        }

        add(emailAddress, ResourceStringDecoder.decode(new byte[]{}), displayName, recipientType);
    }

    /// <summary>
    /// Adds recipient to the existing recipient collection.
    /// </summary>
    /// <param name="emailAddress">Recipient's Email address.</param>
    /// <param name="addressType">Recipient address type.</param>
    /// <param name="displayName">Recipient's display name.</param>
    /// <param name="recipientType">Recipient type.</param>
    public final void add(String emailAddress, String addressType, String displayName, int recipientType) {
        this.addRecipient(emailAddress, addressType, displayName, recipientType, true);
    }

    final void addRecipient(String emailAddress, String addressType, String displayName, int recipientType, boolean updateReps) {
        // A null or empty address is accepted and stored as empty, without validation. A non-empty
        // address must pass the format check tied to its type, otherwise ArgumentException names
        // the address.
        if (!StringHelper.isNullOrEmpty(emailAddress)) {
            if (ResourceStringDecoder.decode(new byte[]{}).equals(addressType) && !MailMessageUtils.isCharsetEncoded(emailAddress)) {
                throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}) + emailAddress + "'");
            }

            if ("".equals(addressType) && !MailMessageUtils.isBase64Text(emailAddress)) {
                throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}) + emailAddress + "'");
            }

            if (ResourceStringDecoder.decode(new byte[]{}).equals(addressType) && !MailMessageUtils.isQuotedPrintableText(emailAddress) && !MailMessageUtils.isEncodedHeader(emailAddress)) {
                throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}) + emailAddress + "'");
            }

            if (ResourceStringDecoder.decode(new byte[]{}).equals(addressType) && !MailMessageUtils.isEncodedHeader(emailAddress)) {
                throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}) + emailAddress + "'");
            }
        } else {
            emailAddress = StringHelper.EMPTY;
        }

        // Without an owner, code page 1252 is used and unicode stays on, so string properties go
        // to the unicode sibling tags.
        int codePage = owner != null ? owner.getCodePage() : 1252;
        boolean supportsUnicode = true;
        if (owner != null) {
            supportsUnicode = owner.isStoreUnicodeOk();
        }

        // The index is the size before adding, so the first recipient gets 0 and the third gets 2,
        // which gives an entry value of 2399141894.
        MapiRecipient recipient = new MapiRecipient(emailAddress, addressType, displayName, recipientType, this.size(), supportsUnicode ? 1 : 0, codePage);
        this.addMapiRecipient(recipient);

        // refresh the owner's recipient display names
        if (owner != null && updateReps) {
            owner.setRecipientDisplayNames(recipient.getRecipientType());
        }
    }

    /**
     * Adds new recipient from MAPI recipient.
     */
    public final void addMapiRecipient(MapiRecipient item) {
        Checks.requireNonNull(item, ResourceStringDecoder.decode(new byte[]{}));
        // The owner is set only when this collection has one; otherwise the item keeps any owner
        // it already had.
        if (owner != null) {
            item.setOwner(owner);
        }

        super.addItem(item);
    }

    public final void insertMapiRecipient(int index, MapiRecipient item) {
        if (owner != null) {
            item.setOwner(owner);
        }

        super.insertItem(index, item);
    }

    /**
     * Copies recipients to target collection.
     *
     * @param target Target collection.
     */
    final void copyTo(MapiRecipientCollection target) {
        // Each recipient is copied before it is added, so later edits to the target leave the
        // source untouched, and each copy receives the target's owner.
        Iterator<MapiRecipient> iterator = iterator();
        while (iterator.hasNext()) {
            target.addMapiRecipient(iterator.next().copy());
        }
    }
}
