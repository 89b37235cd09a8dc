/*
 * Holds one email address with a bit set of type flags, plus the header parameters and value
 * location inherited from VCardHeaderInfo, and converts between it and a ContactPropertyEntry. The
 * package-private constructor copies the value, extensions and value location from an entry, then
 * ORs in a flag for each category whose normalized text is a key of typeValues. toProperty goes
 * the other way and writes the flags as parameter names through the registered VCardEmailType
 * enum.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents an email address.
 *
*/
public final class VCardEmail extends VCardHeaderInfo {
    private String emailAddress;
    private int emailType;

    /**
     * Fills the category-to-flag table that applyTypeParameters reads. typeValues is already
     * non-null here because field initializers run before the constructor body, even though its
     * declaration comes later.
     */
    public VCardEmail() {
        this.typeValues.addItem(ByteStringHelper.decode(new byte[]{}), 1);
        this.typeValues.addItem(ByteStringHelper.decode(new byte[]{}), 2);
        this.typeValues.addItem(ByteStringHelper.decode(new byte[]{}), 4);
        this.typeValues.addItem(ByteStringHelper.decode(new byte[]{}), 8*1024);
        this.typeValues.addItem(ByteStringHelper.decode(new byte[]{}), 8);
        this.typeValues.addItem(ByteStringHelper.decode(new byte[]{}), 16);
        this.typeValues.addItem(ByteStringHelper.decode(new byte[]{}), 32);
        this.typeValues.addItem(ByteStringHelper.decode(new byte[]{}), 64);
        this.typeValues.addItem(ByteStringHelper.decode(new byte[]{}), 128);
        this.typeValues.addItem(ByteStringHelper.decode(new byte[]{}), 256);
        this.typeValues.addItem(ByteStringHelper.decode(new byte[]{}), 512);
        this.typeValues.addItem(ByteStringHelper.decode(new byte[]{}), 1024);
        this.typeValues.addItem(ByteStringHelper.decode(new byte[]{}), 1024);
        this.typeValues.addItem(ByteStringHelper.decode(new byte[]{}), 2*1024);
        this.typeValues.addItem("", 4*1024);
    }

    /**
     * Calls this() first so the table is filled before applyTypeParameters reads it. A null entry
     * throws ArgumentNullException.
     */
    VCardEmail(ContactPropertyEntry emailProperty) {
        this();
        if (emailProperty == null) {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }

        this.setEmailAddress(emailProperty.getDecodedValue());
        this.getParameterList().addRange(emailProperty.getExtensions());
        this.setValueLocation(emailProperty.getValueLocation());

        applyTypeParameters(emailProperty);
    }

    private IGenericDictionary<String, Integer> typeValues = new Dictionary<String, Integer>();

    /**
     * Flags are combined with OR and never cleared here, so categories mapping to 1 and 2 give
     * emailType 3. Empty categories and ones not in the table after normalization are skipped, and
     * a null iterable leaves emailType unchanged.
     */
    private void applyTypeParameters(ContactPropertyEntry entry) {
        Iterable<String> categories = EntryValueReader.collectCategories(entry);
        if (categories != null) {
            for (final String category : categories) {
                if (!StringHelper.isNullOrEmpty(category) && this.typeValues.containsKey(StringHelper.normalize(category))) {
                    this.emailType |= (int)this.typeValues.get_Item(StringHelper.normalize(category));
                }
            }
        }
    }

    /**
     * Gets an email address.
     *
     * @return
     */
    public final String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Sets an email address.
     *
     * @param value
     */
    public final void setEmailAddress(String value) {
        this.emailAddress = value;
    }

    /**
     * Gets email type.
     *
     * @return
     */
    public final int getEmailType() {
        return emailType;
    }

    /**
     * Sets email type.
     *
     * @param value
     */
    public final void setEmailType(int value) {
        this.emailType = value;
    }

    final ContactPropertyEntry toProperty() {
        ContactPropertyEntry entry = new ContactPropertyEntry();
        entry.setDecodedValue(this.emailAddress);
        entry.getExtensions().addRange(getParameterList());
        entry.setValueLocation(getValueLocation());

        // Only values from 1 through 8192 get a type parameter. A combination such as 3 passes,
        // while 0, or a value above the largest flag such as 8193, writes none.
        if (emailType > 0 && emailType <= 8*1024) {
            // flag names are written without spaces
            entry.setParameters(StringHelper.replace(EnumExtensions.toString(com.aspose.email.VCardEmailType.class, this.emailType), " ", StringHelper.EMPTY));
        }

        String name = entry.getParameters();

        // The property name depends on whether the parameter string is empty, so this has to run
        // after the type parameters are set.
        entry.setName("".equals(name)? ByteStringHelper.decode(new byte[]{}): ByteStringHelper.decode(new byte[]{}));
        return entry;
    }
}
