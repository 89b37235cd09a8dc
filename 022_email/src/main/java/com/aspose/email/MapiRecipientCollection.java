/*
 * Holds a message item's recipients and keeps each one linked to that item. Every add path checks
 * the address against its address type. It then creates a MapiRecipient with the owner's code page
 * and Unicode setting, using the current size as the row id, and stores it through
 * addMapiRecipient, which attaches the owner first. After a public add, the owner rebuilds its
 * recipient names for that type.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Represents the collection of recipients.
 */
public class MapiRecipientCollection extends Collection<MapiRecipient> {
    /**
     * Stays null when the public constructor is used; recipients then get no owner item.
     */
    private MapiMessageItemBase owner;

    public MapiRecipientCollection() {
        super();
    }

    /**
     * Initializes a new instance of the MapiRecipientCollection class.
     *
     * @param owner The owner.
     */
    MapiRecipientCollection(MapiMessageItemBase owner) {
        this();
        this.owner = owner;
    }

    /**
     * Adds the specified email.
     *
     * @param address       The email.
     * @param displayName   Display Name of the user.
     * @param recipientType Recipient type.
     */
    public final void add(String address, String displayName, int recipientType) {
        // A null address throws. An address that starts with '[' and ends with ']' has one of
        // three prefixes select the address type; any other address gets a default type.
        Preconditions.requireNonNull(address, ByteStringDecoder.decode(new byte[]{}));
        if (address.startsWith("["))
        {
            if (StringUtil.startsWithAt(address, ByteStringDecoder.decode(new byte[]{}), CodePages.getDefaultEncodingIndex())
                    && StringUtil.endsWith(address, "]"))
            {
                this.add(address, ByteStringDecoder.decode(new byte[]{}), displayName, recipientType);
                return;
            } else if (StringUtil.startsWithAt(address, ByteStringDecoder.decode(new byte[]{}), CodePages.getDefaultEncodingIndex())
                    && StringUtil.endsWith(address, "]"))
            {
                this.add(address, "", displayName, recipientType);
                return;
            } else if (StringUtil.startsWithAt(address, ByteStringDecoder.decode(new byte[]{}), CodePages.getDefaultEncodingIndex())
                    && StringUtil.endsWith(address, "]"))
            {
                this.add(address, ByteStringDecoder.decode(new byte[]{}), displayName, recipientType);
                return;
            }
        }

        this.add(address, ByteStringDecoder.decode(new byte[]{}), displayName, recipientType);
    }

    /**
     * Adds a recipient.
     *
     * @param address       The email.
     * @param addressType   The type of the address.
     * @param displayName   Display Name of the user.
     * @param recipientType Recipient type.
     */
    public final void add(String address, String addressType, String displayName, int recipientType) {
        // Always notifies the owner.
        this.addRecipientInternal(address, addressType,
                displayName, recipientType, true);
    }

    /**
     * A non-empty address is checked with the MapiUtils pattern for its address type, and a
     * mismatch throws ArgumentException quoting the address. Null or empty input becomes an empty
     * address with no check. Passing false for notifyOwner skips setRecipientNames.
     */
    final void addRecipientInternal(String email, String addressType, String displayName, int recipType, boolean notifyOwner) {

        if (!StringUtil.isNullOrEmpty(email)) {


            if (ByteStringDecoder.decode(new byte[]{}).equals(addressType) && !MapiUtils.matchesPatternB(email))
            {
                throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}) + email + "'");
            } else if ("".equals(addressType) && !MapiUtils.matchesPatternC(email))
            {
                throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}) + email + "'");
            } else if (ByteStringDecoder.decode(new byte[]{}).equals(addressType)
                    && !MapiUtils.matchesPatternD(email) && !MapiUtils.matchesPatternE(email)) {
                throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}) + email + "'");
            } else if (ByteStringDecoder.decode(new byte[]{}).equals(addressType) && !MapiUtils.matchesPatternE(email))
            {
                throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}) + email + "'");
            }
        } else {
            email = StringUtil.EMPTY;
        }

        // Without an owner, code page 1252 and Unicode storage are used.
        int codeset = owner != null ? owner.getCodePage() : 1252;

        int unicode = 1;
        if (owner != null)
            unicode = owner.isStoreUnicodeOk() ? 1 : 0;

        // The current size becomes the row id, so recipients are numbered 0, 1, 2 in the order
        // they are added.
        MapiRecipient add = new MapiRecipient(email, addressType, displayName,
                recipType, this.size(), unicode, codeset);
        this.addMapiRecipient(add);

        if (this.owner != null && notifyOwner) {
            this.owner.setRecipientNames(add.getRecipientType());
        }
    }

    /**
     * Adds the specified recipient.
     *
     * @param item Recipient
     */
    public final void addMapiRecipient(MapiRecipient item) {
        // A null item throws. The owner is attached before the item is stored, so later setter
        // calls on it follow the owner's Unicode setting.
        Preconditions.requireNonNull(item, ByteStringDecoder.decode(new byte[]{}));
        if (this.owner != null)
            item.setOwnerItem(this.owner);

        super.addItem(item);
    }

    /**
     * Inserts the specified recipient.
     *
     * @param index The index.
     * @param item  Recipient
     */
    public final void insertMapiRecipient(int index, MapiRecipient item) {
        // Attaches the owner the same way addMapiRecipient does; like that method, it does not
        // call setRecipientNames.
        if (this.owner != null)
            item.setOwnerItem(this.owner);

        super.insertItem(index, item);
    }

    final void copyTo2(MapiRecipientCollection to) {
        // Adds a deep copy of each recipient, so the copies take the target's owner and the source
        // items keep theirs.
        for (MapiRecipient mr : this)
            to.addMapiRecipient(mr.deepCopy());
    }
}
