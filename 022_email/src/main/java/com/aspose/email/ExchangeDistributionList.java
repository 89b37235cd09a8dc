/*
 * Stores a distribution list's id, change key and display name, and builds a MailAddress whose Id
 * is set to the list's id.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

public class ExchangeDistributionList
{
	private String id;
	private String changeKey;
	private String displayName;

	public final String getDisplayName()
	{
		return displayName;
	}
	public final void setDisplayName(String value)
	{
		displayName = value;
	}
	public final String getId()
	{
		return id;
	}
	public final void setId(String value)
	{
		id = value;
	}
	public final String getChangeKey()
	{
		return changeKey;
	}
	public final void setChangeKey(String value)
	{
		changeKey = value;
	}

	public final MailAddress toMailAddress()
	{
		// A null or empty id throws AsposeArgumentException before any address is created.
		if (StringUtil.isNullOrEmpty(id))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		MailAddress ma = new MailAddress(StringDecoder.decode(new byte[]{}), true);
		// The address is tied to the list only through this id value.
		ma.getId().setValue(id);

		return ma;
	}
}
