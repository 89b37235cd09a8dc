/*
 * Holds the five parts of a personal name, plus header parameters from VCardHeaderInfo. It reads
 * the parts from a ContactPropertyEntry and writes them back in the same positional order: family,
 * given, middle, prefixes, suffixes. isEmpty treats the name as blank when every part is null or
 * empty, and toString uses that check to return null.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Represents a full name.
 *
*/
public final class VCardFullName extends VCardHeaderInfo {
    private String familyName;
    private String givenName;
    private String middleName;
    private String honorificPrefixes;
    private String honorificPostfixes;

    public VCardFullName() {
    }

    /**
     * A null entry leaves an empty name instead of throwing, unlike the VCardEmail and VCardGeo
     * constructors.
     */
    VCardFullName(ContactPropertyEntry nameProperty) {
        if (nameProperty == null) {
            return;
        }

        String[] parts = ContactPropertyEntry.splitSemicolons(nameProperty.getDecodedValue());
        this.getParameterList().addRange(nameProperty.getExtensions());
        this.setValueLocation(nameProperty.getValueLocation());

        // Parts are taken by position, and the nesting stops at the first missing one. A two-part
        // value sets only the family and given names and leaves the other three null. Parts beyond
        // the fifth are ignored.
        if (parts.length > 0) {
            setFamilyName(parts[0]);

            if (parts.length > 1) {
                setGivenName(parts[1]);

                if (parts.length > 2) {
                    setMiddleName(parts[2]);

                    if (parts.length > 3) {
                        setHonorificPrefixes(parts[3]);

                        if (parts.length > 4) {
                            setHonorificPostfixes(parts[4]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Gets a family name.
     *
     * @return
     */
    public final String getFamilyName() {
        return familyName;
    }

    /**
     * Sets a family name.
     *
     * @param value
     */
    public final void setFamilyName(String value) {
        this.familyName = value;
    }

    /**
     * Gets a given name.
     *
     * @return
     */
    public final String getGivenName() {
        return givenName;
    }

    /**
     * Sets a given name.
     *
     * @param value
     */
    public final void setGivenName(String value) {
        this.givenName = value;
    }

    /**
     * Gets a middle name(s).
     *
     * @return
     */
    public final String getMiddleName() {
        return middleName;
    }

    /**
     * Sets a middle name(s).
     *
     * @param value
     */
    public final void setMiddleName(String value) {
        this.middleName = value;
    }

    /**
     * Gets honorific prefixes.
     *
     * @return
     */
    public final String getHonorificPrefixes() {
        return honorificPrefixes;
    }

    /**
     * Sets honorific prefixes.
     *
     * @param value
     */
    public final void setHonorificPrefixes(String value) {
        this.honorificPrefixes = value;
    }

    /**
     * Gets honorific suffixes.
     *
     * @return
     */
    public final String getHonorificPostfixes() {
        return honorificPostfixes;
    }

    /**
     * Sets honorific suffixes.
     *
     * @param value
     */
    public final void setHonorificPostfixes(String value) {
        this.honorificPostfixes = value;
    }

    /**
     * True only when all five parts are null or empty, so a name holding only a suffix is not
     * empty.
     */
    final boolean isEmpty() {
        return StringHelper.isNullOrEmpty(familyName) && StringHelper.isNullOrEmpty(givenName) && StringHelper.isNullOrEmpty(middleName) && StringHelper.isNullOrEmpty(honorificPrefixes) && StringHelper.isNullOrEmpty(honorificPostfixes);
    }

    final ContactPropertyEntry toProperty() {
        ContactPropertyEntry entry = new ContactPropertyEntry();
        entry.setName("");
        entry.getExtensions().addRange(getParameterList());
        entry.setValueLocation(getValueLocation());
        // Joins the parts in the same order the constructor reads them, so writing and re-reading
        // keeps each part in its own field. Null parts are passed to joinSemicolons as they are.
        entry.setDecodedValue(ContactPropertyEntry.joinSemicolons(new String[]{getFamilyName(), getGivenName(), getMiddleName(), getHonorificPrefixes(), getHonorificPostfixes()}));
        return entry;
    }

    @Override
    public String toString() {
        // Formats the given, middle and family names in that order, which differs from the stored
        // order. Prefixes and suffixes are left out.
        return isEmpty() ? null : StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{givenName, middleName, familyName});
    }
}
