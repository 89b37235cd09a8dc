/*
 * Holds a distribution list's id, change key and display name, and turns it into a MailAddress
 * that carries the id.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

public class ExchangeDistributionList
{
	private String id;
	private String changeKey;
	private String displayName;

	public final String getDisplayName()
	{
		return this.displayName;
	}
	public final void setDisplayName(String value)
	{
		this.displayName = value;
	}

	public final String getId()
	{
		return this.id;
	}
	public final void setId(String value)
	{
		this.id = value;
	}

	public final String getChangeKey()
	{
		return this.changeKey;
	}
	public final void setChangeKey(String value)
	{
		this.changeKey = value;
	}

	public final MailAddress toMailAddress()
	{
		// An id is required; a null or empty id throws AsposeArgumentException.
		if (StringUtils.isNullOrEmpty(id))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		// Only the id is copied into the address; the display name and change key are not used.
		MailAddress address = new MailAddress(StringDecoder.decode(new byte[]{}), true);
		address.getId().setValue(id);
		return address;
	}
}
