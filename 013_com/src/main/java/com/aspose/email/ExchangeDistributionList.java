/*
 * Carries a distribution list's id, change key and display name as plain settable values, and
 * turns the list into a MailAddress that refers to it by id.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

public class ExchangeDistributionList
{
    private java.lang.String id;
    private java.lang.String changeKey;
    public final java.lang.String getDisplayName()
    {
        return m_DisplayName;
    }

    public final void setDisplayName(java.lang.String value)
    {
        m_DisplayName = value;
    }
    private java.lang.String m_DisplayName;

    public final java.lang.String getId()
    {
        return id;
    }

    public final void setId(java.lang.String value)
    {
        id = value;
    }

    public final java.lang.String getChangeKey()
    {
        return changeKey;
    }

    public final void setChangeKey(java.lang.String value)
    {
        changeKey = value;
    }
	
	/**
	 * Throws AsposeArgumentException when id is null or empty; the address is built from a decoded
	 * string with the flag set, and only the id is copied onto it.
	 */
	public final MailAddress toMailAddress()
    {
        if (StringHelper.isNullOrEmpty(this.id))
        {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        MailAddress address = new MailAddress(ResourceStringDecoder.decode(new byte[]{}), true);
        address.getId().setValue(this.id);
        return address;
    }

}
