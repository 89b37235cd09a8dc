package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/// <summary>
/// vCard full name of a contact
/// </summary>
public final class VCardFullName {
    /// <summary>
    /// Creates an empty object of Vcard FullName.
    /// </summary>
    public VCardFullName()
    {
    }

     
    /// <summary>
    ///  Creates a new instance of Vcard Full Name from given name property.
    /// </summary>
    VCardFullName(VCardProperty nameProperty)
    {
        if (nameProperty == null)
        {
            return;
        }
        String[] fields = VCardProperty.splitSemicolon(nameProperty.getValue());
        if (fields.length > 0)
        {
            setFamilyName(fields[0]);
            if ((fields.length) > 1)
            {
                setGivenName(fields[1]);
                if ((fields.length) > 2)
                {
                    setMiddleName(fields[2]);
                    if ((fields.length) > 3)
                    {
                        setHonorificPrefixes(fields[3]);
                        if ((fields.length) > 4)
                        {
                            setHonorificPostfixes(fields[4]);
                        }
                    }
                }
            }
        }
    }    /// <summary>
    /// Family name of the vCard contact
    /// </summary>
    private String familyName;
    public final String getFamilyName() {
        return familyName;
    }
    public final void setFamilyName(String value) {
        familyName = value;
    }

    /// <summary>
    /// Given name of the vCard contact
    /// </summary>
    private String givenName;
    public final String getGivenName() {
        return givenName;
    }
    public final void setGivenName(String value) {
        givenName = value;
    }

    /// <summary>
    /// Middle name of the vCard contact
    /// </summary>
    private String middleName;
    public final String getMiddleName() {
        return middleName;
    }
    public final void setMiddleName(String value) {
        middleName = value;
    }

    /// <summary>
    /// Prefixes of vCard contact's full name
    /// </summary>
    private String honorificPrefixes;
    public final String getHonorificPrefixes() {
        return honorificPrefixes;
    }
    public final void setHonorificPrefixes(String value) {
        honorificPrefixes = value;
    }

    /// <summary>
    /// Postfixes of vCard contact's full name
    /// </summary>
    private String honorificPostfixes;
    public final String getHonorificPostfixes() {
        return honorificPostfixes;
    }
    public final void setHonorificPostfixes(String value) {
        honorificPostfixes = value;
    }

    final boolean isEmpty()
    {
        return StringHelper.isNullOrEmpty(familyName) && StringHelper.isNullOrEmpty(givenName) && StringHelper.isNullOrEmpty(middleName) && StringHelper.isNullOrEmpty(honorificPrefixes) && StringHelper.isNullOrEmpty(honorificPostfixes);
    }

    final VCardProperty toProperty()
    {
        VCardProperty property = new VCardProperty();
        property.setName("");
        property.setValue(VCardProperty.joinSemicolon(new String[]{ getFamilyName(),
            getGivenName(), getMiddleName(), getHonorificPrefixes(), getHonorificPostfixes() }));

        return property;
    }
}
