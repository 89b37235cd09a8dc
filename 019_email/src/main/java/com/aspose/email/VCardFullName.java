package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
* Full name of the contact.
*/
public final class VCardFullName
{

	/**
	 * String FamilyName.
	 */
    private String familyName;
    
    /**
	 * String GivenName.
	 */
    private String givenName;
    
    /**
	 * String MiddleName.
	 */
    private String middleName;
    
    /**
	 * String HonorificPrefixes.
	 */
    private String honorificPrefixes;
    
    /**
	 * String HonorificPostfixes.
	 */
    private String honorificPostfixes;

    public VCardFullName()
    {        
    }

    VCardFullName(VCardProperty nProperty) {
        if (nProperty == null) {
            return;
        }
        String[] ss = VCardProperty.splitSemicolons(nProperty.getDecodedValue());
        if (ss.length > 0) {
            setFamilyName(ss[0]);
            if (ss.length > 1) {
                setGivenName(ss[1]);
                if (ss.length > 2) {
                    setMiddleName(ss[2]);
                    if (ss.length > 3) {
                        setHonorificPrefixes(ss[3]);
                        if (ss.length > 4) {
                            setHonorificPostfixes(ss[4]);
                        }
                    }
                }
            }
        }

    }

    /**
	 * Gets Family (last) name of the contact.
     */
    public final String getFamilyName()
    {
        return familyName;
    }

    /**
	 * Sets Family (last) name of the contact.
     */
    public final void setFamilyName(String value)
    {
        familyName = value;
    }

    /**
	 * Gets First (given) name of the contact.
     */
    public final String getGivenName()
    {
        return givenName;
    }

    /**
	 * Sets First (given) name of the contact.
     */
    public final void setGivenName(String value)
    {
        givenName = value;
    }

    /**
	 * Gets Middle name of the contact.
     */
    public final String getMiddleName()
    {
        return middleName;
    }

    /**
	 * Sets Middle name of the contact.
     */
    public final void setMiddleName(String value)
    {
        middleName = value;
    }

    /**
	 * Gets Prefixes of the contact.
     */
    public final String getHonorificPrefixes()
    {
        return honorificPrefixes;
    }

    /**
	 * Sets Prefixes of the contact.
     */
    public final void setHonorificPrefixes(String value)
    {
        honorificPrefixes = value;
    }

    /**
	 * Gets Postfixes of the  contact.
     */
    public final String getHonorificPostfixes()
    {
        return honorificPostfixes;
    }

    /**
	 * Sets Postfixes of the  contact.
     */
    public final void setHonorificPostfixes(String value)
    {
        honorificPostfixes = value;
    }

    final boolean isEmpty()
    {
        return StringHelper.isNullOrEmpty(familyName) && StringHelper.isNullOrEmpty(givenName) && StringHelper.isNullOrEmpty(middleName) && StringHelper.isNullOrEmpty(honorificPrefixes) && StringHelper.isNullOrEmpty(honorificPostfixes);
    }

    final VCardProperty toProperty()
    {
        VCardProperty property = new VCardProperty();
        property.setValue("");
        property.setEncodedValue(VCardProperty.joinSemicolons(new String[] { getFamilyName(), getGivenName(), getMiddleName(), getHonorificPrefixes(), getHonorificPostfixes() }));
        return property;
    }

    @Override
    public String toString()
    {
        return this.isEmpty() ? null : StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { givenName, middleName, familyName });
    }
}
