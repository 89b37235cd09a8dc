package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Represents a collection of the MapiRecipient recipients in the MapiMessage
 * or the MapiAttachments
 */
public class MapiRecipientCollection extends Collection<MapiRecipient> {
    /**
     * MapiMessageItemBase to which this MapiRecipientCollection belongs
     */
    private MapiMessageItemBase messageItem;

    /**
     * Initializes a new instance of a MapiRecipientCollection
     */
    public MapiRecipientCollection() {
    }

    /**
     * Initializes a new instance of a MapiRecipientCollection for the specified
     * MapiMessageItemBase
     *
     * @param messageItem MapiMessageItemBase to which recipients added to this
     *                    collection will belong
     */
    MapiRecipientCollection(MapiMessageItemBase messageItem) {
        this.messageItem = messageItem;
    }

    /**
     * Adds a recipient to this MapiRecipientCollection
     * <p>
     * The type of address will be set depending on the format of the address parameter.
     *
     * @param address       Recipient address.
     * @param displayName   Recipient display name.
     * @param recipientType Recipient type.
     */
    public final void add(String address, String displayName, int recipientType) {
        Preconditions.requireNonNull(address, zbfi.a(new byte[]{}));
        if (StringHelper.startsWith(address, zbfi.a(new byte[]{}), EncodingUtils.getEncodingVersion())
                && StringHelper.endsWith(address, "]"))
            add(address, zbfi.a(new byte[]{}), displayName, recipientType);
        else if (StringHelper.startsWith(address, zbfi.a(new byte[]{}), EncodingUtils.getEncodingVersion())
                && StringHelper.endsWith(address, "]"))
            add(address, "", displayName, recipientType);
        else if (StringHelper.startsWith(address, zbfi.a(new byte[]{}), EncodingUtils.getEncodingVersion())
                && StringHelper.endsWith(address, "]"))
            add(address, zbfi.a(new byte[]{}), displayName, recipientType);
        else
            add(address, zbfi.a(new byte[]{}), displayName, recipientType);
    }

    /**
     * Adds a recipient to this MapiRecipientCollection
     *
     * @param address       Recipient address.
     * @param addressType   Recipient's address type.
     * @param displayName   Recipient display name.
     * @param recipientType Recipient type.
     */
    public final void add(String address, String addressType, String displayName, int recipientType) {
        addRecipient(address, addressType, displayName, recipientType, true);
    }

    /**
     * Adds a recipient to this MapiRecipientCollection
     *
     * @param addr         Recipient address.
     * @param addrType     Recipient's address type.
     * @param displayName  Recipient display name.
     * @param type         Recipient type.
     * @param calcReplaces boolean to check whether to calculate the replaces
     */
    final void addRecipient(String addr, String addrType, String displayName, int type, boolean calcReplaces) {
        if (StringHelper.isNullOrEmpty(addr)) {
            addr = StringHelper.EMPTY;
        } else {
            if (zbfi.a(new byte[]{}).equals(addrType) && !MessageUtils.isEncodedFormat(addr))
                throw new ArgumentException(zbfi.a(new byte[]{}) + addr + "'");
            if ("".equals(addrType) && !MessageUtils.matchesDelimiter(addr))
                throw new ArgumentException(zbfi.a(new byte[]{}) + addr + "'");
            if (zbfi.a(new byte[]{}).equals(addrType) && !MessageUtils.matchesSeparator(addr) && !MessageUtils.matchesTerminator(addr))
                throw new ArgumentException(zbfi.a(new byte[]{}) + addr + "'");

            if (zbfi.a(new byte[]{}).equals(addrType) && !MessageUtils.matchesTerminator(addr))
                throw new ArgumentException(zbfi.a(new byte[]{}) + addr + "'");
        }

        int codepage = 1252;
        if (messageItem != null) {
            codepage = messageItem.getCodePage();
        }

        // 1 when the owner can store Unicode, otherwise 0
        int storeUnicodeOk = 1;
        if (messageItem != null) {
            storeUnicodeOk = messageItem.isStoreUnicodeOk() ? 1 : 0;
        }

        MapiRecipient recipient = new MapiRecipient(addr, addrType, displayName, type, size(), storeUnicodeOk,
                codepage);
        addMapiRecipient(recipient);

        if (messageItem != null) {
           if (calcReplaces) {
                messageItem.calculateReplaces(recipient.getRecipientType());
            }
        }
    }

    /**
     * Add an existing MapiRecipient item
     *
     * @param item recipient to be added to this MapiRecipientCollection
     */
    public final void addMapiRecipient(MapiRecipient item) {
        Preconditions.requireNonNull(item, zbfi.a(new byte[]{}));
        if (messageItem != null)
            item.setMessageItem(messageItem);
        super.addItem(item);
    }

    /**
     * Inserts a recipient at a specified location within this MapiRecipientCollection
     *
     * @param index  Location to insert recipient
     * @param item   Recipient to be inserted at the specified location
     */
    public final void insertMapiRecipient(int index, MapiRecipient item) {
        if (messageItem != null)
            item.setMessageItem(messageItem);
        super.insertItem(index, item);
    }

    /**
     * Copies the current MapiRecipientCollection into the specified MapiRecipientCollection
     *
     * @param recipientCollection Target MapiRecipientCollection to which the current MapiRecipientCollection
     * will be copied
     */
    final void copyTo(MapiRecipientCollection recipientCollection) {
        for (MapiRecipient recipient : this) {
            recipientCollection.addMapiRecipient(recipient.copy());
        }
    }
}
