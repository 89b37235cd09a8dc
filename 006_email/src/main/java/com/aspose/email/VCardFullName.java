/*
 * Holds the five components of a structured vCard name and converts between them and a single
 * VCardProperty value split into parts. Parsing and toProperty share one fixed order: family,
 * given, middle, honorific prefixes, honorific postfixes.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

public final class VCardFullName {
    private String familyName;
    private String givenName;
    private String middleName;
    private String honorificPrefixes;
    private String honorificPostfixes;

    public VCardFullName() {
    }

    /**
     * Unlike the other parsing constructors here, a null property is not an error; the constructor
     * returns with every component null.
     */
    VCardFullName(VCardProperty value) {
        if (value == null)
            return;
        
        String [] parts;
        
        // Components are filled left to right while parts remain. With three parts, only family,
        // given and middle are set and the honorific fields stay null; parts beyond the fifth are
        // ignored.
        if ((parts = VCardProperty.splitValues(value.getDecodedValue())).length > 0)
        {
            setFamilyName(parts[0]);
            if (parts.length > 1)
            {
                setGivenName(parts[1]);
                if (parts.length > 2)
                {
                    setMiddleName(parts[2]);
                    if (parts.length > 3)
                    {
                        setHonorificPrefixes(parts[3]);
                        if (parts.length > 4)
                            setHonorificPostfixes(parts[4]);
                    }
                }
            }
        }
    }

    public final String getFamilyName() {
        return this.familyName;
    }

    public final void setFamilyName(String value) {
        familyName = value;
    }

    public final String getGivenName() {
        return this.givenName;
    }

    public final void setGivenName(String value) {
        givenName = value;
    }

    public final String getMiddleName() {
        return this.middleName;
    }

    public final void setMiddleName(String value) {
        middleName = value;
    }

    public final String getHonorificPrefixes() {
        return this.honorificPrefixes;
    }

    public final void setHonorificPrefixes(String value) {
        honorificPrefixes = value;
    }

    public final String getHonorificPostfixes() {
        return this.honorificPostfixes;
    }

    public final void setHonorificPostfixes(String value) {
        honorificPostfixes = value;
    }

    /**
     * True only when all five components are null or empty; VCardIdentificationInfo uses it to
     * decide whether to write the name at all.
     */
    final boolean isEmpty() {
        if (StringUtils.isNullOrEmpty(familyName) && StringUtils.isNullOrEmpty(givenName) &&
            StringUtils.isNullOrEmpty(middleName) && StringUtils.isNullOrEmpty(honorificPrefixes) &&
            StringUtils.isNullOrEmpty(honorificPostfixes)) {
            return true;
        } else {
            return false;
        }
    }

    final VCardProperty toProperty() {
        VCardProperty outputProperty;
                                  
        outputProperty = new VCardProperty();
        outputProperty.setName("");
        
        // The order must match the indexes read by the parsing constructor, so a written value
        // parses back into the same fields.
        String propertyString[] = {
            getFamilyName(),
                    getGivenName(),
                    getMiddleName(),
                    getHonorificPrefixes(),
                    getHonorificPostfixes()                     
        };
        outputProperty.setDecodedValue(VCardProperty.joinValues(propertyString));
        
        return outputProperty;
    }
}
