package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Iterator;

/**
 * Represents a collection of {@link MapiRecipient} objects.
 * 
 */
public class MapiRecipientCollection extends Collection {
    private MapiMessageItemBase messageItem;

    /**
     * Initializes a new instance of the MapiRecipientCollection class.
     * 
     */
    public MapiRecipientCollection() {
        super();
    }

    MapiRecipientCollection(MapiMessageItemBase messageItem) {
        super();
        this.messageItem = messageItem;
    }

    /**
     * Adds a recipient to the collection with specified display name for passed email address.
     * 
     * @param emailAddress Recipient's email address.
     * @param displayName Display name of recipient.
     * @param recipientType The type of recipient. see {@link MapiRecipientType}.
     * @exception IllegalArgumentException if the email address parameter is not provided according with a standard format for that specific type
     */
    public final void add(String emailAddress, String displayName, int recipientType) {
        ArgumentChecks.requireNonNull(emailAddress, zbfa.a(new byte[]{}));

        if (StringUtils.startsWith(emailAddress, zbfa.a(new byte[]{}), EncodingUtils.getDefaultVersion())
                && StringUtils.endsWith(emailAddress, "]")) {
            this.add(emailAddress, zbfa.a(new byte[]{}), displayName, recipientType);
        } else if (StringUtils.startsWith(emailAddress, zbfa.a(new byte[]{}), EncodingUtils.getDefaultVersion())
                && StringUtils.endsWith(emailAddress, "]")) {
            this.add(emailAddress, "", displayName, recipientType);
        } else if (StringUtils.startsWith(emailAddress, zbfa.a(new byte[]{}), EncodingUtils.getDefaultVersion())
                && StringUtils.endsWith(emailAddress, "]")) {
            this.add(emailAddress, zbfa.a(new byte[]{}), displayName, recipientType);
        } else {
            this.add(emailAddress, zbfa.a(new byte[]{}), displayName, recipientType);
        }
    }

    /**
     * Adds a recipient to the collection with specified name for passed email address.
     * 
     * @param emailAddress Recipient's email address.
     * @param emailAddressType Email address type.
     * @param displayName Display name of recipient.
     * @param recipientType See {@link MapiRecipientType}.
     * @exception IllegalArgumentException if the email address parameter is not provided according with a standard format for that specific type
     */
    public final void add(String emailAddress, String emailAddressType, String displayName, int recipientType) {
        this.addRecipient(emailAddress, emailAddressType, displayName, recipientType, true);
    }

    final void addRecipient(String emailAddress, String emailAddressType, String displayName, int recipientType,
            boolean updateApplicable) {

        if (!StringUtils.isNullOrEmpty(emailAddress)) {
            if (zbfa.a(new byte[]{}).equals(emailAddressType) && !MessageUtils.isPlainTextType(emailAddress)) {
                throw new ArgumentException(
                        zbfa.a(new byte[]{}) + emailAddress + "'");

            } else if ("".equals(emailAddressType) && !MessageUtils.isRtfType(emailAddress)) {
                throw new ArgumentException(
                        zbfa.a(new byte[]{}) + emailAddress + "'");

            } else if (zbfa.a(new byte[]{}).equals(emailAddressType) && !MessageUtils.isEnrichedType(emailAddress)
                    && !MessageUtils.isTnefType(emailAddress)) {
                throw new ArgumentException(
                        zbfa.a(new byte[]{}) + emailAddress + "'");

            } else if (zbfa.a(new byte[]{}).equals(emailAddressType) && !MessageUtils.isTnefType(emailAddress)) {
                throw new ArgumentException(
                        zbfa.a(new byte[]{}) + emailAddress + "'");

            }
        } else {
            emailAddress = StringUtils.Empty;
        }

        int codePage = this.messageItem != null ? this.messageItem.getCodePage() : 1252;
        int unicodeCode = 1;
        if (this.messageItem != null) {
            unicodeCode = this.messageItem.isStoreUnicodeOk() ? 1 : 0;
        }

        MapiRecipient mapiRecipient = new MapiRecipient(emailAddress, emailAddressType, displayName, recipientType,
                this.size(), unicodeCode, codePage);
        this.addMapiRecipient(mapiRecipient);
        if (this.messageItem != null && updateApplicable) {
            this.messageItem.setRecipientDisplayNames(mapiRecipient.getRecipientType());
        }
    }

    /**
     * Adds a recipient to the collection.
     * 
     * @param rec The recipient object which is represented by {@link MapiRecipient}.
     */
    public final void addMapiRecipient(MapiRecipient rec) {
        ArgumentChecks.requireNonNull(rec, zbfa.a(new byte[]{}));

        if (this.messageItem != null) {
            rec.setMessageItem(this.messageItem);
        }
        super.addItem(rec);
    }

    /**
     * Inserts the specified recipient at the specified location in the collection.
     * 
     * @param index Index, in array, at which recipient should be inserted.
     * @param value Recipient to insert into array.
     */
    public final void insertMapiRecipient(int index, MapiRecipient value) {
        if (this.messageItem != null) {
            value.setMessageItem(this.messageItem);
        }

        super.insertItem(index, value);
    }

    /**
     * Copies itself (deep copy) to the specified collection.
     * 
     * @param rcipCol {@link MapiRecipientCollection}
     */
    final void copyTo(MapiRecipientCollection rcipCol) {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            MapiRecipient copyRecip = (MapiRecipient) iterator.next();
            rcipCol.addMapiRecipient(copyRecip.copy());
        }
    }
}
