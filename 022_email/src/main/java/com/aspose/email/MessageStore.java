/*
 * Wraps a StoreDoer: the constructor copies the doer's store-level properties into a local
 * MapiPropertyCollection, and the display-name and password queries read from that collection.
 * Writes go through setProperty, which updates the local copy, hands a collection holding just
 * that property to the doer under a fixed page id, then commits. changeDisplayName and
 * changePassword build their property and delegate to setProperty, and all three writers throw
 * NotImplementedException for store variant 1.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;

/**
 * Represents a store inside a PST file.
 */
public class MessageStore {
    /**
     * Fixed page id passed to the doer on every setProperty write; nothing reassigns it.
     */
    private final PstPageId counter = new PstPageId(0x21);
    private final StoreDoer doer;

    MessageStore(StoreDoer doer) {
        ArgumentGuard.notNull(doer, StringDecoder.decode(new byte[]{}));
        this.doer = doer;
        com.aspose.email.MessageStore result = this;
        // The properties field is declared further down, but field initializers run before the
        // constructor body, so the collection already exists here; null entries from the
        // enumerator are skipped.
        IGenericEnumerator enm = doer.enumerateStoreProperties();
        while (enm.hasNext()) {
            ContentEntry me = (ContentEntry) enm.next();
            if (me == null) {
                continue;
            }
            result.getProperties().add(me.getTag(), me.getProperty());
        }
    }

    /**
     * Gets the display name of the store.
     */
    public final String getDisplayName() {
        String result;

        // The 0x3001001F tag wins when both name tags exist; with neither, or with a null string
        // value, the result is the empty string.
        if (properties.containsKey(0x3001001FL)) {
            result = properties.get_Item(0x3001001FL).getString();
        } else if (properties.containsKey(0x3001001EL)) {
            result = properties.get_Item(0x3001001EL).getString();
        } else {
            result = StringUtil.EMPTY;
        }

        return result == null ? StringUtil.EMPTY : result;
    }

    private final MapiPropertyCollection properties = new MapiPropertyCollection();

    /**
     * Gets list of properties.
     * 
     * @see MapiPropertyCollection
     *
     */
    public final MapiPropertyCollection getProperties() {
        return properties;
    }

    /**
     * Indicates whether the store is protected with a password.
     */
    public final boolean isPasswordProtected() {
        MessageStore store = this;
        // Format type 1 or an absent 0x67FF0003 tag means unprotected; otherwise any nonzero
        // stored hash means protected.
        if (store.doer.getFormatType() == 1 || !store.getProperties().containsKey(0x67FF0003L)) {
            return false;
        }
        return store.getProperties().get_Item(0x67FF0003L).getLong() != 0 ? true : false;
    }

    /**
     * Returns the value of the property with the ID 0x0FF9.
     */
    final byte[] getBinaryPropertyOne() {
        return this.properties.containsKey(0x0FF90102L) ? this.properties.get_Item(0x0FF90102L).getData() : null;
    }

    /**
     * Returns the value of the property with the ID 0x35E0.
     */
    final byte[] getBinaryPropertyTwo() {
        return this.properties.containsKey(0x35E00102L) ? this.properties.get_Item(0x35E00102L).getData() : null;
    }

    /**
     * Returns a total number of items stored in a .pst/.ost file.
     */
    public final int getTotalItemsCount() {
        return this.doer.getReaderStatus();
    }

    /**
     * Verifies whether the specified password is valid.
     */
    public final boolean isPasswordValid(String password) {
        MessageStore store = this;
        // An unprotected store yields false for every password, including one whose hash would
        // match a stored zero.
        if (!store.isPasswordProtected()) {
            return false;
        }

        // The hash is masked to an unsigned 32-bit value to match what changePassword writes, e.g.
        // a hash of -1 becomes 4294967295 on both sides.
        return store.getProperties().get_Item(0x67FF0003L).getLong() == (MapiUtils.computeHash(TextEncoding.getPasswordEncoding().getBytes(password))
                & 0xffffffffL);
    }

    /**
     * Changes the display name of the store.
     */
    public final void changeDisplayName(String newName) {
        String methodName = StringDecoder.decode(new byte[]{});
        if (this.doer.getStoreVariant() == 1) {
            throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
        }

        if (StringUtil.isNullOrEmpty(newName)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        if (this.getProperties() == null || this.getProperties().size() == 0) {
            throw new InvalidOperationException(StringUtil.concat(new String[]{}));
        }

        // Only the existence check depends on the variant (0x3001001F for variant 0, 0x3001001E
        // otherwise); the name is then written as UTF-16 bytes.
        long propertyId = 0x3001001EL;
        if (this.doer.getStoreVariant() == 0) {
            propertyId = 0x3001001FL;
        }

        if (!this.getProperties().containsKey(propertyId)) {
            throw new InvalidOperationException(StringUtil.concat(new String[]{}));

        }

        this.setProperty(MapiProperty.createMapiPropertyFromBytes(0x3001001FL, TextEncoding.getUnicode().getBytes(newName)));
    }

    /**
     * Changes the password of the store.
     */
    public final void changePassword(String password) {
        if (this.doer.getStoreVariant() == 1) {
            throw new NotImplementedException(StringDecoder.decode(new byte[]{}));

        }

        long result;
        // A null password stores 0, which isPasswordProtected reads as no password.
        if (password == null) {
            result = 0;
        } else {
            result = MapiUtils.computeHash(TextEncoding.getPasswordEncoding().getBytes(password));
        }

        // The masked hash is widened to an 8-byte Int64 payload.
        this.setProperty(new MapiProperty(0x67FF0003L, BitConverter.getBytesInt64(result & 0xffffffffL)));

    }

    /**
     * Sets new value of the property.
     */
    public final void setProperty(MapiProperty property) {
        if (this.doer.getStoreVariant() == 1) {
            throw new NotImplementedException(StringDecoder.decode(new byte[]{}));

        }

        ArgumentGuard.notNull(property, StringDecoder.decode(new byte[]{}));

        // An existing property is updated in place so holders of that MapiProperty see the new
        // data; a new tag is added instead.
        if (this.properties.containsKey(property.getTag())) {
            properties.get_Item(property.getTag()).updateData(property.getData());
        } else {
            this.getProperties().add(property.getTag(), property);
        }

        // The doer receives only the changed property, and commitChanges must follow
        // setFolderProperties for the write to be persisted.
        MapiPropertyCollection props = new MapiPropertyCollection();
        props.add(property.getTag(), property);

        this.doer.setFolderProperties(this.counter, props);

        this.doer.commitChanges();
    }
}
